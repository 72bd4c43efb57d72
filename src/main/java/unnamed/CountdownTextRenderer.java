/*
 * Writes the countdown value into the weakly held TextView through a decoded format pattern, and
 * hides the view once the value drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class CountdownTextRenderer extends CountdownRendererBase {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        long startTime = System.currentTimeMillis();
        TextView countdownTv = getTextView();
        if (countdownTv != null) {
            countdownTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown));
        }
        // A negative value is still formatted first; if the view is gone, hide receives null.
        if (countdown < 0) {
            ViewVisibilityUtils.hide(countdownTv);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315544l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
