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

    /**
     * D4: the mine tab asks ARouter for its web page (the feedback URL) by a hidden route as its view
     * is made; ARouter refuses the empty path. The welfare tab first asks the data centre which URL
     * to load (checkFeatureFlag) and meanwhile holds no page; its route is the same hidden kind.
     */
    @Test
    public void webTabsStopOnTheHiddenWebPageRoute() {
        DramaFuliFragment welfare = MainScreens.showPage(new DramaFuliFragment());
        assertTrue(welfare.getChildFragmentManager().getFragments().isEmpty());
        DramaMineFragment mine = new DramaMineFragment();
        try {
            MainScreens.showPage(mine);
            fail("the web page's route is a hidden string");
        } catch (HandlerException hiddenRoute) {
            boolean fromTab = false;
            for (StackTraceElement frame : hiddenRoute.getStackTrace()) {
                fromTab |= DramaMineFragment.class.getName().equals(frame.getClassName());
            }
            assertTrue(fromTab);
        }
    }
}
