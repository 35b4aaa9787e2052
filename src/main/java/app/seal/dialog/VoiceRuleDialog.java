/*
 * Shows four voice rules in a full-width sheet anchored to the bottom of the screen, with a back
 * button that dismisses it. onCreate inflates the layout, finds four included rule views and fills
 * each one from the matching string resource. Each string is split into a title and a description.
 * show re-applies the window size, gravity and background every time the dialog is shown.
 */
package app.seal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VoiceRuleDialog extends Dialog {

    public ImageView backButton;
    public View rule1View, rule2View, rule3View, rule4View;

    /**
     * Positions 0 to 3 map to rule views 1 to 4 in onCreate; the array must hold at least four
     * entries.
     */
    public int[] ruleStringIds = new int[]{
            R.string.voice_rule1,
            R.string.voice_rule2,
            R.string.voice_rule3,
            R.string.voice_rule4,
    };

    public VoiceRuleDialog(@NonNull Context context) {
        super(context);
    }

    // Each rule string holds a title and a description separated by ';'
    public final void bindRule(View view, String text) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        String[] split = text.split(";");
        tvTitle.setText(split[0]);
        tvDesc.setText(split[1]);
    }

    @Override
    public void show() {
        // super.show runs first so the window is already created when its attributes and
        // background are changed below.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bottom_bg);
        // Width and height changes take effect only when the modified attributes are written back
        // here.
        window.setAttributes(wl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_rule);
        rule1View = findViewById(R.id.include_rule1);
        rule2View = findViewById(R.id.include_rule2);
        rule3View = findViewById(R.id.include_rule3);
        rule4View = findViewById(R.id.include_rule4);
        backButton = findViewById(R.id.iv_back);
        bindRule(rule1View, getContext().getString(ruleStringIds[0]));
        bindRule(rule2View, getContext().getString(ruleStringIds[1]));
        bindRule(rule3View, getContext().getString(ruleStringIds[2]));
        bindRule(rule4View, getContext().getString(ruleStringIds[3]));
        // The back button only dismisses the dialog and logs the click.
        backButton.setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
