/*
 * Text span that redraws its characters in a fixed color and size, and measures with the same
 * adjusted paint so the width given to layout matches what is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class ColoredTextSpan extends ReplacementSpan {

    private int color;
    private float textSize;

    public ColoredTextSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from measuring only the spanned range; fm is left unchanged, so line
        // height still follows the surrounding text.
        CharSequence _text = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        return (int) p.measureText(_text.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence _text = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        // text vertical alignment to center
        Paint.FontMetricsInt metricsInt = p.getFontMetricsInt();
        // Moves the baseline so the glyph center, y+(ascent+descent)/2, lands on the line center
        // (top+bottom)/2; e.g. top 0, bottom 40, y 30, ascent -20 and descent 5 give y = 30 - (22
        // - 20) = 28.
        y = y - ((y + metricsInt.descent + y + metricsInt.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(_text.toString(), x, y, p);
    }

    private TextPaint createTextPaint(Paint originPaint) {
        // Copies the given paint so typeface and flags carry over and the caller's paint is not
        // changed.
        TextPaint textPaint = new TextPaint(originPaint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        return textPaint;
    }
}
