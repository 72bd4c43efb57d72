/*
 * Null-tolerant helpers that make a view visible, hide it with GONE, or detach it from its parent;
 * each checks the current state first, so repeated calls make no further change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {
    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        // GONE, unlike INVISIBLE, also frees the view's layout space, so showing it again makes
        // its siblings shift back.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        // A null view, or one with no parent, is left alone.
        if (view == null || view.getParent() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The parent is cast to ViewGroup without a check, so a parent that is not a ViewGroup,
        // such as the one above a window's root view, throws ClassCastException.
        ViewParent parent = view.getParent();
        ((ViewGroup) parent).removeView(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
