/*
 * Records monotonic timestamps for a run: one start mark, seven start/end segment pairs and two
 * alternative end marks, plus a base time the caller passes in. Each setter overwrites a single
 * field, so calling it twice keeps only the later reading, and an unset field stays 0. The segment
 * getters subtract their pair's marks and clamp at zero, so a segment whose end is missing or
 * earlier than its start reports 0. The total elapsed time is measured from startRealtime to
 * finalEnd, and fallbackEnd is used when that difference is not positive.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Every mark except baseTime comes from android.os.SystemClock.elapsedRealtime(), so all
 * differences are in milliseconds since boot and are unaffected by changes to the wall clock.
 */
public class ElapsedTimer {
    /**
     * Caller-supplied value, never a clock reading; TimerRegistry.register fills it from the
     * publisher key, or with 0 when nothing parses.
     */
    private long baseTime;
    /**
     * Reference point for getElapsedTime; it stays 0 until setStartRealtime runs, and then a
     * finalEnd or fallbackEnd reading gives the time since boot rather than a run length.
     */
    private long startRealtime;
    /**
     * Each start/end pair is read only by its own duration getter, so pairs may overlap or nest
     * without affecting one another.
     */
    private long seg1Start, seg1End;
    private long seg2Start, seg2End;
    private long seg3Start, seg3End;
    private long reservedMark;
    private long seg4Start, seg4End;
    private long seg5Start, seg5End;
    private long seg6Start, seg6End;
    private long seg7Start, seg7End;
    /**
     * Preferred end mark in getElapsedTime and in getEndTime, though the two methods test it
     * differently.
     */
    private long finalEnd;
    /**
     * Second end mark, read only when finalEnd is rejected.
     */
    private long fallbackEnd;

    /**
     * Stores the argument unchanged, unlike the other setters, which read the clock.
     */
    public void setBaseTime(long baseTime) {
        long startTime = System.currentTimeMillis();
        this.baseTime = baseTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Should run before any end mark is set, because getElapsedTime measures from this value.
     */
    public void setStartRealtime() {
        long startTime = System.currentTimeMillis();
        this.startRealtime = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Segment setters need no particular call order among themselves, but a segment's end must be
     * set after its start, or its getter returns 0.
     */
    public void setSeg1Start() {
        long startTime = System.currentTimeMillis();
        this.seg1Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg1End() {
        long startTime = System.currentTimeMillis();
        this.seg1End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg2Start() {
        long startTime = System.currentTimeMillis();
        this.seg2Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg3Start() {
        long startTime = System.currentTimeMillis();
        this.seg3Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg3End() {
        long startTime = System.currentTimeMillis();
        this.seg3End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the second segment independently of the third, whose setters are declared just above.
     */
    public void setSeg2End() {
        long startTime = System.currentTimeMillis();
        this.seg2End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg4Start() {
        long startTime = System.currentTimeMillis();
        this.seg4Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg4End() {
        long startTime = System.currentTimeMillis();
        this.seg4End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg5Start() {
        long startTime = System.currentTimeMillis();
        this.seg5Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg5End() {
        long startTime = System.currentTimeMillis();
        this.seg5End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg6Start() {
        long startTime = System.currentTimeMillis();
        this.seg6Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg6End() {
        long startTime = System.currentTimeMillis();
        this.seg6End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg7Start() {
        long startTime = System.currentTimeMillis();
        this.seg7Start = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSeg7End() {
        long startTime = System.currentTimeMillis();
        this.seg7End = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting this mark after startRealtime makes getElapsedTime use it and ignore fallbackEnd.
     */
    public void setFinalEnd() {
        long startTime = System.currentTimeMillis();
        this.finalEnd = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only matters when finalEnd is unset or not later than startRealtime.
     */
    public void setFallbackEnd() {
        long startTime = System.currentTimeMillis();
        this.fallbackEnd = android.os.SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: start 5000 and end 5750 give 750; with the end never set, 0 - 5000 = -5000, which
     * is clamped to 0.
     */
    public long getSeg1Duration() {
        long startTime = System.currentTimeMillis();
        // The int 0 widens to long, so the clamp keeps the full long range of the difference.
        long result = Math.max(0, this.seg1End - this.seg1Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getSeg2Duration() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0, this.seg2End - this.seg2Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getSeg3Duration() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0, this.seg3End - this.seg3Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getSeg4Duration() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0, this.seg4End - this.seg4Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getSeg5Duration() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0, this.seg5End - this.seg5Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getSeg6Duration() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0, this.seg6End - this.seg6Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getSeg7Duration() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0, this.seg7End - this.seg7Start);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Uses fallbackEnd when finalEnd is not after the start time.
    public long getElapsedTime() {
        // Chooses the end mark by comparing it with the start rather than by checking for zero.
        long startTime = System.currentTimeMillis();
        long end = this.finalEnd;
        long start = this.startRealtime;
        // Example: startRealtime 10000 and finalEnd 0 give -10000, so fallbackEnd is tried; a
        // fallbackEnd of 12500 then yields 2500.
        long duration = end - start;
        // A finalEnd exactly equal to the start also counts as rejected and switches to
        // fallbackEnd.
        if (duration <= 0) {
            end = this.fallbackEnd;
            start = this.startRealtime;
            duration = end - start;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // If fallbackEnd is also unset or early, the negative difference is clamped, so the result
        // is never below 0.
        return Math.max(0, duration);
    }

    /**
     * Returns the raw mark, 0 if setStartRealtime was never called.
     */
    public long getStartRealtime() {
        long startTime = System.currentTimeMillis();
        long result = this.startRealtime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Picks the end by testing finalEnd against zero, not against the start. With start 9000,
     * finalEnd 8000 and fallbackEnd 9500, this returns 8000 while getElapsedTime returns 500 from
     * fallbackEnd.
     */
    public long getEndTime() {
        long startTime = System.currentTimeMillis();
        if (this.finalEnd != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316273L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.finalEnd;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when finalEnd is 0; it returns 0 as well if fallbackEnd was never set.
        return this.fallbackEnd;
    }

    /**
     * Returns the value given to setBaseTime, 0 when the default was never replaced.
     */
    public long getBaseTime() {
        long startTime = System.currentTimeMillis();
        long result = this.baseTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
