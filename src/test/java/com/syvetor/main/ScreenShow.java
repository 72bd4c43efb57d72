/*
 * Starts the app through its launcher intent, prints the visible view tree of the activity's
 * window and saves a 720 by 1280 PNG of it. A start that throws partway is only printed, so the
 * screenshot shows whatever was built before the stop. The print and name helpers walk the views
 * recursively and label them by class, id name and text.
 */
package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not a test: Surefire runs it only when named with -Dtest=ScreenShow).
 * Starts the program through its Application and launcher activity, prints what the screen shows
 * and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShow {

    @Test
    public void show() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        try {
            // Any RuntimeException from setup is caught, so the dump and screenshot still run on
            // the partly built activity.
            controller.setup().visible();
        } catch (RuntimeException stopped) {
            System.out.println("Stopped on: " + stopped);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "  ");
        // The decor view is measured and laid out at a fixed 720 by 1280 before drawing, so the
        // bitmap matches the layout size even if setup stopped before layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The stream is closed by try-with-resources; the target directory must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only positive ids other than NO_ID get a name, so views with no id print with their
        // class and text only.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + name(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            // getResourceEntryName throws a Resources.NotFoundException, which is a
            // RuntimeException, for an id that is not a resource, such as one made at run time;
            // the raw number is printed then.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
