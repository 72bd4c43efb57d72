/*
 * Home tab showing the user's balance, a horizontal recent-watch row and a pager with one tab per
 * heat-sorted category. The presenter is created with this fragment as its callback, loads the
 * data and answers through the callback methods below, which fill local lists and update the
 * views. Categories load when the view is created and again on pull-to-refresh. History and
 * balance reload on every resume, and the balance also on each BalanceRefreshEvent from EventBus.
 * Bound recent-watch holders are tracked so that resume and scroll-stop can be forwarded to them.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.drama.search.DramaSearchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent
import unnamed.DramaStatTracker

/**
 * DP 首页 tab（旧版）：余额、观看历史和按热度排序的分类 tab。
 * 余额在 BalanceRefreshEvent 时刷新。
 */
class DramaHomeFragment : BasePresenterFragment<HomeDramaPresenter>(), HomeDramaCallback, DramaHomeView {

    /**
     * Each of these runs findViewById on every access and yields null before the view exists or
     * after it is destroyed, so every use goes through ?.
     */
    private val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchIconV get() = view?.findViewById<View>(R.id.search_icon_v)
    private val amountTv get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val recentWatchTitleTv get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val tabLayout get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val dramaViewPager get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)

    /**
     * Set only by pull-to-refresh, so finishRefresh() stops the header only for refreshes the user
     * started and does nothing on the first load or on resume.
     */
    private var isRefresh = false

    // 观看历史
    private val recentWatchList: MutableList<DramaRecord> = ArrayList()
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragmentB.RecentWatchHolder>? = null
    /**
     * Holders currently bound in the recent-watch row; onResume and scroll-stop are forwarded to
     * each of them.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    // 按热度排序的分类
    private val dramaCategoryList: MutableList<DramaCategory> = mutableListOf()
    /**
     * Kept so the previous mediator can be detached before the tabs are rebuilt.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun layoutResID(): Int = R.layout.gz_drama_home_fragment

    override fun newBasePresenter(): HomeDramaPresenter {
        val homePresenter = HomeDramaPresenter()
        // The presenter answers through this fragment, so the callback methods below receive its
        // results.
        homePresenter.callback = this
        return homePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so balance events can arrive while
        // no view exists; onBalanceRefresh checks for that.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        refreshLayout?.setOnRefreshListener { _ ->
            isRefresh = true
            // Pull-to-refresh reloads categories and history but not the balance.
            presenter.loadAllDramaList()
            presenter.loadDramaListHistory()
        }
        searchIconV?.setOnClickListener { v ->
            DramaStatTracker.trackShow()
            activity?.let { DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        initRecentWatchRecyclerView()
        // The loading view covers only the category load; allDramaListByHeatTypeCallback hides it.
        showLoading()
        presenter.loadAllDramaList()
    }

    override fun onResume() {
        super.onResume()
        // History and balance reload on every resume, including the first, which is why
        // onViewCreated loads only the categories.
        presenter.loadDramaListHistory()
        presenter.loadBalanceInfo()
        pageItemViewHolder.forEach { it.onResume() }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBalanceRefresh(@Suppress("UNUSED_PARAMETER") event: BalanceRefreshEvent) {
        // Skips the reload while the fragment has no view.
        if (view != null) {
            presenter.loadBalanceInfo()
        }
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val watchAdapter = object : RecyclerView.Adapter<DramaHomeFragmentB.RecentWatchHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragmentB.RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = DramaHomeFragmentB.RecentWatchHolder(itemView)
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onViewRecycled(holder: DramaHomeFragmentB.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder no longer shows an item, so it stops getting resume and
                    // scroll-stop calls.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int = recentWatchList.size

                override fun onBindViewHolder(holder: DramaHomeFragmentB.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list only once when it is
                    // rebound to another position.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            recentWatchAdapter = watchAdapter
            adapter = watchAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling settles, every tracked holder gets onScrollStop.
                        pageItemViewHolder.forEach { it.onScrollStop() }
                    }
                }
            })
        }
    }

    private fun finishRefresh() {
        // The history and category callbacks both call this, so whichever result arrives first
        // ends the refresh animation.
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaRecord>) {
        finishRefresh()
        recentWatchList.clear()
        recentWatchList.addAll(dramaList)
        recentWatchAdapter?.notifyDataSetChanged()
        // With no history, both the title and the row are hidden.
        val visibility = if (recentWatchList.isEmpty()) View.GONE else View.VISIBLE
        recentWatchTitleTv?.visibility = visibility
        recentWatchRecyclerView?.visibility = visibility
    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        finishRefresh()
        dramaCategoryList.clear()
        dramaCategoryList.addAll(dramaTypeList)
        // The tabs are built from the freshly filled list before the loading view is hidden.
        initTabs()
        hideLoading()
    }

    private fun initTabs() {
        val pager = dramaViewPager ?: return
        val tabs = tabLayout ?: return
        // The old mediator is detached before the adapter is replaced, so two mediators never
        // drive the same tabs.
        tabMediator?.detach()
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = dramaCategoryList.size

            override fun createFragment(position: Int): Fragment {
                // A category without a name gets an empty title.
                val fragment = DramaHomeDetailFragment.newInstance(dramaCategoryList[position].typeName ?: "")
                // Each page gets its own copy of the whole category list, not only its own
                // category, so later clears of dramaCategoryList don't change it.
                fragment.dramaList = ArrayList(dramaCategoryList)
                return fragment
            }
        }
        // Tab titles are read from dramaCategoryList, which allDramaListByHeatTypeCallback fills
        // before calling initTabs.
        tabMediator = TabLayoutMediator(tabs, pager) { tab: TabLayout.Tab, position: Int ->
            tab.text = dramaCategoryList[position].typeName
        }.also { it.attach() }
    }

    override fun balanceInfoCallback(balanceInfo: UserData.BalanceInfo) {
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * User icon, level and mode results aren't shown on this page.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    override fun userModeCallback(userMode: String?) {
    }

    override fun getDramaDataTop(): Int {
        // Sum of the refresh layout's top and the history title's top inside its parent; a missing
        // view counts as 0.
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
