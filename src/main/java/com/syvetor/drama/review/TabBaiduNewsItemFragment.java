/*
 * Shows one content channel as a page by loading a content fragment from the content service into
 * this fragment's container. onViewCreated reads the arguments set by newInstance and calls
 * refreshData. The first load keeps both the returned fragment and a refresh action, and later
 * calls run that action instead of loading again.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {
    private Fragment dpFragment;
    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;
    private Runnable refreshFragmentRunnable;

    /**
     * Bundle keys shared by newInstance and onViewCreated; both sides must use these same
     * constants.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static TabBaiduNewsItemFragment newInstance(String channel, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);

        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the channel stays null, so nothing is loaded.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }

    public void refreshData() {
        // All three conditions are needed: a fragment from an earlier load that is not attached
        // falls through to a fresh load.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // An empty or null channel, as before onViewCreated has run, skips loading entirely.
        if (!TextUtils.isEmpty(channel)) {
            ComponentProvider.getInstance().getContentService().loadDpFragment(getContext(), contentPosId, channel, needRefresh, 2, (fragment, runnable) -> {
                showDpFragment(fragment);
                refreshFragmentRunnable = runnable;
                return null;
            });
        }
    }

    private void showDpFragment(Fragment fragment) {
        // The reference is kept even when this fragment is not added, so a later refreshData call
        // sees it unattached and loads again.
        dpFragment = fragment;
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // commitNowAllowingStateLoss swaps the content synchronously and does not throw if
                // this fragment's state is already saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
                // failures while replacing the child fragment are ignored
            }
        } else if (getView() != null) {
        }
    }

    /**
     * This empty override drops any state the pager adapter hands back when it re-creates this
     * page, so the page rebuilds from its arguments.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }
}
