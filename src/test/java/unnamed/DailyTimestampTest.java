/*
 * Checks that DailyTimestamp counts a record as today's only after recordToday, then backdates the
 * stored time by one year and expects the check to fail.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Calendar;

/** The once-a-day record the start chain keeps (the ad core is set up by the Application). */
@RunWith(RobolectricTestRunner.class)
public class DailyTimestampTest {

    /**
     * Reads a static String constant of DailyTimestamp by reflection, so the test writes under the
     * same preference file and key the class uses.
     */
    private static String field(String name) throws Exception {
        Field f = DailyTimestamp.class.getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(null);
    }

    @Test
    public void aRecordCountsAsTodaysOnlyOnTheSameDayOfTheSameYear() throws Exception {
        // A fresh Robolectric application holds no stored time, so nothing counts as today's yet.
        assertFalse(DailyTimestamp.wasRecordedToday());
        DailyTimestamp.recordToday();
        assertTrue(DailyTimestamp.wasRecordedToday());

        // Same day and month, one year back: this passes a day-only comparison, so it shows the
        // year is compared too.
        Calendar aYearAgo = Calendar.getInstance();
        aYearAgo.add(Calendar.YEAR, -1);
        // commit writes synchronously, so the next check reads the backdated time.
        AdCoreConfig.getApplication().getSharedPreferences(field("PREF_NAME"), Context.MODE_PRIVATE).edit()
                .putLong(field("KEY_LAST_TIME"), aYearAgo.getTimeInMillis()).commit();
        assertFalse(DailyTimestamp.wasRecordedToday());
    }
}
