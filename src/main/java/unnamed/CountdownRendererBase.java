/*
 * Gives countdown renderers a TextView held through a weak reference, so a renderer kept alive by
 * a timer does not keep the view alive. Subclasses fetch it with getTextView on each use and must
 * handle null.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * Base renderer that keeps a weak reference to a TextView.
 */
public abstract class CountdownRendererBase implements CountdownRenderer {
    private WeakReference<TextView> mCountdownTvRef;

    public CountdownRendererBase(TextView countdownTv) {
        if (countdownTv != null) {
            mCountdownTvRef = new WeakReference<>(countdownTv);
        }
    }

    protected TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // Null both when no view was given and after the view has been collected.
        TextView textView = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315544l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }
}
