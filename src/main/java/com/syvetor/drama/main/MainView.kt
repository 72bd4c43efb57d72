package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean

/**
 * Callbacks MainPresenter uses to push tab lists, award results, tip visibility and buy-page
 * navigation to the screen.
 */
interface MainView {

    fun showTabPage(mainTabs: List<MainTab>)

    fun receiveAwardSuccess(awardBean: ReceiveAwardBean)

    fun showNewUserTip(show: Boolean)

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun showNewUserUnLockSuccessTip()
}
