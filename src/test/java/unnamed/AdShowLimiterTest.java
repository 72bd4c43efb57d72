package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.DurationReportTask;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A4: the limiter counts the day's shows of its target activity only; when the target stops before an
 * ad loads, the session's duration and the day's count go into the stat queue.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowLimiterTest {

    /** The limiter's and its timer's preference file and keys are hidden (""), shared by other stores. */
    @After
    public void clearTheHiddenPreferences() {
        AdCoreConfig.getContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void theTargetsShowsAreCountedAndReportedOnStop() throws Exception {
        Activity target = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdShowLimiter limiter = new AdShowLimiter(Activity.class.getCanonicalName());
        limiter.onActivityStart(target, 0);
        limiter.onActivityShow(target);
        limiter.onActivityShow(other);
        limiter.onActivityShow(target);
        limiter.onActivityStop(target, 0);

        AtomicReference<String> reported = new AtomicReference<>();
        for (int i = 0; i < 500 && reported.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // Room refuses the main thread
            Thread query = new Thread(() -> {
                for (Stat stat : StatStore.dao().queryAll()) {
                    if (DurationReportTask.EVENT_APP_DURATION.equals(stat.eventName)) {
                        reported.set(stat.content);
                    }
                }
            });
            query.start();
            query.join();
        }
        assertEquals(2, new JSONObject(reported.get()).getInt("dayShowCount"));
    }
}
