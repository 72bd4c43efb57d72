package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.LogUtils
import unnamed.DensityUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.debug.DebugMenuProvider
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.QuanWebView
import unnamed.ResultCallback

internal class DramaOverallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(
    context,
    attrs
) {
    //在web页面禁用区域点击
    private var disabledTouchAreas: List<DisableTouchAreaBean>? = null
    private var touchEnabled = false

    private var webView: QuanWebView? = null

    /**
     * web加载完成
     */
    var loadFinished: Boolean = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)

        webView = findViewById(R.id.quan_web_view)
        webView!!.enablePullToRefresh(false)
        webView!!.setJsListener(DramaWebInterface(), object : AdListener {
            override fun onDisableTouchAreas(areas: List<DisableTouchAreaBean>) {
                this@DramaOverallWebView.disabledTouchAreas = areas
            }

            override fun onLoadFinish(isLoadFinish: Boolean) {
                loadFinished = isLoadFinish
            }
        })

        webView?.enableLoadingView(false)
        webView?.enableErrorView(false)

        loadPage(webView)
    }

    private fun loadPage(quanWebView: QuanWebView?) {
        var payUrl: String?
        if (AppContextHolder.isDebug()) {
            payUrl = DebugMenuProvider.getDebugValue()
            if (payUrl.isNotEmpty()) {
                quanWebView?.loadUrl(payUrl, true)
                return
            }
        }

        payUrl = DramaRoutes.payUrl
        quanWebView?.loadUrl(payUrl, true)
    }

    fun reload() {
        if (null != webView){
            if (webView!!.isLoadFailed()){
                loadPage(webView)
            }
        }
    }

    //***********************************************webview类公共属性******************************************************************************//
    fun getWebView(): WebView? {
        return if (webView != null) webView!!.getWebView() else null
    }

    fun setValueCallback(valueCallback: ResultCallback<Boolean?>) {
        webView?.setResultCallback(valueCallback)
    }

    //***************************一些方法****************************************************************//
    /**
     * 判断点击事件位置是否在web区域区域内部
     *
     * @param x
     * @param y
     */
    private fun updateTouchState(x: Float, y: Float) {
        disabledTouchAreas?.let { touchAreas ->
            touchEnabled = false
            for (touchArea in touchAreas) {
                val l = DensityUtils.dpToPx(touchArea.x.toFloat())
                val r = DensityUtils.dpToPx(touchArea.w.toFloat()) + l
                val t = DensityUtils.dpToPx(touchArea.y.toFloat())
                val b = DensityUtils.dpToPx(touchArea.h.toFloat()) + t
                LogUtils.log(
                    TAG,
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$l-$r${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$t-$b"
                )
                if (x > l && x < r) {
                    if (y > t && y < b) {
                        LogUtils.log(TAG, "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$l-$r${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$t-$b")
                        touchEnabled = true
                        break
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            updateTouchState(x, y)
        }
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else false
    }

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
