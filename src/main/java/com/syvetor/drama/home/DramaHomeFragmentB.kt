/*
 * Runs a drama home screen: a pull-to-refresh page with a horizontal row of recently watched
 * dramas above a tab strip that is linked to a ViewPager2 with one detail page per category. Once
 * the view exists it shows a loading view and asks the presenter for all dramas. Results come back
 * through the two callbacks: one refills the recent-watch row, the other replaces the categories,
 * rebuilds tabs and pages, and hides loading. Recent-watch holders that are currently bound are
 * kept in pageItemViewHolder, so resume and scroll-stop events can be passed on to them. Detail
 * fragments are cached by position, and that cache is emptied whenever the category list is
 * replaced.
 */
package com.syvetor.drama.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.ImageLoadUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StatusBarHelper
import unnamed.DramaStatTracker
import unnamed.EventReporter
import unnamed.DramaStatReporter

class DramaHomeFragmentB : BasePresenterFragment<HomeDramaPresenter>(), HomeDramaCallback, DramaHomeView {

    /**
     * Each of these is a getter, so every access runs findViewById on the current view. It yields
     * null before the view is created or after it is destroyed, which is why callers use safe
     * calls.
     */
    private val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchIconV get() = view?.findViewById<View>(R.id.search_icon_v)

    private val recentWatchTitleTv get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)

    private val dramaViewPager get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)
    private val dramaBalanceView get() = view?.findViewById<DramaBalanceView>(R.id.drama_balance_view)


    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Set when the user pulls to refresh, so that the next data callback of either kind finishes
     * the refresh header once and then clears the flag.
     */
    private var isRefresh = false

    // 观看历史短剧
    private val recentWatchList: MutableList<DramaRecord> = ArrayList()
    /**
     * Holds the current history shown in the row; the adapter is created in
     * initRecentWatchRecyclerView. If a callback arrives while the adapter is still null, its
     * notify calls are skipped.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null

    //按热度排序的分类列表
    val dramaListByHeatList: MutableList<DramaCategory> = mutableListOf()
    /**
     * Keyed by tab position and filled lazily by getCacheFragment; emptied in
     * allDramaListByHeatTypeCallback so that every position refers to the current category list.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragmentB> = HashMap()

    //tabItem宽度
    private val dp73: Int = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_73)
    /**
     * dp73 and dp56 are the fixed widths of the first tab and of the later tabs, used when tabs
     * are not spread out by a computed gap.
     */
    private val dp56: Int = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_56)
    private val dp49: Int = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_49)


    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * Wires this fragment in as the presenter's callback before returning it, so presenter results
     * reach the callback methods below.
     */
    override fun newBasePresenter(): HomeDramaPresenter {
        presenter = HomeDramaPresenter()
        presenter.callback = this
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before requestData so that the adapter, listeners and margins are in place
        // when results arrive. The loading view stays visible until allDramaListByHeatTypeCallback
        // hides it.
        initView()
        showLoading()
        requestData()
        // requestStatus hands back a boolean; only when it is true is DramaStatReporter.onResume
        // run through the main service's execute.
        DramaStateCache.requestStatus { nowList ->
            if (nowList) {
                ComponentProvider.getInstance().getMainService().execute {
                    DramaStatReporter.onResume()
                }
            }
        }
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull starts a full reload and marks isRefresh, so that checkRefresh can close the
        // header when data comes back.
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            kotlin.run {
                requestData()
                isRefresh = true
            }
        }
        // On click: records a show event, opens search only while the fragment is attached to an
        // activity, then reports the click to auto-tracking.
        searchIconV?.setOnClickListener { view ->
            DramaStatTracker.trackShow()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        initRecentWatchRecyclerView()

        // Pushes the balance view down by the status bar height; requestLayout makes the new top
        // margin take effect.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarHelper.getStatusBarHeight(activity)
            it.requestLayout()
        }

    }

    private fun requestData() {
        presenter.loadAllDramaList()
    }

    /**
     * Finishes the refresh only for refreshes the user started. Both data callbacks call it, so
     * whichever result arrives first closes the header.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaRecord>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()

        // 判断是否需要刷新数据
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
            && recentWatchList[0].dpDrama.dramaId == dramaList[0].dpDrama.dramaId
            && recentWatchList[0].dpDrama.current == dramaList[0].dpDrama.current
        ) {
            // Skips the rebuild when the new first record has the same dramaId and current as the
            // shown first record. For example, old first (id 7, current 3) and new first (id 7,
            // current 3) leave the row as it is, even if later items differ.
            return
        }

        // Rebuilds with two range notifications: 4 old items and 6 new ones give remove(0,4) and
        // then insert(0,6). An empty new list just empties the row.
        if (recentWatchList.isNotEmpty()) {
            val oldSize = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, oldSize)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The title and the row are hidden together when there is no history, and shown together
        // otherwise.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        // Clears and refills the same list object instead of replacing it, because cached detail
        // fragments are handed this list as dramaList.
        this.dramaListByHeatList.clear()
        this.dramaListByHeatList.addAll(dramaTypeList)
        this.fragments.clear()
        initTabLayout()//初始化tab 数据
        hideLoading()
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecentWatchHolder {
                    val view =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val recentWatchHolder = RecentWatchHolder(view)
                    // Every holder created goes into pageItemViewHolder and leaves it in
                    // onViewRecycled.
                    pageItemViewHolder.add(recentWatchHolder)
                    // Gives the holder a reference to the RecyclerView it lives in.
                    recentWatchHolder.recyclerView = this@apply
                    return recentWatchHolder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Remove-then-add keeps a rebound holder in the list only once and moves it to
                    // the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

            }

            // onScrollStop reaches the tracked holders only when the state changes into idle.
            // DRAGGING, then SETTLING, then IDLE fires once; a repeated IDLE fires nothing.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            pageItemViewHolder.forEach {
                                it.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            setHasFixedSize(true)
            addItemDecoration(
                SpaceItemDecoration(
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8)
                )
            )
        }
    }

    private fun initTabLayout() {
        tabLayout?.let {
            // Adds one tab per category. The long-click listener returns true, which consumes the
            // long press.
            for (i in dramaListByHeatList.indices) {
                val tab = it.newTab()
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                it.addTab(tab)
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // The adapter is scoped to this fragment, and its pages come from getCacheFragment, so
            // a position reuses its cached detail fragment.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            val count = dramaListByHeatList.size
            // The width is 0 if the tab layout has not been laid out yet. The gap then comes out
            // negative, and the fixed-width layout below is chosen.
            val tabWidth = tabLayout?.width ?: 0
            var split: Int = 0//tab间隔
            var tabWidthTotal = 0.0f//文字宽度的总合
            //不超过5个tab时，按剩余宽度均分间隔
            if (count <= 5) {
                val paint: TextPaint =
                    TextPaint()
                paint.textSize = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_15).toFloat()//设置tab文字大小
                for (dramaCategory in dramaListByHeatList) {
                    tabWidthTotal += paint.measureText(dramaCategory.typeName)
                }
                if (count > 0) {
                    // Example: 4 categories, 200px of total text at 15dp, tab layout 1000px wide,
                    // so split = (1000 - 200) / 4 = 200. Every tab after the first gets a 200px
                    // left margin.
                    split = ((tabWidth - tabWidthTotal) / count).toInt()
                }
            }
            TabLayoutMediator(
                tabLayout!!, dramaViewPager!!
            ) { tab: TabLayout.Tab, i: Int ->
                tab.text = dramaListByHeatList[i].typeName

                // Every tab uses the custom layout with its line view hidden, so the layout must
                // contain tab_content and line, or the !! calls throw.
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.apply {
                    val tabContent = findViewById<RelativeLayout>(R.id.tab_content)!!
                    val line = findViewById<View>(R.id.line)!!
                    line.visibility = View.GONE
                    // Fixed layout is used for more than five tabs, a gap that is not positive, or
                    // no measured text. The first tab is 73dp and left-aligned; the others are
                    // 56dp and centred.
                    if (count > 5 || split <= 0 || tabWidthTotal <= 0f) {
                        if (i == 0) {
                            //首个tab靠左，固定宽度
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.LEFT or Gravity.CENTER_VERTICAL
                            layoutParams.width = dp73
                        } else {
                            //居中
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.CENTER
                            layoutParams.width = dp56
                        }
                    } else {
                        if (i == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).width =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).width =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            (tabContent.layoutParams as FrameLayout.LayoutParams).leftMargin = split
                        }
                    }

                    requestLayout()
                }
                // Only position 0 is drawn as selected at first, which matches the pager's
                // starting page.
                updateTabTextView(tab, i == 0)
            }.attach()
            // Restyles tabs as the selection changes and reports each selection to auto-tracking;
            // a reselect does nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * Selected tabs get bold text and a visible under_line. Unselected tabs get normal text and an
     * INVISIBLE underline, which still takes up space, so the tab height stays the same. The
     * custom view must contain text1 and under_line.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        customView?.let {
            if (isSelect) {
                val titleTv = it.findViewById<TextView>(android.R.id.text1)!!
                val underLineV = it.findViewById<View>(R.id.under_line)!!
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLineV.visibility = View.VISIBLE
            } else {
                val titleTv = it.findViewById<TextView>(android.R.id.text1)!!
                val underLineV = it.findViewById<View>(R.id.under_line)!!
                underLineV.visibility = View.INVISIBLE
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                titleTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * 获取缓存Fragment
     */
    fun getCacheFragment(position: Int): Fragment {
        // Returns the cached page for this position, or builds one from the category's typeName
        // and position and hands it the shared category list. For a position not yet cached, the
        // position must be inside dramaListByHeatList.
        var fragment = fragments[position]
        if (fragment == null) {
            val str = dramaListByHeatList[position].typeName
            fragment = DramaHomeDetailFragmentB.newInstance(str, position)
            fragment.dramaList = dramaListByHeatList
            fragments[position] = fragment
        }
        return fragment
    }

    //已绑定的列表项holder
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    override fun onResume() {
        super.onResume()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 重新拉取数据
        presenter.loadDramaListHistory()
        // History is requested again on every resume, and the unchanged-first check in
        // dramaListHistoryCallback avoids needless rebuilds. After that, every tracked holder is
        // resumed and the balance view is told onFinish.
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.onFinish()

    }

    /**
     * -1 matches no scroll state, so the first IDLE report also counts as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState: Int = -1

    override fun getDramaDataTop(): Int {
        // Adds the refresh layout's top to the title's top, each taken in its own parent; a
        // missing view adds 0.
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    //loading加载
    override fun showLoading() {
        pageLoadingView?.let { it.visibility = View.VISIBLE }
    }

    override fun hideLoading() {
        pageLoadingView?.let { it.visibility = View.GONE }
    }

    /**
     * The balance, bind, level and mode callbacks have empty bodies, so these results are ignored
     * on this screen.
     */
    override fun balanceInfoCallback(balanceInfo: UserData.BalanceInfo) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {

    }

    override fun userModeCallback(userMode: String?) {
    }

    /**
     * Each view is found once per holder, on first access, through lazy.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy<ImageView?> { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv by lazy<TextView?> { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv by lazy<TextView?> { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv by lazy<TextView?> { itemView.findViewById<TextView>(R.id.total_no_tv) }


        override fun onBind(headTailTitleBean: DramaRecord, pos: Int) {
            super.onBind(headTailTitleBean, pos)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // moduleOrder counts from 1, so position 0 is reported as order 1.
            moduleOrder = pos + 1
            ImageLoadUtils.loadImage(itemView.context, coverRiv, headTailTitleBean.dpDrama.coverImage)
            titleTv?.text = headTailTitleBean.dpDrama.title
            watchedNoTv?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${headTailTitleBean.lastViewNo}" + ""
            totalNoTv?.text = "" + "${headTailTitleBean.dpDrama.totalEpisodes}" + ""
            itemView.tag = pos
            // A click reports the record with its 1-based position, then opens playback with the
            // dramaId as a string, the same position, the record's source type and the item's
            // context.
            itemView.setOnClickListener { view ->
                EventReporter.reportAltEvent(
                    headTailTitleBean,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    pos + 1
                )
                if (view != null) {
                    DramaPlayActivity.startDramaPlayWithSourceType(
                        "${headTailTitleBean.dpDrama.dramaId}",
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), pos + 1, "", headTailTitleBean.dramaSourceType, itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
