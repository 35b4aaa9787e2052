/*
 * Builds the face panel as a seven-column grid of text cells, one for each face of every group in
 * the chat config's FaceGroupManager, followed by one delete cell. Taps go to the listener given
 * to setListener, and without a listener they do nothing. The grid is rebuilt from the config each
 * time the view is created.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.conversation.ImSdkFacade;
import app.conversation.config.ChatConfig;
import app.conversation.config.FaceGroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：聊天配置里的表情组（EmojiInitializer 建的）逐个显示，点一个交给监听，最后一格删除。
 */
public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onCustomFaceClick(int position, Emoji emoji);

        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    private OnEmojiClickListener listener;
    private boolean showSvgaEmoji = true;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public void setShowSvgaEmoji(boolean showSvgaEmoji) {
        this.showSvgaEmoji = showSvgaEmoji;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        // Seven cells per row. For example, 20 faces plus the delete cell make 21 cells, so the
        // delete cell ends the third row.
        grid.setColumnCount(7);
        for (Emoji emoji : loadEmojis()) {
            // Each cell shows the emoji's filter text. Here that is the face name, because
            // loadEmojis builds every Emoji without an icon.
            grid.addView(cell(inflater, emoji.getFilter(), v -> {
                // The listener field is read when the tap happens, so a listener set after the
                // grid was built still receives taps.
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            }));
        }
        // Added after the loop, so the delete cell comes last and is the only cell when there are
        // no faces.
        grid.addView(cell(inflater, "\u232B", v -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        }));
        return grid;
    }

    private TextView cell(LayoutInflater inflater, String text, View.OnClickListener click) {
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(click);
        return view;
    }

    private List<Emoji> loadEmojis() {
        List<Emoji> emojis = new ArrayList<>();
        ChatConfig config = ImSdkFacade.getConfig();
        // A missing config or a missing manager gives an empty list, which leaves only the delete
        // cell.
        FaceGroupManager groups = config == null ? null : config.getFaceGroupManager();
        if (groups == null) {
            return emojis;
        }
        for (CustomFaceGroup group : groups.getFaceGroups()) {
            for (CustomFace face : group.getCustomFaceList()) {
                emojis.add(new Emoji(face.getFaceName(), face.getFaceName(), null));
            }
        }
        return emojis;
    }
}
