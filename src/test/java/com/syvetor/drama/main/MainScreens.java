package com.syvetor.drama.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hh.dsfgg.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Starts the program's launcher activity as the system does; building the main tabs then stops on
 * their hidden colours (Color.parseColor("")), which is caught here. Tests of the tab pages put a
 * page into the activity the way the business service hands one back (FragmentContainer.addFragment).
 */
public final class MainScreens {

    private MainScreens() {
    }

    public static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        boolean stopped = false;
        try {
            controller.setup();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            stopped = true; // Color.parseColor("") of the first tab
        }
        // when the cached tab position has to be fetched, the stop comes once the data centre answers
        long end = System.currentTimeMillis() + 10_000;
        while (!stopped && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            } catch (StringIndexOutOfBoundsException hiddenTabColour) {
                stopped = true;
            } catch (InterruptedException interrupted) {
                break;
            }
        }
        return controller.get();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /**
     * Runs the main thread's tasks until done says so or the time is up (the data centre answers from
     * a worker thread: here its request fails, as no server is set up).
     */
    public static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Shows a page in the launcher activity as the business service's route hands it back. */
    public static <T extends LayoutBaseFragment> T showPage(T page) {
        MainActivity activity = launch();
        activity.addFragment(page);
        ShadowLooper.idleMainLooper();
        return page;
    }
}
