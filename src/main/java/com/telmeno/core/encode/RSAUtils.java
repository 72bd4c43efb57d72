/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key, cutting it into blocks the size
 * of the key's modulus, decrypting each in turn and joining the plain bytes as UTF-8; null input
 * or any exception gives null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    /**
     * Decrypts Base64 text encrypted with the public half of {@code privateKey} (a Base64
     * PKCS#8 RSA private key), block by block; null when the key or the data is not valid.
     */
    public static String decryptByPrivate(String data, String privateKey) {
        if (data == null || privateKey == null) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // One RSA block is as many bytes as the modulus: a 2048-bit key gives (2048 + 7) / 8 =
            // 256, so 512 bytes of data decrypt as two blocks.
            int blockSize = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                int length = Math.min(blockSize, encrypted.length - offset);
                // Each doFinal call leaves the cipher ready again, so the one cipher decrypts
                // every block in turn.
                out.write(cipher.doFinal(encrypted, offset, length));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
