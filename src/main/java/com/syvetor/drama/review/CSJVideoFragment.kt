/*
 * Embeds a draw-style video widget fragment from the drama service. Once the view exists,
 * buildDrawWidget requests the widget with a CsjAdListener. The fragment that comes back is stored
 * and placed into R.id.container. onVideoPause and onVideoResume pass visibility changes to that
 * child through onHiddenChanged, and they have no effect until the widget callback has stored it.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import unnamed.AdWidgetCallback

class CSJVideoFragment : LayoutBaseFragment() {
    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }
    private var csjFragment: Fragment?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }
    private fun buildDrawWidget() {
                    ComponentProvider.getInstance().getDramaService().loadDrawWidget(
                        context,
                        true,
                        2,
                        CsjAdListener()
                    ) { fragment, err ->
                        csjFragment = fragment;
                        addFragment(fragment)
                    }
    }

    /**
     * Every ad callback is a no-op, and createAdView returns an empty FrameLayout tied to the
     * container's context.
     */
    class CsjAdListener : AdWidgetCallback {
        override fun createAdView(adContainer: ViewGroup): View {
            return  FrameLayout(adContainer.context)
        }

        override fun onAdShow(dataMap: Map<String, Any>?) {
        }

        override fun onAdEvent(type: Int, dataMap: Map<String, Any>?) {
        }

        override fun onAdClick(dataMap: Map<String, Any>) {
        }

        override fun onAdClose(dataMap: Map<String, Any>) {

        }

        override fun bindView(view: View, clickType: List<String>, pos: Int, ecpm: Int, phase: AdWidgetCallback.ClickInfo, dataMap: Map<String, Any>) {

        }

        override fun release() {

        }
    }
    fun onVideoPause(){

        if(csjFragment!=null){
            csjFragment?.onHiddenChanged(true);
        }

    }
    fun onVideoResume() {

        if(csjFragment!=null){
            csjFragment?.onHiddenChanged(false);
        }

    }
    private fun addFragment(fg : Fragment) {
        var fragmentTransaction: FragmentTransaction =
            childFragmentManager.beginTransaction();
        // replace removes any earlier child in the container, and setMaxLifecycle keeps the child
        // from going past RESUMED.
        fragmentTransaction.replace(R.id.container, fg).setMaxLifecycle(fg, Lifecycle.State.RESUMED);
        // commitAllowingStateLoss lets a late widget callback commit after state has been saved,
        // though the transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


}
