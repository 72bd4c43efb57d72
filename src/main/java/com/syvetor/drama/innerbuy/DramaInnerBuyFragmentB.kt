/*
 * Presents a membership purchase screen: a looping carousel of dramas over a blurred backdrop, a
 * three-column goods grid with per-row countdowns, pay-type pickers, a protocol checkbox and a
 * pulsing confirm button. The presenter loads data and answers through carouselDramasCallback and
 * goodsListCallback; the goods callback auto-clicks the first row, which runs
 * goodsSelectedCallback to set selectedGoodsConfig, the pay-type views and the price text. Confirm
 * goes through onConfirmClick, which guards with the isPaying flag and calls presenter.pay;
 * orderWithCommodityCallback later clears that flag and shows a success dialog or, under some
 * config, a retention dialog. Every exit ends in onCloseCallback, which reports the result to
 * mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.review.adapter.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdLoadCallback
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder
import com.syvetor.basis.utils.AppContext
import unnamed.DensityUtils
import com.syvetor.basis.utils.LinkUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.ads.AdLoader3
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.model.UserData.MemberInfo.MemberGoods
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.TextViewUtils
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaEventTracker2
import unnamed.ThreadUtils2
import unnamed.MainThreadTask
import unnamed.SettingsStore

/**
 * Fragment hosting the page; it is both the presenter's view and its callback target, since
 * newBasePresenter sets callback to this fragment.
 */
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<InnerBuyPresenter>(), InnerBuyView {

    /**
     * Inner RecyclerView of the ViewPager2, captured in setUpViewPager so page callbacks can look
     * up holders by adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * Created on the first confirm that needs protocol consent and reused after that; its two
     * runnables are reassigned on every such click.
     */
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    /**
     * Backing list for the carousel adapter; replaced as a whole in carouselDramasCallback.
     */
    private val mDramaItemList = mutableListOf<DramaRecord>()

    /**
     * True until the first onPageSelected has run; that first call posts the cover highlight
     * because holders may not be laid out yet.
     */
    private var isInitSelected = true
    /**
     * Set while the user drags the carousel; together with touchTimeMillis it pauses the
     * auto-advance.
     */
    private var isDramaDragging = false
    /**
     * Time of the last drag start in ms; 0 means no drag yet, which the loop check treats as no
     * recent touch.
     */
    private var touchTimeMillis: Long = 0
    /**
     * Created in onViewCreated with the arguments 8f and 0.8f; loads carousel covers and the
     * blurred backdrop, and is cleared in onDestroy.
     */
    private var blurHelper: BlurBitmapCache? = null
    /**
     * Subscription of the 3-second auto-advance; disposed before each restart and in onDestroy.
     */
    private var dramaLooper: Disposable? = null

    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Page the carousel opens on; replaced by the centre position that carouselDramasCallback
     * receives.
     */
    private var dramaDefaultSelectedPosition = 1
    /**
     * Current carousel page, updated in onPageSelected and read by both the auto-advance and the
     * wrap-around logic.
     */
    private var dramaCurPosition = 0

    /**
     * Rows for the comment list, filled in setUpUserCommentRecyclerView.
     */
    private var mCommentList = mutableListOf<InnerBuyCommentBean>()
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    /**
     * Goods shown in the grid; also searched by both stay dialogs for the first goods with
     * memberType 1.
     */
    private var mGoodsList = mutableListOf<MemberGoods>()
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * false 不同意 (需要弹窗确认)
     * true 同意 (直接支付)
     */
    private var isAgreeProtocol = false

    /**
     * payTypeTwo 是 支付宝
     * payTypeOne 是 微信
     */
    private var selectedPayType = 0

    /**
     * Goods the user last tapped; set by goodsSelectedCallback and passed to onConfirmClick.
     */
    private var selectedGoodsConfig: MemberGoods? = null
    /**
     * Adapter position of the highlighted goods row, -1 before any tap; used to clear the old
     * row's highlight.
     */
    private var mGoodsSelectedPosition = -1

    /**
     * Stops a second order from starting while one is pending: onConfirmClick sets it with
     * compareAndSet and orderWithCommodityCallback clears it.
     */
    private val isPaying = AtomicBoolean(false)

    /**
     * 退出框
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * 播放停留框
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null


    /**
     * Built once on the first successful payment; closing it reports success through
     * onCloseCallback(true).
     */
    private var paySuccessDialog: DramaPaySuccessDialog? = null


    /**
     * Public so the host can set it; together with AppConfig.matchesAppId it decides whether a
     * failed payment opens the play-stay dialog.
     */
    var isNewUser = false

    /**
     * Entry label passed to every tracking call on this page.
     */
    var activityPageEntry = ""

    /**
     * Pending delayed check posted by onResume; removed before each new order and when an order
     * result arrives, so at most one is queued.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * The presenter gets this fragment both as its view and as its callback.
     */
    override fun newBasePresenter(): InnerBuyPresenter {
        return InnerBuyPresenter(this).apply {
            callback = this@DramaInnerBuyFragmentB
        }
    }

    /**
     * Views are looked up lazily from the fragment's root view; first access must happen after the
     * view exists, since the lazy keeps whatever that first lookup returns.
     */
    private val backView by lazy { view?.findViewById<View>(R.id.back_view) }
    private val customerServiceView by lazy { view?.findViewById<View>(R.id.customer_service_view) }
    //active蒙层背景图
    private val dramaCoverBgIv by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val userCommentRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.user_comment_rv) }
    private val goodsRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }

    /**
     * Pay-way views come in two layouts: single-option rows (One) used when goods allow just one
     * type, and a two-option row (Two) with selection indicators.
     */
    private val payWayOneAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }

    private val confirmTv by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }

    private val protocolTextTv by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }
    private val productDescTv2 by lazy { view?.findViewById<TextView>(R.id.product_desc_tv_2) }
    private val vProtocolSelect by lazy { view?.findViewById<View>(R.id.v_protocol_select) }

    /**
     * A view inside the layout rather than a window dialog; onBackPressed asks it to dismiss
     * before anything else.
     */
    private val dramaCustomer1Dialog by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SettingsStore.recordUsage()
        // 拦截点击，避免穿透到下层
        view.setOnClickListener {
        }
        // Paints the navigation bar with color_000000 while the page is shown.
        this.activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        }
        LogUtils.log(TAG, StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + activityPageEntry)
        // Start tracking runs through the main service as a MainThreadTask rather than inline.
        ComponentProvider.getInstance().getMainService()
            .execute(MainThreadTask({ DramaEventTracker2.trackStart(activityPageEntry) }))

        //默认没有同意授权
        isAgreeProtocol = false
        // Indicator drawable has to match the flag reset just above, since the layout state is not
        // read back.
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)


        // Each tap flips consent and swaps the indicator; only turning consent on is tracked.
        vProtocolSelect?.setOnClickListener {

            isAgreeProtocol = isAgreeProtocol.not()
            vProtocolSelect?.setBackgroundResource(
                if (isAgreeProtocol) {
                    R.drawable.drama_inner_buy_protocol_select
                } else {
                    R.drawable.drama_inner_buy_protocol_unselect
                }
            )

            if (isAgreeProtocol) {
                DramaEventTracker2.trackExit(activityPageEntry)
            }

        }

        // The first back tap shows the stay dialog once, only when parseVersionFlag is on and no
        // payment has succeeded; later taps, and all other cases, close the page with pay = false.
        // onBackPressed applies the same rule.
        backView?.setOnClickListener {
            if (AppConfig.instance.parseVersionFlag()
                && isHadShowStayDialog.not() && isPaySuccess.not()
            ) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }

        }

        customerServiceView?.setOnClickListener {
            LinkUtils.openUrl(
                DramaRoutes.searchUrl,
                null
            )


        }

        // Single-option rows only record the type; the two-option rows below also swap the
        // indicator drawables, which is why checkPayTypeViewShow selects a type through
        // performClick.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }

        // Confirm is tracked first, then routed: memberType 1 goods under isEnabled and
        // matchesPackageId need consent, and without it a tip dialog asks for it; memberType 1
        // goods under isEnabled but not matchesPackageId hand off to the customer view; every
        // other case pays right away. With no goods selected nothing happens beyond the tracking
        // call.
        confirmTv?.setOnClickListener {
            DramaEventTracker2.trackPause(activityPageEntry, selectedGoodsConfig)

            selectedGoodsConfig?.let {
                if (it.memberType == 1) {
                    if (AppConfig.instance.isEnabled()) {
                        if (AppConfig.instance.matchesPackageId()) {

                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // Dialog built on first need; if activity is null it stays null
                                // and the show below does nothing.
                                if (null == dramaPlayTipDialog) {
                                    this.activity?.apply {
                                        dramaPlayTipDialog = DramaPlayTipDialog(this)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    DramaEventTracker2.trackResult(
                                        activityPageEntry,
                                        StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                                    )
                                }
                                // Agreeing sets consent, updates the indicator and goes straight
                                // on to pay, so the user does not have to tap confirm again.
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    DramaEventTracker2.trackResult(
                                        activityPageEntry,
                                        StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                                    )
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                // Showing the tip dialog is tracked before it appears.
                                DramaEventTracker2.trackFailure(activityPageEntry,
                                    StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }

                        } else {
                            dramaCustomer1Dialog?.showViewTwo(selectedGoodsConfig, activityPageEntry)
                        }

                    } else {
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }

        }

        view.findViewById<View>(R.id.customer_service_view)!!.setOnClickListener {
            DramaRoutes.openDramaDetail(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
        }


        // One cache serves both the carousel covers and the blurred backdrop.
        blurHelper = BlurBitmapCache(8f, 0.8f)

        // Both loads answer asynchronously through carouselDramasCallback and goodsListCallback.
        presenter.loadCarouselDramas()
        presenter.loadGoodsList()

        startConfirmBtnAnimator()

        this.activity?.let {

            // The runnable reads selectedPayType and selectedGoodsConfig when it runs, so it pays
            // with whatever is selected at that moment, not at setup time.
            dramaCustomer1Dialog?.showViewOne(it, Runnable {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            })

        }

        // Comments are built locally and need no presenter data.
        setUpUserCommentRecyclerView()

        SettingsStore.saveLastDate()


    }

    /**
     * Builds the ad loader; called only when the play-stay dialog is first created in
     * orderWithCommodityCallback, so showDramaA does nothing before that.
     */
    private fun initDramaA() {
        val builder = AdRequestBuilder()
        builder.setContext(activity)
        builder.setSlotId(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
        dramaA = AdLoader3(builder)
    }

    /**
     * Sets a fresh callback and loads; on failure the spinner turns into a short auto-hiding
     * message, and on load the ad is shown and the page closes as if paid, through
     * onCloseCallback(true).
     */
    private fun showDramaA() {
        dramaA?.let {
            it.setCallback(object : AdLoadCallback() {
                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    hideLoading()
                    it.show(this@DramaInnerBuyFragmentB.activity)
                    onCloseCallback(true)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }
            })
            it.load()
        }
    }

    /**
     * Pulses confirm from 1.0 to 1.05 about its centre: 300 ms out and 300 ms back, forever. The
     * animation is built once and stored on the view; a started one is cancelled and restarted, so
     * repeated calls do not stack. onDestroy clears it.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {
            if (it.animation == null) {
                val animation = ScaleAnimation(
                    1.0f, 1.05f,
                    1.0f, 1.05f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                animation?.let {
                    // 动画时长（毫秒）
                    animation.setDuration(300)
                    // 设置动画播放的重复模式
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE)
                }
                it.animation = animation
            }
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }


    /**
     * Ad loader used by the play-stay dialog's watch option; null until initDramaA runs.
     */
    private var dramaA: AdLoader3? = null

    /**
     * An empty list only logs and leaves the carousel as it was; otherwise the list and centre
     * position are stored before the pager is built, because setUpViewPager reads both.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaRecord>, centerPosition: Int) {
        if (dramaItemList.isEmpty()) {
            LogUtils.log(TAG, StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
            return
        }
        this.dramaDefaultSelectedPosition = centerPosition
        this.mDramaItemList.clear()
        this.mDramaItemList.addAll(dramaItemList)
        setUpViewPager()

        // The loop starts through the main service after the pager is set up.
        ComponentProvider.getInstance().getMainService()
            .execute(MainThreadTask({ startDramaLoop() }))
    }

    /**
     * Every 3000 ms, on the main thread, moves one page forward with animation. A tick is skipped
     * while dragging or within 3000 ms of the last drag start; a drag at t=10000 blocks ticks
     * until t=13000. It never moves past the last index; the idle callback in setUpViewPager wraps
     * the pager from the ends.
     */
    private fun startDramaLoop() {
        this.dramaLooper?.dispose()
        this.dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isDramaDragging || (touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000)) {
                    LogUtils.log(
                        TAG,
                        StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    )
                    return@subscribe
                }
                val count = viewPagerAdapter?.itemCount ?: 0
                if (this.dramaCurPosition + 1 < count) {
                    viewPager?.setCurrentItem(this.dramaCurPosition + 1, true)
                }
            }
    }

    /**
     * An empty list leaves the grid as it was. The click is posted so it runs after layout, when
     * row 0 has a holder; it then selects the first goods through the normal row listener.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            this.mGoodsList.clear()
            this.mGoodsList.addAll(goodsList)
            this.setUpGoodsRecyclerView()

            this.goodsRecyclerView?.apply {
                post {
                    val holder = findViewHolderForAdapterPosition(0)
                    (holder as? InnerBuyGoodsHolder)?.itemView?.performClick()
                }
            }
        }
    }

    /**
     * 1 for payTypeOne, 2 for payTypeTwo, -1 before any order; onResume reads it to decide on the
     * delayed check.
     */
    private var payMode = -1
    /**
     * Starts one order for the given pay type and goods, with a loading dialog; repeated taps are
     * dropped until the result arrives.
     */
    private fun onConfirmClick(payType: Int, selectedGoodsConfig: MemberGoods?) {
        // Cancels any pending resume check so it cannot poll for the previous order.
        onResumesCheckPayRunnable?.also {
            ThreadUtils2.removeFromUiThread(it)
        }
        // payTypeOne stops early with a toast when AppContext reports WeChat missing.
        if (payType == MemberGoods.payTypeOne && AppContext.isWechatInstalled(context).not()) {
            ToastHelper.show(context, StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
            return
        }

        // Nothing happens without an attached activity or chosen goods.
        val activity = activity
        if (activity != null && selectedGoodsConfig != null) {
            if (payType == MemberGoods.payTypeTwo) {
                payMode = 2
            } else if (payType == MemberGoods.payTypeOne) {
                payMode = 1
            }
            // payMode keeps the value from an earlier call, so this return applies only while no
            // type has ever been mapped.
            if (payMode == -1) {
                return
            }
            // compareAndSet lets only the first tap through; further taps are ignored until
            // orderWithCommodityCallback clears the flag.
            if (isPaying.compareAndSet(false, true)) {
                LogUtils.log(TAG, StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                presenter.pay(activity, selectedGoodsConfig.commodityId, payMode)
                showPayLoading()
            }
        }

    }

    /**
     * After returning from a payTypeOne payment (payMode 1) with an order still pending, schedules
     * one check 2000 ms later that starts presenter polling if the order is still unresolved. Any
     * earlier pending check is removed first, so repeated resumes keep just one.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.also {
                ThreadUtils2.removeFromUiThread(it)
            }
            if (isPaying.get()) {
                val runnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startPolling("")
                    }
                }
                onResumesCheckPayRunnable = runnable
                ThreadUtils2.postOnUiThreadDelayed(runnable, 2000)
            }
        }
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Stops the dot ticks before dismissing; otherwise the next tick would call show again.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Current pay-loading text, grown by one dot per tick.
     */
    private var loadingV2PayDialogTitleNew = ""

    /**
     * Created on first use with requireContext, which throws when the fragment is detached;
     * showLoadingPayWithAni swallows that.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(requireContext(),StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),false,false)
    }
    private val loadingPayV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Sets the starting text and starts the dot ticks; exceptions, such as from a detached
     * fragment, are ignored.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Every 300 ms appends a dot, or resets to a decoded base text once the text contains a
     * decoded marker, then shows the dialog and schedules the next tick. It reschedules itself
     * with no end, so only hidePayLoading or onDestroy stops it through
     * removeCallbacksAndMessages.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            loadingV2PayDialogTitleNew =
                if (loadingV2PayDialogTitleNew.contains(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))) {
                    StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                } else {
                    "$loadingV2PayDialogTitleNew."
                }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }


    /**
     * State for the general loading dialog used around ad loading; it mirrors the pay-loading set
     * above but has its own handlers.
     */
    private var loadingV2DialogTitleNew = ""
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Separate handler so the auto-hide timer can be reset without cancelling the show or the dot
     * ticks.
     */
    private val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Not cancelable, so the user cannot dismiss it with back.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val loadingV2Dialog = LoadingV2Dialog(requireContext(), R.color.color_000000)
        loadingV2Dialog.setCancelable(false)
        loadingV2Dialog
    }

    /**
     * Same pattern as showLoadingWithAni for pay: starting text, then self-rescheduling dot ticks,
     * with errors ignored.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Ticks every 300 ms like the pay version; showLoading and hideLoading end it by clearing
     * loadingV2DialogHandler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleNew =
                if (loadingV2DialogTitleNew.contains(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))) {
                    StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                } else {
                    "$loadingV2DialogTitleNew."
                }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }


    /**
     * Shows the text after 300 ms and hides after 1000 ms, so it is visible for about 700 ms; each
     * call resets the hide timer.
     */
    private fun showLoadingAutoHide(toast: String) {
        showLoading(toast)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, 1000)
    }

    /**
     * The 300 ms delay means a hideLoading inside that window cancels the show; clearing the
     * handler first also stops any dot ticks.
     */
    private fun showLoading(toast: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(toast)
                loadingV2Dialog.show()
            }, 300)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Clears pending shows and dot ticks, resets the hint and dismisses; errors are ignored.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Created once with a close action that reports success; later successes show the same
     * instance.
     */
    private fun showPaySuccessDialog() {
        if (null == paySuccessDialog) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it).also {
                    it.closeRunnable = Runnable {
                        onCloseCallback(true)
                    }
                }
            }
        }
        paySuccessDialog?.show()

    }

    /**
     * Once true, back and the back view close directly instead of offering the stay dialog.
     */
    private var isPaySuccess = false

    /**
     * Handles the order result: removes the resume check, hides pay loading, then shows success or
     * failure UI, clears isPaying and tracks the outcome.
     */
    override fun orderWithCommodityCallback(success: Boolean, toast: String?) {
        onResumesCheckPayRunnable?.also {
            ThreadUtils2.removeFromUiThread(it)
        }
        LogUtils.log(TAG, StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
        hidePayLoading()

        // pageDate is the result label passed to tracking: a decoded success label, or the failure
        // message.
        val pageDate: String =
            if (success) {
                // Success closes any open play-stay and stay dialogs before the success dialog
                // appears.
                isPaySuccess = true
                dramaInnerPlayStayDialog?.also {
                    if (it.isShowing) {
                        it.dismissNoAnimation()
                    }
                }
                hideStayDialog()
                showPaySuccessDialog()
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
            } else {

                // An empty message falls back to a decoded default for both the toast and
                // tracking.
                val message: String = if (TextUtils.isEmpty(toast)) {
                    ToastHelper.show(context, StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                    StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                } else {
                    ToastHelper.show(context, toast)
                    toast ?: ""
                }

                // The play-stay dialog is offered only when matchesAppId holds, the user is new
                // and the failed goods has memberType 1.
                val cd = AppConfig.instance.matchesAppId() && isNewUser
                if (cd && selectedGoodsConfig?.memberType == 1) {
                    // Dialog and ad loader are created together once; later failures reuse them
                    // and only reassign callbacks and text.
                    if (null == dramaInnerPlayStayDialog) {
                        this.activity?.apply {
                            dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(this)
                        }
                        initDramaA()
                    }
                    // Headline price comes from the first memberType 1 goods, else the first
                    // goods; firstPrice wins over unitPrice.
                    var goods = mGoodsList.find {
                        it.memberType == 1
                    }
                    if (goods == null) {
                        if (mGoodsList.isNotEmpty()) {
                            goods = mGoodsList[0]
                        }
                    }
                    goods?.let {
                        dramaInnerPlayStayDialog!!.setOpenNowPrice((if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice) ?: "")
                    }

                    // Button text uses the failed goods' own price with the same
                    // firstPrice-over-unitPrice rule.
                    val price: String =
                        if (!TextUtils.isEmpty(selectedGoodsConfig?.firstPrice)) {
                            selectedGoodsConfig?.firstPrice!!
                        } else {
                            selectedGoodsConfig?.unitPrice ?: ""
                        }
                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                        DramaEventTracker2.trackResult(
                            activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                        )
                    }
                    // Pay retries the same goods with payTypeTwo, whatever type was chosen before.
                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        DramaEventTracker2.trackResult(
                            activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                        )
                        onConfirmClick(MemberGoods.payTypeTwo, selectedGoodsConfig)
                    }
                    // The watch option shows the loading dialog and loads the ad; showDramaA
                    // decides whether the page then closes.
                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        DramaEventTracker2.trackResult(
                            activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                        )

                        showLoadingWithAni()
                        showDramaA()

                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        DramaEventTracker2.trackFailure(activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                    }
                    dramaInnerPlayStayDialog?.setButtonDesc(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + price)
                    dramaInnerPlayStayDialog?.show()
                }
                message
            }
        // Cleared after both branches, so a retry from a dialog can start a new order.
        isPaying.set(false)

        DramaEventTracker2.trackPlayEnd(activityPageEntry, selectedGoodsConfig, pageDate)
    }

    /**
     * Makes the stay dialog a one-time offer per page.
     */
    private var isHadShowStayDialog = false

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Applies a goods choice: stores it, sets up pay types, writes the price plus a decoded suffix
     * on confirm, and picks which protocol and description views show.
     */
    fun goodsSelectedCallback(memberGoods: MemberGoods) {
        selectedGoodsConfig = memberGoods
        checkPayTypeViewShow(memberGoods)

        val price: String = if (!TextUtils.isEmpty(memberGoods.firstPrice)) {
            memberGoods.firstPrice!!
        } else {
            memberGoods.unitPrice ?: ""
        }
        confirmTv?.text = "$price${StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())}"

        // memberType 1 goods: with isEnabled and matchesPackageId, or with isEnabled off, the
        // consent checkbox and protocol text show and subDesc goes to productDescTv2; with
        // isEnabled on but matchesPackageId off, consent is hidden and subDesc goes to
        // productDescTv. productDescTv2 turns INVISIBLE rather than GONE so it keeps its space.
        if (memberGoods.memberType == 1) {

            if (AppConfig.instance.isEnabled()) {
                if (AppConfig.instance.matchesPackageId()) {

                    protocolTextTv?.apply {
                        visibility = View.VISIBLE
                    }
                    vProtocolSelect?.apply {
                        visibility = View.VISIBLE
                    }
                    productDescTv?.visibility = View.GONE

                    if (!TextUtils.isEmpty(memberGoods.subDesc)) {
                        productDescTv2?.apply {
                            text = memberGoods.subDesc
                            visibility = View.VISIBLE
                        }
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }

                } else {
                    protocolTextTv?.apply {
                        visibility = View.GONE
                    }
                    vProtocolSelect?.apply {
                        visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(memberGoods.subDesc)) {
                        productDescTv?.apply {
                            text = memberGoods.subDesc
                            visibility = View.VISIBLE
                        }
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {

                protocolTextTv?.apply {
                    visibility = View.VISIBLE
                }
                vProtocolSelect?.apply {
                    visibility = View.VISIBLE
                }
                productDescTv?.visibility = View.GONE

                if (!TextUtils.isEmpty(memberGoods.subDesc)) {
                    productDescTv2?.apply {
                        text = memberGoods.subDesc
                        visibility = View.VISIBLE
                    }
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }

            // Protocol text holds clickable spans; LinkMovementMethod makes them tappable and the
            // transparent highlight hides the tap flash.
            protocolTextTv?.text = DramaStringUtil.buildDynamicLinkText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance();
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE

            protocolTextTv?.apply {
                visibility = View.VISIBLE
            }
            vProtocolSelect?.apply {
                visibility = View.GONE
            }

            protocolTextTv?.text = DramaStringUtil.buildLinkText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance();
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }

        // Selection tracking runs through the main service.
        ComponentProvider.getInstance().getMainService()
            .execute(MainThreadTask({
                DramaEventTracker2.trackProgress(activityPageEntry, memberGoods)
            }))
    }

    /**
     * Shows the pay-way views the goods allow and selects a type. Both types show the two-option
     * row; one type shows just that single row; a goods with neither type changes no view and
     * keeps the previous selectedPayType.
     */
    private fun checkPayTypeViewShow(memberGoods: MemberGoods) {

        if (memberGoods.hasPayTypeTwo() && memberGoods.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            // goodsSelectedCallback sets selectedGoodsConfig before calling here, so from that
            // path this check holds.
            if (null != selectedGoodsConfig) {
                // A non-zero defaultPayType on the goods overrides the earlier choice; otherwise
                // the type left by the previous goods is kept.
                if (selectedGoodsConfig?.defaultPayType != 0) {
                    selectedPayType = selectedGoodsConfig!!.resolveDefaultPayType()
                    if (selectedPayType == MemberGoods.payTypeOne) {
                        if (AppContext.isWechatInstalled(context).not()
                            && selectedGoodsConfig!!.payTypes.contains(MemberGoods.payTypeTwo)
                        ) {
                            //微信不支持 切换为支付宝
                            selectedPayType = MemberGoods.payTypeTwo
                        }
                    }
                }
            }
            // Anything other than the two known types falls back to payTypeOne; the initial 0 with
            // defaultPayType 0 becomes payTypeOne.
            if (selectedPayType != MemberGoods.payTypeTwo
                && selectedPayType != MemberGoods.payTypeOne
            ) {
                selectedPayType = MemberGoods.payTypeOne
            }
            // performClick runs the row listener, which sets selectedPayType again and swaps the
            // indicators.
            if (selectedPayType == MemberGoods.payTypeOne) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (memberGoods.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (memberGoods.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Configures the carousel: peeking neighbours, a page transformer, selection and scroll
     * callbacks, and an adapter over mDramaItemList, then jumps to the default page.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            
            // ViewPager2 holds its RecyclerView as child 0; without it this throws.
            val recyclerView = viewPager?.getChildAt(0)
                ?: throw NullPointerException(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
            recyclerView as RecyclerView
            // 92 dp padding on each side with clipToPadding off lets neighbouring pages show
            // beside the centre one.
            val padding = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_92)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            viewPagerRecyclerView = recyclerView
            // Keeps one page bound on each side, so the peeking neighbours have content.
            offscreenPageLimit = 1

            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Moves the cover overlay from the previous page to the new one, then updates the
                // title, description and blurred backdrop.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.let {
                        val preHolder = it.findViewHolderForAdapterPosition(lastPosition)
                        (preHolder as? InnerBuyDramaHolder)?.hideCoverBg()
                        // On the first selection the holder may not exist yet, so the lookup is
                        // posted until after layout.
                        if (isInitSelected) {
                            it.post {
                                val currentHolder =
                                    it.findViewHolderForAdapterPosition(dramaCurPosition)
                                (currentHolder as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        } else {
                            val currentHolder =
                                it.findViewHolderForAdapterPosition(dramaCurPosition)
                            (currentHolder as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }
                    // The bounds check guards the list read; title and description fall back to
                    // empty.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val selectedShortDrama = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = selectedShortDrama?.title ?: ""
                        dramaDescTv?.text = selectedShortDrama?.description ?: ""

                        // The backdrop shows the blurred cover of the selected drama; with no
                        // cover URL the previous backdrop stays.
                        dramaCoverBgIv?.also { iv ->
                            if (!TextUtils.isEmpty(selectedShortDrama?.coverUrl)) {
                                blurHelper?.showCached(
                                    iv,
                                    selectedShortDrama!!.coverUrl!!
                                )
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // Tracks drag state for the auto-advance and wraps the carousel once it settles
                // near either end.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val count = viewPagerAdapter?.itemCount ?: 0

                    // 停在两端的页时无动画跳到中间对应的页，实现循环轮播
                    if (state == ViewPager2.SCROLL_STATE_IDLE && count >= 6) {
                        // With count 10: settling on page 0 jumps to 6, page 1 to 7, page 8 to 2
                        // and page 9 to 3. Jumps are silent (smoothScroll false) and return so
                        // only one runs; fewer than 6 items never wrap.
                        if (dramaCurPosition == 0) {
                            setCurrentItem(count - 4, false)
                            return
                        } else if (dramaCurPosition == 1) {
                            setCurrentItem(count - 3, false)
                            return
                        }

                        if (dramaCurPosition == count - 2) {
                            setCurrentItem(2, false)
                            return
                        } else if (dramaCurPosition == count - 1) {
                            setCurrentItem(3, false)
                            return
                        }
                    }
                }

            })

            // The adapter reads mDramaItemList live, so the list must be filled before this runs.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    return InnerBuyDramaHolder(view)
                }

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // Positions past the list bind null, which leaves the holder unchanged.
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }
            }
            adapter = viewPagerAdapter
            // Opens on the default page without animation; the first onPageSelected fires for it.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Inner so it can use the fragment's blurHelper for cover loading.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv by lazy {
            itemView.findViewById<TextView>(R.id.play_count_tv)
        }
        private val coverRiv by lazy {
            itemView.findViewById<RoundImageView>(R.id.cover_riv)
        }
        private val coverBgV by lazy {
            itemView.findViewById<View?>(R.id.cover_bg_v)
        }

        /**
         * A null bean or an empty cover URL leaves the old image; the play count is formatted by
         * DecimalUtils.formatCount.
         */
        fun onBind(bean: DramaRecord?) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.coverUrl)) {
                    coverRiv?.also {
                        blurHelper?.load2(itemView.context, it, bean.coverUrl)
                    }
                }
                playCountTv?.text = DecimalUtils.formatCount(bean.heatNum)
            }
        }

        /**
         * The cover overlay shows only on the centred page; onPageSelected hides it on the
         * previous one.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills three fixed comment rows, each with a bundled avatar, decoded texts and a time built
     * from yesterday's date plus a decoded suffix, then sets a non-scrolling list with a divider
     * decoration using 1, 16 and 16 dp.
     */
    private fun setUpUserCommentRecyclerView() {
        // The date is one day before now, formatted with a decoded pattern in the default locale.
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, -1)
        val dateFormat = SimpleDateFormat(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        val date = dateFormat.format(c.time)

        // Clearing first keeps repeated calls from doubling the rows.
        mCommentList.clear()

        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                date + StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                date + StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                date + StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
            )
        )


        userCommentRecyclerView?.also {
            // Vertical scrolling is off so the list does not scroll on its own inside the page.
            it.layoutManager = object : LinearLayoutManager(it.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.addItemDecoration(
                RecycleViewDivider(
                    it.context,
                    RecyclerView.VERTICAL,
                    DensityUtils.dpToPx(1f),
                    DensityUtils.dpToPx(16f),
                    DensityUtils.dpToPx(16f),
                    Color.parseColor(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                )
            )
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyCommentHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false)
                    return InnerBuyCommentHolder(view)
                }

                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }
            }
            it.adapter = commentAdapter
        }
    }

    /**
     * Binds avatar, name, comment and time; nested rather than inner because it needs no fragment
     * state.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val userHeadIv by lazy { itemView.findViewById<ImageView?>(R.id.user_head_iv) }
        private val userNameTv by lazy { itemView.findViewById<TextView?>(R.id.user_name_tv) }
        private val userCommentTv by lazy { itemView.findViewById<TextView?>(R.id.user_comment_tv) }
        private val timeTv by lazy { itemView.findViewById<TextView?>(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }

    }

    /**
     * Three-column, non-scrolling goods grid with 12 dp spacing; rows report clicks back to the
     * fragment and run countdowns while attached.
     */
    private fun setUpGoodsRecyclerView() {
        this.goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false)
                    return InnerBuyGoodsHolder(view)
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // A row click highlights this row, applies its goods and, when the previously
                    // highlighted row is still laid out, clears its highlight; the new position
                    // comes from adapterPosition.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])

                        LogUtils.log(
                            TAG,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        )
                        // Skipped on the first tap (-1) and when the same row is tapped again, so
                        // that row stays highlighted.
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val selectedHolder: InnerBuyGoodsHolder? =
                                findViewHolderForAdapterPosition(mGoodsSelectedPosition) as? InnerBuyGoodsHolder
                            selectedHolder?.setSelected(false)
                        }
                        mGoodsSelectedPosition = holder.adapterPosition
                    }
                    holder.onBind(mGoodsList[position])

                    if (AppConfig.instance.parseVersionFlag() && position == 0) {
                        holder.expireTimeCallback = { desc ->
                            if (dramaInnerPlayStayDialog?.isShowing == true) {
                                dramaInnerPlayStayDialog?.setExpireTime(desc)
                            }
                        }
                    }
                    // Each countdown tick's text is forwarded to the stay dialog while it is
                    // showing.
                    holder.expireTimeCallback = { desc ->
                        if (stayDialog?.isShowing == true) {
                            stayDialog?.setExpireTime(desc)
                        }
                    }
                }

                // Attach and detach start and stop the row countdown, so only on-screen rows tick.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

            }
            adapter = goodsAdapter
        }
    }

    /**
     * Goods row: binds name, price and tag, and while attached runs a per-second countdown in the
     * original-price slot or, when no countdown applies, shows the original price struck through.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Countdown subscription; disposed on detach or when the countdown reaches zero.
         */
        private var timerDisposable: Disposable? = null

        /**
         * Bean from the last onBind; the timers read memberType, expireTime and originalPrice from
         * it.
         */
        private var mBean: MemberGoods? = null

        private val goodsTagTv by lazy { itemView.findViewById<TextView?>(R.id.goods_tag_tv) }
        private val itemBgCl by lazy { itemView.findViewById<ConstraintLayout?>(R.id.item_bg_cl) }
        private val goodsNameTv by lazy { itemView.findViewById<TextView?>(R.id.goods_name_tv) }
        private val goodsPriceTv by lazy { itemView.findViewById<TextView?>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv by lazy { itemView.findViewById<TextView?>(R.id.goods_origin_price_tv) }

        /**
         * Original-price colors for the selected and unselected row states, parsed from decoded
         * strings.
         */
        private val originPriceSelectedColor =
            Color.parseColor(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor =
            Color.parseColor(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))

        fun onBind(bean: MemberGoods) {
            mBean = bean

            // A decoded icon value shows the hot drawable at the tag's start; any other value
            // clears it.
            if (StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null,
                    null,
                    null,
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null,
                )
            }

            // The tag is hidden when tips is empty.
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) {
                bean.showCommodityName
            } else {
                bean.commodityName
            }

            // firstPrice wins over unitPrice; the price text then gets a gradient between two
            // decoded colors.
            goodsPriceTv?.text = if (!TextUtils.isEmpty(bean.firstPrice)) {
                bean.firstPrice
            } else {
                bean.unitPrice ?: ""
            }
            TextViewUtils.setGradientText(
                goodsPriceTv,
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
            )
        }

        /**
         * parseVersionFlag picks the shared stored expiry (checkExpireTimer2) over the goods' own
         * expireTime.
         */
        fun onViewAttachedToWindow() {
            if (AppConfig.instance.parseVersionFlag()) {
                checkExpireTimer2()
            } else {
                checkExpireTimer()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimer()
        }

        /**
         * For memberType 1 goods, counts down to the stored expiry, refreshing it when 10 minutes
         * or less (600000 ms) remain; 5 minutes left triggers a refresh before the timer starts.
         * Other goods stop the timer and show the original price, struck through when present.
         */
        private fun checkExpireTimer2() {
            if (mBean != null && mBean?.memberType == 1) {
                var expireTime = SettingsStore.getExpireTime()
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000) {
                    LogUtils.log(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()), StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                    SettingsStore.refreshExpireTime()
                    expireTime = SettingsStore.getExpireTime()
                }
                startTimer(expireTime)
            } else {
                stopTimer()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        /**
         * Uses the goods' expireTime; null counts as 0 and so as expired. An expired time shows
         * the original price, struck through when set; a future one starts the countdown.
         */
        private fun checkExpireTimer() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimer()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimer(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * Receives each countdown text; set by the adapter to forward it to a showing dialog.
         */
        var expireTimeCallback: ((String) -> Unit)? = null
        /**
         * Ticks every second on the main thread. The remaining ms split into days, hours, minutes
         * and seconds, with days folded into hours: 90061000 ms gives 1 d 1 h 1 min 1 s, shown as
         * 25:01:01; 3725000 ms gives 01:02:05. Parts under 10 get a leading zero.
         */
        private fun startTimer(expireTime: Long) {
            this.timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val diff = expireTime - System.currentTimeMillis()
                    if (diff > 0) {
                        val day = (diff / (24 * 60 * 60 * 1000))
                        val hour = (diff / (60 * 60 * 1000) - day * 24)
                        val min =
                            ((diff / (60 * 1000) - day * 24 * 60 - hour * 60))
                        val s =
                            (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)
                        val desc = "${if (hour + day * 24 < 10) "0$hour" else hour + day * 24}:" +
                                "${if (min < 10) "0$min" else min}:" +
                                "${if (s < 10) "0$s" else s}"


                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = desc
                        }

                        // Forwarded when parseVersionFlag or matchesAppId holds.
                        if (AppConfig.instance.parseVersionFlag()) {
                            expireTimeCallback?.invoke(desc)
                        } else {
                            if (AppConfig.instance.matchesAppId()) {
                                expireTimeCallback?.invoke(desc)
                            }
                        }
                    } else {
                        // At or past expiry: shows a decoded end text, forwards it the same way
                        // and ends the subscription.
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                        }
                        if (AppConfig.instance.parseVersionFlag()) {
                            expireTimeCallback?.invoke(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                        } else {
                            if (AppConfig.instance.matchesAppId()) {
                                expireTimeCallback?.invoke(StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                            }
                        }
                        timerDisposable?.dispose()
                    }
                }
        }

        private fun stopTimer() {
            timerDisposable?.dispose()
        }

        /**
         * Swaps the row background and the original-price color between the selected and
         * unselected styles.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }

    }

    /**
     * Back is consumed in every branch: first the customer view may close itself, else the same
     * one-time stay dialog rule as the back view applies.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismiss() == true) {
            return true
        }

        if (
            AppConfig.instance.parseVersionFlag()
            && isHadShowStayDialog.not()
            && isPaySuccess.not()
        ) {
            isHadShowStayDialog = true
            showStayDialog()
        } else {
            onCloseCallback(false)
        }
        return true
    }

    /**
     * Every exit goes through here: it tracks and then reports whether the page ended with a
     * payment or ad (true) or not (false).
     */
    private fun onCloseCallback(pay: Boolean) {
        DramaEventTracker2.trackRequest(activityPageEntry)
        mInnerBuyCallback?.onResult(this, pay)
    }

    /**
     * Builds the exit dialog once and fixes at creation the goods its pay button buys: the first
     * memberType 1 goods, else the first goods.
     */
    private fun showStayDialog() {
        if (null == stayDialog) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it).also { c ->
                    var goods = mGoodsList.find {
                        it.memberType == 1
                    }
                    if (goods == null) {
                        if (mGoodsList.isNotEmpty()) {
                            goods = mGoodsList[0]
                        }
                    }
                    goods?.let {
                        c.setOpenNowPrice((if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice) ?: "")
                    }

                    c.onPayCallback = Runnable {
                        DramaEventTracker2.trackResult(
                            activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                        // Pay uses payTypeTwo for the dialog's goods, not the current selection;
                        // with no goods nothing is bought.
                        goods?.also { g -> onConfirmClick(MemberGoods.payTypeTwo, g) }
                    }
                    // Leaving closes the page without payment.
                    c.onLeaveCallback = Runnable {
                        DramaEventTracker2.trackResult(
                            activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                        )
                        onCloseCallback(false)
                    }
                    c.onCloseCallback = Runnable {
                        DramaEventTracker2.trackResult(
                            activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf())
                        )
                    }

                    c.onShowCallback = Runnable {
                        DramaEventTracker2.trackFailure(activityPageEntry,
                            StringDecoder.tryDecode(byteArrayOf(), byteArrayOf()))
                    }
                }
            }

        }

        stayDialog?.show()
    }


    /**
     * Releases page resources: blur cache, pulse animation, carousel loop, goods countdowns and
     * pay-loading ticks, and dismisses the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        this.dramaLooper?.dispose()
        // dropping the adapter detaches the goods rows, which stops their countdowns
        this.goodsRecyclerView?.adapter = null
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

}
