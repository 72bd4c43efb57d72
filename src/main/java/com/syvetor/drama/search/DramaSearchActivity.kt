/*
 * Runs a drama search screen that shows one of three panels at a time: recommendations
 * (search-history tags plus two drama lists), live input suggestions, and search results. Typing
 * goes through a TextWatcher that records the key and asks SearchPresenter for suggestions.
 * Confirming, tapping a history tag or falling back to the hint asks the presenter for a full
 * search. Presenter replies come back through the SearchCallback overrides, which fill
 * DramaSearchAdapter lists and call switchShow. curShowType holds the visible panel and decides
 * which adapters get onResume, and isIgnoreInputChange must be set before any setText from code
 * that should not request suggestions.
 */
package com.syvetor.drama.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.drama.review.adapter.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DramaStatTracker
import unnamed.ThreadUtils2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as the view for SearchPresenter and as its SearchCallback, so each presenter result
 * arrives in one of the callback overrides below.
 */
class DramaSearchActivity : BasePresenterActivity2<SearchPresenter>(), SearchCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    companion object {
        // Panel ids for switchShow and curShowType. curShowType starts at 0, which matches none of
        // them, so the first switchShow call always takes effect.
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3
        // When the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity, so the flag is added only in that case.
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each view is looked up on first access and the !! throws if the id is missing, so these must
     * not be touched before the content view that holds them is set.
     */
    private val backV by lazy { findViewById<View>(R.id.back_v)!! }
    private val inputEt by lazy { findViewById<EditText>(R.id.input_et)!! }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v)!! }
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv)!! }
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view)!! }
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v)!! }
    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv)!! }
    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl)!! }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view)!! }
    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view)!! }
    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView)!! }
    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv)!! }
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view)!! }
    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view)!! }
    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv)!! }
    /**
     * Only setSearchKey writes this, and every search request reads it rather than the EditText.
     */
    private var mSearchKey = "" // 记录输入框的内容
    /**
     * Set true around a setText made by code, so the watcher stores the new key but skips the
     * suggestion request and tracking.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)
    private var curShowType = 0
    /**
     * Not cancelable, so once shown it stays until hideLoading runs from
     * searchDramaResultCallback.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(this, R.color.color_000000).apply {
            setCancelable(false)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Wires the listeners and the four lists, shows the recommend panel, then asks the presenter
     * for saved history and the recommendation lists, whose replies land in the callbacks below.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl)!!.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initInputEditText()
        clearSearchKeyV.setOnClickListener {
            // setText("") runs the watcher synchronously, which already switches to the recommend
            // panel on blank text; the next switchShow is then stopped by its same-type guard.
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        searchConfirmTv.setOnClickListener {
            // Blank input falls back to the hint. With text "  " and a non-empty hint, the field
            // gets the hint, the watcher copies it into mSearchKey and returns early, and
            // searchDramas receives the hint. With an empty hint, nothing happens.
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDramas(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                // Typed text is searched as is and offered to the history layout. The history is
                // saved only when addTag returns true, and then the whole current tag list goes to
                // the presenter.
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDramas(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ThreadUtils2.runOnUiThread {
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.tags)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Hides the history area first, then clears the stored records and the tags on screen.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.setTags(emptyList())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A tapped tag follows the same path as the hint fallback: the text is set with
        // suggestions suppressed, then a full search runs on the key the watcher just stored.
        searchRecordCfl.setOnTagClickListener {
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDramas(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()
        switchShow(SHOW_TYPE_RECOMMEND)
        // 获取数据
        presenter.loadSearchRecords()
        presenter.loadDramaLists()
    }

    private fun initScrollView() {
        // Only scroll stop matters here. It tells the recommendation list's adapter that scrolling
        // has ended.
        recommendScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {

            }
            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val adapter = guestYouLikeRecyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    adapter.onScrollStop()
                }
            }
        })

        // The result panel holds both the result list and the all-see list, so both adapters are
        // told when it stops scrolling.
        searchResultScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val adapter = searchResultRecyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    adapter.onScrollStop()
                }
                val allSeeAdapter = allSeeRecyclerView.adapter
                if (allSeeAdapter is DramaSearchAdapter) {
                    allSeeAdapter.onScrollStop()
                }
            }
        })
    }

    private fun initRecommendRecyclerView() {
        // 猜你喜欢
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        val adapter = DramaSearchAdapter().apply {
            recyclerView = guestYouLikeRecyclerView
            adapterModuleName = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        guestYouLikeRecyclerView.adapter = adapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        // Set up like the list above; its scroll stops come from the search result scroll view's
        // listener.
        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        val allSeeAdapter = DramaSearchAdapter().apply {
            recyclerView = allSeeRecyclerView
            adapterModuleName = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        allSeeRecyclerView.adapter = allSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    private fun initSearchResultRecyclerView() {
        // This list cannot scroll itself, so searchDramaResultCallback sets its height to fit
        // every row.
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        val adapter = DramaSearchAdapter().apply {
            recyclerView = searchResultRecyclerView
            adapterModuleName = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // needSpannableString is set only on this adapter and the suggestion adapter, the same
            // two that setSearchKey updates with the current key.
            needSpannableString = true
        }
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    private fun initInputTipRecyclerView() {
        // This list keeps normal scrolling and sits outside the scroll views, so it needs its own
        // scroll listener below.
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = DramaSearchAdapter().apply {
            recyclerView = inputtingRecyclerView
            adapterModuleName = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            needSpannableString = true
        }
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        // The last state is kept on the adapter, so onScrollStop fires once per move into IDLE.
        // For example, DRAGGING, then SETTLING, then IDLE calls it once, and a repeated IDLE does
        // not call it again.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (recyclerView.adapter as? DramaSearchAdapter)?.apply {
                    val lastState = this.recyclerViewOnScrollStateChangedLastState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        onScrollStop()
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    private fun initInputEditText() {
        inputEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the field holds any characters.
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                } else {
                    // The key is stored before the ignore check, so text set by code still updates
                    // mSearchKey, which the searchDramas call right after setText reads.
                    setSearchKey(s.toString())
                    // 忽略 输入事件
                    if (isIgnoreInputChange.get()) {
                        return
                    }
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(s))
                    if (TextUtils.isEmpty(s)) {
                        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                        inputEt.post {
                            switchShow(SHOW_TYPE_RECOMMEND)
                        }
                    } else {
                        // Each user edit with non-blank text is tracked and requests suggestions.
                        // The reply arrives in searchDramaTipCallback.
                        DramaStatTracker.trackClick()
                        presenter.requestSearchTips(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * Resumes only the adapters of the panel now shown. While curShowType is still 0, nothing is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_INPUTTING -> {
                (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.apply {
                    onResume()
                }
            }
            SHOW_TYPE_RECOMMEND -> {
                (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.apply {
                    onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.apply {
                    onResume()
                }
                (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.apply {
                    onResume()
                }
            }
        }
    }

    private fun setSearchKey(searchKey: String) {
        // Adapters are updated only when the key actually changes, so a repeated identical text
        // causes no reassignment.
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * An empty list shows the empty-history text and hides the delete button. Otherwise the tags
     * replace whatever the flow layout held.
     */
    override fun searchRecordListCallback(list: List<String>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(list))
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.setTags(list)
        }
    }

    /**
     * Replaces the recommendation list's data with each reply.
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaRecord>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(list.size))
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * Replaces the all-see list's data with each reply.
     */
    override fun allSeeDramaListCallback(list: List<DramaRecord>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(list.size))
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * Fills the suggestion list, then switches to its panel in a posted task, not inside this
     * callback.
     */
    override fun searchDramaTipCallback(list: List<DramaRecord>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(list.size))
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    override fun newBasePresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun searchDramaResultCallback(list: List<DramaRecord>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(list.size))
        // Every result reply closes the loading dialog first, even an empty one.
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(list.size).plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
            val layoutParams = searchResultRecyclerView.layoutParams
            // Only reached with a non-empty list. For 3 results, the height is 3 times the
            // gz_dp_101 size for the rows plus 2 times the gz_dp_0_5 size for the dividers between
            // them.
            val dividerHeight = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5) * (list.size - 1).coerceAtLeast(0)
            val listHeight = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_101) * list.size
            layoutParams.height = listHeight + dividerHeight
            searchResultRecyclerView.requestLayout()
        }
        // The switch is posted, so it runs after this callback has set visibility, data and the
        // layout request.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    private fun switchShow(showType: Int) {
        // Returning on the same type means repeated calls, such as one from the watcher and one
        // from a click, do no work.
        if (curShowType == showType) return
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // The history area is refreshed from the tags currently on screen each time this
                // panel is entered.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
            else -> {}
        }
    }

    private fun showLoading() {
        try {
            // Any exception from showing the dialog is caught and dropped, so the search request
            // already sent continues.
            loadingV2Dialog.show()
        } catch (e: Exception) {

        }
    }

    private fun hideLoading() {
        try {
            // Any exception from dismissing the dialog is caught and dropped in the same way.
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    private fun showSearchRecordNoDataView(show: Boolean) {
        // true hides the tags and the delete button and shows the empty text; false does the
        // reverse.
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

}
