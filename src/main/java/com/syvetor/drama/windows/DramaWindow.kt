package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.view.ViewGroup
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder

class DramaWindow : WindowController {

    private var windowManager: WindowManager? = null

    private var webView: DramaOverallWebView? = null

    private var activity: Activity? = null

    //窗口是否已成功添加窗口
    private var isAddView = false

    private val layoutParams by lazy { WindowManager.LayoutParams() }
    private val handler by lazy { Handler() }

    init {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置背景透明(1)
        layoutParams.format = PixelFormat.TRANSLUCENT
        //设置背景删除动画效果
        layoutParams.windowAnimations = android.R.style.Animation_Toast
        //设置触控优先级更高(2)
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_DIM_BEHIND
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * 当前环境是否显示
     *
     * @param activity
     */
    override fun shouldShow(activity: Activity): Boolean = false

    /**
     * 显示
     *
     * @param activity
     */
    override fun show(activity: Activity) {
        try {
            // 换了Activity：从旧窗口移除，等新窗口可用后再添加
            if (isAddView && activity != this.activity) {
                isAddView = false
                if (webView?.isAttachedToWindow == true) windowManager?.removeView(webView)
            }
            this.activity = activity
            if (null == webView) {
                webView = DramaOverallWebView(activity)
            }
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ this.attachToWindow() }, 100L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏
     */
    override fun hide() {
        handler.removeCallbacksAndMessages(null)
        if (webView?.isAttachedToWindow == true) windowManager?.removeView(webView)
        isAddView = false
        webView?.getWebView()?.destroy()
        webView = null
        activity = null
    }

    /**
     * 是否正在显示中
     */
    override fun isShowing(): Boolean {
        return false
    }

    override fun release() {
    }

    override fun onMessage(message: String) {
    }

    override fun onActivityAttached(activity: Activity) {
    }

    override fun onActivityEvent(activity: Activity, event: String) {
    }

    override fun onEvent(feature: Int, action: Int, payload: String) {
    }

    override fun onActivityDetached(activity: Activity) {
    }

    // 等待Activity的窗口token可用后再添加
    private fun attachToWindow() {
        val windowToken = activity?.window?.decorView?.windowToken
        if (windowToken == null) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ this.attachToWindow() }, 100L)
        } else {
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            layoutParams.token = windowToken
            addViewToWindow()
        }
    }

    /**
     * 添加布局到窗口
     */
    private fun addViewToWindow() {
        try {
            if (isAddView) return
            windowManager?.addView(webView, layoutParams)
            isAddView = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
