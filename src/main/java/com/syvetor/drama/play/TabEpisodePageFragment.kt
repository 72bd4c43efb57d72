/*
 * Shows episodes in a three-column grid and reports taps to the host. onViewCreated waits for
 * DramaDataCenter.refreshForced to return a flag, then builds the adapter from currentIndex and
 * that flag and attaches spacing, clicks, layout manager and adapter. Because episodes,
 * currentIndex and onItemClickListener are read inside that callback, they must be set before it
 * runs. Each cell is styled as the current episode, as flag-on, or by its locked state, in that
 * order.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {
    //总剧集对象
    var episodes: List<Episode>? = null

    /**
     * Compared with each Episode.episodeIndex in the adapter to pick the highlighted cell.
     */
    var currentIndex: Int? = null

    var onItemClickListener: ((Episode?) -> Unit)? = null

    /**
     * Holds the flag last returned by refreshForced and stays false until the callback runs.
     */
    private var memberUserWhetherItWorks = false

    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    override fun layoutResID() = R.layout.gz_fragment_tab_episode_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)!!
        // All grid setup happens inside this callback, so the list stays empty until the data
        // center answers.
        DramaDataCenter.getInstance().refreshForced({ memberUserWhetherItWorks ->
            this@TabEpisodePageFragment.memberUserWhetherItWorks = memberUserWhetherItWorks
            tabEpisodePageAdapter =
                TabEpisodePageAdapter(currentIndex, this@TabEpisodePageFragment.memberUserWhetherItWorks)
            // The same episodes list backs the adapter and the click lookup below, so adapter
            // positions match list indexes.
            tabEpisodePageAdapter?.setNewData(episodes)
            // Three columns, with all four spacing values taken from the gz_dp_8 dimension in
            // pixels.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(3,
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8))
            )
            // If episodes is null, the listener receives null.
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }

            // Span count 3 matches the column count given to the decoration.
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        })
    }

    /**
     * currentIndex and the flag are fixed at construction, so changing the highlight or the flag
     * needs a new adapter.
     */
    class TabEpisodePageAdapter constructor(val currentIndex: Int?, val memberUserWhetherItWorks: Boolean) :
        BaseQuickAdapter<Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {

        override fun convert(helper: BaseViewHolder, item: Episode?) {
            // Null items return early and keep whatever the recycled holder last showed.
            if (item == null) return
            item.episodeName?.let {
                helper.setText(R.id.tv_title, it)
            }

            when {
                // Branch order sets priority. The current episode wins over the flag and over
                // locked. For example, with currentIndex 3, only episodeIndex 3 gets the select
                // background.
                item.episodeIndex == currentIndex -> {
                    helper.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item)
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                }
                // While the flag is true, every non-current cell ends here and locked is never
                // checked.
                memberUserWhetherItWorks -> {
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    helper.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                }
                // Locked cells reach this branch only when the flag is false.
                item.locked -> {
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    helper.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                }
                else -> {
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    helper.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                }
            }
        }

    }

}
