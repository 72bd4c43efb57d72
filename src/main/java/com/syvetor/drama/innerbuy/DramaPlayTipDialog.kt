/*
 * Shows a dialog that back presses and outside touches can't close, with text holding two tappable
 * ranges and a cancel and an agree button. Either button dismisses the dialog and picks the
 * matching caller-supplied Runnable, which callDismiss runs after the base dismissal. The two
 * ranges open DramaRoutes pages without closing the dialog.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null
    /**
     * The callback chosen by the last button tap; it stays null when the dialog is closed some
     * other way, so nothing runs then.
     */
    private var runnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)

        tvContent?.apply {
            text = getVipAndSubscribeProtocolSpanB()
            // LinkMovementMethod is what makes the ClickableSpan onClick calls fire; the
            // transparent highlight hides the tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        tvCancel?.setOnClickListener {
            dismiss()
            // Set after dismiss() returns, so callDismiss sees it only if it runs after this
            // handler; if it ran inside dismiss() the choice would be missed.
            runnable = cancelRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tvAgree?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun callDismiss() {
        super.callDismiss()
        // The base dismissal runs first, then the chosen callback.
        runnable?.run()
    }

    /**
     * Each range's start and end are the lengths of decoded strings, used as character offsets
     * into the full text; for a 10-character text with offsets 3 and 7 the span covers characters
     * 3 to 6. Offsets past the text length make setSpan throw, and an invalid colour string makes
     * Color.parseColor throw.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val spanStr: SpannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val agreementStart: Int = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val agreementEnd: Int = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spanStr.setSpan(AgreementSpan(),agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The different flag has no effect, since the text of a SpannableString can't be edited.
        spanStr.setSpan(DramaStringUtil.NoUnderlineSpan(), agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            agreementStart,
            agreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyStart: Int = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val privacyEnd: Int = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spanStr.setSpan(PrivacySpan(),privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(DramaStringUtil.NoUnderlineSpan(), privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanStr
    }

    /**
     * Static nested class with no link to the dialog, so a tap opens the page but leaves the
     * dialog open.
     */
    class PrivacySpan : ClickableSpan() {

        override fun onClick(widget: View) {
            DramaRoutes.openSecondPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

    }

    class AgreementSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            DramaRoutes.openFirstPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

    }

}
