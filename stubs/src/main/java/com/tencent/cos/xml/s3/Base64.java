// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served: no
// network here; only what the app calls.
package com.tencent.cos.xml.s3;

public class Base64 {
    public static String encodeAsString(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
