/*
 * Shows one channel's content by embedding a child fragment supplied by the content service.
 * newInstance puts the channel and a refresh flag into the arguments. onViewCreated reads them
 * back and asks the content service for the channel fragment, and the callback hands that fragment
 * to showDpFragment. showDpFragment configures it with the refresh flag and swaps it into the
 * id_dp_content container, but only while this fragment is still attached.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ChannelOptions;

public class TabNewsItemFragment extends LayoutBaseFragment {

    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Copied from the arguments in onViewCreated and read later in showDpFragment, once the
     * content fragment arrives.
     */
    private boolean needRefresh;

    private boolean hasDoneReplaceDpRefresh;
    private int retryCount;

    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment tabNewsItemFragment = new TabNewsItemFragment();
        tabNewsItemFragment.setArguments(bundle);
        return tabNewsItemFragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    /**
     * Empty override, so a saved state handed in through this call is dropped and not applied to
     * the fragment.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no channel is known, so nothing is loaded and the container stays
        // empty.
        if (getArguments() == null) {
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null));
        // The content fragment arrives through a callback, so this fragment may already be
        // detached when it runs; showDpFragment checks for that.
        ComponentProvider.getInstance().getContentService().loadChannelFragment(getContext(), channel, new ChannelOptions("", ""), new Function1<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment fragment) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                showDpFragment(fragment);
                return null;
            }
        });

    }

    private void showDpFragment(Fragment fragment) {
        // getChildFragmentManager throws when the fragment is not attached, so the setup and
        // transaction run only while it is added.
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));

                ComponentProvider.getInstance().getContentService().setupFragment(fragment, needRefresh, 1);
                // replace drops any earlier child in the container, and the state-loss variant of
                // commitNow runs the swap at once without throwing if state was already saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
                LogUtils.log(StringDecoder.decode(new byte[]{-44, -81, -114, -46, -88, -83}, new byte[]{49, 52, 52, 53, 52, 50, 52, 51, 48, 50}), this + StringDecoder.decode(new byte[]{101, 85, 86, 123, 81, 69, 71, 122, 68, 87, 92, 114, 70, 84, 83, 95, 81, 93, 68, 18, 80, 80, 80, 21, 71, 90, 91, 68, 116, 66, 119, 70, 85, 82, 89, 87, 90, 71, 16, 86, 94, 90, 81, 27}, new byte[]{49, 52, 52, 53, 52, 50, 52, 51, 48, 50}));
            } catch (Exception e) {
                // Failures in setup or in the transaction are logged and swallowed, leaving the
                // container empty instead of crashing.
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        } else {
            // When detached but a view still exists, it returns silently; only the case with no
            // view is logged.
            if (getView() != null) {
                return;
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
