package com.norvadex.needou.message.mvp.model.entity.dialog;

import com.norvadex.needou.commonres.bean.CustomCursorData;
import java.io.Serializable;
import java.util.List;

/**
 * A warning dialog's content: title, message (its keys replaced by the cursor list's values) and an image.
 */
public class CommonWarningData implements Serializable {
    public String title;
    public String message;
    public List<CustomCursorData> cursor;
    public String img;
    /** The user is banned: the page shows the warning and closes. */
    public boolean ban;
}
