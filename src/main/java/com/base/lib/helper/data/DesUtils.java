/*
 * Encrypts UTF-8 text into Base64 without line breaks, and decrypts that form back. Only strings
 * that encrypt produced will round-trip through decrypt. A new Cipher is built for every call, so
 * calls share no mutable state.
 */
package com.base.lib.helper.data;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密，用于本地保存的登录密码
 */
public class DesUtils {

    /**
     * 本地保存用的密钥，只在本机加解密
     */
    private static final byte[] KEY = "base.lib".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        // Text that is not valid Base64, or a wrong padding, makes this throw, and the exception
        // reaches the caller.
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of KEY as the key.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }
}
