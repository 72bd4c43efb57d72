/*
 * Converts dp and sp values to pixels by delegating to DensityUtils2 and to utilcode's
 * SizeUtils.sp2px. Each method times its call with the wall clock, prints the elapsed milliseconds
 * only when they exceed a fixed threshold, and returns the delegate's result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtils2.dpToPx(dp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        return result;
    }

    public static int spToPx(float sp){
        long startTime = System.currentTimeMillis();
        int result = com.blankj.utilcode.util.SizeUtils.sp2px(sp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        return result;
    }
}
