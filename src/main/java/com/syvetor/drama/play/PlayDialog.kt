package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColorAnimationDialog
import com.syvetor.drama.model.UserProfile

abstract class PlayDialog(requestActivity: Activity) : NavBarColorAnimationDialog(requestActivity,R.style.drama_common_animation_dialog2) {
    var model : UserProfile? = null
    var requestCallback: ((IntArray?, IntArray?) -> Unit)? = null
    var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null

    /** Once the dialog is on screen and laid out, so that view positions can be measured: the balance fly-in. */
    protected open fun playBalanceAnimation() {}

    override fun show() {
        super.show()
        window?.decorView?.post { playBalanceAnimation() }
    }
}
