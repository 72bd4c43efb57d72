/*
 * Starts the countdown helper under Robolectric, advances the paused main looper by 600 ms, and
 * checks the seconds-left values handed to the tick callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownHelperTest {

    /** Each half-second tick of the five-second countdown hands on the whole seconds left. */
    @Test
    public void ticksCarryTheSecondsLeft() {
        List<Integer> ticks = new ArrayList<>();
        CountDownHelper.start(ticks::add);
        // With half-second ticks, 600 ms of looper time reaches two of them, expected to carry 5
        // and then 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of(5, 4), ticks);
    }
}
