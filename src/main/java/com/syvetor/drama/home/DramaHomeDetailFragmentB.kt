/*
 * Shows one drama category as a two-column grid whose background fades in as the list scrolls
 * down. onViewCreated reads the arguments into mTypeName and mTypeOrder, builds the RecyclerView,
 * then either replays a preset dramaList or asks the presenter, whose callback fills the inherited
 * mDramaList. Live view holders are kept in pageItemViewHolder so the fragment can forward
 * onResume and scroll-stop events to them. Only in the tab with order 0 can the first card show a
 * light overlay animation; it is started or stopped from DramaStateCache results, and stopped by
 * clicks and by DetailEventSubscriber events.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ImageLoadUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.view.LightAnimatorView
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DetailEventSubscriber
import unnamed.DramaStatReporter
import unnamed.EventReporter
import unnamed.ViewEntry

class DramaHomeDetailFragmentB :BaseDramaHomeDetailFragment() {

    /**
     * Looked up on every access, so it is null before the view exists and after it is destroyed,
     * and calls made through it are skipped then.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.recycler_view)
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * Holders that are created or bound and not yet recycled; onResume and onScrollStop are sent
     * to each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Stores the name and order in the arguments bundle, which the fragment keeps across
        // recreation; onViewCreated reads arguments back.
        fun newInstance(typeName: String, order: Int) =
                DramaHomeDetailFragmentB().apply {
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
                    bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), order)
                    arguments = bundle
                }
    }

    @JvmField
    var mTypeName = ""
    /**
     * Zero marks the first tab, the only one that sets DramaViewHelper.currentPair and shows the
     * new-user animation.
     */
    @JvmField
    var mTypeOrder = 0
    /**
     * When set before the view is created, requestData uses this list instead of calling the
     * presenter.
     */
    var dramaList: List<DramaCategory>? = null
    /**
     * Running sum of every dy since creation; it starts at 0 and is never reset.
     */
    private var recyclerViewScrollY = 0
    /**
     * Starts at -1, which is not an idle state, so the first stop after creation still counts as a
     * transition into idle.
     */
    protected var recyclerViewOnScrollStateChangedLastState: Int = -1

    /**
     * Scroll distance over which the background alpha climbs from 0 to 255.
     */
    private val gradientHeight = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_584)

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here and unregistering in onDetach keeps the subscription to the attached
        // period.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Setting the callback to this routes the loaded data to allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): HeatDramaPresenter {
        presenter = HeatDramaPresenter()
        presenter.callback = this

        return presenter as HeatDramaPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecyclerView and requestData, because both binding and filtering use
        // mTypeName.
        arguments?.let { bundle ->
            mTypeName = bundle.getString(TYPE_NAME) ?: ""
            mTypeOrder = bundle.getInt(TYPE_ORDER)
        }
        initRecyclerView()
        requestData()
    }

    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        LogUtils.info(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.loadAllDramaListByHeat()
    }

    /**
     * Scans every category and uses the one whose typeName equals mTypeName. A match with a null
     * or empty list is skipped; return@forEach only moves on to the next category. If nothing
     * matches, mDramaList and the adapter stay as they were. If several categories share the name,
     * the last non-empty one wins.
     */
    override fun allDramaListByHeatTypeCallback(data: List<DramaCategory>) {
        data.forEach {
            if (it.typeName == mTypeName) {
                if (it.dramaList.isNullOrEmpty()) {
                    return@forEach
                }
                mDramaList.clear()
                mDramaList.addAll(it.dramaList)
                // Runs after the list is filled and before notifyDataSetChanged, so the adapter
                // sees any change it makes.
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // The span count of 2 must match the first argument of the item decoration, or spacing
            // would be computed for the wrong columns.
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(GridSpaceItemDecoration(
                    2,
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_10),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12)
            ))
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    // View types come from getRecyclerViewItemViewType; case-number rows get the
                    // inherited holder and all other rows get a DramaHolderB.
                    return if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail_b,
                                parent,
                                false
                            )
                        )
                    }.also {
                        pageItemViewHolder.add(it)
                        // Gives the holder its list, which the click handler uses to find the
                        // holder at position 0.
                        it.recyclerView = this@apply
                    }
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // DramaHolderB also receives the type name; any other holder uses the base onBind.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolderB) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    /**
                     * 切换至前台界面时所有holder需要执行holder.onResume()
                     */
                    pageItemViewHolder.remove(holder)
                    // Removing before adding keeps at most one entry per holder, even when the
                    // same holder is bound again.
                    pageItemViewHolder.add(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: with gradientHeight 1000 px and a total scroll of 500 px, alpha is
                    // 500 * 255 / 1000 = 127 in integer math; past 1000 px it stays 255.
                    recyclerViewScrollY += dy
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        recyclerViewScrollY * 255 / gradientHeight
                    } else {
                        255
                    }
                    LogUtils.info(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    )
                    // A list without a background is skipped.
                    recyclerView.background?.alpha = alpha
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only when the state changes into idle, so each holder gets one
                    // onScrollStop per stop rather than one per repeated idle report.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            // Starts transparent, matching recyclerViewScrollY of 0.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }

    }

    override fun onResume() {
        super.onResume()
        LogUtils.info(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Each tracked holder gets onResume, so an overlay that is already showing is checked
        // again when the page returns.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * Binds one drama card: cover, title, description, badge, type tip and a reward amount. It
     * also handles the click that starts playback and owns the optional light overlay.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Each lookup runs once, on first access, and is cached for the holder's life.
         */
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        @SuppressLint("SetTextI18n")
        fun onBind(dramaRecord: DramaRecord, typeName: String, position: Int) {
            super.onBind(dramaRecord, position)
            // The first card of the first tab is saved into DramaViewHelper.currentPair.
            if (mTypeOrder == 0 && position == 0) {
                //保存那个当前第一个
                DramaViewHelper.currentPair = Pair(dramaRecord, typeName)
            }
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The module order is 1-based, so position 0 is reported as 1; clicks use the same
            // position + 1.
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }
            // The badge style is chosen from the position inside DramaViewHelper.applyBadge.
            noV?.let { DramaViewHelper.applyBadge(it, position) }
            tipTv?.let {
                DramaViewHelper.applyTypeTip(
                    it,
                    dramaRecord.gzType,
                    dramaRecord.dpDrama.type
                )
            }

            ImageLoadUtils.loadImage(
                itemView.context,
                coverRiv,
                dramaRecord.dpDrama.coverImage
            )
            titleTv?.text = dramaRecord.dpDrama.title
            descTv?.text = dramaRecord.dpDrama.desc
            // A click reports the event, starts playback, and reports a stat click only when
            // DramaStateCache answers with firstFlag true. In the first tab it then stops the
            // overlay on the position-0 card, whichever card was clicked.
            itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        EventReporter.reportAltEvent(dramaRecord, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                        v?.let {
                            DramaPlayActivity.startDramaPlay(
                                dramaRecord.dpDrama.dramaId.toString(),
                                mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                position + 1,
                                "",
                                itemView.context
                            )
                            DramaStateCache.requestStatus { firstFlag ->
                                if(firstFlag)DramaStatReporter.reportClick(dramaRecord)
                            }
                        }
                        if (mTypeOrder == 0 ){
                            (recyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.stopNewUserAnimator()
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
            // The text is a prefix plus totalEpisodes times the fetched value, truncated by toInt;
            // for example, 30 episodes times 1.5 gives 45.0, shown as 45.
            DramaDataCenter.getInstance().fetchBalance {
                getMoneyDescTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(dramaRecord.dpDrama.totalEpisodes * it).toInt()}"
            }
            checkNewUserAnimator(position)
        }

        /**
         * Created only by startNewUserAnimator; it stays null until the overlay is first shown.
         */
        var lightAnimatorView: LightAnimatorView? = null

        override fun onResume() {
            super.onResume()
            if (mTypeOrder == 0){
                if (lightAnimatorView?.visibility == View.VISIBLE){
                    // Runs only while the overlay is visible. A false firstFlag or phase 1 hides
                    // it; otherwise the animation restarts.
                    DramaStateCache.requestFirstFlagAndMode { firstFlag, firstMode, phase ->
                        if (!firstFlag || phase == 1){
                            stopNewUserAnimator()
                        } else{
                            startNewUserAnimator()
                        }
                    }
                }
            }
        }

        /**
         * Only position 0 of the first tab can show the overlay. Other positions stop it, because
         * a recycled holder may still carry an overlay from an earlier binding at position 0.
         */
        private fun checkNewUserAnimator(position: Int ){
            if (mTypeOrder != 0) return
            if (position == 0){
                DramaStateCache.requestFirstFlagAndMode { firstFlag, firstMode, phase ->
                    if (!firstFlag || phase == 1){
                        stopNewUserAnimator()
                    } else{
                        startNewUserAnimator()
                        // In mode 2, the card view and an 8 dp size are posted as a ViewEntry to
                        // whichever subscriber handles it.
                        if (firstMode == 2){
                            LogUtils.info(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            EventBus.getDefault().post(ViewEntry(itemView, DimenUtils.getDimension(R.dimen.gz_dp_8).toInt()))
                        }
                    }
                }
            } else{
                stopNewUserAnimator()
            }
        }

        /**
         * The overlay is added once, filling the card; the cast requires the card's root view to
         * be a ViewGroup. Later calls only show it again and restart the animation.
         */
        fun startNewUserAnimator() {
                if (lightAnimatorView == null) {
                    lightAnimatorView = LightAnimatorView(itemView.context)
                    (itemView as ViewGroup).addView(lightAnimatorView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
              lightAnimatorView?.apply {
                  visibility = View.VISIBLE
                  startAnimating()
              }

        }

        /**
         * Does nothing if the overlay was never created; setting it to GONE also makes the
         * holder's onResume skip the state check.
         */
        fun stopNewUserAnimator() {
            lightAnimatorView?.apply {
                stopAnimating()
                visibility = View.GONE
            }
        }

    }
    /**
     * Created on first use; activity!! requires the fragment to be attached then, and the dialog
     * cannot be dismissed by the user.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(
            activity!!,
            R.color.color_ffffff
        ).apply {
            setCancelable(false)
        }
    }
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Showing waits 300 ms, and any pending show is cancelled first, so only the latest hint
     * appears. A hideLoading call within that delay cancels the show, so fast loads never display
     * the dialog. Exceptions are swallowed.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (_: Exception) {

        }
    }

    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (_: Exception) {
        }
    }
    /**
     * Delivered on the main thread. Any DetailEventSubscriber event stops the overlay on the
     * position-0 card of the first tab; the event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(@Suppress("UNUSED_PARAMETER")event: DetailEventSubscriber){
        if (mTypeOrder == 0 ){
            (mRecyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.stopNewUserAnimator()
        }
    }
}
