/*
 * Lets code outside the package create AdLoader2 instances, since its constructor is
 * package-private. Each call returns a new loader, and nothing is cached.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class AdLoaderFactory3 {

    public static AdLoader2 create(String adId) {
        long s = System.currentTimeMillis();
        AdLoader2 ret = new AdLoader2(adId);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
