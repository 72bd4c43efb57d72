/*
 * Ignores its Boolean argument and makes the presenter read the user mode again.
 */
package com.syvetor.drama.home

/**
 * 会员状态刷新后重新读取用户模式
 */
internal class RefreshUserMode(private val presenter: HomeDramaPresenter) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        presenter.observeUserMode()
    }
}
