/*
 * Hosts a content page from the drama service inside its container and shows the user's balance.
 * On view creation it sets up the withdraw button and shows the loading view. It then asks the
 * data center for an episode value and a refresh flag, builds the page, places its fragment in
 * container_layout, and hides the loading view. On each onResume it asks the presenter to load the
 * balance, and the result comes back through balanceInfoCallback to the amount text.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.home.DramaHomeView
import com.syvetor.drama.model.UserData
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.AccountManager2

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), DramaHomeView, DramaKSHomeListener {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each getter runs findViewById on every access and yields null when the fragment has no view,
     * so late callbacks write nothing.
     */
    private val amountTv get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val withdrawTv get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val containerLayout get() = view?.findViewById<View>(R.id.container_layout)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)

    // 快手 Fragment
    var ksTubePageFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    override fun newBasePresenter(): DramaKSHomePresenter {
        return DramaKSHomePresenter().apply {
            // Links both ways: the fragment keeps this presenter, and the presenter reports
            // balance back through the fragment as its listener until onDetach clears it.
            this@DramaKSHomeFragment.presenter = this
            this.listener = this@DramaKSHomeFragment
        }
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            DramaRoutes.navigateWithConfig(activity)
        }
    }

    private fun requestData() {
        // The callbacks are nested, so the page is built only once both the episode value and the
        // refresh flag are known.
        DramaDataCenter.getInstance().getDramaId { globalUnlockEpisode ->
            DramaDataCenter.getInstance().refreshForced { isRefresh ->
                try {
                    // With isRefresh true the page gets Int.MAX_VALUE whatever the episode is;
                    // with false and an episode of 5, it gets 5.
                    val currentDramaId = if (isRefresh) Int.MAX_VALUE else globalUnlockEpisode
                    ComponentProvider.getInstance().getDramaKsService().createContentPage(
                        context, AccountManager2.getInstance().getAccountInfo().userId, currentDramaId, 1) { ksDramaState ->
                        if (ksDramaState != null) {
                            context?.let {
                                DramaPlayActivity.startKsDramaPlay(it, ksDramaState)
                            }
                        }
                    }.also {
                        ksTubePageFragment = it.getFragment()
                    }

                    // commitAllowingStateLoss lets the replace go through from this async callback
                    // even after state has been saved.
                    ksTubePageFragment?.let { fragment ->
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container_layout, fragment)
                            .commitAllowingStateLoss()
                    }

                } catch (e: java.lang.Exception) {
                }
                // This sits outside the try, so the loading view is hidden whether or not building
                // the page threw.
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 快手，生命周期初始化
        ksTubePageFragment?.let {
            // Only a page that is already attached is resumed and made visible; before requestData
            // places it, nothing happens.
            if (it.isAdded) {
                it.onResume()
                it.userVisibleHint = true
            }
        }

        presenter.loadBalance()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun balanceInfoCallback(balanceInfo: UserData.BalanceInfo) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * Falls back to 0 when there is no view.
     */
    override fun getDramaDataTop() = containerLayout?.top ?: 0

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
