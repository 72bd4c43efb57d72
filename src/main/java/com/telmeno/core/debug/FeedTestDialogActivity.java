/*
 * Shows the feed ad of one position in a dialog-themed screen that is only as tall as its content;
 * the shared base class does the loading and closing.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Debug screen, shown as a dialog, that loads the feed ad of one position into itself.
 */
public class FeedTestDialogActivity extends AdTestActivity {

    public static void start(Activity activity, String positionId) {
        activity.startActivity(intentFor(activity, FeedTestDialogActivity.class, positionId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the dialog theme is in place before the base class creates
        // the content.
        setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showContainer(FrameLayout container) {
        // The height wraps the ad, so the dialog grows with what is loaded.
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean finishOnSkip() {
        // A skipped video leaves the dialog open.
        return false;
    }
}
