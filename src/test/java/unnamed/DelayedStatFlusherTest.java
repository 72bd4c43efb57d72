package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatDao;
import com.telmeno.core.statistics.cache.repository.StatStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A3: recorded events wait in the Room stat queue and go up in batches of 20 (the rest on flush);
 * a flush prunes the queue to its newest 1000 events. The payload's keys are hidden (""), so every
 * event's fields collapse under one key: the batch shows as the length of the array under "".
 */
@RunWith(RobolectricTestRunner.class)
public class DelayedStatFlusherTest {

    private final List<JSONObject> payloads = new CopyOnWriteArrayList<>();

    private int awaitBatch(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && payloads.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return payloads.get(count - 1).optJSONArray("").length();
    }

    @Test
    public void eventsGoUpInBatchesAndAFlushPrunesTheQueue() throws Exception {
        DelayedStatFlusher flusher = new DelayedStatFlusher(payloads::add);
        for (int i = 0; i < 25; i++) {
            flusher.recordEvent("event" + i, new JSONObject());
        }
        assertEquals(20, awaitBatch(1));
        flusher.flush();
        assertEquals(5, awaitBatch(2));

        // Room refuses the main thread: the test fills the queue from another
        StatDao dao = StatStore.dao();
        Thread fill = new Thread(() -> StatStore.database().runInTransaction(() -> {
            for (int i = 0; i < StatDao.MAX_CACHED + 2; i++) {
                Stat stat = StatHelper.createStat("old" + i, null);
                stat.statCacheTime = i;
                dao.insert(stat);
            }
        }));
        fill.start();
        fill.join();
        flusher.flush();
        assertEquals(StatDao.MAX_CACHED, awaitBatch(3));
    }
}
