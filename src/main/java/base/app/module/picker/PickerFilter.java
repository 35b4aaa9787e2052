package base.app.module.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;

/** What the posting page's picker leaves out of the list: empty files. */
public class PickerFilter implements OnQueryFilterListener {

    @Override
    public boolean onFilter(LocalMedia media) {
        return media.getSize() <= 0;
    }
}
