/*
 * Builds a GradientDrawable shaped as a rounded rectangle that is either filled or outlined in one
 * color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.syvetor.vipgift.StringDecoder;

public class ShapeUtils {

    /**
     * For example, radius 8, color red, solid false and strokeWidth 2 give a transparent rectangle
     * with a red border 2 px wide. With solid true the same color fills it and the stroke width is
     * forced to 0, so strokeWidth is ignored.
     */
    public static GradientDrawable createRoundRectDrawable(int radius, int color, boolean solid, int strokeWidth) {
        long startTime = System.currentTimeMillis();
        // GradientDrawable takes an x and y radius for each of the four corners, so the eight
        // equal values give all corners the same circular curve.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(solid ? color : Color.TRANSPARENT);
        drawable.setStroke(solid ? 0 : strokeWidth, color);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }
}
