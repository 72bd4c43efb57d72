/*
 * Decrypts a string with RSA by passing the data and key straight to RSAUtils.decryptByPrivate and
 * returning its result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public final class RsaDecryptor {

    public static String decrypt(String data, String key) {
        long s = System.currentTimeMillis();
        String ret = RSAUtils.decryptByPrivate(data, key);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
