package app.common.core.picker;

import app.lifecycle.api.impl.PermissionDeniedHandler;

/** The picture selector's answer to a refused permission (PermissionDeniedHandler), under the name the picker chains use. */
public class PickerPermissionEngine extends PermissionDeniedHandler {
}
