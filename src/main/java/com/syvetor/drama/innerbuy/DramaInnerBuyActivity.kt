/*
 * Hosts the in-app purchase screen as one fragment in fragment_container_fl, choosing between two
 * fragment variants and passing activityPageEntry to it. Back presses go to the fragment until its
 * callback reports a result. The callback then removes the fragment, sets isRemovedFragment and
 * calls onBackPressed again, so the activity's default back handling runs. Other code learns that
 * the screen closed through a DramaInnerBuyClosedEvent posted in onDestroy.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.AppConfig
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaInnerBuyActivity : BaseLoadingActivity() {

    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>
    var isRemovedFragment = false
    @Autowired
    @JvmField
    var activityPageEntry = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        // The AppConfig check selects variant B. Both routes pass activityPageEntry under a
        // decoded key, so the fragment's injector can read it from its arguments.
        innerBuyFragment = if (AppConfig.instance.matchesAnyKey()) {
            ARouter.getInstance().build(StringDecoder.decode(ByteArray(0), ByteArray(0)))
                .withString(StringDecoder.decode(ByteArray(0), ByteArray(0)), activityPageEntry).navigation() as DramaInnerBuyFragmentB
        } else {
            ARouter.getInstance().build(StringDecoder.decode(ByteArray(0), ByteArray(0)))
                .withString(StringDecoder.decode(ByteArray(0), ByteArray(0)), activityPageEntry).navigation() as DramaInnerBuyFragment
        }
        innerBuyFragment.mInnerBuyCallback = (
            object : AbDramaInnerBuyFragment.InnerBuyCallback {
                override fun onResult(fragment: Fragment, value: Boolean) {
                    supportFragmentManager.beginTransaction().remove(innerBuyFragment as Fragment)
                        .commitAllowingStateLoss()
                    // This flag must be set before onBackPressed. The removal commit is
                    // asynchronous, so the fragment still reports isAdded, and without the flag
                    // the call would go back to the fragment instead of closing the activity.
                    isRemovedFragment = true
                    onBackPressed()
                }

            })
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, innerBuyFragment as Fragment)
            .setMaxLifecycle(innerBuyFragment as Fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().post(DramaInnerBuyClosedEvent())
        super.onDestroy()
    }
}
