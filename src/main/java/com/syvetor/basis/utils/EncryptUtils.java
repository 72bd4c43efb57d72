package com.syvetor.basis.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's two ciphers: a keyless byte codec for request payloads ({@link #encrypt(byte[], int)} and
 * its inverse), and AES for payloads sealed with the account's secret key.
 */
public final class EncryptUtils {

    /** The codec type every payload is sent with. */
    public static final int DEFAULT_TYPE = 3;

    private EncryptUtils() {
    }

    /**
     * Encodes bytes: every byte is rotated left by {@code type} bits (mod 8) and the byte order is
     * reversed. {@link #decrypt(byte[])} undoes it for {@link #DEFAULT_TYPE}.
     */
    public static byte[] encrypt(byte[] data, int type) {
        if (data == null) {
            return new byte[0];
        }
        int shift = ((type % 8) + 8) % 8;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int b = data[data.length - 1 - i] & 0xFF;
            out[i] = (byte) (((b << shift) | (b >>> (8 - shift))) & 0xFF);
        }
        return out;
    }

    /** Decodes bytes encoded by {@link #encrypt(byte[], int)} with {@link #DEFAULT_TYPE}. */
    public static byte[] decrypt(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        int shift = DEFAULT_TYPE % 8;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int b = data[data.length - 1 - i] & 0xFF;
            out[i] = (byte) (((b >>> shift) | (b << (8 - shift))) & 0xFF);
        }
        return out;
    }

    /**
     * AES/CBC/PKCS5 over the text; the 128-bit key and IV are the MD5 digests of {@code key} and
     * {@code iv}. Returns Base64 (no wrap).
     */
    public static String encrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key), "AES"), new IvParameterSpec(md5(iv)));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }
}
