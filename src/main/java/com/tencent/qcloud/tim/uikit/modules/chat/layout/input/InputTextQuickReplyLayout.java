/*
 * Shows a horizontal list of quick replies made of text items, image items and an optional AI tip,
 * all held in one ordered list and drawn by a multi-type RecyclerView adapter. setDatas, addData
 * and setAiTipText pass the list through aiFirstLoation, which keeps the stored AI tip, when
 * shown, at index 0. deleteData and deleteImg remove items without moving the tip. Taps on text
 * items, image items and the more button are passed to the listener given to setOnClickListener;
 * taps on the AI item are not. The AI row also gets the callback set through setAiLayoutCallback
 * each time it is bound.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import app.media.api.util.DensityUtil;
import app.runtime.config.prefs.AppPrefs;
import app.common.base.ui.util.DisplayUtil;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class InputTextQuickReplyLayout extends LinearLayout {

    private static final String TAG = "InputTextQuickReplyLayo";
    /**
     * Single backing list for every item type. After setDatas, addData or setAiTipText it holds at
     * most one AiTipText, at index 0, and only when the stored tip is non-null and its status is
     * not 2.
     */
    private final List<MultiItemEntity> datas = new ArrayList<>();
    public RecyclerView recyclerView;
    private Adapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read once in the constructor, so a later change to the preference does not affect this view;
     * only the value 1 lets setAiTipText store a tip.
     */
    private int isAicanShow;
    private UnreadCountTextView unreadCountTextView;
    private ImageView tips;

    public InputTextQuickReplyLayout(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.chat_input_text_repaly_view, this);
        tips = findViewById(R.id.tips);
        isAicanShow = AppPrefs.getAiCanShow();
        unreadCountTextView = findViewById(R.id.unreadCount);
        unreadCountTextView.setCiclerColor("#00000000");
        recyclerView = findViewById(R.id.recyclerView);
        TextView moreView = findViewById(R.id.iv_more);
        // Created without data; datas reaches the adapter only through the setNewData calls in
        // setDatas, deleteImg and setAiTipText, which addData and deleteData rely on having
        // happened first.
        mAdapter = new Adapter(null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dispatch by item class: text items go to onClickText, images to clickImage, and
                // any other item, such as the AI tip, is ignored. The listener is checked at tap
                // time, so taps before setOnClickListener do nothing.
                if (mAdapter.getData().get(position) instanceof CommonWordBean) {//文字回复
                    if (mListener != null) {
                        mListener.onClickText((CommonWordBean) mAdapter.getData().get(position));
                    }
                } else if (mAdapter.getData().get(position) instanceof ImageBean) {
                    if (mListener != null) {
                        mListener.clickImage((ImageBean) mAdapter.getData().get(position));
                    }
                }
            }
        });
        // Horizontal and not reversed, so index 0, the AI tip when present, is the leftmost item.
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);

        //更多
        if (LoginUserService.getInstance().isMale()) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickMore();
                }
                // The analytics hook runs after the listener, including when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /*第一次进来的时候 ai的位置*/
    private void aiFirstLoation(List<MultiItemEntity> data) {
        // Removes every AiTipText through the iterator, because removing inside a for-each loop
        // would throw ConcurrentModificationException, then puts the stored tip back at the front.
        // The loop variable shadows the field, so the check below reads the field. The insert goes
        // into datas rather than the argument; every caller passes datas. Example: [A, tip, B]
        // with a status 1 tip becomes [tip, A, B]; with status 2 or a null tip it becomes [A, B].
        ListIterator<MultiItemEntity> commonWordBeanListIterator = data.listIterator();
        while (commonWordBeanListIterator.hasNext()) {
            MultiItemEntity aiTipText = commonWordBeanListIterator.next();
            if (aiTipText instanceof AiTipText) {
                commonWordBeanListIterator.remove();
            }
        }
        if (aiTipText != null && aiTipText.getStatus() != 2) {
            datas.add(0, aiTipText);
        }
    }

    /*数据回调的接口*/
    public interface OnClickListener {
        /**
         * Each callback gets the tapped item cast to its own type.
         */
        void onClickText(CommonWordBean text);

        void onClickMore();

        void clickImage(ImageBean e);

    }

    /**
     * The new word goes to index 0, then aiFirstLoation moves the tip back in front. Example:
     * [tip, A, B] plus C gives [C, tip, A, B], then [tip, C, A, B], so C lands at index 1 while a
     * tip is shown.
     */
    public void addData(CommonWordBean messageInfo) {
        datas.add(0, messageInfo);
        aiFirstLoation(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Position is an index into datas that counts the AI tip at index 0 when present; an index
     * outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void deleteData(int position) {
        datas.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    public void deleteImg(Activity context) {
        // Removes all image items and keeps text items and the AI tip in their order.
        ListIterator<MultiItemEntity> commonWordBeanListIterator = datas.listIterator();
        while (commonWordBeanListIterator.hasNext()) {
            MultiItemEntity messageInfo = commonWordBeanListIterator.next();
            if (messageInfo instanceof ImageBean) {
                commonWordBeanListIterator.remove();
            }
        }
        mAdapter.setNewData(datas);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy; changes made through it show only after the adapter is
     * next notified.
     */
    public List<MultiItemEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<MultiItemEntity> datas, Activity activity) {
        // Copies the caller's items into datas, so later changes to the caller's list do not reach
        // this view; a null list throws NullPointerException at addAll.
        this.datas.clear();
        this.datas.addAll(datas);
        aiFirstLoation(this.datas);
        mAdapter.setNewData(this.datas);
        // BRVAH 3 takes the list it already holds without a redraw
        mAdapter.notifyDataSetChanged();
    }

    private OnClickListener mListener;

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the view's own click handling; a View.OnClickListener argument still goes to View's
     * method.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Binds each item to one of three row layouts chosen by its item type.
     */
    public static class Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        private OnClickListener mListener;
        private AiReplayLayout.AiLayoutCallback aiLayoutCallback;

        public OnClickListener getmListener() {
            return mListener;
        }

        public void setmListener(OnClickListener mListener) {
            this.mListener = mListener;
        }

        public Adapter(List<MultiItemEntity> data) {
            super(data);
            // Types are registered with the static ITEM_TYPE values as they stand at construction.
            // CommonWordBean.ITEM_TYPE is never assigned here, so it is 0, and ImageBean.ITEM_TYPE
            // is 1; both are non-final, so changing one later would leave items whose type no
            // longer matches this registration.
            addItemType(CommonWordBean.ITEM_TYPE, R.layout.item_text_reply);
            addItemType(ImageBean.ITEM_TYPE, R.layout.item_image_reply);
            addItemType(AiTipText.ITEM_TYPE, R.layout.item_ai_replay_layout);
        }

        /**
         * Rows are recycled, so each branch resets what another item may have set: the width goes
         * back to WRAP_CONTENT and non-greeting text clears its icon. Without those resets a
         * reused row would keep the 80dp width or the greeting icon of an earlier item. An item
         * whose type matches no branch is left unbound.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, MultiItemEntity itemEntity) {
            if (itemEntity.getItemType() == CommonWordBean.ITEM_TYPE) {
                CommonWordBean commonWordBean = (CommonWordBean) itemEntity;
                holder.setText(R.id.text, commonWordBean.content);
                holder.setText(R.id.text, commonWordBean.content);
                TextView textView = holder.getView(R.id.text);
                View frameLayout = holder.getView(R.id.fl_root);
                ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                frameLayout.setLayoutParams(lp);
                //设置打招呼图标
                if (commonWordBean.isGreeting) {
                    textView.setCompoundDrawablePadding(QMUIDisplayHelper.dpToPx(3));
                    //是否已使用
                    if (commonWordBean.isGreetingComplete) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_greet_use, 0, 0, 0);
                    } else {
                        ViewGroup.LayoutParams lp1 = frameLayout.getLayoutParams();
                        lp1.width = DensityUtil.dpToPx(textView.getContext(), 80.0F);
                        frameLayout.setLayoutParams(lp1);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_greet_set, 0, 0, 0);
                    }
                } else {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else if (itemEntity.getItemType() == ImageBean.ITEM_TYPE) {
                ImageBean imageBean = (ImageBean) itemEntity;
                ImageView imageView = holder.getView(R.id.iv);
                // The third argument is 10dp converted to pixels for this screen's density.
                GlideUtil.loadRoundImage(imageBean.netWorkImgPath, imageView, DisplayUtil.dpToPx(imageView.getContext(), 10.0F));
            } else if (itemEntity.getItemType() == AiTipText.ITEM_TYPE) {
                AiTipText aiTipText = (AiTipText) itemEntity;
                AiReplayLayout aiReplayLayout = holder.getView(R.id.aireplay_layout);
                // The tip's status is passed with the tip, and the callback is set again on every
                // bind because the row may be reused.
                aiReplayLayout.upload(aiTipText, aiTipText.getStatus());
                aiReplayLayout.setAiLayoutCallback(aiLayoutCallback);
            }

        }

    }

    public void setTipsVisible(int visible) {
        // Only applied for male users; for others the tips view keeps the visibility its layout
        // gives it.
        if (LoginUserService.getInstance().isMale()) {
            tips.setVisibility(visible);
        }
    }

    /**
     * The tip that aiFirstLoation puts back; it stays null until setAiTipText runs with the
     * preference at 1.
     */
    private AiTipText aiTipText;

    public void setAiTipText(AiTipText aiTipText) {
        // Does nothing unless the preference read in the constructor was 1. A null tip, or one
        // with status 2, removes any AI item; otherwise the tip is moved to index 0. Example: [A,
        // B] with a status 1 tip becomes [tip, A, B].
        if (isAicanShow == 1) {
            this.aiTipText = aiTipText;
            aiFirstLoation(datas);
            if (mAdapter != null) {
                mAdapter.setNewData(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setUnreadVisible(int visible) {
        unreadCountTextView.setVisibility(visible);
    }

    public UnreadCountTextView getUnreadCountTextView() {
        return unreadCountTextView;
    }


    public void setAiLayoutCallback(AiReplayLayout.AiLayoutCallback aiLayoutCallback) {
        // Written straight into the nested adapter's private field, which the enclosing class can
        // reach; rows already bound keep their old callback until they are bound again.
        mAdapter.aiLayoutCallback = aiLayoutCallback;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A text reply item. Adapter.convert reads its private fields directly, which is legal because
     * both classes sit in the same enclosing class. ITEM_TYPE is static, so every word item
     * reports the same type.
     */
    public static class CommonWordBean implements MultiItemEntity {
        public static int ITEM_TYPE;
        private String id;
        private boolean isHot;
        private String content;
        private boolean isAddReply;
        private boolean isGreeting;//是否打招呼
        private boolean isGreetingComplete;//是否打招呼操作完成
        private boolean isNoData;
        public int status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isAddReply() {
            return isAddReply;
        }

        public void setAddReply(boolean addReply) {
            isAddReply = addReply;
        }

        public boolean isGreeting() {
            return isGreeting;
        }

        public void setGreeting(boolean greeting) {
            isGreeting = greeting;
        }

        public boolean isGreetingComplete() {
            return isGreetingComplete;
        }

        public void setGreetingComplete(boolean greetingComplete) {
            isGreetingComplete = greetingComplete;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isHot() {
            return isHot;
        }

        public void setHot(boolean hot) {
            isHot = hot;
        }

        public boolean isNoData() {
            return isNoData;
        }

        public void setNoData(boolean noData) {
            isNoData = noData;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE;
        }


        @Override
        public String toString() {
            return "CommonWordBean{" +
                    "id='" + id + '\'' +
                    ", isHot=" + isHot +
                    ", content='" + content + '\'' +
                    ", isAddReply=" + isAddReply +
                    ", isGreeting=" + isGreeting +
                    ", isGreetingComplete=" + isGreetingComplete +
                    ", isNoData=" + isNoData +
                    ", status=" + status +
                    '}';
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * An image reply item; convert reads only netWorkImgPath, and a tap hands the whole item to
     * clickImage.
     */
    public static class ImageBean implements MultiItemEntity {
        /**
         * Must differ from CommonWordBean.ITEM_TYPE and AiTipText.ITEM_TYPE, since the adapter
         * maps each type value to one layout.
         */
        public static int ITEM_TYPE = 1;
        private String netWorkImgPath;
        private int id;
        private int width;
        private int height;


        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNetWorkImgPath() {
            return netWorkImgPath;
        }

        public void setNetWorkImgPath(String netWorkImgPath) {
            this.netWorkImgPath = netWorkImgPath;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE;
        }
    }
}
