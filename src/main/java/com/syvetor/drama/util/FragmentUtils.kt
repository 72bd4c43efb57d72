/*
 * Returns true when the second fragment is null, has no host activity, has a destroyed activity,
 * is detached or is not added. Only that second argument is examined.
 */
package com.syvetor.drama.util

import androidx.fragment.app.Fragment

object FragmentUtils {
    @JvmStatic
    fun isFragmentGone(fragment: Fragment, activity: Fragment?): Boolean {
        return activity?.let {
            // An activity that is null counts as gone.
            val hostActivity = it.activity ?: return true
            if (hostActivity.isDestroyed) {
                return true
            }
            if (it.isDetached) {
                return true
            }
            if (!it.isAdded) {
                return true
            }
            false
        }?:true
    }
}
