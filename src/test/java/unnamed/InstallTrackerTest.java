package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U7: a download's install record is kept until the app turns up installed (the store's key is hidden: ""). */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {

    /** The record is written on a background thread: waits up to 5 s for the store to hold it, or not. */
    private static boolean stored(boolean expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        boolean holds;
        while ((holds = String.valueOf(MmkvHelper.getMmkv("").decodeString("")).contains("com.example.game")) != expected
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return holds;
    }

    /** A click on the game's download is tracked; once the game is installed, its record goes. */
    private static void trackThenInstall() throws InterruptedException {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.game");
        InstallTracker.getInstance().track(ClickRecord.create(bean));
        assertTrue(stored(true));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        InstallTracker.getInstance().startChecking();
        assertFalse(stored(false));
    }

    @Test
    public void aRecordStaysUntilItsAppIsInstalled() throws InterruptedException {
        trackThenInstall();
    }

    /** The install is reported with no user service registered too. */
    @Test
    public void anInstallIsReportedWithNoUserService() throws InterruptedException {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        ServiceLocator.register(IUserService.class, null);
        try {
            trackThenInstall();
        } finally {
            ServiceLocator.register(IUserService.class, userService);
        }
    }
}
