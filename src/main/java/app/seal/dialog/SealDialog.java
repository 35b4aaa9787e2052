/*
 * Shows a seal offer with its background, logo, title, duration and price, plus cancel and confirm
 * buttons. onCreate inflates the layout, then bindViews looks up the views and bindSealInfo fills
 * them from the bean passed to the constructor. The background is drawn fit-center with rounded
 * corners, while the logo uses the shared centered-image helper. The confirm listener from
 * setOnSealClick is attached only if it is set before the dialog is first created. Cancel
 * dismisses the dialog and reports the click to analytics.
 */
package app.seal.dialog;

import app.media.api.util.DensityUtil;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

/**
 * @ 该功能描述: 封印
 */
public class SealDialog extends Dialog {

    public ImageView cancelButton, logoImage, bgImage;
    public TextView timeText, priceText, titleText;
    public Button confirmButton;

    public SealRealTimeInfoBean sealInfo;
    public View.OnClickListener sealClickListener;

    public SealDialog(Context context, SealRealTimeInfoBean sealItem) {
        super(context);
        this.sealInfo = sealItem;
    }

    public final void bindViews(){
        cancelButton = findViewById(R.id.ivCancel);
        titleText = findViewById(R.id.tvSealTitle);
        logoImage = findViewById(R.id.ivSealLogo);
        bgImage = findViewById(R.id.ivSealBg);
        timeText = findViewById(R.id.tvSealTime);
        priceText = findViewById(R.id.tvSealPrice);
        confirmButton = findViewById(R.id.btnSeal);
    }

    /**
     * Requires bindViews to have run first, because every view field is used without a null check.
     */
    public final void bindSealInfo(SealRealTimeInfoBean sealItem){
        // Background with rounded corners of 10dp
        Glide.with(bgImage)
                .load(sealItem.getBgImg())
                .apply(new RequestOptions().transform(new MultiTransformation<Bitmap>(new FitCenter(), new RoundedCorners(DensityUtil.dp2px(bgImage.getContext(), 10.0F)))))
                .into(bgImage);
        // The logo goes through the shared helper, so it gets no corner rounding, unlike the
        // background.
        GlideUtil.loadCenterImage(logoImage, sealItem.getLogo());
        titleText.setText(sealItem.getSealName());
        titleText.getPaint().setFakeBoldText(true);
        String textColor = sealItem.getTextColor();
        // Null or empty color means white; any other value must be a string Color.parseColor
        // accepts, or it throws.
        if (TextUtils.isEmpty(textColor)) {
            textColor = "#FFFFFF";
        }
        titleText.setTextColor(Color.parseColor(textColor));
        timeText.setText(sealItem.getDisplayDuration());
        // Price and currency text are joined directly; for example, a price of 50 becomes "50"
        // immediately followed by the currency string.
        priceText.setText(MessageFormat.format("{0}{1}", sealItem.getRealtimePrice(), getContext().getString(R.string.gold)));
        cancelButton.setOnClickListener(this::onCancelClick);

        // Without a listener set beforehand, the confirm button gets no click handler at all.
        if(null != sealClickListener){
            confirmButton.setOnClickListener(sealClickListener);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // Dismisses first, then reports the click to analytics with the tapped view.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, since findViewById searches the inflated
        // content.
        setContentView(R.layout.popup_seal);
        bindViews();
        bindSealInfo(sealInfo);
    }

    public void setOnSealClick(View.OnClickListener listener){
        sealClickListener = listener;
    }
}
