/*
 * Passes the given string to TextCodec.transform and returns that result unchanged, measuring how
 * long the call takes.
 */
package unnamed;

public class TextConvertHelper {

    public static String convert(String code) {
        long startTime = System.currentTimeMillis();
        String result = TextCodec.transform(code);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316225L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
