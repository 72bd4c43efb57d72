/*
 * Builds the main screen's bottom tab list, shows or hides the new-user tip, decides whether to
 * open the inner buy page, loads an ad and fetches an award, pushing each result to the attached
 * MainView. Every result arrives through callbacks from DramaDataCenter or DramaStateCache, and
 * the view is read only inside those callbacks. So the owner must set view before calling any
 * method, and once onDestroy clears it, callbacks that arrive later do nothing. checkBuyPage hands
 * off to observeNewUser on the paths where it does not go on to refresh.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.graphics.Color
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder
import com.syvetor.basis.utils.DeviceConfig
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.ads.AdLoader3
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.DramaStatReporter
import unnamed.MainThreadTask
import unnamed.SettingsStore

class MainPresenter : BasePresenter {

    /**
     * Set by the owner and cleared in onDestroy; because callbacks read it when they fire rather
     * than when the call starts, results that arrive after destroy are dropped.
     */
    var view: MainView? = null

    override fun onCreate() {

    }

    fun observeTabs() {
        // Two nested lookups run first: the second callback value from
        // checkLotteryWithdrawWithLevel, then the cached position, and only then is the list
        // built. The list always holds three tabs in the order home, fuli, mine.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { _, version ->
            DramaDataCenter.getInstance().getCachedPosition { position ->
                val mainView = view ?: return@getCachedPosition

                val tabs = mutableListOf<MainTab>()
                // The home tab's fragment depends on the version and the cached position
                if (version == 2) {
                    // Worked cases: version 2 with position 1 gives DramaHomeFragmentB, while
                    // version 2 with any other position gives DramaKSHomeFragment.
                    if (position == 1) {
                        val homeTab = MainTab(DramaHomeFragmentB())
                        homeTab.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Only the home tab starts with isSelected true, so MainTabAdapter draws
                        // it with the selected colour and icon while the other two tabs use their
                        // unselected ones.
                        homeTab.isSelected = true
                        homeTab.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        homeTab.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        homeTab.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                        tabs.add(homeTab)
                    } else {
                        val homeTab = MainTab(DramaKSHomeFragment())
                        homeTab.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        homeTab.isSelected = true
                        homeTab.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        homeTab.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        homeTab.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                        tabs.add(homeTab)
                    }
                } else if (position == 1) {
                    val homeTab = MainTab(DramaHomeFragment())
                    homeTab.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    homeTab.isSelected = true
                    homeTab.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    homeTab.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                    homeTab.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    tabs.add(homeTab)
                } else {
                    val tab = MainTab(DramaKSHomeFragment())
                    tab.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tab.isSelected = true
                    tab.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    tab.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    tab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                    tab.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    tabs.add(tab)
                }

                // The fuli and mine tabs never set isSelected, so it keeps its default of false.
                val fuliTab = MainTab(DramaFuliFragment())
                fuliTab.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                fuliTab.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                fuliTab.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                fuliTab.selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                fuliTab.unselectedIcon = R.drawable.drama_main_tab_icon_tixian_unselected
                tabs.add(fuliTab)

                val mineTab = MainTab(DramaMineFragment())
                mineTab.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                mineTab.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                mineTab.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                mineTab.selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                mineTab.unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
                tabs.add(mineTab)

                // The view receives a new list on every call, with a new fragment instance in each
                // tab.
                mainView.showTabPage(tabs)
            }
        }
    }

    fun observeNewUser() {
        // When level is 2, the tip is hidden without asking for the VIP flag. For any other level,
        // the tip is shown exactly when requestVipFlag reports true.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { _, level ->
            if (level == 2) {
                view?.showNewUserTip(false)
                return@checkLotteryWithdrawWithLevel
            }

            DramaStateCache.requestVipFlag { vip ->
                if (vip) {
                    view?.showNewUserTip(true)
                } else {
                    view?.showNewUserTip(false)
                }
            }
        }
    }

    fun showAd(activity: Activity) {
        // Nothing is loaded until the privacy agreement is recorded. After that, each call builds
        // a new AdLoader3 for the given activity and keeps no reference to it.
        if (DeviceConfig.getInstance().isPrivacyAgreed) {
            val builder = AdRequestBuilder()
            builder.setContext(activity)
            builder.setSlotId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val adLoader = AdLoader3(builder)
            adLoader.load()
        }
    }

    fun checkBuyPage() {
        // Trace: with no orders, or with the last date already today, the call ends in
        // observeNewUser. Otherwise a forced refresh runs. A refresh reporting true ends with
        // neither the buy page nor the tip, while false goes on to the VIP flag check.
        DramaDataCenter.getInstance().hasExtraInfo { hasOrders: Boolean ->
            if (hasOrders) {
                if (!SettingsStore.isLastDateToday()) {
                    DramaDataCenter.getInstance().refreshForced { refreshed: Boolean ->
                        if (!refreshed) {
                            DramaStateCache.requestVipFlag { open: Boolean ->
                                // With the version flag set, the buy page only opens for a positive result
                                if (AppConfig.instance.parseVersionFlag()) {
                                    if (open) {
                                        view?.goToInnerBuyPage(open)
                                    }
                                } else {
                                    // Without the version flag, goToInnerBuyPage is called even
                                    // when open is false, and the value is passed on for the view
                                    // to act on.
                                    view?.goToInnerBuyPage(open)
                                }
                            }
                        }
                    }
                } else {
                    observeNewUser()
                }
            } else {
                observeNewUser()
            }
        }
    }

    fun receiveAward() {
        // The first lambda handles a successful fetch and the second only logs the error string,
        // so a failure never reaches the view.
        DramaDataCenter.getInstance().fetchAward({ receiveAwardBean ->
            DramaStateCache.requestStatus { supportAward ->
                if (supportAward) {
                    val service = ComponentProvider.getInstance().mainService
                    // The stat report is wrapped in a MainThreadTask and run through the main
                    // service, and only when requestStatus reports that awards are supported.
                    service.execute(MainThreadTask {
                        DramaStatReporter.reportShow(receiveAwardBean.dataCenterInfo)
                    })
                }
            }
            // This line sits outside the requestStatus callback, so the view hears of the award
            // without waiting for the support check or the report.
            this.view?.receiveAwardSuccess(receiveAwardBean)
        }, { error: String -> LogUtils.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), error) })
    }

    override fun onResume() {

    }

    override fun onDestroy() {
        // After this, the view?. calls in pending callbacks become no-ops, and observeTabs exits
        // early.
        this.view = null
    }
}
