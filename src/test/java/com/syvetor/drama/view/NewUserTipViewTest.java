package com.syvetor.drama.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.main.MainScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewUserTipViewTest {

    /**
     * D7: when the presenter asks the main screen for the new-user tip, the tip asks the data centre
     * for the recommended dramas (which never come here: the request fails and the callback is not
     * called); meanwhile it takes the back press (third in the back-press order) and closes on it.
     */
    @Test
    public void tipTakesTheBackPressAndClosesOnIt() {
        DramaMainFragment main = (DramaMainFragment) MainScreens.shown(MainScreens.launch());
        main.showNewUserTip(true);
        ShadowLooper.idleMainLooper();
        assertTrue(main.onBackPressed());
        assertFalse(main.onBackPressed());
    }
}
