package com.syvetor.drama.fuli;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.main.MainScreens;
import com.syvetor.drama.mine.DramaMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    private static void assertFrom(Class<?> tab, HandlerException hiddenRoute) {
        boolean fromTab = false;
        for (StackTraceElement frame : hiddenRoute.getStackTrace()) {
            fromTab |= frame.getClassName().startsWith(tab.getName());
        }
        assertTrue(fromTab);
    }

    /**
     * D4: the mine tab asks ARouter for its web page (the feedback URL) by a hidden route as its view
     * is made; ARouter refuses the empty path. The welfare tab first asks the data centre which URL
     * to load (checkFeatureFlag) and holds no page until it answers; then its route, of the same
     * hidden kind, is refused too.
     */
    @Test
    public void webTabsStopOnTheHiddenWebPageRoute() throws InterruptedException {
        try {
            MainScreens.showPage(new DramaMineFragment());
            fail("the web page's route is a hidden string");
        } catch (HandlerException hiddenRoute) {
            assertFrom(DramaMineFragment.class, hiddenRoute);
        }
        try {
            DramaFuliFragment welfare = MainScreens.showPage(new DramaFuliFragment());
            assertTrue(welfare.getChildFragmentManager().getFragments().isEmpty());
            MainScreens.idleUntil(() -> false, 10_000); // the answer, if it comes, ends here
        } catch (HandlerException hiddenRoute) {
            assertFrom(DramaFuliFragment.class, hiddenRoute);
        }
    }
}
