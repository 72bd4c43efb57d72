package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U2: the periodic report and the alarms it is scheduled with. */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    /**
     * Below target SDK 31 the report is scheduled through AlarmSchedulerHub, whose scheduler key is
     * a hidden string: the empty key gives no scheduler and start() stops there.
     */
    @Test(expected = NullPointerException.class)
    public void startStopsOnTheHiddenSchedulerKey() {
        StatsReporter.start();
    }

    /**
     * One scheduler per key, none for an empty key; the AlarmManager is looked up under a hidden
     * service name, so a scheduled alarm is not kept.
     */
    @Test
    public void schedulersAreOnePerKeyAndAlarmsStopOnTheHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmSchedulerHub hub = AlarmSchedulerHub.getInstance(app);
        assertNull(hub.getScheduler(""));
        AlarmScheduler scheduler = hub.getScheduler("report");
        assertNotNull(scheduler);
        assertSame(scheduler, hub.getScheduler("report"));
        scheduler.scheduleRepeating(4, 5 * 60 * 1000, 25 * 60 * 1000, true, alarmId -> { });
        assertFalse(scheduler.isScheduled(4));
    }
}
