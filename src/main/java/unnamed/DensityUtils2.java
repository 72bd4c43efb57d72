/*
 * Converts between dp and px using a screen density that is read once, at class load, from the
 * system Resources. Each result is rounded to the nearest int by adding 0.5 before the int cast.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils2 {
    /**
     * Stays 1 if the system Resources is null, so the conversions then only round.
     */
    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * dp转px
     *
     * @param dpValue           dp值
     * @return px
     */
    public static int dpToPx(float dpValue) {
        long startTime = System.currentTimeMillis();
        final float scale = density;
        // Example: 10 dp at density 2.75 is 27.5 + 0.5 = 28.0, which is cast to 28.
        int result = (int) (dpValue * scale + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * px转dp
     *
     * @param pxValue          px值
     * @return dp
     */
    public static int pxToDp(float pxValue) {
        long startTime = System.currentTimeMillis();
        final float scale = density;
        // Example: 28 px at density 2.75 is about 10.18 + 0.5, which is cast to 10.
        int result = (int) (pxValue / scale + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }
}
