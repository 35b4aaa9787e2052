package com.norvadex.needou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.expose.model.lorsafen.LorsaFenTopic;
import com.norvadex.needou.message.R;

import java.util.List;

/**
 * 描述: 语音匹配话题的答案适配器。style 1 可选（点击回调所选位置），style 2 显示结果：
 * type 1 双方都选了，2 只有自己选了，3 只有对方选了。
 */
public class LorsaFenAdapter extends RecyclerView.Adapter<LorsaFenAdapter.AnswerViewHolder> {

    public List<LorsaFenTopic.Answers> answers;
    public int style;
    public Context context;
    public OnAnswerSelectListener listener;

    public LorsaFenAdapter(List<LorsaFenTopic.Answers> answers, int style, Context context) {
        this(answers, style, context, null);
    }

    public LorsaFenAdapter(List<LorsaFenTopic.Answers> answers, int style, Context context, OnAnswerSelectListener listener) {
        this.answers = answers;
        this.style = style;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lorsa_fen_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        LorsaFenTopic.Answers answer = answers.get(position);
        // The answers are offered as A, B, C ... in the topic's order.
        holder.contentText.setText(String.valueOf((char) ('A' + position)));
        int color = Color.DKGRAY;
        if (style == 2) {
            if (answer.getType() == 1) {
                color = Color.rgb(0xE0, 0x4F, 0x8A);
            } else if (answer.getType() == 2) {
                color = Color.rgb(0x3F, 0x7F, 0xE0);
            } else if (answer.getType() == 3) {
                color = Color.rgb(0x3F, 0xA0, 0x60);
            }
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAnswerSelected(holder.getAdapterPosition());
                }
            });
        }
        holder.contentText.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    public interface OnAnswerSelectListener {
        void onAnswerSelected(int position);
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public AnswerViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
