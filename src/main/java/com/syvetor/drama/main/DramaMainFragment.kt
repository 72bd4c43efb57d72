/*
 * Hosts the main tab screen and coordinates the overlays, pop-ups and floating window that sit on
 * top of it. The presenter supplies the tabs through showTabPage, which wires a one-row tab grid
 * to a swipe-disabled ViewPager2 and then asks the presenter to check for the purchase page.
 * First-run flags from DramaStateCache decide whether the floating window shows at once, whether a
 * reward is claimed, or whether a guide overlay is added when a ViewEntry event arrives. Each
 * switch to another visible tab page reports the current tab fragment's class name to the floating
 * window controller. EventBus events switch tabs, fade a mask over the tab bar and trigger the
 * guide. onBackPressed lets the topmost overlay consume Back before the current tab does.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.DramaHomeView
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.RedPocketDialog
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsReporter
import unnamed.BalanceRefreshEvent
import unnamed.DetailEventSubscriber
import unnamed.DramaStatReporter
import unnamed.LoginStateEvent
import unnamed.ThreadUtils2
import unnamed.ResultCallback
import unnamed.StatusBarHelper
import unnamed.TextWrapper
import unnamed.ViewEntry

class DramaMainFragment : BasePresenterFragment<MainPresenter>(), MainView {
    /**
     * Written only by the page-change callback. pageChangeForFloatWindow, onBackPressed and
     * tabMaskEvent use it to look up the current tab fragment.
     */
    private var selectedPosition = 0 //当前选择的item

    private var tabAdapter: MainTabAdapter? = null

    /**
     * Created at most once in newUserRedPocketMaskEvent and never cleared. While it is added and
     * not being removed, onBackPressed sends Back to it first.
     */
    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Set after the guide fragment is committed, so any later ViewEntry event returns early and
     * the guide is added only once.
     */
    private var hasShowGuideViewFragment: Boolean = false

    /**
     * Set at the end of showNewUserTip. Until then onResume does not notify the floating window,
     * so a resume before the tip check does not report a page.
     */
    private var checkTipShowFinish: Boolean = false

    /**
     * Each lazy lookup runs on first read and keeps its result. First reads happen in
     * onViewCreated or later, when view is non-null.
     */
    private val viewPager by lazy {
        view?.findViewById<ViewPager2>(R.id.view_pager)
    }
    private val weatherTabContainer by lazy {
        view?.findViewById<RecyclerView>(R.id.weather_tab_container)
    }
    private val tabContainerMask by lazy {
        view?.findViewById<View>(R.id.tab_container_mask)
    }


    /**
     * Cached by the getters below, so each direction reuses one listener object.
     */
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var newUserTipView: NewUserTipView? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * The purchase page currently added, or null. The purchase callback clears it after removal,
     * so the next goToInnerBuyPage builds a new one.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    /**
     * Built on first use with requireActivity(), so the first access must happen while the
     * fragment is attached.
     */
    internal val redPocketDialog: RedPocketDialog by lazy {
        RedPocketDialog(requireActivity())
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    /**
     * Links the presenter back to this fragment so presenter results arrive through the MainView
     * methods here.
     */
    override fun newBasePresenter(): MainPresenter {
        val mainPresenter = MainPresenter()
        mainPresenter.view = this
        return mainPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard keeps a second onViewCreated on the same instance from registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        StatusBarHelper.setLightStatusBar(activity)
        // Swiping is off, so pages change only through tab clicks, EventBus tab events or code
        // calls to setCurrentItem.
        viewPager?.isUserInputEnabled = false
        // An empty listener makes the mask clickable, so while it is visible it takes touches
        // meant for the tabs under it.
        tabContainerMask?.setOnClickListener { }
        presenter.observeTabs()
        activity?.apply {
            presenter.showAd(this)
            FloatWindowManager.getWindowController().onActivityAttached(this)
            // The floating window shows now unless flag is true, enterType is 2 and status is not
            // 1. That case is left to the guide path in newUserRedPocketMaskEvent. Example:
            // flag=true, enterType=2, status=0 shows nothing here. flag=true, status=1 shows the
            // window, clears firstFlag and claims the award, so the claim does not repeat once the
            // flag stays false.
            DramaStateCache.requestFirstFlagAndMode { flag, enterType, status ->
                if (!flag || enterType != 2 || status == 1) {
                    FloatWindowManager.getWindowController().show(this)
                }
                if (flag && status == 1) {
                    DramaStateCache.firstFlag = false
                    presenter.receiveAward()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the current page again on resume only after the new-user tip check has finished
        // and no tip is on screen.
        if (checkTipShowFinish && newUserTipView == null) {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            pageChangeForFloatWindow()
        }
    }

    override fun onDestroy() {
        // Unregisters first so no main-thread event reaches this fragment while the window and
        // presenter are being torn down.
        EventBus.getDefault().unregister(this)
        FloatWindowManager.getWindowController().hide()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showTabPage(mainTabs: List<MainTab>) {
        weatherTabContainer?.apply {
            // One column per tab gives a single row; three tabs give three columns. mainTabs must
            // not be empty, because both GridLayoutManager and offscreenPageLimit reject 0.
            layoutManager = GridLayoutManager(context, mainTabs.size)
            val tabAdapter = MainTabAdapter()
            tabAdapter.setOnItemClickListener { adapter, view, position ->
                this@DramaMainFragment.viewPager?.setCurrentItem(position, false)
                AnalyticsReporter.reportEvent(position)
            }
            this@DramaMainFragment.tabAdapter = tabAdapter
            adapter = tabAdapter
            tabAdapter.setNewData(mainTabs)
        }
        viewPager?.apply {
            // Keeps every tab page alive off screen, so getFragment-based lookups see live
            // fragments after a tab switch.
            offscreenPageLimit = mainTabs.size
            adapter = TabNewsFragmentFragmentStateAdapter(this@DramaMainFragment, mainTabs)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // onPageSelected fires once for the initial page when the adapter is attached.
                // This flag skips the float-window report for that call and reports each later
                // selection.
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        LogUtils.log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        pageChangeForFloatWindow()
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
        // Runs after the pager and tabs are ready, so a purchase page opened by the presenter lies
        // above a built screen.
        presenter.checkBuyPage()
    }

    /**
     * Tells the floating window which page is showing by the simple class name of the selected tab
     * fragment. It does nothing without an activity or before the pager adapter is set.
     */
    private fun pageChangeForFloatWindow() {
        activity?.apply {
            val tabFragment =
                (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                    selectedPosition
                ) ?: return
            FloatWindowManager.getWindowController()
                .onActivityEvent(
                    this,
                    tabFragment.javaClass.simpleName
                )
        }
    }

    /**
     * Returns the cached purchase page or builds one through ARouter. AppConfig.matchesAnyKey()
     * picks the B variant, otherwise the default one, with the same arguments for both. The result
     * is cast to the expected class, so the route must yield that type.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val uuid = if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (AppConfig.instance.matchesAnyKey()) {
                innerBuyFragment =
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uuid)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                        .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment =
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uuid)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                        .navigation() as DramaInnerBuyFragment
            }

        }
        return innerBuyFragment!!
    }

    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fragmentManager = requireFragmentManager()
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        // On a result the page removes itself and clears the cache. If the user did not buy, the
        // new-user state is checked again, which may lead back to showNewUserTip.
        buyFragment.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onResult(fragment: Fragment, userBuy: Boolean) {
                if (!userBuy) {
                    // 用户未购买时重新检测新用户状态
                    presenter.observeNewUser()
                }
                fragmentManager.beginTransaction().remove(buyFragment).commitAllowingStateLoss()
                innerBuyFragment = null
            }
        })
        // Added over the main content in fra_container with its lifecycle capped at RESUMED.
        // commitAllowingStateLoss lets this run after state is saved, at the cost of the
        // transaction not being kept across a restore.
        fragmentManager.beginTransaction().add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Updates each tab's isSelected flag and redraws only tabs whose flag changed. Switching from
     * tab 0 to tab 2 of three redraws items 0 and 2, and item 1 stays untouched.
     */
    private fun refreshTabUI(mainTabs: List<MainTab>, position: Int) {
        mainTabs.forEachIndexed { index, tab ->
            val isSelected = tab.isSelected
            tab.isSelected = index == position
            if (isSelected != tab.isSelected) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    override fun showNewUserTip(show: Boolean) {
        if (show) {
            //引导页弹窗触发
            if (view is ViewGroup) {
                context?.let { ctx ->
                    ThreadUtils2.runOnUiThread {
                        val tipView: NewUserTipView = NewUserTipView(ctx)
                        this.newUserTipView = tipView
                        // onItemClick places the tip's view over the page. onDismiss chains into
                        // the unlock-success tip. onItemVisibilityChanged removes the view and
                        // clears newUserTipView, which ends the Back interception and lets
                        // onResume report pages again.
                        tipView.listener = (object : NewUserTipView.TipListener {
                            override fun onItemClick(infoView: View) {
                                val layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                (view as? ViewGroup)?.addView(infoView, layoutParams)
                            }

                            override fun onDismiss() {
                                showNewUserUnLockSuccessTip()
                            }

                            override fun onItemVisibilityChanged(infoView: View, isVisible: Boolean) {
                                infoView.visibility = View.GONE
                                if (!isVisible) {
                                    LogUtils.log(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    pageChangeForFloatWindow()
                                }
                                (view as? ViewGroup)?.removeView(infoView)
                                newUserTipView = null
                            }

                        })
                    }
                }
            }
        } else {
            // With no tip to show, the current page is reported right away.
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            pageChangeForFloatWindow()
        }
        // Set in both branches and before the posted UI work runs, so onResume may see true while
        // newUserTipView is still null.
        checkTipShowFinish = true
        //判断完成弹窗展示
    }

    override fun receiveAwardSuccess(awardInfo: ReceiveAwardBean) {
        // Award data goes to the dialog both raw and copied into a UserProfile used as the
        // dialog's model.
        redPocketDialog.info = awardInfo
        val userProfile = UserProfile().apply {
            name = awardInfo.name
            avatarUrl = awardInfo.avatarUrl
            awardExp = awardInfo.awardExp
            userExp = awardInfo.userExp
            userLevel = awardInfo.userLevel
            awardBalance = awardInfo.awardBalance
            balance = awardInfo.balance
            totalBalance = awardInfo.totalBalance
            dataCenterInfo = awardInfo.dataCenterInfo
            userType = awardInfo.userType
        }
        redPocketDialog.model = userProfile
        // Callbacks nest so each step knows whether withdrawal is possible and which drama comes
        // first before the dialog's callbacks are set and the dialog is shown.
        DramaDataCenter.getInstance().checkWithdrawable { isCanWithdraw ->
            redPocketDialog.newUser = isCanWithdraw
            DramaViewHelper.addCallback { firstDrama, typeName ->
                redPocketDialog.requestCallback = { _, _ ->
                    DramaStateCache.requestStatus { status ->
                        if (status) {
                            DramaStatReporter.reportWithTwoValues(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                firstDrama
                            )
                        }
                    }
                }
                // The result action depends on isCanWithdraw from the outer callback: true sends
                // the first drama's id to the floating window, false starts playback of that
                // drama. Either way a stat is reported when the status request returns true.
                redPocketDialog.resultCallback = { _, _ ->
                    //跳转红包提现页
                    if (isCanWithdraw) {
                        FloatWindowManager.getWindowController()
                            .onEvent(1, 1, firstDrama.dpDrama.dramaId.toString())
                    } else {
                        //去播放
                        context?.let { ctx ->
                            DramaPlayActivity.startDramaPlay(
                                firstDrama.dpDrama.dramaId.toString(),
                                typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                1, "", ctx
                            )
                        }
                    }
                    DramaStateCache.requestStatus { status ->
                        if (status) {
                            DramaStatReporter.reportWithTwoValues(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                firstDrama
                            )
                        }
                    }
                }
                // Shown through mainService, after which a BalanceRefreshEvent is posted from a
                // worker 300 ms later. MAIN-mode subscribers still receive it on the main thread.
                ComponentProvider.getInstance().mainService.execute {
                    DramaStateCache.requestStatus { status ->
                        if (status) {
                            DramaStatReporter.reportWithValue(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                firstDrama
                            )
                        }
                    }
                    redPocketDialog.show()
                    ThreadUtils2.postOnWorkerDelayed({
                        EventBus.getDefault().post(BalanceRefreshEvent())
                    }, 300L)
                }
            }
        }
    }

    override fun showNewUserUnLockSuccessTip() {
        //解锁成功弹窗触发
        if (view is ViewGroup) {
            context?.let { ctx ->
                ThreadUtils2.runOnUiThread {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(ctx)
                    // Uses the home tab's top offset only when page 0 is a DramaHomeView reporting
                    // a value above 0; otherwise the tip keeps its own default margin.
                    viewPager?.let { pager ->
                        val fragment =
                            (pager.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
                        if (fragment is DramaHomeView) {
                            fragment.getDramaDataTop().apply {
                                if (this > 0) {
                                    //首页界面加载完成 并控件位置已知
                                    newUserTipUnlockSuccessView!!.setAnimatorTopMargin(this)
                                }
                            }
                        }
                    }
                    newUserTipUnlockSuccessView!!.setListener(object :
                        NewUserTipUnlockSuccessView.UnlockCallback {
                        // Removing the view and clearing the field ends the Back interception for
                        // this tip.
                        override fun onAction(infoView: View) {
                            infoView.setVisibility(View.GONE)
                            (view as? ViewGroup)?.removeView(infoView)
                            newUserTipUnlockSuccessView = null
                        }
                    })
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView!!, layoutParams)
                }
            }
        }
    }

    /**
     * Fades the tab mask in over animatorDuration. A null or empty color keeps the current
     * background; any other value must parse with Color.parseColor. The navigation bar turns black
     * to match the mask.
     */
    private fun showTabMask(color: String?, animatorDuration: Long) {
        tabContainerMask?.apply {
            if (!color.isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(color))
            }
            visibility = View.VISIBLE
            activity?.let {
                BarUtils.setNavBarColor(
                    it, ContextCompat.getColor(
                        context,
                        R.color.color_000000
                    )
                )
            }
            animate()?.apply {
                cancel()
                alpha(1f)
                // Clears the hide listener so the end of this fade-in does not set the mask to
                // GONE.
                setListener(null)
                setDuration(animatorDuration)
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Fades the mask out with deceleration and sets it to GONE when the animation ends. The
     * navigation bar returns to white at the start of the fade.
     */
    private fun hideTabMask(color: String?, animatorDuration: Long) {
        tabContainerMask?.apply {
            if (!color.isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(color))
            }
            activity?.let {
                BarUtils.setNavBarColor(
                    it, ContextCompat.getColor(
                        context,
                        R.color.color_ffffff
                    )
                )
            }
            animate()?.apply {
                cancel()
                alpha(0f)
                setListener(getHideTabMaskAnimationListener {
                    visibility = View.GONE
                })
                setDuration(animatorDuration)
                interpolator = DecelerateInterpolator(1f)
                start()
            }
        }
    }

    /**
     * Built on the first call and reused; later calls get the same object, which runs the callback
     * passed the first time.
     */
    private fun getShowTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }
            }
        }
        return showTabMaskAnimationListener!!
    }

    /**
     * Same caching as the show listener. Every call from hideTabMask passes a callback hiding the
     * same mask view, so reuse does not change the outcome.
     */
    private fun getHideTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }
            }
        }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Back goes to the topmost layer first: guide, floating window, purchase page, new-user tip,
     * unlock tip, then the current tab fragment. A true return means the event was consumed.
     */
    override fun onBackPressed(): Boolean {
        //priority1 解锁引导页拦截
        if (guideViewFragment != null && guideViewFragment!!.isAdded && !guideViewFragment!!.isRemoving) {
            guideViewFragment!!.onBackPressed()
            return true
        }
        // While the floating window is showing, Back is consumed with no other action.
        if (FloatWindowManager.getWindowController().isShowing()) {
            return true
        }
        if (innerBuyFragment != null && innerBuyFragment!!.isAdded && !innerBuyFragment!!.isRemoving) {
            //priority2 购买页拦截
            innerBuyFragment!!.onBackPressed()
            return true
        }
        if (newUserTipView != null) {  //priority3 新用户弹窗
            newUserTipView!!.notifyTipChanged(false)
            return true
        }
        if (newUserTipUnlockSuccessView != null) { //priority4 解锁成功弹窗
            newUserTipUnlockSuccessView!!.notifyListener()
            return true
        }
        // Only tab fragments extending LayoutBaseFragment get a chance to consume Back before the
        // base class handles it.
        val tb: TabNewsFragmentFragmentStateAdapter? =
            viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter
        val f: Fragment? = tb?.getFragment(selectedPosition)
        if (f is LayoutBaseFragment) {
            if (f.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * Sticky, so the last posted event is delivered again on registration in onViewCreated. The
     * first matching key decides among pages 0 to 2; text matching none leaves the page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: TextWrapper) {
        val action: String = event.text
        if (action.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (action.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (action.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * A show event for the login or feedback route is ignored unless the current tab's lowercased
     * class name contains that route's key. Any other show event, and every hide event, runs. A
     * null routeUrl falls back to a default value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: LoginStateEvent) {
        if (event.show) {
            val tb: TabNewsFragmentFragmentStateAdapter? =
                viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter
            val f: Fragment? = tb?.getFragment(selectedPosition)
            val clazzName: String = (f?.javaClass?.simpleName ?: "").lowercase()
            val url: String = event.routeUrl ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (DramaRoutes.loginUrl == url //登录页
                && !clazzName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                return
            }
            if (DramaRoutes.feedbackUrl == url //反馈页
                && !clazzName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                return
            }
            showTabMask(event.maskColor, event.animatorDuration)
        } else {
            hideTabMask(event.maskColor, event.animatorDuration)
        }
    }

    /**
     * Adds the guide at most once, only while this fragment is still shown and only for the
     * first-run state that onViewCreated left without a floating window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: ViewEntry?) {
        //判断红包引导条件
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (event == null) return
        if (FragmentUtils.isFragmentGone(this, this)) return
        if (hasShowGuideViewFragment) return
        DramaStateCache.requestFirstFlagAndMode { flag, enterType, status ->
            if (flag && enterType == 2 && status != 1) {
                if (guideViewFragment == null) {
                    // Created once and kept; later events reuse this instance.
                    guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback<Boolean>() {
                        fun onRedPocketConfirmed(withDraw: Boolean) {
                            EventBus.getDefault().post(DetailEventSubscriber())
                            activity?.apply {
                                FloatWindowManager.getWindowController().show(this)
                            }
                        }

                        // A confirmed guide posts a detail event and then shows the floating
                        // window that onViewCreated held back for this case.
                        override fun onResult(obj: Boolean?) {
                            onRedPocketConfirmed(obj as Boolean)
                        }
                    })
                }
                ComponentProvider.getInstance().mainService.execute {
                    guideViewFragment?.let { fragment ->
                        if (FragmentUtils.isFragmentGone(this, this)) return@let
                        fragment.setDramaHolderBUIDone(event)
                        requireFragmentManager().beginTransaction()
                            .add(R.id.fra_container, fragment)
                            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                            .commitAllowingStateLoss()
                        LogUtils.log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        hasShowGuideViewFragment = true
                    }
                }
            } else {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }

    }

    /**
     * Pages come from each MainTab's own fragment rather than new instances. getFragment returns
     * that same object, and positions must be within the tab list.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragmentActivity: Fragment,
        val tabs: List<MainTab>
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }
    }
}
