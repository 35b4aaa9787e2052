/*
 * Builds danmaku items announcing that two users matched and hands each one to a registered
 * listener. Listeners are held weakly in registration order. showMatchDanmu sends to the first
 * listener when addFirst is true and to the second otherwise, so two listeners must be registered
 * before any call with false.
 */
package app.call.session;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.MatchUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.widget.danmu.DanmuListener;

/**
 * 匹配弹幕
 */
public final class MatchDanmuHelper {
    
    public Context context;
    public ArrayList<WeakReference<DanmuListener>> listeners;

    public MatchDanmuHelper(Context context) {
        // Only the application context is kept, so the helper never holds an Activity. It is used
        // for unit conversion and resources.
        this.context = context.getApplicationContext();
        listeners = new ArrayList<>();
    }


    public void showMatchDanmu(MatchUser matchUser, boolean addFirst) {
        if (listeners == null) {
            return;
        }
        WeakReference<DanmuListener> danmuListenerWeakReference = listeners.get(0);
        if (!addFirst){//addFirst为false时使用第二个监听
            danmuListenerWeakReference = listeners.get(1);
        }
        DanMuModel danmu = buildDanmuModel(matchUser);
        // A listener that has been collected is skipped, and the built item is dropped.
        if (danmuListenerWeakReference != null && danmuListenerWeakReference.get() != null){
            DanmuListener danmuListener = danmuListenerWeakReference.get();
            danmuListener.addDanmu(danmu);
        }
    }


    /**
     * Display type 1 and priority 50 are passed unchanged to the danmaku library. Sizes are given
     * in dp or sp and converted with the stored context, and touch is disabled. The text reads
     * nick, then "和", then the other nick, then "速配成功".
     */
    public final DanMuModel buildDanmuModel(MatchUser matchUser) {
        DanMuModel danmu = new DanMuModel();
        danmu.setDisplayType(1);
        danmu.setPriority(50);
        danmu.marginLeft = DimensionUtil.dpToPx(context, 30);
        danmu.textSize = DimensionUtil.spToPx(context, 14);
        danmu.textColor = ContextCompat.getColor(context, R.color.white);

        danmu.textMarginLeft = DimensionUtil.dpToPx(context, 5);
        danmu.text = matchUser.getNameNick() + "和" + matchUser.getToNameNick() + "速配成功";
        danmu.textBackground = ContextCompat.getDrawable(context, R.drawable.shape_danmu_bg);
        danmu.textBackgroundMarginLeft = DimensionUtil.dpToPx(context, 15);
        danmu.textBackgroundPaddingTop = DimensionUtil.dpToPx(context, 3);
        danmu.textBackgroundPaddingBottom = DimensionUtil.dpToPx(context, 3);
        danmu.textBackgroundPaddingRight = DimensionUtil.dpToPx(context, 15);
        danmu.enableTouch(false);

        return danmu;
    }

    /**
     * The listener is cleared before it is stored. A null listener still takes a slot as an empty
     * reference, which showMatchDanmu then skips.
     */
    public void addListener(DanmuListener listener) {
        if (listener != null){
            listener.clear();
        }
        if (listeners != null) {
            listeners.add(new WeakReference<>(listener));
        }
    }
  
}
