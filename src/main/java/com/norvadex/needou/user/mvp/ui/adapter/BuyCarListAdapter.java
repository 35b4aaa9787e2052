/*
 * Lays out cars two per row, grouped by type "1", "2" and "3", with a section title on the first
 * row of each group. replaceData reorders the data into those groups and pads each group to an
 * even length with blank entries. It also records where groups two and three begin. getItemCount
 * then reports rows rather than cars. convert maps each row to the data pair at row*2 and row*2+1,
 * and compares those indices with the recorded starts to pick a title. Tapping an image reports
 * that car to the listener set with setOnCarClickListener.
 */
package com.norvadex.needou.user.mvp.ui.adapter;

import app.ui.voice.SingleClickListener;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.CarListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BuyCarListAdapter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {

    /**
     * Indices into the padded list where the type "2" and type "3" groups begin; both are set only
     * by replaceData. Example: three type "1" cars are padded to four, so plushStartIndex is 4.
     * One type "2" car then makes five, padded to six, so privateStartIndex is 6.
     */
    public int plushStartIndex, privateStartIndex;

    public BuyCarListAdapter() {
        super(R.layout.item_car_list);
    }

    public interface OnCarClickListener {
        void onCarClick(CarListBean carListBean);
    }

    /**
     * Null until set; both click handlers check for null before calling it.
     */
    public OnCarClickListener carClickListener;

    public void setOnCarClickListener(OnCarClickListener carClickListener) {
        this.carClickListener = carClickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CarListBean item) {
        TextView tvSortTitle = helper.getView(R.id.tv_sort_title);

        ImageView leftImage = helper.getView(R.id.ivLeftCar);
        TextView tvLeftCarName = helper.getView(R.id.tvLeftCarName);
        TextView tvLeftPrice = helper.getView(R.id.tvLeftCarPrice);

        ImageView rightImage = helper.getView(R.id.ivRightCar);
        TextView tvRightCarName = helper.getView(R.id.tvRightCarName);
        TextView tvRightPrice = helper.getView(R.id.tvRightCarPrice);

        // Row r uses items 2r and 2r+1. Continuing the field example, row 2 holds items 4 and 5
        // and gets the plush title, and row 3 starts at 6 and gets the private title. Because
        // replaceData leaves an even total, 2r+1 is always in range for data loaded that way.
        CarListBean leftCar = getData().get(getRowPosition(helper) * 2);
        CarListBean rightCar = getData().get(getRowPosition(helper) * 2 + 1);

        // Row 0 gets the classic title when there are type "1" cars; otherwise it gets the title of
        // the first group that has cars. If the type "2" group is empty, both start indices are
        // equal and only the plush title is shown.
        if (getRowPosition(helper) == 0 && plushStartIndex > 0) {
            tvSortTitle.setVisibility(View.VISIBLE);
            tvSortTitle.setText(R.string.sort_classic);
        } else if (getRowPosition(helper) * 2 == plushStartIndex && privateStartIndex > 0) {
            tvSortTitle.setVisibility(View.VISIBLE);
            tvSortTitle.setText(R.string.sort_plush);
        } else if (getRowPosition(helper) * 2 == privateStartIndex) {
            tvSortTitle.setVisibility(View.VISIBLE);
            tvSortTitle.setText(R.string.sort_private);
        } else {
            tvSortTitle.setVisibility(View.GONE);
        }

        GlideUtil.load(getContext(), leftCar.getImg(), leftImage, R.drawable.shape_empty_nothing);
        tvLeftCarName.setText(leftCar.getName());
        // The price is inserted into the starting_price string resource.
        tvLeftPrice.setText(String.format(getContext().getResources().getString(R.string.starting_price), leftCar.getNewPrice()));
        leftImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (carClickListener != null) {
                    carClickListener.onCarClick(leftCar);
                }
            }
        });

        // Each group starts at an even index and padding is added at its end, so a blank entry
        // always lands in the right slot. That is why only the right side checks for an empty
        // image.
        if (!TextUtils.isEmpty(rightCar.getImg())) {
            GlideUtil.load(getContext(), rightCar.getImg(), rightImage, R.drawable.shape_empty_nothing);
            tvRightCarName.setText(rightCar.getName());
            tvRightPrice.setText(String.format(getContext().getResources().getString(R.string.starting_price), rightCar.getNewPrice()));
        } else {
            // The image and text are cleared so that a recycled row does not keep showing the
            // previous car.
            rightImage.setImageDrawable(new ColorDrawable());
            tvRightCarName.setText("");
            tvRightPrice.setText("");
        }
        rightImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Checked again at tap time, so a blank slot, or any car with an empty image,
                // reports nothing.
                if (!TextUtils.isEmpty(rightCar.getImg()) && carClickListener != null) {
                    carClickListener.onCarClick(rightCar);
                }
            }
        });
    }

    public final int getRowPosition(BaseViewHolder helper) {
        // The adapter position counts header views, so they are subtracted. With one header,
        // adapter position 3 is row 2.
        return helper.getAdapterPosition() - getHeaderLayoutCount();
    }

    // each row shows two cars
    @Override
    public int getItemCount() {
        // An odd count is rounded up so the last car still gets a row. For example, five cars
        // become six, which is three rows plus any headers.
        int itemCount = getData().size() % 2 == 0 ? getData().size() : getData().size() + 1;
        return itemCount / 2 + getHeaderLayoutCount();
    }

    // groups cars by type and pads each group to an even size so that every group starts a new row
    @Override
    public void replaceData(@NonNull Collection<? extends CarListBean> data) {

        List<CarListBean> carNewList = new ArrayList<>();
        for (CarListBean it : data) {
            if ("1".equals(it.getType())) {
                carNewList.add(it);
            }
        }

        if (carNewList.size() % 2 != 0){
            CarListBean emptyCar = new CarListBean();
            emptyCar.setImg("");
            emptyCar.setName("");
            emptyCar.setNewPrice("");
            emptyCar.setType(1);
            carNewList.add(emptyCar);
        }
        // The padded size of group one is where group two begins.
        plushStartIndex = carNewList.size();

        for (CarListBean it : data) {
            if ("2".equals(it.getType())) {
                carNewList.add(it);
            }
        }

        if (carNewList.size() % 2 != 0){
            CarListBean emptyCar = new CarListBean();
            emptyCar.setImg("");
            emptyCar.setName("");
            emptyCar.setNewPrice("");
            emptyCar.setType(1);
            carNewList.add(emptyCar);
        }
        // Recorded after group two's padding, so it equals plushStartIndex when group two is
        // empty.
        privateStartIndex = carNewList.size();

        for (CarListBean it : data) {
            if ("3".equals(it.getType())) {
                carNewList.add(it);
            }
        }

        if (carNewList.size() % 2 != 0){
            CarListBean emptyCar = new CarListBean();
            emptyCar.setImg("");
            emptyCar.setName("");
            emptyCar.setNewPrice("");
            emptyCar.setType(1);
            carNewList.add(emptyCar);
        }

        // The padded, reordered list becomes the adapter data that convert indexes into.
        super.replaceData(carNewList);
    }
}
