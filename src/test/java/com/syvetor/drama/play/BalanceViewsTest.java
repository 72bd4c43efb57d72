/*
 * Checks that the red pocket dialog reaches the balance view matching each red-packet style the
 * loaded config sets, and stops in that view's fly animation on a colour parse. An
 * EpisodeLockStateTest serves the config. It is stopped at the end of each loop turn and again
 * after the test.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.model.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BalanceViewsTest {

    private final EpisodeLockStateTest drama = new EpisodeLockStateTest();

    @After
    public void stop() {
        drama.stop();
    }

    /**
     * The new user's red pocket plays the balance animation through the balance interface into the view
     * the config's red-packet style picks (1: DramaBalanceView1, 2: DramaBalanceView2); each stops on its
     * hidden add-colour (Color.parseColor("")) before its arithmetic.
     */
    @Test
    public void bothBalanceViewsStopOnTheHiddenAddColour() throws Exception {
        for (int style = 1; style <= 2; style++) {
            // viewOrder is the config field that picks the style; loading it again each turn lets
            // style 1 and then style 2 reach the dialog.
            drama.loadConfig("\"viewOrder\":" + style);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RedPocketDialog dialog = new RedPocketDialog(activity);
            UserProfile profile = new UserProfile();
            profile.awardBalance = 1;
            profile.avatarUrl = "3.5";
            profile.name = "1.5";
            dialog.setModel(profile);
            try {
                dialog.show();
                shadowOf(Looper.getMainLooper()).idle();
                fail();
            } catch (StringIndexOutOfBoundsException hiddenColour) {
                // Both checks read the stack trace, so the stop must come from Color.parseColor
                // inside this turn's view: with style 2 that is
                // DramaBalanceView2.playFlyAnimation.
                assertTrue(Arrays.toString(hiddenColour.getStackTrace()).contains("Color.parseColor"));
                assertTrue(Arrays.toString(hiddenColour.getStackTrace()).contains("DramaBalanceView" + style + ".playFlyAnimation"));
            }
            drama.stop();
        }
    }
}
