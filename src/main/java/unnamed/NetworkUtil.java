/*
 * Answers connectivity questions for the app. isNetworkAvailable asks the ConnectivityManager for
 * the active network and returns false at the first missing piece: a null context, no manager, or
 * no active network. hasNetworkInterface scans the device's network interfaces for either of two
 * decoded names. isProxy defers to the utilcode library.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtil {

    /**
     * Returns whether the active network reports itself available, and false whenever anything
     * needed to ask is absent, so callers never see an exception for a missing context or service.
     */
    public static boolean isNetworkAvailable(final Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316294L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // StringDecoder produces the service name and the result is cast to ConnectivityManager; a
        // service of another type would throw ClassCastException here.
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316294L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        final NetworkInfo networkInfo;
        // Null here means no network is currently the default, as in airplane mode, so the next
        // check returns false instead of dereferencing it.
        networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316294L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean result = networkInfo.isAvailable();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isProxy() {
        return NetworkUtils.isBehindProxy();
    }

    /**
     * Returns true as soon as one interface name matches. Any Throwable while listing or reading
     * interfaces, such as a SocketException, is printed and treated as no match, so the method
     * returns false.
     */
    public static boolean hasNetworkInterface() {
        long startTime = System.currentTimeMillis();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface mIntf : interfaces) {
                // The comparison is exact and case-sensitive, so a name that differs only in case
                // or has an extra suffix does not match.
                if (mIntf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    mIntf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1696927316294L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
