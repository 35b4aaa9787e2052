package com.tencent.qcloud.tim.uikit.modules.chat.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;

import java.util.ArrayList;

/**
 * The group chat's entry banner: group-join messages queue up and are shown one at a time (the
 * member's name, car and banner background), each for a few seconds, then the next one.
 */
public class AdmissionLayout extends RelativeLayout {

    /** How long one entry banner stays on screen. */
    public static final long SHOW_MILLIS = 3000;

    public final ArrayList<CustomMsgGroupJoinData> joinQueue = new ArrayList<>();
    public TextView nameText;
    public ImageView carImage;
    public ImageView backgroundImage;
    public boolean showing;

    public AdmissionLayout(Context context) {
        this(context, null);
    }

    public AdmissionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.chat_join_layout, this);
        nameText = findViewById(R.id.tv_name);
        carImage = findViewById(R.id.iv_car);
        backgroundImage = findViewById(R.id.iv_bg);
        setVisibility(GONE);
    }

    /** Queues a member's group-join message; it shows once the banners before it are done. */
    public void addGroupJoin(CustomMsgGroupJoinData data) {
        if (data == null) {
            return;
        }
        joinQueue.add(data);
        showNext();
    }

    public final void showNext() {
        if (showing || joinQueue.isEmpty()) {
            return;
        }
        showing = true;
        CustomMsgGroupJoinData first = joinQueue.remove(0);
        nameText.setText(first.getNickname());
        if (!TextUtils.isEmpty(first.getCar_img())) {
            GlideUtil.load(carImage, first.getCar_img());
        } else {
            carImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(first.getBgIm())) {
            GlideUtil.load(backgroundImage, first.getBgIm());
        } else {
            backgroundImage.setImageDrawable(null);
        }
        setVisibility(VISIBLE);
        postDelayed(() -> {
            showing = false;
            setVisibility(GONE);
            showNext();
        }, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        joinQueue.clear();
    }

    /** Told of the entry banners (JoinRoomLayout keeps one). */
    public interface JoinListener {
    }
}
