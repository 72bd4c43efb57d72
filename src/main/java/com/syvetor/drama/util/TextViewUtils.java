/*
 * Styles TextView text. One method wraps every literal occurrence of a keyword in markup built
 * with highlightTag and shows the result through Html.fromHtml. The other paints the text with a
 * vertical colour gradient.
 */
package com.syvetor.drama.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtils {

    /**
     * A public mutable static that highlightKeyword reads on each call, so reassigning it changes
     * every later highlight.
     */
    public static String highlightTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void highlightKeyword(String keyword, String content, TextView vTextView) {
        // Pattern.quote and Matcher.quoteReplacement keep regex and $ characters in the keyword
        // literal on both the search and the replacement side.
        vTextView.setText(Html.fromHtml(content.replaceAll(Pattern.quote(keyword), Matcher.quoteReplacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword + StringDecoder.decode(new byte[]{}, new byte[]{})))));
    }

    /**
     * 设置字体渐变色
     *
     * @param textView   需要设置渐变的TextView
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     */
    public static void setGradientText(TextView textView, String startColor, String endColor) {
        float textSize = textView.getPaint().getTextSize();
        // The gradient runs from top to bottom over the text size in pixels, and CLAMP repeats the
        // end colour below that. Color.parseColor throws IllegalArgumentException on colour
        // strings it cannot read.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, textSize, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        // Asks the view to redraw so the new shader is applied to the text.
        textView.invalidate();
    }
}
