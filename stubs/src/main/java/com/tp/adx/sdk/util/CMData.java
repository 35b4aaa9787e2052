// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CMData {
    /** SHA-256 in hex. */
    public static String getS256(String value) {
        return digest("SHA-256", value);
    }

    static String digest(String algorithm, String value) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            String hex = new BigInteger(1, bytes).toString(16);
            StringBuilder sb = new StringBuilder();
            for (int i = hex.length(); i < bytes.length * 2; i++) {
                sb.append('0');
            }
            return sb.append(hex).toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(value).hashCode());
        }
    }
}
