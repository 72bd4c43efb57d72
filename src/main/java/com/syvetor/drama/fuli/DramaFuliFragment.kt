/*
 * Shows a child fragment inside R.id.container once DramaRoutes.checkFeatureFlag delivers a flag;
 * the child is obtained by ARouter navigation with that flag as a string extra. If the child is a
 * CommonWebViewFragment, a lifecycle callback attaches a result listener to its web view when it
 * starts, and a false result is posted to the default EventBus as a LoginStateEvent. Back presses
 * are forwarded to the child.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.LoginStateEvent
import unnamed.ResultCallback

class DramaFuliFragment : LayoutBaseFragment() {

    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int = R.layout.gz_drama_fuli_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation result is cast to a nullable LayoutBaseFragment, so a null result leaves
        // fuliFragment null and nothing is added.
        DramaRoutes.checkFeatureFlag { flag ->
            // 使用 ARouter 动态路由获取福利 Fragment
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?

            fuliFragment?.let { addFragment(it) }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // If FragmentUtils reports this fragment or its parent as gone, the method returns before
        // registering callbacks or committing.
        if (FragmentUtils.isFragmentGone(this, parentFragment)) return

        // The callback is registered before the transaction so that the new child's start is
        // observed; passing false limits it to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    if (fragment == f && f is CommonWebViewFragment) {
                        f.mQuanWebView.setResultCallback(object : ResultCallback<Boolean>() {
                            override fun onResult(result: Boolean?) {
                                // Only an explicit false posts the event; a null or true result is
                                // ignored.
                                if (result != null && !result) {
                                    EventBus.getDefault().post(LoginStateEvent(false, "", 0L, ""))
                                }
                            }
                        })
                    }
                }
            },
            false
        )
        // replace swaps out whatever child is in the container. commitAllowingStateLoss lets the
        // commit go through even after state is saved, although such a transaction can be lost if
        // the state is restored.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed(): Boolean {
        // This returns false while no child exists yet, so the host handles the back press itself.
        return fuliFragment?.onBackPressed() ?: false
    }
}
