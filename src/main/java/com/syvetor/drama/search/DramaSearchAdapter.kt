/*
 * Shows drama search results in a RecyclerView and keeps track of which holders are currently live
 * so that page-level events can reach them. setNewData and clearData replace the backing list.
 * onBindViewHolder passes each DramaRecord to a SearchHolder. The holder loads the cover, fills
 * the title (optionally highlighting the search key), description and episode text, and sets a
 * click listener that reports an event and opens playback. onScrollStop and onResume forward to
 * every holder in pageItemViewHolder. recyclerView should be assigned before any holder is
 * created, because holders copy it only at creation.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoadUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventReporter

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {
    var recyclerView: RecyclerView? = null

    private val mList: MutableList<DramaRecord> = ArrayList()
    /**
     * Used both for highlighting titles and as the search key passed to the play screen when an
     * item is clicked.
     */
    var mSearchKey = ""
    var needSpannableString = false
    var adapterModuleName = ""

    /**
     * Holders that have been created or bound and not yet recycled; these are the ones that
     * receive onScrollStop and onResume.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()
    var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Replaces the whole list and always calls notifyDataSetChanged, even when both the old and
     * new lists are empty.
     */
    fun setNewData(newList: List<DramaRecord>) {
        if (!mList.isEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * Notifies only when there was something to remove.
     */
    fun clearData() {
        if (!mList.isEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }

    }

    fun onResume(){
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder, parent, false)
        return SearchHolder(view).also {
            pageItemViewHolder.add(it)
            // Copied once here, so reassigning the adapter's recyclerView later does not update
            // holders that already exist.
            it.recyclerView = recyclerView
        }
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList[position], position)
        // Removing before adding keeps each holder in the list only once and moves a rebound
        // holder to the end.
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv)!! }
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv)!! }
        val descTv by lazy { itemView.findViewById<TextView>(R.id.desc_tv)!! }
        val totalNoTv by lazy { itemView.findViewById<TextView>(R.id.total_no_tv)!! }
        val goToWatchTv by lazy { itemView.findViewById<TextView>(R.id.go_to_watch_tv)!! }
        override fun onBind(item: DramaRecord, position: Int) {
            super.onBind(item, position)
            moduleName = adapterModuleName
            // One-based, so position 0 is reported as order 1.
            moduleOrder = position+1
            val context = itemView.context
            ImageLoadUtils.loadImage(context, coverRiv, item.dpDrama.coverImage)
            val title = item.dpDrama.title
            if (needSpannableString) {
                // Highlight the first occurrence of the search key in the title
                val index = title.indexOf(mSearchKey)
                // Example: title "Spring Rain" with key "Rain" gives index 7, so the span covers
                // characters 7 to 11.
                if (index == -1) {
                    titleTv.text = title
                } else {
                    val s = SpannableString(title)
                    s.setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
                        index,
                        index + mSearchKey.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = s
                }
            } else {
                titleTv.text = title
            }
            descTv.text = item.dpDrama.desc

            // Status 0 uses one text on its own; any other status appends totalEpisodes to a
            // different text, and the result follows the count and a separator in totalNoTv.
            val episodeStr = if (item.dpDrama.status == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.dpDrama.totalEpisodes + ""
            }
            totalNoTv.text = (item.dpDrama.totalEpisodes.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeStr)
            // The listener is replaced on every bind and captures this bind's item and position,
            // so clicks always use the current data. The event is reported before playback starts.
            itemView.setOnClickListener {
                EventReporter.reportAltEvent(item, adapterModuleName, position + 1)
                it?.let { view ->
                    DramaPlayActivity.startDramaPlay(item.dpDrama.dramaId.toString(), adapterModuleName, position + 1, mSearchKey, view.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    companion object {

    }
}
