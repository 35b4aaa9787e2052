/*
 * Subclasses FileProvider without changes, giving the module its own provider class.
 */
package com.norvadex.needou.chat.umsharelib;

import androidx.core.content.FileProvider;

public class UMengFileProvider extends FileProvider {
}
