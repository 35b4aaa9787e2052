package base.app.module.picker;

import core.app.common.picture.OnRefreshListener;

/**
 * The posting page's crop step for the picture selector: the app's crop engine (no crop library is
 * served, so the picked image comes back uncropped).
 */
public class CropStyle extends OnRefreshListener {
}
