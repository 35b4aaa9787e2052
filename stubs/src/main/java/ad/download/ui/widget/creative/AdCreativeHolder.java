// Stand-in for the TP ADX SDK's creative holder (com.tp.adx and its UI are not served; see
// com.tp.adx.open.InnerSdk): the state of a shown creative and the callbacks its views send back.
package ad.download.ui.widget.creative;

import android.view.View;

import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.bean.TPPayloadInfo;

/**
 * Holds the callbacks an ad creative's views send back to the screen that shows them.
 */
public class AdCreativeHolder {
    public TPInnerMediaView mediaView;
    /** 1 when the media was muted before the creative went out of sight, else 0. */
    public int muteState;
    public View layout;

    /** A creative's touches, its close and its jump (url, interact type, click type). */
    public interface ActionListener {
        void onTouch(int x, int y, int action);

        void onClose();

        void onJump(String url, int type, String clickType);

        /** The same jump, as the slide, shake and button listeners call it. */
        default void onAdClick(String url, int type, String clickType) {
            onJump(url, type, clickType);
        }

        default void handleClick(String url, int type, String clickType) {
            onJump(url, type, clickType);
        }

        default void onAction(String url, TPPayloadInfo.SeatBid.BidCn bidInfo, String clickType) {
            onJump(url, bidInfo == null ? 0 : bidInfo.getInteract_type(), clickType);
        }

        /** The same touch, as the slide listener calls it. */
        default void onTouchPosition(int x, int y, int action) {
            onTouch(x, y, action);
        }
    }
}
