/*
 * Binds ExclusiveGreeting items into item_greeting_view rows through BaseQuickAdapter, which calls
 * convert for each row. Every row shows the logged-in user's avatar, then either a no-greeting
 * placeholder or the greeting text. A review label is chosen from the item's completion and
 * refusal state.
 */
package com.norvadex.needou.adapter;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.message.R;

import java.util.List;

/**
 * 描述: 招呼语 适配器
 */
public class GreetingAdapter extends BaseQuickAdapter<ExclusiveGreeting.ExclusiveGreetingItem, BaseViewHolder> {


    /**
     * Used here only to convert the avatar corner radius from dp to pixels.
     */
    public Context context;
    public GreetingAdapter(@Nullable List<ExclusiveGreeting.ExclusiveGreetingItem> data, Context context) {
        super(R.layout.item_greeting_view, data);
        this.context=context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ExclusiveGreeting.ExclusiveGreetingItem o) {

        // The avatar comes from the login service, not from the item, so every row shows the same
        // one, with a 14 dp corner radius.
        GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(),
                (ImageView) baseViewHolder.getView(R.id.iv_head1), (int) ScreenUtils.dp2px(context,14f));

        TextView reviewText = baseViewHolder.getView(R.id.tv_greeting_review);
        TextView noGreetingText = baseViewHolder.getView(R.id.tv_text_no_greeting);
        TextView greetingText = baseViewHolder.getView(R.id.tv_text_greeting);

        // Exactly one of the two text views is visible, chosen by isNoData.
        if (o.isNoData()){
            noGreetingText.setVisibility(View.VISIBLE);
            greetingText.setVisibility(View.GONE);
        }else{
            noGreetingText.setVisibility(View.GONE);
            greetingText.setVisibility(View.VISIBLE);
            // Empty content clears the text, so a recycled row does not keep an earlier
            // greeting.
            if (!TextUtils.isEmpty(o.content)){
                greetingText.setText(o.content);
            }else{
                greetingText.setText("");
            }
        }

        // The states are checked in order: complete hides the label, refused shows audit_failed,
        // and anything else shows auditing. An item that is both complete and refused counts as
        // complete.
        if (o.isComplete()){
            reviewText.setVisibility(View.GONE);
        }else if(o.onRefuse()){
            reviewText.setVisibility(View.VISIBLE);
            reviewText.setText(R.string.audit_failed);
        }else{
            reviewText.setVisibility(View.VISIBLE);
            reviewText.setText(R.string.auditing);
        }

    }
}
