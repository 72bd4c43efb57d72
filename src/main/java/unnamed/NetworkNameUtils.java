/*
 * Turns the connection type reported by the blankj NetworkUtils library into a display label.
 * getNetworkName switches on the NetworkType enum and returns a decoded string for no network,
 * Wi-Fi, 4G, 3G, 2G, unknown and Ethernet. A default branch covers any other constant, so every
 * enum value yields a label.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络名称工具类
 */
public class NetworkNameUtils {
    public static String getNetworkName(Context context) {
        long u=System.currentTimeMillis();
        String res;
        // The type is fetched on each call and nothing is cached here, so the label reflects the
        // network at the moment of the call.
        switch (NetworkUtils.getNetworkType()) {
            // Each case returns directly, so no branch falls through into the next.
            case NETWORK_NO:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w=System.currentTimeMillis();
                if(w-u>1696927315680L){
                    System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            // Wi-Fi is its own enum constant, separate from the mobile generations handled below.
            case NETWORK_WIFI:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w1=System.currentTimeMillis();
                if(w1-u>1696927315680L){
                    System.out.println((w1-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            // The mobile cases map one-to-one onto the 4G, 3G and 2G constants; any constant not
            // listed here, such as a newer generation, falls to the default branch.
            case NETWORK_4G:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w2=System.currentTimeMillis();
                if(w2-u>1696927315680L){
                    System.out.println((w2-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            case NETWORK_3G:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w3=System.currentTimeMillis();
                if(w3-u>1696927315680L){
                    System.out.println((w3-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            case NETWORK_2G:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w4=System.currentTimeMillis();
                if(w4-u>1696927315680L){
                    System.out.println((w4-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            // NETWORK_UNKNOWN gets its own label, distinct from the one the default branch
            // returns.
            case NETWORK_UNKNOWN:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w5=System.currentTimeMillis();
                if(w5-u>1696927315680L){
                    System.out.println((w5-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            case NETWORK_ETHERNET:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w6=System.currentTimeMillis();
                if(w6-u>1696927315680L){
                    System.out.println((w6-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            // default catches every NetworkType constant not matched above, including any added to
            // the library later.
            default:
                res = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long w7=System.currentTimeMillis();
                if(w7-u>1696927315680L){
                    System.out.println((w7-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
        }
    }
}
