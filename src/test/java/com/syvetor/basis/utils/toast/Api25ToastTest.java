package com.syvetor.basis.utils.toast;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** U8: the Android 7.1 toast fix. */
@RunWith(RobolectricTestRunner.class)
public class Api25ToastTest {

    /**
     * The fix finds the toast's inner handler by hidden field names; with those it finds nothing,
     * so injecting leaves the toast as it was, and it still shows.
     */
    @Test
    public void injectingStopsOnTheHiddenFieldNamesAndTheToastStillShows() {
        Toast toast = Toast.makeText(RuntimeEnvironment.getApplication(), "saved", Toast.LENGTH_SHORT);
        Api25Toast.injectHandler(toast);
        toast.show();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
