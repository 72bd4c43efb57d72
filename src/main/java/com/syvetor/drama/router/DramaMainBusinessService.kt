/*
 * Connects the drama module to the shared main-business service: it handles app lifecycle
 * callbacks, status-bar styling, launch-path capture, config parsing and fragment routing.
 * onAppResume clears the background flag, schedules a 5-second notification check and stores the
 * resume time in SettingsStore. onAppPause cancels that check and runs
 * jumpToDramaInnerBuyActivity, which opens a route only once AppConfig's limit has passed since
 * that stored time. scheduleJump sets jumpPending, which blocks that jump until the
 * PermissionCallback it installs clears the flag and retries. captureIntentPath and postStickyOnce
 * work as a pair, so each capture posts at most one sticky EventBus event.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.ConfigBean
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.DeviceConfig
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.TimeFormatUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.debug.DebugMenuProvider
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ChannelChecker
import unnamed.ChannelReader
import unnamed.DramaStatReporter
import unnamed.ThreadUtils2
import unnamed.PermissionCallback
import unnamed.PermissionListener
import unnamed.RouteInfo
import unnamed.SettingsStore
import unnamed.SimpleReporter
import unnamed.TextWrapper

class DramaMainBusinessService : SensorMainBusinessService() {

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Runs from the task that onAppResume posts with a delay. inBackground is read when the
         * task runs, not when it was posted, so observeSound is called only if no onAppPause set
         * the flag in the meantime.
         */
        private fun showNotificationIfBackground(
            service: DramaMainBusinessService
        ) {
            if (!service.inBackground) {
                DramaNotificationManagement.getInstance().observeSound()
            }
        }

        /**
         * Posts the captured path as a sticky event, so subscribers that register after the post
         * still receive the latest one. Nothing is posted when captureIntentPath found no extra.
         */
        private fun postStickyEvent(
            service: DramaMainBusinessService
        ) {
            service.pendingPath?.let {
                EventBus.getDefault().postSticky(TextWrapper(it))
            }
        }

        /**
         * Becomes the body of the PermissionCallback that scheduleJump installs. jumpPending must
         * be cleared before the retry, because jumpToDramaInnerBuyActivity returns at once while
         * it is true. The callback is nulled so the next scheduleJump builds a fresh one.
         */
        private fun clearPendingJump(
            service: DramaMainBusinessService
        ) {
            service.jumpPending = false
            service.permissionCallback = null
            service.jumpToDramaInnerBuyActivity()
        }

        /** Opens the target route without a transition animation. */
        private fun openHomeRoute() {
            // Runs 100 ms after scheduleJump, on the UI thread, with no Activity passed to
            // navigation().
            ARouter.getInstance()
                .build(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).withTransition(0, 0).navigation()
        }
    }

    /**
     * Reset by captureIntentPath and set by postStickyOnce, so each captured path is posted at
     * most once.
     */
    private var stickyPosted: Boolean = false

    /**
     * Read from the launching activity's own intent; stays null when the extra is absent or no
     * activity was given.
     */
    private var pendingPath: String? = null

    /**
     * Set true only by onAppPause and false only by onAppResume; showNotificationIfBackground
     * reads it from the delayed task.
     */
    private var inBackground: Boolean = false

    /**
     * Created lazily on the main looper. Every post to it follows
     * removeCallbacksAndMessages(null), so at most one delayed notification check is pending at a
     * time.
     */
    private val openNotificationNotifyMaxHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * True between scheduleJump and the permission callback; while it is set, pauses do not open
     * the inner-buy route.
     */
    private var jumpPending: Boolean = false

    /**
     * Created lazily by scheduleJump and exposed through getPermissionCallback, so the caller
     * decides when the pending jump is released.
     */
    private var permissionCallback: PermissionCallback? = null

    override fun onAppResume() {
        inBackground = false
        // The pending task is removed before a new one is posted. Resuming twice within 5 seconds
        // therefore restarts the delay instead of queuing two checks.
        if (DeviceConfig.getInstance().isEnabled()) {
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            val service: DramaMainBusinessService = this
            openNotificationNotifyMaxHandler.postDelayed({
                showNotificationIfBackground(service)
            }, 5000L)
        }
        // This resume time is what jumpToDramaInnerBuyActivity later reads as lastCheckTime, so
        // the interval is measured from the most recent resume.
        val currentTimeMillis = System.currentTimeMillis()
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatUtils.format(currentTimeMillis)
        )
        SettingsStore.setLastCheckTime(currentTimeMillis)
    }

    override fun onAppPause() {
        // The flag is set before the handler is cleared, and the jump check runs on every pause,
        // subject to its own guards.
        inBackground = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()
    }

    override fun getDebugModel(): DebugModel {
        return DebugMenuProvider.buildDebugModel()
    }

    override fun getPermissionCallback(): PermissionCallback? {
        return permissionCallback
    }

    /**
     * Hides the status bar entirely and paints the navigation bar white. applyTransparentStatusBar
     * is the variant that keeps the status bar shown.
     */
    override fun initStatusBar(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun captureIntentPath(activity: Activity?, intent: Intent?) {
        // Resetting here re-arms postStickyOnce for the newly captured path. The intent parameter
        // is not read; only activity?.intent is.
        stickyPosted = false
        val intent2: Intent? = activity?.intent
        pendingPath = intent2?.getStringExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun postStickyOnce(activity: Activity?) {
        // The flag is set synchronously while the post is queued, so a second call before the main
        // looper runs the task does not post again. The activity argument is unused.
        if (!stickyPosted) {
            val service: DramaMainBusinessService = this
            Handler(Looper.getMainLooper()).post {
                postStickyEvent(service)
            }
            stickyPosted = true
        }
    }

    override fun applyTransparentStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun resetState() {
        DramaStatReporter.reset()
    }

    override fun isDramaChannel(): Boolean {
        // Both the restricted-channel check and the exact channel match must hold; either failing
        // returns false.
        return ChannelChecker.isRestrictedChannel(AppContext.getApplication())
                && ChannelReader.channel.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun getChannelTag(): String {
        // Yields an empty string for any channel other than the single matched value.
        return if (ChannelReader.channel == StringDecoder.decode(byteArrayOf(), byteArrayOf())) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else ""
    }

    override fun scheduleJump(): Boolean {
        // An existing callback is reused, so repeated calls before the permission result keep a
        // single callback.
        if (permissionCallback == null) {
            val service: DramaMainBusinessService = this
            permissionCallback = PermissionCallback {
                clearPendingJump(service)
            }
        }
        ThreadUtils2.postOnUiThreadDelayed({
            openHomeRoute()
        }, 100L)
        // The flag is set immediately, before the route opens 100 ms later. A pause inside that
        // window therefore skips the inner-buy jump. The method always returns true.
        jumpPending = true
        return true
    }

    /** Checks the data center state and opens the inner-buy page once the configured interval has passed. */
    private fun jumpToDramaInnerBuyActivity() {
        val tag: String = TAG
        LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // A jump scheduled through scheduleJump takes precedence; this check resumes only after
        // clearPendingJump runs.
        if (jumpPending) return
        if (DeviceConfig.getInstance().isEnabled()) {
            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The gates are checked through nested asynchronous callbacks: extra info must be
            // available, parseVersionFlag must be true, and refreshIfStale must report not
            // handled. Only then is the elapsed time compared.
            DramaDataCenter.getInstance().hasExtraInfo { available ->
                if (available) {
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (AppConfig.instance.parseVersionFlag()) {
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        DramaDataCenter.getInstance().refreshIfStale { handled ->
                            if (!handled) {
                                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                val lastCheckTime = SettingsStore.getLastCheckTime()
                                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatUtils.format(lastCheckTime))
                                val limit = AppConfig.instance.getLimit()
                                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + limit)
                                val currentTimeMillis = System.currentTimeMillis()
                                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatUtils.format(currentTimeMillis))
                                // The limit is in minutes, converted to milliseconds. Example:
                                // with a limit of 30 the threshold is 1,800,000 ms, and a pause 20
                                // minutes after the last resume gives 1,200,000, so nothing opens.
                                if (currentTimeMillis - lastCheckTime >= limit * 60 * 1000) {
                                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    // The work first goes to the main service's executor and then
                                    // hops back to the UI thread, because the activity-stack
                                    // checks and navigation must happen there.
                                    ComponentProvider.getInstance().getMainService().execute {
                                        ThreadUtils2.runOnUiThread {
                                            // The route is skipped when an inner-buy activity is
                                            // already in the stack, so repeated pauses never stack
                                            // copies.
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activityList = ActivityUtils.getActivityList()
                                                val activity: Activity?
                                                if (!activityList.isEmpty()) {
                                                    // With more than one activity, the second-to-last
                                                    // entry is used; with three activities that is index
                                                    // 1. With exactly one, that one is used.
                                                    activity = if (activityList.size > 1) activityList[activityList.size - 2] else activityList[0]
                                                } else {
                                                    activity = null
                                                }
                                                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                ARouter.getInstance().build(
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ).withString(
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ).navigation(activity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        }
                    } else {
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        } else {
            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * The path argument is ignored; the result depends only on whether the device is restricted.
     */
    override fun isNonMemberForPath(path: String?): Boolean {
        return !DeviceConfig.getInstance().isRestricted()
    }

    override fun applyVipConfig(json: JSONObject?) {
        // A null json or a missing nested object leaves AppConfig unchanged. A missing boolean
        // defaults to enabled.
        json?.let {
            val outputJSONObject = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            outputJSONObject?.let { output ->
                AppConfig.instance.setEnabled(output.optBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
                // Exactly one of three report events fires: restricted and enabled, restricted and
                // disabled, or unrestricted.
                if (DeviceConfig.getInstance().isRestricted()) {
                    if (AppConfig.instance.isEnabled()) {
                        SimpleReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        SimpleReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    SimpleReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    override fun applyConfigStrings(json: JSONObject?) {
        // Each key that is missing stores an empty string. If the whole nested object is absent,
        // every previously stored value is kept.
        json?.let {
            val optJSONObject = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            optJSONObject?.let { result ->
                AppConfig.instance.userId = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.sessionKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.deviceKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.channelKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.appKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.packageKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.chargeKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.regionKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                AppConfig.instance.osKey = result.optString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    override fun requestNotificationPermission(listener: PermissionListener?) {
        // The listener is told that a request is starting before the permission activity is
        // launched. A null listener is allowed on both paths, and the adapter carries it into the
        // permission flow.
        if (DramaCheckPermissionActivity.needRequestPermission(AppContext.getApplication())) {
            listener?.onPermissionRequesting()
            DramaCheckPermissionActivity.requestPermission(PermissionCallbackAdapter(listener))
        } else {
            listener?.onPermissionGranted()
        }
    }

    override fun openFragmentRoute(
        activity: Activity?,
        routeInfo: RouteInfo?,
        callback: IMainBusinessService.FragmentContainer?
    ) {
        // Restricted devices ignore routeInfo and always load one fixed fragment route.
        if (DeviceConfig.getInstance().isRestricted()) {
            val navigation: Any? = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()
            // Only a LayoutBaseFragment result is added. Any other navigation result, or a null
            // callback, leaves the container unchanged.
            if (navigation is LayoutBaseFragment && callback != null) {
                callback.addFragment(navigation)
            }
        } else {
            routeInfo?.let {
                val strB = it.path
                if (strB != null) {
                    // A path with either of two prefixes is passed as a string extra into a fixed
                    // host route. Any other path is parsed as a URI and routed directly.
                    if (strB.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || strB.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        val navigation2: Any? = ARouter.getInstance().build(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            it.path
                        ).navigation()
                        if (navigation2 is LayoutBaseFragment && callback != null) {
                            callback.addFragment(navigation2)
                        }
                    } else {
                        val navigation3: Any? = ARouter.getInstance().build(Uri.parse(it.path)).navigation()
                        if (navigation3 is LayoutBaseFragment && callback != null) {
                            callback.addFragment(navigation3)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityStop(stub: Activity?) {
        // The notification manager is registered only on restricted devices.
        if (DeviceConfig.getInstance().isRestricted()) {
            DramaNotificationManagement.getInstance().register()
        }
        val stats = SettingsStore.getStats()
        if (stats != null) {
            // A positive totalCount in the previously recorded stats clears vipFlag. The check
            // runs before recordStats, so it sees the earlier snapshot; a null snapshot skips the
            // check.
            if (stats.totalCount > 0) {
                DramaStateCache.vipFlag = false
            }
        }
        SettingsStore.recordStats()
    }

    /**
     * Always returns null; fragments are delivered through openFragmentRoute instead.
     */
    override fun createFragment(routeInfo: RouteInfo?): LayoutBaseFragment? {
        return null
    }

    /**
     * The remaining overrides are no-ops or return fixed values: privacy is always allowed, while
     * the default, new-user and minor flags are always false.
     */
    override fun init(context: Context?) {}
    override fun onConfigChanged(config: ConfigBean?) {}
    override fun getShowAdFlag(): Boolean? {return null}
    override fun isPrivacyAllowed(): Boolean { return true}
    override fun isDefaultEnabled(): Boolean { return false}
    override fun isNewUserOnly(): Boolean { return false}
    override fun onAdFinished(activity: Activity?, process: Runnable?, terminate: Runnable?) {}
    override fun isMinor(): Boolean {return false}
    override fun onLogout() {}
    override fun onActivityAttached(activity: Activity?) {}
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}
    override fun onVisibilityChanged(visible: Boolean) {}
    override fun onStopped() {}
}
