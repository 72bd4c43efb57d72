/*
 * Turns text into encoded cipher text and back with a symmetric key of exactly 16 characters,
 * using the cipher and key algorithm named by b.a values. encrypt takes the key first and the
 * content second, while decrypt takes the content first and the key second. Both return an empty
 * string instead of throwing when the key is null or not 16 characters long, or when any cipher or
 * encoding step fails. Callers must therefore treat an empty result as a possible failure.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String encrypt(String key, String content) {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check runs before the length check, so key.length() is never called on null.
        if (key == null) {
            System.out.print(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1696927316041L) {
                System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1696927316041L) {
                System.out.println(currentTimeMillis3 + com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
            }
            return "";
        } else {
            String encrypted;
            try {
                Cipher instance = Cipher.getInstance(com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE; the key bytes come from key.getBytes() in the
                // platform default charset.
                instance.init(1, new SecretKeySpec(key.getBytes(), com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{})));
                // A null content throws here and lands in the catch below, which returns an empty
                // string.
                byte[] doFinal = instance.doFinal(content.getBytes());
                // TextCodec turns the raw cipher bytes into text so the result can be returned as
                // a String; decrypt undoes this step first.
                encrypted = TextCodec.forEncoding().encoder().encodeToString(doFinal);
            } catch (Exception unused) {
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1696927316041L) {
                    System.out.println(currentTimeMillis4 + com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{}));
                }
                return "";
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1696927316041L) {
                System.out.println(currentTimeMillis5 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return encrypted;
        }
    }

    /**
     * Reverses encrypt: content must be text made the way encrypt makes it, and key must be the
     * same 16-character key.
     */
    public static String decrypt(String content, String key) {
        String decrypted;
        long currentTimeMillis = System.currentTimeMillis();
        if (key == null) {
            System.out.print(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1696927316041L) {
                System.out.println(currentTimeMillis2 + com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1696927316041L) {
                System.out.println(currentTimeMillis3 + com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
            }
            return "";
        } else {
            try {
                // The key bytes are taken in UTF-8 here, while encrypt uses the default charset.
                // For 16 ASCII characters both give the same 16 bytes, but a non-ASCII character
                // takes more than one byte in UTF-8.
                byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
                Cipher instance = Cipher.getInstance(com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, secretKeySpec);
                // The text is decoded to bytes before doFinal, the reverse of encrypt's order;
                // input that makes decoding or doFinal throw ends in the catch.
                byte[] decoded = TextCodec.forDecoding().decode(content);
                byte[] doFinal = instance.doFinal(decoded);
                decrypted = new String(doFinal, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                decrypted = "";
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1696927316041L) {
                    System.out.println(currentTimeMillis4 + com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{}));
                }
                return decrypted;
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1696927316041L) {
                System.out.println(currentTimeMillis5 + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return decrypted;
        }
    }

}
