package app.common.core.picker;

import app.lifecycle.api.impl.FileCompressor;

/** The picture selector's uri-to-file step (FileCompressor), under the name the picker chains use. */
public class PickerUriEngine extends FileCompressor {
}
