/*
 * Fragment that shows a GuideView over one drama entry and closes itself after the first
 * interaction. setDramaHolderBUIDone must supply the entry before onStart, because showGuideView
 * passes it directly to setHighlightView. On the first onStart the guide is shown and
 * DramaStateCache is asked for a status, and DramaStatReporter.reportExit runs when that status is
 * true. A guide click passes the inside or outside flag to the callback, while a back press passes
 * true; either way the fragment is removed immediately.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.DramaStateCache;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DramaStatReporter;
import unnamed.ResultCallback;
import unnamed.ViewEntry;

public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private GuideView guideView;
    private ViewEntry mDramaHolderBUIDone;
    private boolean isShowing;

    /**
     * The callback is kept in a plain field, not in the arguments bundle.
     */
    public static GuideViewFragment newInstance(ResultCallback<Boolean> clickLookMoreRunnable) {
        GuideViewFragment guideLayerFragment = new GuideViewFragment();
        guideLayerFragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return guideLayerFragment;
    }

    private ResultCallback<Boolean> clickLookMoreRunnable;

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // The callback receives false for a press inside the highlight and true for a tap outside
        // it. In both cases the fragment is removed afterwards.
        guideView.setClickListener(outsideHighlight -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(outsideHighlight);
            }
            removeMySelf();
        });

    }

    private void removeMySelf() {
        FragmentManager fm = requireFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Removes the fragment synchronously and does not throw if the host's state has already
        // been saved.
        transaction.remove(this)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag makes the guide show only once per fragment instance, however many times
        // onStart runs.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }


    public void setDramaHolderBUIDone(ViewEntry dramaHolderBUIDone) {
        // Only the first entry is kept, and later calls are ignored.
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }


    private void showGuideView() {
        guideView.setHighlightView(mDramaHolderBUIDone);
        guideView.showGuide();
        // The lambda returns null to satisfy the Kotlin Unit return type.
        DramaStateCache.INSTANCE.requestStatus(status -> {
            if (status) {
                DramaStatReporter.reportExit();
            }
            return null;
        });
    }

    @Override
    public boolean onBackPressed() {
        // A back press is reported like an outside tap. Returning true consumes the press.
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }
}
