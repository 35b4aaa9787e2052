/*
 * Two callback kinds, OPEN_HOT_FIX and HOT_FIX_STATUS, and nothing more.
 */
package com.norvadex.needou.expose.wdget.popup.version;

public enum CallbackType {
    OPEN_HOT_FIX, HOT_FIX_STATUS
}
