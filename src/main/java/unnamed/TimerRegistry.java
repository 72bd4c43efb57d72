/*
 * Maps each publisher string to its own ElapsedTimer in a static HashMap that every caller in the
 * process shares. register has to run first for a key, because each forwarding method looks the
 * key up and does nothing when no timer is found. register also derives the timer's base time by
 * splitting the key into tokens and parsing a long from the first token that carries a given
 * prefix. Registering the same key again replaces the earlier timer and loses its marks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Keyed by the exact publisher string passed to register, so later calls must pass an equal
     * string; nothing in this class removes entries.
     */
    private static Map<String, ElapsedTimer> timers = new HashMap<>();

    /**
     * Creates a fresh timer, gives it a base time parsed from the key and stores it, replacing any
     * timer already held for that key.
     */
    public static void register(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = new ElapsedTimer();
        // With returnDelims false the delimiter characters never come back as tokens, and runs of
        // delimiters produce no empty tokens.
        StringTokenizer tokenizer = new StringTokenizer(publisher, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Stays 0 when no token has the prefix.
        long baseTime = 0;
        while (tokenizer.hasMoreTokens()) {
            String part = tokenizer.nextToken();
            // The first token with the prefix ends the loop whether or not it parses, so later
            // tokens with the same prefix are never tried.
            if (part != null && part.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix text, not just the leading
                    // one, and the rest must be a valid long; for example, a remainder of 42 gives
                    // base time 42.
                    baseTime = Long.parseLong(part.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                    baseTime = 0;
                    break;
                }
            }
        }
        timer.setBaseTime(baseTime);
        // Stored only after the base time is set, so the timer a lookup finds already holds its
        // base time.
        timers.put(publisher, timer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a key that was never registered, so callers must check the result before
     * using it.
     */
    public static ElapsedTimer get(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer result = timers.get(publisher);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each forwarding method below does the same thing: look up the key and, if a timer exists,
     * record one mark on it; for an unknown key the call is silently dropped.
     */
    public static void setStartRealtime(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setStartRealtime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the first segment on the key's timer; pair it with setSeg1End for the same key.
     */
    public static void setSeg1Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg1Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg1End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg1End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg2Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg2Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The third segment's marks are kept apart from the second's, so calling these between
     * setSeg2Start and setSeg2End leaves the second segment unchanged.
     */
    public static void setSeg3Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg3Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg3End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg3End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the second segment; the duration is clamped to 0 if this runs before setSeg2Start.
     */
    public static void setSeg2End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg2End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Segments four through seven follow the same pattern: the start call must precede its end
     * call for a positive duration.
     */
    public static void setSeg4Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg4Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg4End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg4End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg5Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg5Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg5End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg5End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg6Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg6Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg6End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg6End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg7Start(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg7Start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setSeg7End(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setSeg7End();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the preferred end mark; getElapsedTime on the timer uses it only if it is later than
     * the start mark.
     */
    public static void setFinalEnd(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setFinalEnd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the alternative end mark that getElapsedTime reads when the preferred one is unset
     * or not later than the start.
     */
    public static void setFallbackEnd(String publisher) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(publisher);
        if (timer != null) {
            timer.setFallbackEnd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
