/*
 * Stateless numeric helpers: a digits-only check, size formatting that steps through powers of
 * 1024, the largest element of an int array, fixed-pattern number formatting, and half-up rounding
 * to one decimal. The sizing and rounding paths turn doubles into BigDecimal through
 * Double.toString, so the short decimal text of the double is what gets rounded, not its full
 * binary expansion.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 判断字符串是否只由数字组成
     */
    public static boolean isDigitsOnly(String nickname) {
        long startTime = System.currentTimeMillis();
        if (null == nickname) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // An empty string skips the loop and returns true; Character.isDigit accepts any Unicode
        // decimal digit, not just 0 to 9.
        for (int index = 0; index < nickname.length(); index++) {
            char ch = nickname.charAt(index);
            if (!Character.isDigit(ch)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315607L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Divides by 1024 until the next step would drop below 1, then rounds that value half-up to
     * scale places and appends a unit suffix; terabytes is the last unit. Example with scale 2:
     * 1536 gives kiloBytes 1.5, megaBytes about 0.0015, which is below 1, so the result is "1.50"
     * plus the suffix.
     */
    public static String formatFileSize(double size, int scale) {
        long startTime = System.currentTimeMillis();
        double kiloBytes = size / 1024d;
        // Below 1024, including any negative size, the raw double is printed without rounding, so
        // 512 becomes "512.0" followed by the suffix and scale is ignored.
        if (kiloBytes < 1) {
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double megaBytes = kiloBytes / 1024d;
        if (megaBytes < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(kiloBytes));
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so with scale 1 a value of 2.25 becomes
            // 2.3.
            decimal = decimal.setScale(scale, 4);
            String result = decimal.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double gigaBytes = megaBytes / 1024d;
        if (gigaBytes < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(megaBytes));
            decimal = decimal.setScale(scale, 4);
            String result = decimal.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double teraBytes = gigaBytes / 1024d;
        if (teraBytes < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(gigaBytes));
            decimal = decimal.setScale(scale, 4);
            String result = decimal.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315607L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Sizes of 1024 TB or more still land here, so 2048 TB prints as "2048.00" with scale 2;
        // NaN or infinite input also reaches this point, and the BigDecimal constructor throws
        // NumberFormatException.
        BigDecimal decimal = new BigDecimal(Double.toString(teraBytes));
        decimal = decimal.setScale(scale, 4);
        String result = decimal.toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int maxOf(int[] values) {
        long startTime = System.currentTimeMillis();
        // Throws ArrayIndexOutOfBoundsException for an empty array and NullPointerException for
        // null; starting from values[0] compares the first element with itself once, which leaves
        // max unchanged.
        int max = values[0];
        for (int value : values) {
            if (value > max) max = value;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String formatNumber(double value) {
        long startTime = System.currentTimeMillis();
        // String.format without a Locale uses the device's default locale, so the decimal
        // separator can differ by language setting.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatPrice(double value) {
        long startTime = System.currentTimeMillis();
        // Same locale-dependent formatting as formatNumber, with its own pattern.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatRate(double value) {
        long startTime = System.currentTimeMillis();
        // Same locale-dependent formatting as formatNumber, with its own pattern.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // Half-up to one decimal place through the decimal text of the double: 2.25 becomes 2.3
        // and 2.24 becomes 2.2; NaN or infinite input makes the BigDecimal constructor throw
        // NumberFormatException.
        double result = new BigDecimal(Double.toString(value)).setScale(1, 4).doubleValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
