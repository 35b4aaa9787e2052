/*
 * Encrypts bytes or strings with a DES key built from a string, returning raw cipher bytes or
 * Base64 text; encryptToBase64 goes through encryptWithKey and createKey to doEncrypt.
 */
package app.util.crypto;

import com.tencent.cos.xml.s3.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 安全加密工具类 DES
 */
public class DesUtil {
    //字符集名称
    public static String charsetName = "UTF-8";

    //算法实例名称
    public static String algorithm = "DES";

    /**
     * 根据参数生成KEY
     */
    public static SecretKey createKey(String strKey) throws Exception {
        SecretKeyFactory keyFactory;
        // DESKeySpec uses the first 8 bytes of the key and throws when fewer are given.
        DESKeySpec dks = new DESKeySpec(strKey.getBytes());
        keyFactory = SecretKeyFactory.getInstance(algorithm);
        return keyFactory.generateSecret(dks);
    }

    /**
     * 加密
     */
    public static byte[] doEncrypt(byte[] data, Key k, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        return cipher.doFinal(data);
    }

    //加密
    public static byte[] encryptWithKey(byte[] data, String encryptKey) throws Exception {
        return doEncrypt(data, createKey(encryptKey), algorithm);
    }

    /**
     * DES加密字符串
     *
     * @param data       待加密字符串
     * @param encryptKey 加密的密钥
     * @return 加密后的内容
     * @throws Exception
     */
    public static String encryptToBase64(String data, String encryptKey) throws Exception {
        // The plain text is encoded with charsetName before encryption, and the cipher bytes are
        // then turned into Base64 text.
        byte[] dd = encryptWithKey(data.getBytes(charsetName), encryptKey);
        return Base64.encodeAsString(dd);
    }
}
