/*
 * A task row that shows a title with either a reward amount plus a receive label or a completed
 * label. The constructor inflates view_item_title, binds the four text views and reads the gold
 * and left_title attributes. setComplete switches which labels are visible, setGold writes the
 * reward text for a task type based on the current user's gender from LoginUserService, and
 * getGold returns the attribute value rather than the displayed text.
 */
package com.norvadex.needou.user.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.user.R;

public class ItemTitleView extends ConstraintLayout {

    public final TextView goldView;
    public final TextView completedView;
    public final TextView titleView;
    public final TextView receiveView;
    /**
     * Raw gold attribute from the layout XML; setGold never writes it, so getGold reflects only
     * that attribute.
     */
    public String gold;

    public ItemTitleView(@NonNull Context context) {
        this(context, null);
    }

    public ItemTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(R.layout.view_item_title, this);
        goldView = findViewById(R.id.tv_gold);
        titleView = findViewById(R.id.tv_title);
        receiveView = findViewById(R.id.tv_receive);
        completedView = findViewById(R.id.tv_completed);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemTitleView);
        gold = array.getString(R.styleable.ItemTitleView_gold);
        String title = array.getString(R.styleable.ItemTitleView_left_title);

        array.recycle();

        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

    }

    /**
     * Removes the first match of the gold string resource from the attribute; replaceFirst treats
     * that resource as a regular expression. A null or empty attribute yields an empty string.
     */
    public String getGold() {
        if(!TextUtils.isEmpty(gold)){
            return gold.replaceFirst(getContext().getString(R.string.gold),"");
        }
        return "";
    }

    /**
     * Completed shows only the completed label and hides the amount and receive label; not
     * completed shows those two and hides the completed label.
     */
    public void setComplete(boolean completed){
        if(completed){
            completedView.setVisibility(VISIBLE);
            goldView.setVisibility(GONE);
            receiveView.setVisibility(GONE);
        }else{
            goldView.setVisibility(VISIBLE);
            receiveView.setVisibility(VISIBLE);
            completedView.setVisibility(GONE);
        }
    }

    /**
     * Each of types 1 to 6 picks a text by gender: male users get a count before the edit_gold
     * string, others get the yuan_symbol string before an amount. For example, type 4 gives "3"
     * plus edit_gold for a male user. Any other type leaves the current text unchanged.
     */
    public void setGold(int type){
        switch (type){
            case 1:
                if(LoginUserService.getInstance().isMale()){
                    goldView.setText("4"+getContext().getString(R.string.edit_gold));
                }else{
                    // The double 0.15 is concatenated as its decimal string, giving the
                    // yuan_symbol text followed by 0.15.
                    goldView.setText(getContext().getString(R.string.yuan_symbol)+0.15);
                }
                break;
            case 2:
                if(LoginUserService.getInstance().isMale()){
                    goldView.setText("4"+getContext().getString(R.string.edit_gold));
                }else{
                    goldView.setText(getContext().getString(R.string.yuan_symbol)+"1");
                }
                break;
            case 3:
                if(LoginUserService.getInstance().isMale()){
                    goldView.setText("4"+getContext().getString(R.string.edit_gold));
                }else{
                    goldView.setText(getContext().getString(R.string.yuan_symbol)+0.1);
                }
                break;
            case 4:
                if(LoginUserService.getInstance().isMale()){
                    goldView.setText("3"+getContext().getString(R.string.edit_gold));
                }else{
                    goldView.setText(getContext().getString(R.string.yuan_symbol)+0.1);
                }
                break;
            case 5:
                if(LoginUserService.getInstance().isMale()){
                    goldView.setText("1"+getContext().getString(R.string.edit_gold));
                }else{
                    goldView.setText(getContext().getString(R.string.yuan_symbol)+0.1);
                }
                break;
            case 6:
                if(LoginUserService.getInstance().isMale()){
                    goldView.setText("1"+getContext().getString(R.string.edit_gold));
                }else{
                    goldView.setText(getContext().getString(R.string.yuan_symbol)+0.1);
                }
                break;
        }
    }

}
