/*
 * Shows a horizontal list of GIFs under a tips text. refreshGif replaces the tips and the list,
 * and loadMoreGif passes further GIFs and the hasMore flag to the adapter. Adapter clicks are
 * forwarded to OnGifClickListener, either as a chosen GifBean or as a "more" request with a
 * position. Each of the three constructors runs initViews, so the views exist whichever way the
 * layout is built.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import app.conversation.util.DensityUtils;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifBean;

import java.util.List;

/**
 * GIF 表情列表
 * */
public class InputGifLayout extends LinearLayout {


    private OnGifClickListener mOnGifClickListener;

    private GifAdapter mGifAdapter;
    private TextView mGifTipsText;
    private RecyclerView mGifRecyclerView;

    public InputGifLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InputGifLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputGifLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflates into this view first, because the findViewById calls below need the inflated
     * children.
     */
    private void initViews() {
        inflate(getContext(), R.layout.chat_input_gif_layout,this);
        mGifTipsText=findViewById(R.id.chat_input_gif_tips);

        mGifRecyclerView=findViewById(R.id.chat_input_gif_recyclerView);
        mGifRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),HORIZONTAL,false));
        // Adds 8dp on the top, bottom and right of every item, plus on the left of the first item
        // only. With three items this gives 8dp before the first, 8dp between each pair, and 8dp
        // after the last.
        mGifRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index=parent.getChildAdapterPosition(view);
                int space = DensityUtils.dp2px(8.0F);
                if (index==0){
                    outRect.left=space;
                }

                outRect.top=space;
                outRect.bottom=space;
                outRect.right=space;
            }
        });
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself when the data changes.
        mGifRecyclerView.setHasFixedSize(true);

        mGifAdapter=new GifAdapter();
        mGifAdapter.setOnItemClickListener(new GifAdapter.OnItemClickListener() {
            @Override
            public void onClickGif(GifBean gif) {
                // Clicks are dropped while no listener has been set through setOnGifClickListener.
                if (mOnGifClickListener != null) {
                    mOnGifClickListener.onClickGif(gif);
                }
            }

            @Override
            public void onClickMore(int position) {
                if (mOnGifClickListener != null) {
                    // The adapter's position is passed on as the listener's type argument
                    // unchanged.
                    mOnGifClickListener.onClickGifMore(position);
                }
            }
        });
        mGifRecyclerView.setAdapter(mGifAdapter);


    }


    /**
     * The arguments are passed to the adapter in the opposite order (list first, then hasMore)
     * from this method's own parameters.
     */
    public void loadMoreGif(boolean hasMore,List<GifBean> gifList){
        mGifAdapter.loadMoreGif(gifList,hasMore);
    }

    /**
     * Sets the tips text before handing the new list and the hasMore flag to the adapter.
     */
    public void refreshGif(boolean hasMore,String tips,List<GifBean> hotGifs){
        mGifTipsText.setText(tips);
        mGifAdapter.refreshGif(hotGifs,hasMore);
    }

    public void setOnGifClickListener(OnGifClickListener onGifClickListener) {
        mOnGifClickListener = onGifClickListener;
    }

    public interface OnGifClickListener {

        void onClickGif(GifBean gif);

        void onClickGifMore(int type);

    }
}
