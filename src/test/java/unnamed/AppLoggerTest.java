/*
 * Turns AppLogger on and enables only AD_LOAD, then checks two things in ShadowLog: a category not
 * enabled writes nothing, and a long message is split into chunks. The finally block restores both
 * switches, since they are process-wide singletons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AppLogger, the log every part calls: a category logs only while it is on, long text in 4000-char chunks. */
@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void logsOnlyCategoriesSwitchedOnInChunksOfAtMost4000() {
        AppLogger.setEnabled(true);
        try {
            LogConfigManager.getInstance().setEnabledConfigs(new LogConfigE[]{LogConfigE.AD_LOAD});
            AppLogger.logInfo("AUTO_AD_LOAD", "switched off");
            assertTrue(ShadowLog.getLogsForTag("AUTO_AD_LOAD").isEmpty());

            AppLogger.logInfo("AD_LOAD", String.join("", Collections.nCopies(25_000, "x")));
            List<Integer> chunks = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AD_LOAD")) {
                chunks.add(item.msg.length());
            }
            // 25,000 chars: five full 4000-char pieces cover 20,000, and the remaining 5,000 come
            // out as one last item.
            assertEquals(List.of(4000, 4000, 4000, 4000, 4000, 5000), chunks);
        } finally {
            AppLogger.setEnabled(false);
            // Null clears the enabled set so other tests start without it.
            LogConfigManager.getInstance().setEnabledConfigs(null);
        }
    }
}
