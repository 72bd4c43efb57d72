package com.syvetor.drama.fuli;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.main.MainScreens;
import com.syvetor.drama.mine.DramaMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    private static void assertStopsOnHiddenRoute(LayoutBaseFragment tab) throws InterruptedException {
        try {
            MainScreens.showPage(tab);
            MainScreens.idleUntil(() -> false, 30_000);
            fail("the web page's route is a hidden string");
        } catch (HandlerException hiddenRoute) {
            boolean fromTab = false;
            for (StackTraceElement frame : hiddenRoute.getStackTrace()) {
                fromTab |= tab.getClass().getName().equals(frame.getClassName());
            }
            assertTrue(fromTab);
        }
    }

    /**
     * D4: the welfare and mine tabs each ask ARouter for their web page by a hidden route (the welfare
     * tab once the data centre has said which URL to load); ARouter refuses the empty path, so no
     * page is put in either tab.
     */
    @Test
    public void welfareAndMineTabsStopOnTheHiddenWebPageRoute() throws InterruptedException {
        assertStopsOnHiddenRoute(new DramaFuliFragment());
        assertStopsOnHiddenRoute(new DramaMineFragment());
    }
}
