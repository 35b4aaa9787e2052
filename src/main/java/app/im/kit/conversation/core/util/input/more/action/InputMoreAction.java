package app.im.kit.conversation.core.util.input.more.action;

import android.view.View;

/**
 * An action of the chat input's "more" panel: its icon, its title and what a tap does.
 */
public class InputMoreAction {
    public int icon;
    public int text;
    public View.OnClickListener onClickListener;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
