package com.syvetor.drama.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Hosts a play fragment as the player hosts it (the play fragments' routes are hidden). */
public final class PlayFragmentHost {

    private PlayFragmentHost() {
    }

    /** A player callback that adds the first argument of each call of {@code method} to {@code into}. */
    @SuppressWarnings("unchecked")
    public static <T> DramaPlayActivity.DramaPlayCallBack recording(String method, List<T> into) {
        return (DramaPlayActivity.DramaPlayCallBack) Proxy.newProxyInstance(PlayFragmentHost.class.getClassLoader(),
                new Class<?>[]{DramaPlayActivity.DramaPlayCallBack.class}, (proxy, called, args) -> {
                    if (called.getName().equals(method)) {
                        into.add((T) args[0]);
                    }
                    return null;
                });
    }

    /**
     * Adds the fragment to an activity and runs the main looper until {@code done}, 50 ms a round for at
     * most {@code rounds}; returns what its tasks threw as they stopped on the notification manager,
     * looked up by a hidden system-service name.
     */
    public static List<NullPointerException> host(Fragment fragment, BooleanSupplier done, int rounds)
            throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<NullPointerException> stops = new ArrayList<>();
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException hiddenService) {
                stops.add(hiddenService);
            }
        }
        return stops;
    }
}
