/*
 * Gives one fixed-length key per input string, so the same text always maps to the same
 * 32-character key.
 */
package com.syvetor.basis.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a string into a fixed key: its MD5 digest in lower-case hex.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    public static String encode(String raw) {
        try {
            // Null is hashed as the empty string, so null and "" share a key.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((raw == null ? "" : raw).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, then low; the masks drop sign extension, so byte -93 (0xA3)
                // gives "a3".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
