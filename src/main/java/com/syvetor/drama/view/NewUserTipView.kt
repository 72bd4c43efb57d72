/*
 * Shows new users a swipeable carousel of recommended dramas, and on a tap it loads an ad and then
 * either opens the player for the selected drama or dismisses the tip. Assigning `listener` starts
 * the flow. `requestData` fetches episodes, picks the start page and fills `holderItems` by cached
 * source type, then `loadAds` builds the `ViewPager2` and reports an exposure. `items` and
 * `holderItems` are read by the same index, `currentPosition`, which the page callback updates. A
 * tap runs `startTipFlow`, which is guarded by `requesting`, and every ad outcome except
 * `onAdShowed` leads to `goToWatch`, which tells the listener whether the tip closed itself.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdLoadCallback
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.ImageLoadUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.ads.AdLoader3
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.EventReporter
import unnamed.MainThreadTask
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * User guidance for newcomers
 *
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes:Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * `TAG` is used as the log tag when `startTipFlow` finds no ad loader.
     */
    companion object{
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * These lazy lookups search `rootView`, so they must not be read before `init` inflates the
     * layout; the first read in `init` comes after the inflate.
     */
    private val tipRootLazy = lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }

    /**
     * The delegate is nullable because `findViewById` returns null when the id is absent, so every
     * use goes through `?.`.
     */
    private val tipRoot: ViewGroup? by tipRootLazy

    private val viewPagerLazy = lazy {
        rootView.findViewById<ViewPager2>(R.id.view_pager)
    }

    private val viewPager: ViewPager2? by viewPagerLazy

    private val freeGetBtnLazy = lazy {
        rootView.findViewById<View>(R.id.free_get_btn_v)
    }

    private val freeGetBtn: View? by freeGetBtnLazy

    /**
     * Raw recommendation list; its size is the adapter's item count, and `goToWatch` takes the
     * drama id from here.
     */
    private val items = mutableListOf<UserData.ConfigInfo.RecommendDrama>()

    /**
     * Index of the selected page, set in `onPageSelected`; clicks, event reports and the player
     * launch all read it.
     */
    private var currentPosition = 0

    private lateinit var rootView: View

    /**
     * Page shown first. `requestData` overwrites it with the index of the last item whose `center`
     * is 1, e.g. flags [0,1,0,1] give 3; with no such item it stays 1.
     */
    private var initialPage = 1

    // 广告处理
    private var presenter: AdLoader3? = null

    init {
        // With attachToRoot true, `inflate` adds the layout under this FrameLayout and returns
        // this view itself, so `rootView` is `this`.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        // The listener only tracks the click, but setting it makes the root clickable, so taps on
        // empty areas do not reach views beneath the tip.
        tipRoot?.setOnClickListener { v: View? -> SensorsDataAutoTrackHelper.trackViewOnClick(v) }
        // Cached source type 1 gets the default button background; any other value gets the
        // alternate one.
        DramaDataCenter.getInstance().getCachedPosition { position: Int ->
            if (position == 1) {
                freeGetBtn?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg)
            } else {
                freeGetBtn?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg_kuaishou)
            }

        }

        // Reports the click against the current record (null when `holderItems` is shorter than
        // `currentPosition`) with a 1-based index, then starts the ad flow.
        freeGetBtn?.setOnClickListener { v: View? ->
            EventReporter.reportEventWithPairAlt(
                holderItems.getOrNull(currentPosition),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            startTipFlow()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // The navigation bar is black while the tip is shown; `goToWatch` sets it back to white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context,R.color.color_000000))
        }
        // The loader is created up front so a tap can start a request at once.
        initPresenter()

    }

    /**
     * True until the first `onPageSelected`; that first selection is skipped by the pair event but
     * still gets the basic event.
     */
    private var trackPending = true

    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Every assignment, including null, has a side effect: with no items yet it loads data,
     * otherwise it re-sends visibility with false.
     */
    var listener: TipListener? = null
        set(value) {
            field = value
            if (items.isEmpty()) {
                requestData()
            } else notifyTipChanged(false)
        }

    private var loadingDialog : CoverPageLoadingDialog? = null

    private var disposable: Disposable? = null

    /**
     * The dialog appears only if the request is still pending after 500 ms; `cancelLoading`
     * disposes the timer, so fast results never show it. The dialog is created once and reused,
     * and `activity!!` throws if no activity can be resolved.
     */
    private fun scheduleLoading() {
        disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (loadingDialog == null) {
                    loadingDialog = CoverPageLoadingDialog(activity!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false)
                }
                loadingDialog?.show()
            }
    }

    /**
     * Called when a request ends and on detach, so neither the timer nor the dialog outlives the
     * request or the view.
     */
    private fun cancelLoading() {
        disposable?.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLoading()
    }

    /**
     * The ad request uses the activity resolved from this view's context.
     */
    private fun initPresenter() {
        presenter = AdLoader3(AdRequestBuilder().apply {
            setContext(activity)
            setSlotId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
    }


    /**
     * Returns the context when it is an Activity, otherwise asks `ActivityUtils` to find one; the
     * result can be null.
     */
    private val activity: Activity?
        get() {
            val activity = if (context is Activity) context as Activity else null
            return activity ?: ActivityUtils.getActivityByContext(context)
        }

    /**
     * Stores the selected record on the data center before any ad work, and skips that step when
     * `holderItems` has no entry at `currentPosition`.
     */
    private fun startTipFlow() {
        if (holderItems.size > currentPosition) {
            DramaDataCenter.getInstance().episode = holderItems[currentPosition]
        }

        // Without a loader the user goes straight to `goToWatch`.
        if (presenter == null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            goToWatch()
            return
        }
        // `compareAndSet` makes taps during an in-flight request no-ops; the flag is cleared by
        // `resetRequest` in the failure, loaded and closed callbacks.
        if (requesting.compareAndSet(false, true)) {
            scheduleLoading()
            presenter!!.also { p ->
                p.setCallback(object: AdLoadCallback() {
                    // A failed ad clears the guard and the loading UI, then continues exactly as
                    // if the ad had been watched.
                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()) + msg)
                        resetRequest()
                        goToWatch()
                    }

                    // On load the guard is cleared before showing; navigation waits for
                    // `onAdClosed`.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        resetRequest()
                        p.show(activity)
                    }

                    // Closing the ad is what moves the user on; `resetRequest` runs again here,
                    // which is harmless because it only sets false and dismisses.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        resetRequest()
                        goToWatch()
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                    }
                })
                // The callback is installed before `load`, so no result can arrive without a
                // handler; each flow replaces the previous callback.
                p.load()
            }
        }
    }

    /**
     * True while one ad request is in progress.
     */
    private val requesting = AtomicBoolean(false)

    private fun resetRequest() {
        requesting.set(false)
        cancelLoading()
    }

    /**
     * For source type 1, it opens the player for `items[currentPosition]` with a 1-based index
     * (position 2 is sent as 3) and sets `closeSelf`; if the index is out of range, nothing opens
     * and `closeSelf` stays false. Other types call `onDismiss`. Both branches restore the nav bar
     * colour and report `closeSelf`.
     */
    fun goToWatch() {
        DramaDataCenter.getInstance().getCachedPosition { position: Int ->
            var closeSelf = false
            if (position == 1) {
                if (currentPosition < items.size) {
                    DramaPlayActivity.startDramaPlay(
                        items[currentPosition].id,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentPosition + 1,
                        "",
                        context
                    )
                    closeSelf = true
                }

            } else {
                if (listener != null) {
                    listener!!.onDismiss()
                }
            }
            if (context is Activity) {
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context,R.color.color_ffffff))
            }
            notifyTipChanged(closeSelf)
        }
    }

    private fun requestData() {
        DramaDataCenter.getInstance().getEpisodes { data ->
            if (data.isNotEmpty()) {
                // Replaces the old list only when new data is non-empty.
                items.clear()
                items.addAll(data)

                // Ids are collected in data order so looked-up records line up with `items` by
                // index.
                val ids = ArrayList<String>()
                var index = 0
                for (dramaInfo in data) {
                    ids .add(dramaInfo.id)
                    if (dramaInfo.center == 1) {
                        initialPage = index
                    }
                    ++index
                }

                // Type 1 looks records up by id; other types are converted locally. Each branch
                // keeps the previous `holderItems` when its result is empty and then calls
                // `loadAds`.
                DramaDataCenter.getInstance().getCachedPosition { sourceType ->
                    // DP
                    if (sourceType == 1) {
                        DramaDataCenter.getInstance().queryDramaList(ids) { records ->
                            if (records.isNotEmpty()) {
                                holderItems.clear()
                                holderItems.addAll(records)
                            }
                            loadAds()
                        }
                    } else { // KS
                        val newItems = DramaViewHelper.toItems(
                            sourceType,
                            items
                        )
                        if (newItems.isNotEmpty()) {
                            holderItems.clear()
                            holderItems.addAll(newItems)
                        }

                        loadAds()
                    }


                    // 没有任何描述
                    var isBlank = data.all { TextUtils.isEmpty(it.recommendation) }
                    if (sourceType == 1) {
                        isBlank = isBlank && holderItems.all { TextUtils.isEmpty(it?.dpDrama?.desc) }
                    }

                    freeGetBtn?.apply {
                        val topMargin = (layoutParams as ViewGroup.MarginLayoutParams)
                        if (isBlank) topMargin.topMargin = 0
                        else topMargin.topMargin = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_20)
                        // Assigning `layoutParams` back requests a new layout, so the margin
                        // change takes effect.
                        this.layoutParams = topMargin
                    }
                }
            } else { // UNUSUAL: empty data
                // No episodes: the listener is told with false and no pager is built.
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                listener?.onItemVisibilityChanged(this@NewUserTipView, false)
            }

        }
    }

    /**
     * Wraps each item as a source-type-2 record with id, cover and title; a non-numeric id leaves
     * `dramaId` at its default. It ends by building the pager through `loadAds`.
     */
    private fun buildHolderItems() {
        holderItems.clear()
        items.forEach {
            var ksInfo = KsDramaItem.KsDramaInfo()
            try {
                ksInfo.dramaId = it.id.toLong()
            } catch (e: NumberFormatException) {
            }
            ksInfo.coverImage = (it.coverUrl)
            ksInfo.title = (it.dramaName)
            var ksItem = KsDramaItem()
            ksItem.info = ksInfo
            holderItems.add(DramaRecord().also {
                it.dramaSourceType = 2
                it.ksDrama = ksItem
            })
        }
        loadAds()
    }

    /**
     * Records read at the same index as `items` but possibly shorter, so every read is
     * bounds-checked.
     */
    private val holderItems = mutableListOf<DramaRecord>()

    /**
     * Builds the pager, then calls `onItemClick` to signal that data is ready. The record is
     * captured now, but `currentPosition` is read when the main-thread task runs.
     */
    private fun loadAds() {
        setupPager()
        listener?.onItemClick(this@NewUserTipView)

        val ref: DramaRecord? = if (currentPosition < holderItems.size) holderItems[currentPosition] else null
        ComponentProvider.getInstance().getMainService().execute(MainThreadTask{
            with(ref) {
                EventReporter.reportEventWithValue(this,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        })
    }

    /**
     * Forwards `closeSelf` as the `visible` argument of `onItemVisibilityChanged`.
     */
    fun notifyTipChanged(closeSelf: Boolean) {
        listener?.onItemVisibilityChanged(this@NewUserTipView, closeSelf)
    }

    /**
     * Child 0 of a `ViewPager2` is its internal RecyclerView. The 70dp side padding with
     * clipToPadding off lets the neighbouring pages show at the edges, and `offscreenPageLimit` 1
     * keeps one neighbour bound on each side for the transformer.
     */
    private fun setupPager() {
        viewPager?.let { p ->
            p.offscreenPageLimit = 1
            recyclerView = p.getChildAt(0) as RecyclerView
            val padding = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_70)
            recyclerView?.setPadding(padding, 0, padding, 0)
            recyclerView?.clipToPadding = false
            p.setPageTransformer(ViewPagerTransformer())
            p.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                // The cover background follows the selection: it is hidden on the old holder at
                // once, and the new holder is looked up in a posted task so the lookup runs after
                // pending layout work.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldPosition = currentPosition
                    currentPosition = position
                    recyclerView?.apply {
                        (findViewHolderForAdapterPosition(oldPosition) as? NewUserTipHolder)?.hideCoverBg()
                        post {
                            (findViewHolderForAdapterPosition(currentPosition) as? NewUserTipHolder)?.showCoverBg()
                        }
                    }

                    val ref = if (currentPosition < holderItems.size) holderItems[currentPosition] else null

                    // The first page selection is not reported
                    if (!trackPending) {
                        EventReporter.reportEventWithPairAlt(
                            ref,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        trackPending = false
                    }

                    // The basic event is posted for every selection, including the first.
                    ComponentProvider.getInstance().getMainService().execute(MainThreadTask{
                        EventReporter.reportBasicEvent(
                            ref,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                    })
                }
            })
            // Item count comes from `items`; the record is passed only when `holderItems` has that
            // index.
            val fragmentAdapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    val view =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }

                override fun getItemCount() = items.size

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val ref = if (position < holderItems.size) holderItems[position] else null
                    // A tap reports the tapped page's record, but `startTipFlow` acts on
                    // `currentPosition`, not on the bound position.
                    holder.itemView.setOnClickListener { v ->
                        with(if (position < holderItems.size) holderItems[position] else null) {
                            EventReporter.reportAltEvent(this,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                        }
                        startTipFlow()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                    holder.onBind(items[position], ref)
                }
            }
            adapter = fragmentAdapter
            p.adapter = fragmentAdapter
            // Jumps to the start page without animation; this fires `onPageSelected`, which
            // consumes `trackPending`.
            p.setCurrentItem(initialPage, false)
        }
    }

    /**
     * Holds one carousel page: cover image, description and a selection background.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val descTvLazy = lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }

        private val descTv: TextView? by descTvLazy

        private val coverRivLazy = lazy {
            itemView.findViewById<RoundImageView>(R.id.cover_riv)
        }

        private val coverRiv: RoundImageView? by coverRivLazy

        private val coverBgVLazy = lazy {
            itemView.findViewById<View>(R.id.cover_bg_v)
        }

        private val coverBgV: View? by coverBgVLazy

        /**
         * The cover comes from the DP record for type 1 and from the KS info otherwise; with a
         * null ref no image is loaded. Text prefers the recommendation, then the DP description
         * for type 1 only, and the text view is GONE when both are empty.
         */
        fun onBind(recommend: UserData.ConfigInfo.RecommendDrama, ref: DramaRecord?) {
            if (ref != null) {
                if (ref.dramaSourceType == 1) {
                    ImageLoadUtils.loadImage(itemView.context, coverRiv, ref.dpDrama?.coverImage ?: "")
                } else {
                    ImageLoadUtils.loadImage(itemView.context, coverRiv, ref.ksDrama?.info?.coverImage ?: "")
                }
            }
            var desc = ""
            if (!TextUtils.isEmpty(recommend.recommendation)) {
                desc = recommend.recommendation
            } else if (ref != null && ref.dramaSourceType == 1){
                if (!TextUtils.isEmpty(ref.dpDrama?.desc)) {
                    desc = ref.dpDrama?.desc!!
                }
            }
            descTv?.apply {
                if (!TextUtils.isEmpty(desc)) {
                    text = desc
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * INVISIBLE keeps the view's layout space, so pages do not shift when the selection moves.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Scales pages by their offset: 0 is centred at full size and ±1 are neighbours. For example,
     * -0.5 gives 1 + (-0.5)(0.3) = 0.85 pivoting on the right edge, and 0.5 gives 0.85 pivoting on
     * the left edge, so each neighbour's inner edge stays next to the centre page. Beyond ±1 the
     * scale is fixed at 0.7.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        // 当前页被限制的缩小的比例
        private val mMinScale = 0.7f
        // 当前页默认的缩小比例 等同于 当前页放大的倍数
        private val mDefaultScale = 1.0f
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (pageWidth / 2).toFloat()
            if (position < -1) {
                // 作用于当前左滑出去的View
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = pageWidth.toFloat()
            } else if (position <= 1) {
                if (position < 0) {
                    val scaleFactor = mDefaultScale + position * (mDefaultScale - mMinScale)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth.toFloat()
                } else {
                   // 作用于右滑进来的View
                    val scaleFactor = mDefaultScale - position * (mDefaultScale - mMinScale)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = 0f
                }
            } else {
                view.pivotX = 0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }

    }

    /**
     * `onItemClick` is invoked when pager data is ready; `onItemVisibilityChanged` receives
     * `closeSelf` from `goToWatch`, and false on empty data or when the listener is reassigned.
     */
    interface TipListener {
        fun onDismiss()
        fun onItemClick(view: View)
        fun onItemVisibilityChanged(view: View, visible: Boolean)
    }

}
