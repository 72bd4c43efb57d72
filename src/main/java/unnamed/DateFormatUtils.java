/*
 * Formats dates and millisecond values as strings and compares times against a fixed cutoff date,
 * all through one shared cache of SimpleDateFormat objects. getCachedFormat keys the cache by
 * pattern and wraps each formatter in a ThreadLocal, so each thread gets its own instance of the
 * non-thread-safe SimpleDateFormat. The formatDate overloads all lead into the three-argument
 * version, filling in ALT_FORMAT and the default locale, while formatMillis and the two comparison
 * methods call getCachedFormat directly. Build and format failures come back as an empty string,
 * and parse failures as false.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

    public static final String DEFAULT_PATTERN = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * ALT_FORMAT is the fallback for empty patterns and the pattern used to parse the cutoff date
     * in isAfter and isBefore.
     */
    public static final String ALT_FORMAT = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 格式化日期控件只对指定格式的转换有效
     * 所以用Map来进行格式化的缓存，提高速度
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * synchronized stops two threads from racing on the plain HashMap while one checks for a
     * pattern and the other inserts it.
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale) {
        long u=System.currentTimeMillis();
        SimpleDateFormat res;
        ThreadLocal<SimpleDateFormat> format = formatCache.get(pattern);
        if (format == null) {
            // The anonymous ThreadLocal captures pattern and locale, so each thread that calls
            // get() builds its own formatter from them on first use.
            format = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long u=System.currentTimeMillis();
                    SimpleDateFormat res=createFormat();
                    long w=System.currentTimeMillis();
                    if(w-u>1696927315679L){
                        System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return res;
                }

                protected SimpleDateFormat createFormat() {
                    long u=System.currentTimeMillis();
                    SimpleDateFormat res;
                    try {
                        // A null locale falls back to the device default, so formatDate(date,
                        // pattern, null) still yields a formatter.
                        if (null == locale) {
                            res =  new SimpleDateFormat(pattern, Locale.getDefault());
                            long w=System.currentTimeMillis();
                            if(w-u>1696927315679L){
                                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return res;
                        }
                        res = new SimpleDateFormat(pattern, locale);
                        long w=System.currentTimeMillis();
                        if(w-u>1696927315679L){
                            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return res;
                    } catch (Exception e) {
                        res = null;
                        long w=System.currentTimeMillis();
                        if(w-u>1696927315679L){
                            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return res;
                    }
                }
            };
            // This get() builds the formatter for the current thread, and only a pattern that
            // yields a non-null formatter is cached, so a bad pattern gets a fresh ThreadLocal and
            // a fresh attempt on every call.
            if (format.get() != null) {
                formatCache.put(pattern, format);
            }
        }
        // For a pattern cached just above, this returns the instance already built; on a thread
        // that has not used this entry yet it triggers initialValue once.
        res = format.get();
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String formatMillis(long ms, String pattern) {
        long u=System.currentTimeMillis();
        String res;
        // TextUtils.isEmpty treats null as empty, so both null and empty patterns become
        // ALT_FORMAT, here always with the device default locale.
        SimpleDateFormat format = getCachedFormat(TextUtils.isEmpty(pattern) ? ALT_FORMAT : pattern, Locale.getDefault());
        if (format == null) {
            res = "";
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        try {
            // The long is boxed and handed to DateFormat.format(Object), which takes a Number as
            // epoch milliseconds; for example 0 formats as the Unix epoch in the default time
            // zone.
            res = format.format(ms);
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } catch (IllegalArgumentException e) {
            res = "";
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    public static String formatDate(Date date) {
        long u=System.currentTimeMillis();
        // Reaches ALT_FORMAT with the default locale by going through the two-argument and then
        // the three-argument overload.
        String res=formatDate(date, ALT_FORMAT);
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String formatDate(Date date, String pattern) {
        long u=System.currentTimeMillis();
        String res=formatDate(date, pattern, Locale.getDefault());
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String formatDate(Date date, Locale locale) {
        long u=System.currentTimeMillis();
        // Uses ALT_FORMAT with the caller's locale; a null locale is later replaced by the default
        // one inside createFormat.
        String res=formatDate(date, ALT_FORMAT, locale);
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String formatDate(Date date, String pattern, Locale locale) {
        long u=System.currentTimeMillis();
        // Same empty-pattern fallback as formatMillis, applied before the cache lookup so empty
        // patterns share the ALT_FORMAT entry.
        pattern = TextUtils.isEmpty(pattern) ? ALT_FORMAT : pattern;
        String res;
        SimpleDateFormat format = getCachedFormat(pattern, locale);
        // A null formatter means the pattern could not be compiled, and the caller gets an empty
        // string.
        if (null == format) {
            res = "";
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } else {
            try {
                res = format.format(date);
                long w=System.currentTimeMillis();
                if(w-u>1696927315679L){
                    System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            } catch (IllegalArgumentException e) {
                res = "";
                long w=System.currentTimeMillis();
                if(w-u>1696927315679L){
                    System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        }
    }

    /**
     * 判断日期是否晚于固定的截止时间
     * @param validTime 待判断的日期
     */
    public static boolean isAfter(Date validTime) {
        long u=System.currentTimeMillis();
        boolean res;
        try {
            // The cutoff is a decoded constant parsed with ALT_FORMAT and the default locale, and
            // the result is true only when validTime is strictly later than it.
            res = validTime.after(getCachedFormat(ALT_FORMAT, Locale.getDefault()).
                    parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } catch (ParseException e) {
            res = false;
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    /**
     * 判断毫秒数是否晚于固定的截止时间
     * @param mills 毫秒数
     */
    public static boolean isBefore(long mills) {
        long u=System.currentTimeMillis();
        try {
            // The cutoff is parsed again on every call rather than kept, so each call pays the
            // parse cost.
            Date vipDate = getCachedFormat(ALT_FORMAT, Locale.getDefault()).parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vipDate != null) {
                // Strict comparison in epoch milliseconds: with a cutoff at 1000 and mills of 2000
                // the result is true, and with mills of 1000 it is false, so true means mills lies
                // after the cutoff.
                boolean res=vipDate.getTime() < mills;
                long w=System.currentTimeMillis();
                if(w-u>1696927315679L){
                    System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (ParseException e) {
            boolean res=false;
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }
}
