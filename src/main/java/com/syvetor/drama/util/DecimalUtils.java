/*
 * Static helpers for decimal arithmetic, rounding, display formatting and random integers. Double
 * arguments are turned into BigDecimal through Double.toString, so the short decimal text of the
 * double is used rather than its exact binary value. String arguments go straight to the
 * BigDecimal constructor and throw NumberFormatException if they are not decimal text. Scaled
 * variants reject a negative scale and round half-up. divideDouble and divideString pass
 * DEFAULT_SCALE to the scaled division methods, and the class keeps no state beyond that constant.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {

    /**
     * Number of digits kept after the point by divideDouble and divideString, so 1 / 3 becomes
     * 0.3333333333.
     */
    private static final int DEFAULT_SCALE = 10;

    /**
     * 加法，结果按格式输出
     */
    public static String addFormatted(String str1, String str2) {
        // Both strings must be plain decimal text; anything else throws NumberFormatException
        // before any formatting happens.
        BigDecimal big1 = new BigDecimal(str1);
        BigDecimal big2 = new BigDecimal(str2);
        //DecimalFormat类对浮点树进行格式化输出
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The exact BigDecimal sum is narrowed to double before formatting, so digits beyond
        // double precision are lost at this step.
        double db = big1.add(big2).doubleValue();
        //format按指定模式输出
        return df.format(db);
    }

    /**
     * 加法 加法，因为不能直接用加号对浮点型直接进行四则运算，
     * 使用加号对浮点型数字进行四则运算时会出现精度问题，
     * 所以需要使用BigDecimal
     */
    public static double addDouble(double value1, double value2) {
        //Double.toString(double)可以将一个double值转换为字符串表示形式，存储到字符串实例中去
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        // Double.toString(0.1) is "0.1", so 0.1 + 0.2 sums to exactly 0.3 here, while plain double
        // addition gives 0.30000000000000004.
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        //add()返回一个BigDecimal，其值为(b1+b2)
        return b1.add(b2).doubleValue();
    }

    /**
     * 加法
     */
    public static BigDecimal addDecimal(String value1, String value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        //add()返回一个BigDecimal，其值为(b1+b2)
        return b1.add(b2);
    }

    /**
     * 加法(指定小数点后的位数)
     */
    public static String addScaled(String value1, String value2, int scale) throws IllegalAccessException {
        // A negative scale throws IllegalAccessException here, while the multiply, divide, round
        // and remainder helpers throw IllegalArgumentException for the same case, so callers
        // catching one type will not see the other.
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //setScale(scale) 结果保留scale位小数
        return new BigDecimal(value1).add(new BigDecimal(value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 减法
     */
    public static double subtractDouble(double value1, double value2) {
        // Uses the same string-based conversion as addDouble, so 0.3 - 0.1 gives 0.2 instead of
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        //subtract()用于减法，value1 - value2
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Only forwards to formatDefault, so both methods share one pattern.
     */
    public static String formatDouble(double d) {
        return formatDefault(d);
    }

    public static String formatDefault(double value) {
        //format(value) 按照格式样式设置，格式化value(数值)
        return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(value);
    }

    /**
     * Text that Double.parseDouble rejects with NumberFormatException comes back unchanged; a null
     * argument throws NullPointerException, which is not caught.
     */
    public static String formatNumericString(String s) {
        try {
            //format(value) 按照格式样式设置，格式化value(数值)
            return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /**
     * 减法
     */
    public static BigDecimal subtractDecimal(String value1, String value2) {
        // The result keeps full BigDecimal precision and scale, so "1.50" - "0.5" is 1.00.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2);
    }

    /**
     * 减法(保留指定小数点后的位数)
     */
    public static String subtractScaled(String value1, String value2, int scale) throws IllegalAccessException {
        // The negative scale is rejected before either operand is parsed.
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Rounds half-up, so "1.005" - "0" at scale 2 gives "1.01".
        return new BigDecimal(value1).subtract(new BigDecimal(value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘法
     */
    public static double multiplyDouble(double value1, double value2) {
        // The product is exact on the decimal text and only then narrowed to double, so 1.1 * 3
        // yields 3.3 rather than 3.3000000000000003.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 乘法
     */
    public static BigDecimal multiplyDecimal(String value1, String value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2);
    }

    /**
     * 乘法，结果四舍五入保留scale位小数
     */
    public static double multiplyScaledDouble(double value1, double value2, int scale) {

        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Rounding is a second step on the double product. roundDouble re-reads the product
        // through Double.toString and checks the scale, so a negative scale is only rejected after
        // the multiplication has run.
        double result = b1.multiply(b2).doubleValue();
        result = roundDouble(result, scale);

        return result;
    }

    /**
     * 乘法
     */
    public static String multiplyScaled(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The exact product is rounded half-up, so "2.5" * "0.5" at scale 1 gives "1.3".
        return new BigDecimal(value1).multiply(new BigDecimal(value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 除法
     */
    public static double divideDouble(double value1, double value2) {
        // The fixed scale lets a repeating quotient stop at ten digits instead of throwing
        // ArithmeticException.
        return divideScaledDouble(value1, value2, DEFAULT_SCALE);
    }

    /**
     * 除法
     */
    public static String divideString(String value1, String value2) {
        return divideScaled(value1, value2, DEFAULT_SCALE);
    }

    /**
     * 除法
     *
     * @param value1 被除数 scale 表示需要精确到小数点以后几位
     * @param value2 除数
     * @param scale  小数点后保留几位
     * @return 两个参数的商
     */
    public static double divideScaledDouble(double value1, double value2, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        double result;

        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        // NaN or infinite inputs make Double.toString produce text BigDecimal cannot parse, so
        // they throw NumberFormatException. A zero divisor makes divide throw ArithmeticException
        // rather than give infinity as double division would.
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        //divide()可以控制精度，第一个参数是被除数，第二个参数是精确的小数点位数，第三个参数是小数的处理方式，一般都选择ROUND_HALF_UP
        result = b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();

        return result;
    }

    /**
     * 除法
     *
     * @param value1 被除数 scale 表示需要精确到小数点以后几位
     * @param value2 除数
     * @param scale  小数点后保留几位
     * @return 两个参数的商
     */
    public static String divideScaled(String value1, String value2, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Example: "10" / "3" at scale 2 gives "3.33", and "2" / "3" gives "0.67" through half-up
        // rounding; a zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        //divide()可以控制精度，第一个参数是被除数，第二个参数是精确的小数点位数，第三个参数是小数的处理方式，一般都选择ROUND_HALF_UP
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 四舍五入保留精度
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Going through Double.toString makes 2.675 round to 2.68 at scale 2, whereas new
        // BigDecimal(2.675) would give 2.67 because the stored double lies just below 2.675.
        BigDecimal b = new BigDecimal(Double.toString(value));

        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留精度
     */
    public static String roundString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // At scale 0, "2.5" becomes "3" and "-2.5" becomes "-3", since half-up rounds away from
        // zero.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 求余数
     */
    public static String remainderScaled(String value1, String value2, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // remainder keeps the sign of value1, so "-7" and "3" give -1, which becomes "-1.00" at
        // scale 2; a zero divisor throws ArithmeticException.
        return new BigDecimal(value1).remainder(new BigDecimal(value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 求余数
     */
    public static BigDecimal remainderDecimal(BigDecimal value1, BigDecimal value2, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Same rule as remainderScaled, but the result stays a BigDecimal.
        return value1.remainder(value2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 比较字符串，value1是否大于value2的小数值
     */
    public static boolean isGreaterThan(String value1, String value2) {

        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);

        // compareTo ignores scale, so "2.0" against "2.00" counts as equal and returns false.
        int compResult = bigDecimal1.compareTo(bigDecimal2);

        return compResult > 0 ? true : false;
    }

    /**
     * 格式化显示需要
     */
    public static String formatCount(long count) {
        // Zero and negative counts all map to the same fixed text from StringDecoder; counts from
        // 1 to 9999 print as plain digits.
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Larger counts are shown in units of ten thousand with one decimal and a suffix
            // appended. 12345 becomes 1.2345 and rounds to 1.2, while 1000000 prints as 100.0
            // because a double is concatenated.
            double value = count / 10000.0d;
            BigDecimal decimal = new BigDecimal(value);
            value = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return value + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 取min至max之间的随机整数
     */
    public static int randomInRange(int min, int max) {
        int result = min;
        // Equal bounds skip the random draw and return that value.
        if (max == min) {
            result = max;
        } else {
            // Adding one makes max reachable: with min 1 and max 3, ran lies in [1, 4) and the
            // cast truncates it to 1, 2 or 3.
            double ran = Math.random() * (max - min + 1) + min;
            result = (int) ran;
        }
        return result;
    }

    /**
     * 取0至目标数间的整数
     *
     * @param max 最大数
     */
    public static int randomUpTo(int max) {
        // For a non-negative max, both 0 and max can be returned, because randomInRange includes
        // both bounds.
        return randomInRange(0, max);
    }
}
