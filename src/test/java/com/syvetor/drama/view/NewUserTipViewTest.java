package com.syvetor.drama.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.FrameLayout;

import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.main.MainScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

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

    /**
     * D7: the Kuaishou tip's dashed border starts moving when first laid out, stops when it is taken
     * off the window and moves again when it is put back (as on a tab switch).
     */
    @Test
    public void tipBorderMovesAgainWhenPutBackOnTheWindow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        KSNewUserTipAnimatorView border = new KSNewUserTipAnimatorView(activity);
        root.addView(border, new FrameLayout.LayoutParams(300, 200));
        ShadowLooper.idleMainLooper();
        root.removeView(border);
        root.addView(border, new FrameLayout.LayoutParams(300, 200));
        Field animator = KSNewUserTipAnimatorView.class.getDeclaredField("animator");
        animator.setAccessible(true);
        assertTrue(((ValueAnimator) animator.get(border)).isStarted());
    }
}
