/*
 * Shows a slide-up dialog that lists a drama's episodes in tabbed pages of up to 21 and reports
 * the viewer's choice back through constructor callbacks. init fills the header from the
 * DramaRecord, builds one TabEpisodePageFragment per chunk, and hands them to a ViewPager2 that a
 * TabLayoutMediator links to the TabLayout. The tab holding the last played episode is selected in
 * a posted step, and only then is the selection listener added. Choosing an episode passes it to
 * onEpisodeClickListener, and cancelling passes null.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.ListChunker
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper

/**
 * The three callbacks are plain vars, so a caller may swap them after construction; closures made
 * in init call whichever is set when they run.
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaRecord,
    var onEpisodeClickListener: (DramaRecord.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    override fun init() {
        // The navigation bar gets the white colour resource and is then hidden for this dialog
        // window.
        window?.apply {
            val bacColor = ContextCompat.getColor(context, R.color.color_ffffff)
            BarUtils.setNavBarColor(this, bacColor)
            BarUtils.setNavBarVisibility(this, false)
        }

        val title = findViewById<TextView>(R.id.drama_title)
        val episodeTotal = findViewById<TextView>(R.id.drama_episode_total)
        val currentTicketCount = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val groupTicket = findViewById<Group>(R.id.g_tickect)

        title?.text = dramaItem.dpDrama.title
        // A status of 0 puts the episode count before the decoded text; any other status puts the
        // decoded text first and ends with the 集 suffix.
        episodeTotal?.text = if (dramaItem.dpDrama.status == 0) {
            StringBuilder().apply {
                append(dramaItem.dpDrama.totalEpisodes)
                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else {
            StringBuilder().apply {
                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                append(dramaItem.dpDrama.totalEpisodes)
                append('集')
            }
        }.toString()

        // The dialog closes and the caller's callback runs before EventBus posts PlayPosition(1)
        // and the route opens inside the feature-flag check; the route argument joins the flag's
        // value with the drama id.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(PlayPosition(1))
            DramaRoutes.checkFeatureFlag {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        it + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dpDrama.dramaId
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A successful check hides the ticket group with INVISIBLE, so it still keeps its layout
        // space.
        DramaDataCenter.getInstance().checkIsLotteryWithdraw { success ->
            if (success) {
                groupTicket?.visibility = View.INVISIBLE
            } else {
                groupTicket?.visibility = View.VISIBLE
            }
        }

        // Only the ticket count is shown; the second callback value is ignored.
        DramaDataCenter.getInstance().refreshSettings { ticketCount, _ ->
            currentTicketCount?.text = "$ticketCount"
        }

        val episodes = dramaItem.episodes

        //对剧集进行分组
        val episodesChunked = ListChunker.chunk(episodes, 21)
        // 上次播放剧集所在的tab
        var index = 0
        //tab数据源
        val tabItems = ArrayList<TabItem>()
        // dramaItem.dpDrama.current is compared with each chunk's episodeIndex values, so both
        // must use the same numbering.
        val lastPlayIndex = dramaItem.dpDrama.current
        // first() and last() need non-empty chunks; with no episodes there are no tabs and index
        // stays 0.
        for (episodesItem in episodesChunked) {
            val firstIndex = episodesItem.first().episodeIndex
            val lastIndex = episodesItem.last().episodeIndex
            // For example, 43 episodes numbered 1 to 43 give tabs "1-21", "22-42" and "43",
            // because a one-episode chunk shows a single number.
            val tabTitle = if (episodesItem.size > 1) {
                "$firstIndex-$lastIndex"
            } else {
                "$firstIndex"
            }
            // index counts the chunks that end before the last played episode. With chunks ending
            // at 21 and 42 and current = 30, only 21 < 30, so index is 1 and the "22-42" tab
            // opens. This equals that chunk's position when episodes ascend.
            if (lastIndex < lastPlayIndex) {
                index++
            }
            val fragment = TabEpisodePageFragment()
            // Each page gets its own list copy of the chunk, and every page gets the same
            // last-played index.
            fragment.episodes = (ArrayList<DramaRecord.Episode>().apply {
                addAll(episodesItem)
            })
            fragment.currentIndex = lastPlayIndex
            // Choosing an episode closes the dialog without the out animation, then reports the
            // episode.
            fragment.onItemClickListener = {
                dismissNoAnimation()
                onEpisodeClickListener(it)
            }
            tabItems.add(TabItem(tabTitle, fragment))
        }

        viewPager?.adapter = TabPagerAdapter(activity, tabItems)
        // The mediator calls this block once per page. It puts in the custom tab layout that
        // updateTabTextView relies on, styles the starting tab as selected, and sets the chunk's
        // title.
        tabLayoutMediator = TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
            tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
            updateTabTextView(tab, position == index)
            tab.text = tabItems[position].title
            // Returning true consumes long presses on the tab.
            tab.view.setOnLongClickListener {
                return@setOnLongClickListener true
            }

            tab.view.setOnClickListener {
            }

        }
        tabLayoutMediator?.attach()

        // Setting currentItem before the listener is added keeps this first, programmatic
        // selection from calling onTabChangeClickListener.
        viewPager.post {
            viewPager.currentItem = index
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        updateTabTextView(tab, true)
                    }
                    onTabChangeClickListener()
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        updateTabTextView(this, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }


        // A cancel, for example back or an outside tap, sends null through the episode callback,
        // so callers read null as "no episode chosen".
        setOnCancelListener {
            //取消
            onEpisodeClickListener(null)
        }
    }


    /**
     * Needs a custom view holding android.R.id.text1 and under_line, or the !! casts throw. A
     * selected tab is bold with its underline shown. An unselected tab is normal weight and hides
     * the underline with INVISIBLE, so the tab keeps its height.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            var textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)!!

            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

            underLine.visibility = View.VISIBLE
        } else {
            var textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)!!

            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

            underLine.visibility = View.INVISIBLE
        }
    }

    override fun getInAnimation(): AnimationSet {
        return AnimationHelper.createSlideUpAnimation(context)
    }

    override fun getOutAnimation(): AnimationSet {
        return AnimationHelper.createSlideDownAnimation(context)
    }

    /**
     * createFragment returns the fragment already built in init for that position, not a new
     * instance.
     */
    private class TabPagerAdapter(
        activity: FragmentActivity,
        var tabs: List<TabItem>
    ) :
        FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return getFragment(position)
        }

        fun getFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }


        override fun getItemCount(): Int {
            return tabs.size
        }
    }

    companion object {
        /**
         * Builds the dialog and shows it at once, so init runs as part of this call.
         */
        fun create(
            activity: FragmentActivity,
            dramaItem: DramaRecord,
            onEpisodeClick: (DramaRecord.Episode?) -> Unit,
            onTicketContentClick: () -> Unit,
            onTabChangeClick: () -> Unit

        ): SelectEpisodeDialog {
            return SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClick,
                onTicketContentClick,
                onTabChangeClick
            ).apply {
                show()
            }
        }
    }

    private class TabItem(var title: String, var fragment: TabEpisodePageFragment)

    /**
     * Holds the mediator that init attaches.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null


}
