/*
 * Builds SpannableStrings whose text and colors come from StringDecoder, turning one or two
 * character ranges into clickable links. Each link range gets three spans on identical bounds: a
 * ClickableSpan that opens a page through DramaRoutes and then reports the click to the auto-track
 * helper, a NoUnderlineSpan, and a ForegroundColorSpan with a parsed color. The three builders
 * differ only in how many links they make and whether the bounds are fixed numbers or lengths of
 * decoded strings.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

object DramaStringUtil {

    /**
     * Sets the paint to the link color and turns underlining off, for use on the same range as a
     * ClickableSpan, whose default draw state underlines the text.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Bounds are end-exclusive: the first link covers indices 2 through 9 and the second covers 11
     * through 18, leaving index 10 plain. The decoded text therefore needs at least 19 characters,
     * or setSpan throws IndexOutOfBoundsException.
     */
    fun buildDoubleLinkText(): SpannableString {
        val text = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        )
        val spannable = SpannableString(text)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRoutes.openFirstPage()

                // The click is reported after navigation, using the view that was clicked.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            NoUnderlineSpan(), 2, 10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Color.parseColor throws IllegalArgumentException if the decoded value is not a color
        // string it accepts, such as #RRGGBB.
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ), 2, 10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRoutes.openSecondPage()

                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            NoUnderlineSpan(), 11, 19,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ), 11, 19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * 链接区间由文本长度决定
     */
    fun buildDynamicLinkText(): SpannableString {
        val text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val spannable = SpannableString(text)

        // Bounds are the lengths of two decoded strings: if the first has length 3 and the second
        // length 9, the link covers indices 3 through 8. Start must not exceed end, and end must
        // not exceed the text length.
        val startIndex1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRoutes.openFirstPage()

                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The INCLUSIVE_EXCLUSIVE flag lets this span grow over text inserted at its start if the
        // result is copied into editable text; the other two spans on the range do not grow.
        spannable.setSpan(
            NoUnderlineSpan(), startIndex1, endIndex1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ), startIndex1, endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second link's bounds are measured the same way and are not tied to the first pair,
        // so each pair must fit inside the text on its own.
        val startIndex2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRoutes.openSecondPage()

                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            NoUnderlineSpan(), startIndex2, endIndex2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ), startIndex2, endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * Single-link form of buildDoubleLinkText that uses the same range, indices 2 through 9, so
     * the decoded text needs at least 10 characters.
     */
    fun buildLinkText(): SpannableString {
        val text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        val spannable = SpannableString(text)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRoutes.openFirstPage()

                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            NoUnderlineSpan(), 2, 10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ), 2, 10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }
}
