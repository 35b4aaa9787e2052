/*
 * Sets up the base chat list: a RecyclerView whose LinearLayoutManager stacks rows from the
 * bottom. It also carries a shared Properties object holding avatar, bubble, font, colour and
 * visibility settings for rows to read. Each instance's properties field points at the one static
 * INSTANCE, so a change made through any layout is seen by all of them for as long as the class
 * stays loaded.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list's view (a RecyclerView, newest at the bottom) and the look its rows read
 * (Properties: one for the app, set through MessageLayout's setters).
 */
public class MessageLayoutUI extends RecyclerView {

    /** The look of the message rows: avatar, content font, names, times, tips, selection boxes. */
    public static class Properties {
        /**
         * Created once when the class is initialised and never reassigned, so getInstance returns
         * the same object every time.
         */
        private static final Properties INSTANCE = new Properties();

        /**
         * Fields are public and mutable, and MessageLayout's setters write them directly.
         */
        public int avatar;
        public int chatContentFontSize;
        public int rightChatContentFontColor;
        public int leftChatContentFontColor;
        public int nameFontColor;
        public Drawable chatTimeBubble;
        public int chatTimeFontSize;
        public int chatTimeFontColor;
        public int tipsMessageFontSize;
        public int tipsMessageFontColor;
        /**
         * Only these three fields start with a non-default value, View.GONE; every other int stays
         * 0 and every Drawable and avatarSize stays null until set.
         */
        public int checkBoxVisibility = View.GONE;
        public int defaultAvatar;
        public int radius;
        public int[] avatarSize;
        public Drawable leftBubble;
        public Drawable rightBubble;
        public int nameFontSize;
        public int leftNameVisibility = View.GONE;
        public int rightNameVisibility = View.GONE;

        public static Properties getInstance() {
            return INSTANCE;
        }

        public int getAvatar() {
            return avatar;
        }

        public int getChatContentFontSize() {
            return chatContentFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public int getNameFontColor() {
            return nameFontColor;
        }

        public Drawable getChatTimeBubble() {
            return chatTimeBubble;
        }

        public int getChatTimeFontSize() {
            return chatTimeFontSize;
        }

        public int getChatTimeFontColor() {
            return chatTimeFontColor;
        }

        public int getTipsMessageFontSize() {
            return tipsMessageFontSize;
        }

        public int getTipsMessageFontColor() {
            return tipsMessageFontColor;
        }

        public int getCheckBoxVisibility() {
            return checkBoxVisibility;
        }

        public int getDefaultAvatar() {
            return defaultAvatar;
        }

        public int getRadius() {
            return radius;
        }

        /** The avatar's width and height (null: the layout's). */
        public int[] getAvatarSize() {
            return avatarSize;
        }

        public Drawable getLeftBubble() {
            return leftBubble;
        }

        public Drawable getRightBubble() {
            return rightBubble;
        }

        public int getNameFontSize() {
            return nameFontSize;
        }

        public int getLeftNameVisibility() {
            return leftNameVisibility;
        }

        public int getRightNameVisibility() {
            return rightNameVisibility;
        }

        // The same settings under the names some rows read them by.
        public int getFontSize() {
            // getFontSize and getTextSize both read chatContentFontSize, so one write changes
            // both; the colour aliases below pair up the same way with the right and left colours.
            return chatContentFontSize;
        }

        public int getTextSize() {
            return chatContentFontSize;
        }

        public int getSelfFontColor() {
            return rightChatContentFontColor;
        }

        public int getSelfTextColor() {
            return rightChatContentFontColor;
        }

        public int getOtherFontColor() {
            return leftChatContentFontColor;
        }

        public int getOtherTextColor() {
            return leftChatContentFontColor;
        }
    }

    /**
     * Being final only fixes which object the field points at; that object stays mutable and is
     * shared with every other list.
     */
    public final Properties properties = Properties.getInstance();

    public MessageLayoutUI(Context context) {
        // Both constructors end in the two-argument one, so the layout manager is installed
        // however the view is created.
        this(context, null);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation against the bottom of the list instead
        // of the top.
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
    }
}
