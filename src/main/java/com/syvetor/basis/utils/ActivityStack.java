/*
 * Tracks the app's activities through weak references, so being listed never keeps a closed
 * activity in memory. The list keeps creation order, and a separate reference holds the activity
 * resumed last. Every mutator is synchronized on the single instance, so calls from different
 * threads don't interleave.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities in the order they were created, and the one resumed last.
 */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void onResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Also prunes entries whose activity was already collected. Matching is by identity
            // and removes every entry for it, so an activity added twice is gone after one remove.
            if (a == null || a == activity) {
                it.remove();
            }
        }
        // Only clears the resumed reference when it points at the activity being removed; removing
        // any other activity leaves it in place.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
