/*
 * Keeps one web overlay view on top of whichever activity is in front, moving it between
 * activities' content roots and pushing the current page name into its page by script. show waits
 * for the ticket rule from DramaDataCenter, then, through the main service's execute, creates or
 * reloads the view, requests an attach that runs 10 ms later on the main looper, and registers an
 * application-wide lifecycle observer once. While an attach is in flight, page events are queued
 * in pendingTasks and replayed right after the deferred attach sets currentPageName. hide destroys
 * the view and resets state so the next show starts over, while onEvent, release and
 * onActivityDetached drive the page by script and onMessage turns two messages into PlayPosition
 * events on EventBus.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.ViewUtils
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.ThreadUtils2
import unnamed.ResultCallback
import unnamed.WebViewHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaWindowController : WindowController {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * The single overlay reused across activities; null until the first show and again after hide.
     */
    private var dramaWebView: DramaOverallWebView? = null
    /**
     * Stops lifecycleCallbacks from being registered twice; hide clears it when it unregisters.
     */
    private var registered = false

    /**
     * Simple class name last reported by onActivityAttached; attachWebViewDeferred compares
     * against it to decide whether to emit a page event itself.
     */
    private var lastActivityName: String? = null
    private val lifecycleCallbacks by lazy { ActivityLifecycleObserver(this) }

    /**
     * Insertion-ordered local class names of every activity the view was attached to; shouldShow
     * answers from it, and nothing here ever removes entries, not even hide.
     */
    private val activityNames: MutableSet<String> = LinkedHashSet()

    /**
     * Local class name of the activity holding the view; empty means nothing is attached, which
     * makes onActivityEvent queue rather than send.
     */
    private var currentPageName = ""

    /**
     * Set from the moment attachDramaView claims an attach until attachWebViewDeferred finishes; a
     * request arriving in between fails compareAndSet and is dropped.
     */
    private  val pendingAttach = AtomicBoolean(false)
    /**
     * Page-name sends held back while an attach is pending, drained by runPendingTasks after each
     * deferred attach.
     */
    private val pendingTasks = CopyOnWriteArrayList<() -> Unit>()

    // the first page name is sent with a delay
    private var ready = true

    /**
     * Main-looper handler whose queue is cleared before every deferred attach post.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onActivityAttached(activity: Activity) {
        this.lastActivityName = activity::class.simpleName
    }

    override fun show(activity: Activity) {
        // Everything below runs only after the rule arrives and isLotteryWithdraw accepts it;
        // otherwise show does nothing.
        DramaDataCenter.getInstance().fetchTicketRule {
            if (!DramaDataCenter.getInstance().isLotteryWithdraw(it)) {
                return@fetchTicketRule
            }

            ComponentProvider.getInstance().getMainService().execute {
                // The activity may have been destroyed while the rule was being fetched.
                if (activity.isDestroyed) {
                    return@execute
                }

                if (dramaWebView == null) {
                    // 第一次或者窗口被回收打开，新建
                    dramaWebView = DramaOverallWebView(activity)
                } else {
                    // An existing view is reloaded rather than rebuilt, keeping its WebView
                    // instance.
                    dramaWebView?.reload()
                }
                attachDramaView(activity)

                // Registration happens on the first show that gets this far and again after each
                // hide.
                if (!registered) {
                    registered = true
                    AppContext.getApplication()
                        ?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                }
            }
        }
    }

    private fun attachDramaView(activity: Activity) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity)

        // attach工作推迟到回调时进行
        if (this.pendingAttach.compareAndSet(false, true)) {
            // 直接detach
            dramaWebView?.let {
                // If the view already sits in this activity's content root there is nothing to
                // move, so the claim on pendingAttach is released to keep later requests from
                // being blocked.
                val parent = activity.findViewById<View>(android.R.id.content)
                if (parent is ViewGroup && it.parent == parent) {
                    this.pendingAttach.set(false)
                    return
                }

                // The view leaves its old parent paused; attachWebViewDeferred resumes it after
                // adding it back.
                ViewUtils.detachSafety(it)
                it.getWebView()?.onPause()
            }

            // Dropping earlier posts means only the latest deferred attach runs.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ this.attachWebViewDeferred(activity, witch = this) }, 10)
        }
    }

    private fun attachWebViewDeferred(
        activity: Activity,
        witch: DramaWindowController
    ) {
        // If the content root is not a ViewGroup the view is not added, but the bookkeeping below
        // still runs and pendingAttach is still released.
        val parent = activity.findViewById<View>(android.R.id.content)
        if (parent is ViewGroup) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            witch.dramaWebView?.let {
                // isShowing reports false until loadFinished is set again.
                it.loadFinished = false
                parent.addView(it)
                it.getWebView()?.onResume()

                it.animate()?.cancel()

                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                // Fades in from 0 to 1; the cancels stop any fade still running from an earlier
                // attach.
                it.alpha = 0f
                it.animate()?.cancel()
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                it.animate()?.alpha(1f)?.start()
            }
        }

        // At this point pendingAttach is still true, so an event fired on the next lines is
        // queued, then released and run by the last two lines in the same order.
        witch.currentPageName = activity.localClassName
        if (activity::class.simpleName != witch.lastActivityName) {
            witch.onActivityEvent(activity, activity.javaClass.simpleName)
        }
        witch.activityNames.add(activity.localClassName)
        witch.pendingAttach.set(false)
        runPendingTasks()
    }

    private fun runPendingTasks() {
        if (this.pendingTasks.isEmpty()) {
            return
        }

        for (task in this.pendingTasks) {
            task()
        }
        this.pendingTasks.clear()
    }

    /**
     * True only for activities the view has been attached to at least once.
     */
    override fun shouldShow(activity: Activity): Boolean {
        return activityNames.contains(activity.localClassName)
    }

    override fun onActivityEvent(activity: Activity, pageName: String) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingAttach.get()
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName)
        // Sending needs an attached page and no attach in flight; otherwise the send waits in
        // pendingTasks for the next deferred attach.
        if (currentPageName.isNotEmpty() && !pendingAttach.get()) {
            this.showPageOnWeb(activity, pageName)
        } else {
            this.pendingTasks.add { this.showPageOnWeb(activity, pageName) }
        }
    }

    private fun showPageOnWeb(activity: Activity, pageName: String) {
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            + pageName
            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            + currentPageName
            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            + dramaWebView
            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            + dramaWebView?.getWebView()
        )
        // Events for an activity that no longer holds the view are dropped.
        if (isCurrentActivity(activity)) {
            // The name is sent only when the view's callback reports true; null or false sends
            // nothing.
            dramaWebView?.setValueCallback(object : ResultCallback<Boolean?>() {
                override fun onResult(result: Boolean?) {
                    if (result != null && result) {
                        // The first send after construction or hide waits 200 ms on the UI thread;
                        // ready clears only inside that delayed block, so another callback within
                        // those 200 ms is delayed too.
                        if (ready) {
                            ThreadUtils2.postOnUiThreadDelayed({
                                sendPageToWeb(pageName)
                                ready = false
                            }, 200)
                        } else {
                            sendPageToWeb(pageName)
                        }
                    }
                }
            })
        }
    }

    override fun onMessage(msg: String) {
        if (msg == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            // Two messages map to PlayPosition 0 and 1, posted only when currentPageName contains
            // DramaPlayActivity's simple name; any other message is ignored.
            val simpleName = DramaPlayActivity::class.simpleName
            if (simpleName != null && currentPageName.contains(simpleName)) {
                EventBus.getDefault().post(PlayPosition(0))
            }
        } else if (msg == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val simpleName = DramaPlayActivity::class.simpleName
            if (simpleName != null && currentPageName.contains(simpleName)) {
                EventBus.getDefault().post(PlayPosition(1))
            }
        }
    }

    private fun isCurrentActivity(activity: Activity): Boolean {
        return currentPageName == activity.localClassName
    }

    override fun onActivityDetached(activity: Activity) {
        // Only detaching from the activity that holds the view runs the script.
        if (isCurrentActivity(activity)) {
            dramaWebView?.getWebView()?.let {
                try {
                    val javaScript = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    it.loadUrl(javaScript)
                    SensorsDataAutoTrackHelper.loadUrl2(it, javaScript)
                    logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike hide, release sends its script with no activity check and leaves the view attached
     * and alive.
     */
    override fun release() {
        dramaWebView?.getWebView()?.let {
            try {
                val javaScript = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                it.loadUrl(javaScript)
                SensorsDataAutoTrackHelper.loadUrl2(it, javaScript)
                logJson(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun hide() {
        // Detach comes before destroy, and the reference is dropped so the next show builds a new
        // view.
        dramaWebView?.let { ViewUtils.detachSafety(it) }
        dramaWebView?.getWebView()?.destroy()
        dramaWebView = null

        currentPageName = ""
        // Restoring ready makes the first page name after the next show delayed again.
        ready = true
        registered = false
        AppContext.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun isShowing(): Boolean {
        val webView = dramaWebView
        // False without a view or before loadFinished; otherwise true when script evaluation does
        // not throw, and false on any exception, including a failed BaseWebView cast, or when
        // there is no inner web view.
        return if (webView == null || !webView.loadFinished) {
            false
        } else {
            webView.getWebView()?.let {
                try {
                    WebViewHelper.evaluateScript(
                        it as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    true
                } catch (e: Exception) {
                    false
                }
            } ?: false
        }
    }

    override fun onEvent(tagId: Int, type: Int, envelopeId: String) {
        this.dramaWebView?.getWebView()?.let {
            try {
                // Packs type, envelopeId and tagId into one object; the script is a prefix, the
                // JSON text and a suffix, and the log line repeats the same wrapping.
                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), envelopeId)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), tagId)

                val javaScript = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                it.loadUrl(javaScript)
                SensorsDataAutoTrackHelper.loadUrl2(it, javaScript)
                logMessage(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun sendPageToWeb(pageName: String) {
        this.dramaWebView?.getWebView()?.let {
            try {
                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageName)
                // The script is a prefix, the single-field JSON text and a closing parenthesis.
                val javaScript = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + ")"
                it.loadUrl(javaScript)
                SensorsDataAutoTrackHelper.loadUrl2(it, javaScript)
                logJson(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), json
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun logMessage(msg: String) {
        LogUtils.log(TAG, msg)
    }

    /**
     * Callers that pass no JSON log their message followed by an empty object's formatted text.
     */
    private fun logJson(msg: String, json: JSONObject = JSONObject()) {
        LogUtils.log(
            TAG,
            msg + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(json.toJSONString())
        )
    }

}
