/*
 * Turns a password into the string sent to the server.
 */
package core.framework.arch.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码提交前的编码：UTF-8 字节的 MD5，32 位小写十六进制。设置、重置密码与密码登录用同一编码，
 * 服务端才能比对。
 */
public final class PasswordEncoder {

    private PasswordEncoder() {
    }

    public static String encode(String password) {
        if (password == null) {
            // A null password gives the empty string, not a hash.
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the signed byte non-negative, so -1 prints as ff rather than
                // ffffffff; %02x pads 0x0a to 0a, keeping 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
