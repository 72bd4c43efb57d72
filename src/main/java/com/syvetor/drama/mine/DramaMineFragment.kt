/*
 * Embeds a page obtained through ARouter as a child fragment and forwards back presses to it.
 * onViewCreated builds the routed fragment with DramaRoutes.feedbackUrl and a true flag.
 * addFragment registers a lifecycle hook before committing the child transaction, so the hook sees
 * that fragment start. If the child is a CommonWebViewFragment, the hook turns a false web view
 * result into a logged-out LoginStateEvent.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.LoginStateEvent
import unnamed.ResultCallback

/**
 * Hosts the routed "mine" page fragment inside its container.
 */
class DramaMineFragment : LayoutBaseFragment() {
    /**
     * The routed child fragment, null until onViewCreated. While it is null, onBackPressed returns
     * false.
     */
    private var mineFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mineFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRoutes.feedbackUrl)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment
        mineFragment?.let { addFragment(it) }
    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction below so onFragmentStarted fires on this fragment's
        // first start. The false argument limits it to direct children, and the identity check
        // ignores any other child.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f && f is CommonWebViewFragment) {
                    f.mQuanWebView.setResultCallback(object : ResultCallback<Boolean>() {
                        override fun onResult(t: Boolean?) {
                            // Only an explicit false posts the event. True and null results are
                            // ignored.
                            if(t != null && !t) {
                                EventBus.getDefault().post(LoginStateEvent(false, "", 0, ""))
                            }
                        }
                    })
                }
            }
        }, false)
        // replace drops any previous child in R.id.container. commitAllowingStateLoss keeps the
        // commit from throwing if the host state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed(): Boolean {
        return mineFragment?.onBackPressed() ?: false
    }

}
