/*
 * Turns epoch times and durations into text. formatTimeAgo measures how long ago a timestamp was
 * and picks a bucket: under a minute, whole minutes, whole hours, or, from one day on, a formatted
 * date. formatDuration splits a length of time into hours, minutes and seconds, pads each with
 * padTwoDigits and fills one pattern. Every pattern comes from StringDecoder.decode, so the exact
 * wording lives there.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

public class TimeUtils2 {

    /**
     * Derived spans: 60,000 ms per minute, 3,600,000 per hour and 86,400,000 per day, all held as
     * long.
     */
    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String formatTimeAgo(long timestamp) {
        long currentTime = System.currentTimeMillis();
        // A timestamp in the future makes diff negative, which lands in the first bucket.
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MINUTE_MILLIS) {
            String result = StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1696927315809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return result;
        } else if (diff < HOUR_MILLIS) {
            // Truncated whole minutes: a diff of 150,000 ms gives 2.
            int arg = (int) (diff / 1000 / 60);
            String result = String.format(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), arg);
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1696927315809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return result;
        } else if (diff < DAY_MILLIS) {
            // Truncated whole hours: a diff of 7,500,000 ms, about 2.08 hours, gives 2.
            int arg = (int) (diff / 1000 / 60 / 60);
            String result = String.format(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), arg);
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1696927315809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return result;
        } else {
            // Built on each call with the default locale and time zone. SimpleDateFormat is not
            // thread-safe, so a fresh instance needs no locking.
            SimpleDateFormat dateInstance = new SimpleDateFormat(
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            // format(Object) takes the boxed long as epoch milliseconds.
            String result = dateInstance.format(timestamp);
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1696927315809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return result;
        }
    }

    public static String padTwoDigits(int value) {
        long startTime = System.currentTimeMillis();
        String result;
        // Negative values also take the pattern branch, since they are below 10.
        if (value < 10) {
            result = String.format(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), value);
        } else {
            result = Integer.toString(value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    public static String formatDuration(long durationMillis) {
        long startTime = System.currentTimeMillis();
        // Zero or negative durations return one fixed string instead of being split.
        if (durationMillis <= 0) {
            String result = StringDecoder.decode(new byte[] {},
                    new byte[] {});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return result;
        }
        // Example: 3,725,000 ms gives 1 hour; 3,725,000 % 3,600,000 = 125,000 gives 2 minutes;
        // 125,000 % 60,000 = 5,000 gives 5 seconds. Hours are not wrapped at 24.
        int hours = (int) (durationMillis / HOUR_MILLIS);
        int minutes = (int) (durationMillis % HOUR_MILLIS / MINUTE_MILLIS);
        int seconds = (int) (durationMillis % MINUTE_MILLIS / 1000);
        // Locale.CHINA fixes the formatting rules regardless of the device locale.
        String result = String.format(Locale.CHINA,
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}),
                padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

}
