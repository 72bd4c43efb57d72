package com.telmeno.core.encode;

import android.text.TextUtils;
import android.util.Base64;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 for the values the SDK sends its server encrypted. The key is the MD5 digest of the
 * app key the ad core was set up with, which the app and its server share.
 */
public final class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtils() {
    }

    /** Base64 of the encrypted text; null when there is no app key to encrypt with. */
    public static String encrypt(String text) {
        SecretKeySpec key = key();
        if (key == null || text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of Base64 data made by {@link #encrypt}; null when it cannot be decrypted. */
    public static String decrypt(String data) {
        SecretKeySpec key = key();
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key() {
        String appKey = AdCoreConfig.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(digest, "AES");
        } catch (Exception e) {
            return null;
        }
    }
}
