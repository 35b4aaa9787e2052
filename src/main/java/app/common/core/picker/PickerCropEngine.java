package app.common.core.picker;

import core.app.common.picture.OnRefreshListener;

/** The picture selector's crop step (see OnRefreshListener: the pick comes back uncropped). */
public class PickerCropEngine extends OnRefreshListener {

    public PickerCropEngine() {
    }

    /** The page that opens the picker; the crop step needs nothing of it. */
    public PickerCropEngine(Object host) {
    }
}
