package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One row of a debug model: a title, the value shown under it, and what a click does.
 * While its model's list is on screen the list gives the row a way to redraw itself.
 */
public abstract class DebugModelItem {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Runnable refresher;

    public abstract String getTitle();

    /** The value shown under the title, or null for none. */
    public abstract String getValueText();

    /** Handles a click on the row; the row redraws itself when its value changed. */
    public abstract void onClick(Context context);

    /** Set by the list showing the row, cleared when it closes. */
    public final void setRefresher(Runnable refresher) {
        this.refresher = refresher;
    }

    /** Redraws the list showing this row, if one is on screen. */
    protected final void refresh() {
        Runnable r = refresher;
        if (r == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
