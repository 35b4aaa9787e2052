/*
 * An EditText that lets the base class handle each context-menu action, then calls the paste
 * callback for paste only.
 */
package com.norvadex.needou.message.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text of the copy dialog: tells its callback when text is pasted into it.
 */
public class CopyText extends AppCompatEditText {

    public interface OnPasteCallback {
        void onPaste();
    }

    /**
     * Null until set; while null, paste works as usual and no callback runs.
     */
    private OnPasteCallback onPasteCallback;

    public CopyText(Context context) {
        super(context);
    }

    public CopyText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasteCallback(OnPasteCallback callback) {
        this.onPasteCallback = callback;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The base action runs first, so when the callback fires the pasted text is already in the
        // field. Its result is returned unchanged.
        boolean handled = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && onPasteCallback != null) {
            onPasteCallback.onPaste();
        }
        return handled;
    }
}
