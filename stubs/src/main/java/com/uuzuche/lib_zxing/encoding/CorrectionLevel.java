// Stand-in for zxing-library's CorrectionLevel (com.uuzuche.lib_zxing, not served): the QR error
// correction level the code names.
package com.uuzuche.lib_zxing.encoding;

public enum CorrectionLevel {
    L, M, Q, H
}
