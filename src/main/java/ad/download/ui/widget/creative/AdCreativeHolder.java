package ad.download.ui.widget.creative;

/**
 * Holds the callbacks an ad creative's views send back to the screen that shows them.
 */
public class AdCreativeHolder {

    /** A creative's touches, its close and its jump (url, interact type, click type). */
    public interface ActionListener {
        void onTouch(int x, int y, int action);

        void onClose();

        void onJump(String url, int type, String clickType);
    }
}
