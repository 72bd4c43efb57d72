/*
 * Runs a five-second countdown that reports the remaining whole seconds to an IntCallback every
 * half second. The constructor is private and starts the timer at once, so start is the only way
 * to get an instance and each one is running as soon as it exists; cancel stops further ticks.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {

    // 倒计时定时器
    private CountDownTimer countDownTimer;
    // 总时长毫秒数
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);


    private CountDownHelper(IntCallback callback) {
        // Android's CountDownTimer delivers ticks through a Handler on the creating thread's
        // Looper, so start must be called on a thread with a Looper, such as the main thread.
        countDownTimer = new CountDownTimer(TIMEOUT_MS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // toSeconds truncates, so 4999 ms and 4500 ms both report 4 and a 900 ms tick
                // reports 0; with 500 ms ticks a value is usually reported twice.
                callback.accept((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315608L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315608L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        countDownTimer.start();
    }

    public static CountDownHelper start(IntCallback callback) {
        long startTime = System.currentTimeMillis();
        CountDownHelper helper = new CountDownHelper(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return helper;
    }

    /**
     * Stops pending ticks; calling it again or after the countdown has ended has no further
     * effect.
     */
    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (countDownTimer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        countDownTimer.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
