package com.syvetor.drama.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.syvetor.drama.windows.DramaWindowController;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    private static boolean touch(DramaOverallWebView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * D8: FloatWindowManager owns the one DramaWindowController that main, play and the routes reach;
     * the controller shows the layer only for a lottery withdraw rule, which the data centre has not
     * got here, so nothing is shown. The layer's web view (what show() puts on the activity) carries
     * DramaWebInterface as its JS bridge: a page call of videoDisableTouchArea reaches the layer, whose
     * touches then reach the page inside the declared rectangle only.
     */
    @Test
    public void managerOwnsTheControllerAndTheBridgeSetsTheLayersTouchAreas() throws Exception {
        assertTrue(FloatWindowManager.getWindowController() instanceof DramaWindowController);
        assertSame(FloatWindowManager.getWindowController(), FloatWindowManager.getWindowController());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatWindowManager.getInstance().show(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(FloatWindowManager.getInstance().isShowing());

        DramaOverallWebView layer = new DramaOverallWebView(activity);
        int size = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        layer.measure(size, size);
        layer.layout(0, 0, 1000, 1000);
        layer.getChildAt(0).setOnTouchListener((page, event) -> true);
        assertFalse(touch(layer, 5, 5));
        Object bridge = Shadows.shadowOf(layer.getWebView()).getJavascriptInterface("_dsbridge");
        String areas = "[{\"x\":0,\"y\":0,\"w\":100,\"h\":100}]";
        String arg = new org.json.JSONObject().put("data",
                new org.json.JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), areas)).toString();
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "videoDisableTouchArea", arg);
        ShadowLooper.idleMainLooper();
        assertTrue(touch(layer, 5, 5));
        assertFalse(touch(layer, 990, 990));
    }
}
