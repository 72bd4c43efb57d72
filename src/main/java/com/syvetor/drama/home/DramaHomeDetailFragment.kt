/*
 * Shows the dramas of one category as a two-column grid, choosing the category by a type name held
 * in the fragment arguments. On view creation the fragment reads that name and builds the
 * RecyclerView. It then either passes a preset dramaList straight to
 * allDramaListByHeatTypeCallback or asks the HeatDramaPresenter to load all lists. The callback
 * copies the matching category into mDramaList, which the anonymous adapter reads for both item
 * count and binding. Live holders are kept in pageItemViewHolder so scroll-stop and resume events
 * can be forwarded to them, and scrolling fades the list background in over gradientHeight pixels.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.ImageLoadUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Passes typeName through the arguments bundle rather than a constructor parameter,
         * because the framework re-creates fragments through the no-argument constructor and
         * restores their arguments.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = bundle
            return fragment
        }

        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * onCreateViewHolder adds a holder, onBindViewHolder removes and re-adds it so a bound holder
     * is listed once and moves to the end, and onViewRecycled drops it.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()
    @JvmField
    var mTypeName: String = ""
    /**
     * Running sum of every dy reported to onScrolled, so it tracks the offset since the listener
     * was attached; nothing in this class resets it.
     */
    private var recyclerViewScrollY = 0
    /**
     * Starts at -1 so that the first IDLE report also counts as a change into IDLE.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1
    // 滚动到该高度时背景渐变到0xFF
    private val gradientHeight: Int = run {
        DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_584)
    }

    /**
     * When set before the view is created, requestData hands it to the callback directly and the
     * presenter load is skipped.
     */
    var dramaList: List<DramaCategory>? = null

    /**
     * Stores the new presenter in presenter and registers this fragment as the callback that
     * receives its results.
     */
    override fun newBasePresenter(): HeatDramaPresenter {
        val p = HeatDramaPresenter()
        presenter = p
        p.callback = this
        return p
    }

    override fun layoutResID(): Int = R.layout.gz_drama_home_detail_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key leave mTypeName at its initial value.
        arguments?.let {
            var typeName = it.getString(TYPE_NAME)
            mTypeName = typeName?.toString() ?: ""
        }

        // initRecyclerView runs first so mAdapter exists when requestData delivers a preset list
        // synchronously, letting the callback's notifyDataSetChanged refresh the grid.
        initRecyclerView()
        requestData()
    }

    private fun requestData() {
        if (dramaList != null) {
            allDramaListByHeatTypeCallback(dramaList!!)
        } else {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            presenter.loadAllDramaListByHeat()
        }
    }

    /**
     * Looks the view up on every access and yields null before the view exists or after it is
     * gone, so callers go through safe calls.
     */
    private val mRecyclerView get() = view?.findViewById<RecyclerView?>(R.id.recycler_view)
    /**
     * Checks every category and copies the one whose typeName equals mTypeName into mDramaList. A
     * match with a null or empty list is skipped, leaving the previous contents shown. For
     * example, with categories A and B, mTypeName B and six records in B, mDramaList becomes those
     * six records before checkCaseNumberItemAdd runs.
     */
    override fun allDramaListByHeatTypeCallback(data: List<DramaCategory>) {
        data.forEach {
            if (it.typeName == mTypeName && !it.dramaList.isNullOrEmpty()) {
                mDramaList.clear()
                mDramaList.addAll(it.dramaList)
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.let {recycler ->
            recycler.layoutManager = getGridLayoutManager(2)
            recycler.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_10),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>(){
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    // View types accepted by isHolderTypeCaseNumber get the holder from
                    // getDramaCaseNumberHolder, and every other type inflates a DramaHolder.
                    var holder = if (isHolderTypeCaseNumber(viewType)) getDramaCaseNumberHolder(parent) else {
                        val view =
                            LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        DramaHolder(view)
                    }
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recycler
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // DramaHolder needs the type name for its module name and click handling;
                    // other holders use the two-argument bind.
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Forwards onScrollStop to the tracked holders only on a transition into IDLE,
                    // so repeated IDLE reports do not trigger it again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recycler, dx, dy)
                    recyclerViewScrollY += dy
                    // 按滚动距离调整背景透明度
                    var alpha = 255
                    // Fades linearly while the offset is within gradientHeight and stays at 255
                    // beyond it. With a gradientHeight of 584 and an offset of 292, alpha is 292 *
                    // 255 / 584 = 127 after integer division; multiplying first keeps that
                    // precision.
                    if (recyclerViewScrollY <= gradientHeight) alpha = recyclerViewScrollY * alpha / gradientHeight
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    )

                    recycler.background?.setAlpha(alpha)
                }
            })
            // Starts transparent to match a scroll offset of zero.
            mRecyclerView?.background?.setAlpha(0)

            recycler.adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Forwards resume to every holder still tracked.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * An inner class, so the click handler can read the fragment's mTypeName.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is looked up once, on first access; a layout lacking the id leaves it null and
         * its update below is skipped.
         */
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.img) }
        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }

        fun onBind(drama: DramaRecord, typeName: String, position: Int) {
            super.onBind(drama, position)
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // One-based: position 0 gives order 1, matching the position + 1 sent on click.
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            noV?.let {
                // The badge helper receives the zero-based position.
                DramaViewHelper.applyBadge(it, position)
            }

            tipTv?.let {
                // The tip is chosen from both gzType and the drama's own type.
                DramaViewHelper.applyTypeTip(it, drama.gzType, drama.dpDrama.type)
            }

            ImageLoadUtils.loadImage(itemView.context, coverRiv, drama.dpDrama.coverImage)
            hotTv?.text = DecimalUtils.formatCount(drama.heatNum)
            titleTv?.text = drama.dpDrama.title
            descTv?.text = drama.dpDrama.desc
            // The listener is replaced on every bind, so it always captures the drama and position
            // of the current binding.
            itemView.setOnClickListener { view ->
                // 上报事件
                EventReporter.reportAltEvent(drama, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)

                // Playback starts after the event is reported and receives the drama id as a
                // string, the same label built from mTypeName, the one-based position, an empty
                // string and the item's context.
                view?.let {
                    DramaPlayActivity.startDramaPlay(
                        drama.dpDrama.dramaId.toString(),
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }
}
