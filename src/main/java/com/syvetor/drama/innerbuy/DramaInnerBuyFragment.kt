/*
 * A fragment for buying a membership inside the drama flow: a looping carousel of drama covers
 * sits above a three-column grid of goods, with a pay-type picker and a pulsing confirm button.
 * onViewCreated wires the listeners and asks the presenter for carousel dramas and goods, and the
 * presenter answers through carouselDramasCallback and goodsListCallback, which fill the backing
 * lists and build the adapters. Selecting a goods row runs goodsSelectedCallback, which updates
 * the pay-type views, the button price and the protocol text. Confirming leads to onConfirmClick
 * and presenter.pay, guarded by isPaying until orderWithCommodityCallback reports the result.
 * Every way out ends in onCloseCallback, sometimes after a one-time stay dialog.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LinkUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.drama.model.UserData.MemberInfo.MemberGoods
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaEventTracker2
import unnamed.ThreadUtils2
import unnamed.MainThreadTask
import unnamed.SettingsStore

/**
 * Acts as both the InnerBuyView and the presenter's callback; newBasePresenter hands itself to the
 * presenter, so each presenter result arrives on one of the override methods below.
 */
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<InnerBuyPresenter>(), InnerBuyView {
    /**
     * Each lazy lookup caches its first result, including null, so touching one of these before
     * the fragment has a view would keep it null for good; they are first read from onViewCreated
     * onward.
     */
    private val backView: View? by lazy { view?.findViewById<View>(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById<View>(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager: androidx.viewpager2.widget.ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    /**
     * Built in setUpViewPager; until then the loop and the wrap logic treat its item count as 0.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private val dramaNameTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }
    /**
     * Blurs and caches cover bitmaps for both the page background and the carousel holders; it is
     * cleared in onDestroy.
     */
    private var blurHelper: BlurBitmapCache? = null
    /**
     * Subscription for the carousel auto-advance; it is disposed before each restart and in
     * onDestroy so two loops never run at once.
     */
    private var dramaLooper: Disposable? = null
    /**
     * Time of the most recent drag start; the auto-advance skips any tick that falls within 3000
     * ms of it.
     */
    private var touchTimeMillis: Long = 0L

    /**
     * 是否拖动手
     */
    private var isDramaDragging = false

    //当前剧集的位置
    private var dramaCurPosition = 0
    /**
     * The carousel adapter reads this list directly, so it is refilled in place rather than
     * replaced.
     */
    private var mDramaItemList: MutableList<DramaRecord> = arrayListOf()

    /**
     * 是否为初始化选择，进入界面的第一个
     */
    private var isInitSelected = true

    //从哪个位置开始显示剧集
    private var dramaDefaultSelectedPosition = 1

    //商品列表
    private var mGoodsList: MutableList<UserData.MemberInfo.MemberGoods> = arrayListOf()
    /**
     * Adapter position of the highlighted goods row, -1 while none is highlighted; used to clear
     * the old row's highlight on the next click.
     */
    private var mGoodsSelectedPosition = -1
    private var selectedGoodsConfig: UserData.MemberInfo.MemberGoods? = null

    //购买方式
    private var selectedPayType = 0
    /**
     * Passed to every tracking call so events can be tied to the page entry.
     */
    var activityPageEntry = ""
    /**
     * compareAndSet in onConfirmClick lets only one pay request be in flight;
     * orderWithCommodityCallback clears it on both success and failure.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * Once true, back presses no longer open the stay dialog.
     */
    private var isPaySuccess = false

    //挽留弹窗
    var stayDialog: DramaInnerBuyStayDialog? = null

    //是否整个流程只显示一次挽留弹窗
    private var isHadShowStayDialog = false
    /**
     * -1 until onConfirmClick maps a pay type to 1 or 2; onResume checks it to decide whether to
     * poll for the result.
     */
    private var payMode = -1
    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    override fun newBasePresenter(): InnerBuyPresenter {
        return InnerBuyPresenter(this).apply {
            callback = this@DramaInnerBuyFragment
        }
    }

    /**
     * Sets up all listeners before the loads are started, so the goods callback can rely on the
     * row click listeners and the confirm button when it auto-selects the first row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SettingsStore.recordUsage()
        // Setting a click listener makes the root clickable, so taps on empty parts of this page
        // are consumed here and do not reach views underneath.
        view.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        }
        LogUtils.log(TAG, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + activityPageEntry)
        this.let { fragment ->
            ComponentProvider.getInstance().getMainService().execute(MainThreadTask {
                DramaEventTracker2.trackStart(fragment.activityPageEntry)
            })
        }
        // While parseVersionFlag is on and the purchase has not succeeded, the first back tap
        // shows the stay dialog instead of closing; the flag is set before showing so a second tap
        // closes the page.
        backView?.setOnClickListener {
            if (AppConfig.instance.parseVersionFlag() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            onCloseCallback(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        customerServiceView?.setOnClickListener {
            LinkUtils.openUrl(DramaRoutes.searchUrl, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Each single-option layout only records the type, because it is the only choice shown;
        // the two-option cells below also swap the selected and unselected indicator backgrounds.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The pause event is tracked even when no goods is selected yet. For a memberType 1 goods
        // with isFeatureEnabled on, the dialog's second view is shown instead of paying; the
        // lambda passed to showViewOne further down is what calls onConfirmClick from that dialog.
        confirmTv?.setOnClickListener {
            DramaEventTracker2.trackPause(activityPageEntry, selectedGoodsConfig)
            if (selectedGoodsConfig != null) {
                if (selectedGoodsConfig!!.memberType == 1 && AppConfig.instance.isFeatureEnabled()) {
                    dramaCustomer1Dialog?.showViewTwo(
                        selectedGoodsConfig!!,
                        activityPageEntry
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View>(R.id.customer_service_view)!!
            .setOnClickListener {
                DramaRoutes.openDramaDetail(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        // Created before the loads start, since both the carousel holders and onPageSelected use
        // it through null-safe calls.
        blurHelper = BlurBitmapCache(8F, 0.8F)
        // Both loads answer asynchronously through carouselDramasCallback and goodsListCallback.
        presenter.loadCarouselDramas()
        //获取商品数据
        presenter.loadGoodsList()
        startConfirmBtnAnimator()

        // The dialog's confirm action reads selectedPayType and selectedGoodsConfig when it runs,
        // not when it is registered here, so it pays for whatever is selected at that moment.
        activity?.apply {
            dramaCustomer1Dialog?.showViewOne(this) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }

        SettingsStore.saveLastDate()
    }

    /**
     * Pulses the confirm button from 1.0 to 1.05 scale around its centre, 300 ms each way,
     * forever. An animation already attached is reused, and a started one is cancelled first so
     * the pulse restarts from the beginning; onDestroy clears it.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (animation == null) {
                animation = ScaleAnimation(
                    1f,
                    1.05f,
                    1f,
                    1.05f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 300L
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    /**
     * An empty list only logs and keeps the current carousel. A non-empty list replaces the items,
     * rebuilds the pager on centerPosition and then starts the auto-advance loop through the main
     * service.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaRecord>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            this.dramaDefaultSelectedPosition = centerPosition
            this.mDramaItemList.clear()
            this.mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            this.let { fragment ->
                ComponentProvider.getInstance().getMainService().execute(MainThreadTask {
                    fragment.startDramaLoop()
                })
            }
        } else {
            LogUtils.log(TAG, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Moves the carousel one page forward every 3000 ms, with the first move after 3000 ms,
     * observing on the main thread. A tick is skipped while the user drags or within 3000 ms of
     * the last drag start. Example: at position 4 of 8 items it moves to 5; at the last index 7, 8
     * is not less than 8 so it stays, though with 6 or more items the idle wrap in setUpViewPager
     * jumps back before that point.
     */
    private fun startDramaLoop() {
        // Disposing the previous subscription first keeps a single loop when the carousel data
        // arrives again.
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            //检测到 在拖动
            if (isDramaDragging || (touchTimeMillis > 0
                    && System.currentTimeMillis() - touchTimeMillis < 3000L)
            ) {
                LogUtils.log(
                    TAG,
                    com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) +
                            (System.currentTimeMillis() - touchTimeMillis)
                )
                return@Consumer
            }

            // Position one past the current page; the bound check below guards against a missing
            // adapter or the last page.
            val tempDramaCurPosition = dramaCurPosition + 1
            if (tempDramaCurPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                viewPager?.setCurrentItem(tempDramaCurPosition, true)
            }
        })
    }

    /**
     * An empty list leaves the grid as it is. Otherwise the goods are replaced, the grid is built,
     * and after layout the first row's click is fired, which runs the row listener and so
     * goodsSelectedCallback; if row 0 has no holder yet, nothing is selected.
     */
    override fun goodsListCallback(goodsList: List<UserData.MemberInfo.MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            this.mGoodsList.clear()
            this.mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            //默认第一个选中
            goodsRecyclerView?.apply {
                post {
                    val firstVh = this.findViewHolderForAdapterPosition(0)
                    (firstVh as? InnerBuyGoodsHolder)?.itemView?.performClick()
                }
            }
        }
    }

    /**
     * Pending delayed result check posted by onResume; cancelled whenever a new pay attempt starts
     * or a result arrives.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    /**
     * Starts a payment for the given goods and pay type. It cancels a pending result check,
     * refuses payTypeOne with a toast when isWechatInstalled is false, needs both an activity and
     * goods, maps the type to payMode 2 or 1, and stops if payMode is still -1.
     */
    private fun onConfirmClick(
        payType: Int,
        selectedGoodsConfig: UserData.MemberInfo.MemberGoods?,
    ) {
        if (onResumesCheckPayRunnable != null) {
            ThreadUtils2.removeFromUiThread(onResumesCheckPayRunnable!!)
        }
        if (payType == MemberGoods.payTypeOne) {
            if (!AppContext.isWechatInstalled(context)) {
                ToastHelper.show(context, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
                return
            }
        }
        activity?.let { fragmentActivity ->
            selectedGoodsConfig?.let { goods ->
                if (payType == MemberGoods.payTypeTwo) {
                    payMode = 2
                    //支付宝
                } else if (payType == MemberGoods.payTypeOne) {
                    payMode = 1
                    //微信
                }
                if (payMode == -1) {
                    return
                }
                // A tap while a payment is in flight fails the compareAndSet and is ignored; the
                // loading dialog is shown after the pay request is sent.
                if (isPaying.compareAndSet(false, true)) {
                    LogUtils.log(TAG, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
                    presenter.pay(fragmentActivity, goods.commodityId, payMode)
                    showLoading()
                }
            }
        }
    }

    /**
     * For payMode 1 only, coming back to this page while a payment is in flight schedules a poll
     * 2000 ms later. Any earlier runnable is removed first so repeated resumes do not stack polls,
     * and isPaying is checked again when it runs because a result may have come in during the
     * wait.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            if (onResumesCheckPayRunnable != null) {
                ThreadUtils2.removeFromUiThread(onResumesCheckPayRunnable!!)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startPolling("")
                    }
                }
                ThreadUtils2.postOnUiThreadDelayed(onResumesCheckPayRunnable!!, 2000L)
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that first reads this, which is the main thread
     * here; the same handler drives the dot animation, and removing all its callbacks stops that
     * animation.
     */
    private val loadingV2DialogHandler by lazy {
        Handler()
    }
    /**
     * Built on first use; context!! throws if the fragment is not attached at that moment.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(context!!, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()), false, false)
    }
    private var loadingV2DialogTitleNew = ""

    private fun showLoading() {
        showLoadingWithAni()
    }

    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * Sets the first loading text and starts the 300 ms text loop; any exception from the dialog
     * is swallowed, so a failure here leaves the payment running without a loading dialog.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Every 300 ms appends a dot to the text, or resets it to a fixed string once it contains a
     * fixed marker, then shows the dialog and schedules itself again. The dialog therefore first
     * appears 300 ms after showLoading, and the loop runs until hideLoading or onDestroy removes
     * the handler's callbacks.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * The dialog is built once, and only while an activity is present; closing it reports a
     * successful close through onCloseCallback(true).
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.apply {
                paySuccessDialog = DramaPaySuccessDialog(this).apply {
                    closeRunnable = Runnable {
                        onCloseCallback(true)
                    }
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Ends a pay attempt: the pending resume check is cancelled and loading is hidden. On success
     * the stay dialog is dismissed and the success dialog shown; on failure the presenter's
     * message is toasted, or a fixed one when it is empty. isPaying is cleared in both cases so
     * the user can try again, and the outcome text goes to tracking.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        if (onResumesCheckPayRunnable != null) {
            ThreadUtils2.removeFromUiThread(onResumesCheckPayRunnable!!)
        }
        LogUtils.log(TAG, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
        hideLoading()
        var thisPayResult = ""
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            thisPayResult = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(value)) {
                ToastHelper.show(context, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
                thisPayResult = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
            } else {
                ToastHelper.show(context, value)
                thisPayResult = value ?: ""
            }
        }
        isPaying.set(false)
        DramaEventTracker2.trackPlayEnd(activityPageEntry, selectedGoodsConfig, thisPayResult)
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Runs from a goods row click. Example for the button text: firstPrice empty and unitPrice
     * "19.9" gives "19.9" followed by a fixed suffix; a non-empty firstPrice always wins.
     */
    fun goodsSelectedCallback(config: UserData.MemberInfo.MemberGoods) {
        selectedGoodsConfig = config
        // selectedGoodsConfig is assigned first because checkPayTypeViewShow reads it to resolve
        // the default pay type.
        checkPayTypeViewShow(config)
        confirmTv?.text = "${
            (if (TextUtils.isEmpty(
                    config.firstPrice
                )
            ) config.unitPrice else config.firstPrice) ?: ""
        }${com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())}"
        // memberType 1 goods get the dynamic link text, hidden while isFeatureEnabled is on; every
        // other goods shows the plain link text.
        if (config.memberType == 1) {
            if (AppConfig.instance.isFeatureEnabled()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.let {
                it.text = DramaStringUtil.buildDynamicLinkText()
                // LinkMovementMethod makes the link spans clickable, and a highlight colour of 0
                // is transparent, so tapping a link leaves no coloured highlight.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = 0
            }
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.let {
                it.text = DramaStringUtil.buildLinkText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = 0
            }
        }
        // The sub-description row is shown only when subDesc has text.
        if (!TextUtils.isEmpty(config.subDesc)) {
            productDescTv?.text = config.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }
        this.let { fragment ->
            ComponentProvider.getInstance().getMainService().execute(MainThreadTask {
                DramaEventTracker2.trackProgress(
                    fragment.activityPageEntry,
                    config
                )
            })
        }
    }

    /**
     * With both pay types, the two-option row is shown and the choice comes from
     * resolveDefaultPayType when defaultPayType is non-zero; with defaultPayType 0 the previous
     * choice stays. Example: the default resolves to payTypeOne, isWechatInstalled is false and
     * payTypes contains payTypeTwo, so payTypeTwo is used. With one type, only its single cell is
     * shown and clicked. With neither, no view and no selection changes.
     */
    private fun checkPayTypeViewShow(config: UserData.MemberInfo.MemberGoods) {
        //显示方式
        if (config.hasPayTypeTwo() && config.hasPayTypeOne()) {
            //两种都有
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            selectedGoodsConfig?.let {
                if (it.defaultPayType != 0) {
                    selectedPayType = it.resolveDefaultPayType()
                    if (selectedPayType == MemberGoods.payTypeOne && !AppContext.isWechatInstalled(context)) {
                        //如果是微信，但是没有安装微信
                        if (it.payTypes.contains(MemberGoods.payTypeTwo)) {
                            selectedPayType = MemberGoods.payTypeTwo
                        }
                    }
                }
            }
            // Any value that is not one of the two types, such as the initial 0, falls back to
            // payTypeOne.
            if (selectedPayType != MemberGoods.payTypeTwo && selectedPayType != MemberGoods.payTypeOne) {
                selectedPayType = MemberGoods.payTypeOne
            }
            // performClick runs the cell's listener, which both stores selectedPayType and swaps
            // the indicator backgrounds.
            if (selectedPayType == MemberGoods.payTypeOne) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (config.hasPayTypeTwo()) {
            //只有支付宝
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (config.hasPayTypeOne()) {
            //只有微信
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Builds the looping carousel; the result must be set before the first setCurrentItem so that
     * onPageSelected finds the adapter and the items.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            ((getChildAt(0)) as androidx.recyclerview.widget.RecyclerView).apply {
                val padding = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_85)
                this.setPadding(padding, 0, padding, 0)
                clipToPadding = false
                viewPagerRecyclerView = this
            }

            setPageTransformer(InnerBuyViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Hides the cover overlay on the page being left and shows it on the new page,
                // then copies the title, description and blurred cover of the new item into the
                // header views, skipping positions outside the list.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val tempLastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        (this@apply.findViewHolderForAdapterPosition(tempLastPosition) as? InnerBuyDramaHolder)?.hideCoverBg()

                        if (isInitSelected) {
                            this@apply.post {
                                (this@apply.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        } else {
                            (this@apply.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }

                    if (dramaCurPosition < mDramaItemList.size) {
                        val currentItem = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.apply {
                            this.text = currentItem.getTitle() ?: ""
                        }
                        dramaDescTv?.apply {
                            this.text = currentItem.getDescription() ?: ""
                        }
                        dramaCoverBgIv?.apply {
                            if (!TextUtils.isEmpty(currentItem.getCoverUrl())) {
                                blurHelper?.showCached(this, currentItem.getCoverUrl()!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // Tracks dragging for the auto-advance, and when the pager settles with 6 or more
                // items, jumps without animation from an edge page to its twin inside the list.
                // Example with 10 items: 0 goes to 6, 1 to 7, 8 to 2, 9 to 3. The jump only looks
                // seamless if item i matches item i+itemCount-4 near the ends.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    //开始拖动
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    //滑到两端时跳到对应位置，实现循环滚动
                    val itemCount = (viewPagerAdapter?.itemCount ?: 0)
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        if (dramaCurPosition == 0) {
                            setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            setCurrentItem(3, false)
                        }
                    }
                }
            })

            // Reads mDramaItemList on every call, so refilling that list changes what the pager
            // shows.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_drama_holder,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return this@DramaInnerBuyFragment.mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // An out-of-range position binds null, which leaves the holder's views
                    // unchanged.
                    holder.onBind(if (position < this@DramaInnerBuyFragment.mDramaItemList.size) this@DramaInnerBuyFragment.mDramaItemList[position] else null)
                }
            }
            adapter = viewPagerAdapter
            // Jumping to the default page without animation fires the first onPageSelected, where
            // isInitSelected is still true.
            this.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * Three-column grid with vertical scrolling turned off and 12 dp spacing; rows are bound from
     * mGoodsList.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            val context = this.context
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(GridSpaceItemDecoration2(3, DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12), DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12)))
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return this@DramaInnerBuyFragment.mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // Highlights the tapped row, reports its goods, and clears the highlight on
                    // the previously selected row when it differs and still has a holder on
                    // screen. The stored index comes from adapterPosition at click time, not the
                    // bound position.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        this@DramaInnerBuyFragment.goodsSelectedCallback(this@DramaInnerBuyFragment.mGoodsList[position])
                        LogUtils.log(
                            TAG,
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + this@DramaInnerBuyFragment.mGoodsSelectedPosition
                        )
                        if (this@DramaInnerBuyFragment.mGoodsSelectedPosition >= 0
                            && this@DramaInnerBuyFragment.mGoodsSelectedPosition != position
                        ) {
                            (this@apply.findViewHolderForAdapterPosition(
                                this@DramaInnerBuyFragment.mGoodsSelectedPosition
                            ) as? InnerBuyGoodsHolder)?.setSelected(false)
                        }
                        this@DramaInnerBuyFragment.mGoodsSelectedPosition = holder.adapterPosition
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    holder.onBind(this@DramaInnerBuyFragment.mGoodsList[position])
                    // With parseVersionFlag on, row 0 gets an ExpireTimeHandler, which receives
                    // each countdown string from that row's timer.
                    if (AppConfig.instance.parseVersionFlag() && position == 0) {
                        holder.expireTimeCallback = ExpireTimeHandler(this@DramaInnerBuyFragment)
                    }
                }

                // Countdown timers follow window attachment, so rows that scroll off or are
                // dropped stop ticking and restart when attached again.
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
     * Always consumes the back press. An open customer dialog is dismissed first; otherwise the
     * same one-time stay dialog rule as the back view applies, and only then does the page close.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismiss() == true) {
            return true
        }
        if (AppConfig.instance.parseVersionFlag() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }


    /**
     * Tracks the close and hands this fragment and the result to mInnerBuyCallback; nothing
     * happens beyond tracking when that callback is null.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        DramaEventTracker2.trackRequest(activityPageEntry)
        mInnerBuyCallback?.apply {
            this.onResult(this@DramaInnerBuyFragment, isPaySuccess)
        }
    }

    /**
     * Built once, on the first call with an activity present. Its price and pay action use the
     * first memberType 1 goods, or the first goods when there is none, as the list stood at that
     * first call. With an empty list no price is set and the pay action does nothing.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.apply {
                stayDialog = DramaInnerBuyStayDialog(this)
                var targetGoods: UserData.MemberInfo.MemberGoods? = null
                for (g in mGoodsList) {
                    if (g.memberType == 1) {
                        targetGoods = g
                        break
                    }
                }
                if (targetGoods == null && mGoodsList.isNotEmpty()) {
                    targetGoods = mGoodsList[0]
                }
                targetGoods?.let {
                    stayDialog?.setOpenNowPrice((if (TextUtils.isEmpty(it.firstPrice)) it.unitPrice else it.firstPrice) ?: "")
                }
                // The pay action always uses payTypeTwo, whatever the page currently has selected.
                stayDialog?.onPayCallback = Runnable {
                    DramaEventTracker2.trackResult(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    )
                    targetGoods?.let {
                        onConfirmClick(MemberGoods.payTypeTwo, it)
                    }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    DramaEventTracker2.trackResult(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                // Closing the dialog only tracks the event and leaves the page open, while the
                // leave action also closes the page.
                stayDialog?.onCloseCallback = Runnable {
                    DramaEventTracker2.trackResult(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onShowCallback = Runnable {
                    DramaEventTracker2.trackFailure(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
        stayDialog?.show()
    }

    /**
     * Stops every repeating piece the fragment started: the blur cache, the button pulse, the
     * carousel loop, the goods countdowns, the loading dot loop and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        // dropping the adapter detaches the goods rows, which stops their countdowns
        goodsRecyclerView?.adapter = null
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    interface CloseCallback {
        fun onClosed(inner: Fragment, isPaySuccess: Boolean)
    }

    /**
     * A nested class, not inner, so it cannot reach the fragment; it reports countdown text
     * through expireTimeCallback instead.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }
        /**
         * The running countdown; replaced by each startTimer call and disposed on detach or when
         * the time runs out.
         */
        private var timerDisposable: Disposable? = null

        var expireTimeCallback: ((expireTimeStr: String) -> Unit)? = null

        private var mBean: UserData.MemberInfo.MemberGoods? = null

        /**
         * Both colours are parsed once per holder, when the holder is constructed.
         */
        private val originPriceSelectedColor = Color.parseColor(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))

        /**
         * Fills the tag, name and price; the original-price line is filled later by the timer
         * checks on attach, not here. The tag gets the hot icon only when icon equals a fixed
         * string and is hidden when tips is empty. The name prefers showCommodityName, and the
         * price prefers firstPrice over unitPrice.
         */
        fun onBind(bean: UserData.MemberInfo.MemberGoods) {
            mBean = bean
            if (com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text =
                if (TextUtils.isEmpty(bean.showCommodityName)) bean.commodityName else bean.showCommodityName
            goodsPriceTv?.apply {
                this.text =
                    (if (TextUtils.isEmpty(bean.firstPrice)) bean.unitPrice else bean.firstPrice) ?: ""
            }
        }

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
         * For memberType 1, counts down to a shared expiry time from SettingsStore; when 10
         * minutes (600000 ms) or less remain, the time is refreshed and read again first. Other
         * goods stop any timer and show the original price struck through, or a fixed text without
         * the strike when there is no original price.
         */
        private fun checkExpireTimer2() {
            if (mBean != null && mBean!!.memberType == 1) {
                var expireTime = SettingsStore.getExpireTime()
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000) {
                    //过期时间小于10分钟，重置
                    LogUtils.log(
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    )
                    SettingsStore.refreshExpireTime()
                    expireTime = SettingsStore.getExpireTime()
                }
                startTimer(expireTime)
            } else {
                stopTimer()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    //无原价
                    goodsOriginPriceTv?.apply {
                        this.paint.flags = 0
                        this.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    //原价
                    goodsOriginPriceTv?.apply {
                        this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        this.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        /**
         * Counts down to the goods' own expireTime; a missing expireTime counts as 0 and is
         * treated as already expired, which shows the original price instead.
         */
        private fun checkExpireTimer() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimer()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    //无原价
                    goodsOriginPriceTv?.apply {
                        this.paint.flags = 0
                        this.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    //原价
                    goodsOriginPriceTv?.apply {
                        this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        this.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimer(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * Every second, starting one second after subscribing, the remaining time is split into
         * days, hours, minutes and seconds and shown as total hours:minutes:seconds. Example:
         * 93,784,000 ms gives day 1, hour 2, minute 3, second 4, and 26 total hours, so the text
         * is "26:03:04". Once the time has passed, a fixed text is shown, the callback is told,
         * and the subscription disposes itself.
         */
        private fun startTimer(expireTime: Long) {
            var day = 0L
            var hour = 0L
            var minute = 0L
            var ms = 0L
            timerDisposable =
                Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                        val diff = expireTime - System.currentTimeMillis()
                        if (diff > 0) {
                            // 计算差多少天
                            day = diff / (24 * 60 * 60 * 1000)
                            // 计算差多少小时
                            hour = diff / (60 * 60 * 1000) - day * 24
                            // 计算差多少分钟
                            minute = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                            // 计算差多少秒
                            ms = (diff / 1000 - day * 24 * 60 * 60
                                    - hour * 60 * 60 - minute * 60)
                            val s = StringBuilder()
                            // Total hours include whole days, so a two-day wait shows 48 or more
                            // hours; below 10 total hours, day is 0, so padding hour alone is
                            // enough.
                            s.append(if (hour + day * 24 < 10) ("0$hour") else (hour + day * 24)).append(":")
                            s.append(if (minute < 10) ("0$minute") else (minute)).append(":")
                            s.append(if (ms < 10) ("0$ms") else (ms))
                            goodsOriginPriceTv?.apply {
                                this.paint.flags = 0
                                this.text = s.toString()
                            }
                            if (AppConfig.instance.parseVersionFlag()) {
                                expireTimeCallback?.invoke(s.toString())
                            }
                        } else {
                            goodsOriginPriceTv?.apply {
                                this.paint.flags = 0
                                this.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                            }
                            if (AppConfig.instance.parseVersionFlag()) {
                                expireTimeCallback?.invoke(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
                            }
                            timerDisposable?.dispose()
                        }
                    })
        }

        private fun stopTimer() {
            timerDisposable?.dispose()
        }

        /**
         * Swaps the row background and the original-price text colour between the selected and
         * unselected styles.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * An inner class so it can share the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }
        /**
         * A null record leaves the holder showing whatever it last displayed. The cover is loaded
         * only for a non-empty URL, and the play count is formatted from heatNum.
         */
        fun onBind(record: DramaRecord?) {
            record?.apply {
                val coverUrl = this.getCoverUrl()
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverRiv?.apply {
                        blurHelper?.load2(
                            this@InnerBuyDramaHolder.itemView.context,
                            this,
                            coverUrl
                        )
                    }
                }
                playCountTv?.text = DecimalUtils.formatCount(this.heatNum)
            }
        }

        /**
         * INVISIBLE keeps the overlay's space, so toggling it between pages does not shift the
         * layout.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }
}
