/*
 * Builds a tabbed news screen whose tabs come from the content service instead of a fixed list.
 * When the view is created it requests tab entries for the signed-in user. The async callback
 * turns each entry holding the separator into a title/channel tab with its own
 * TabBaiduNewsItemFragment. It then installs a pager adapter over those tabs and links the tab
 * strip to the pager.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.QueryBean;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.StatusBarHelper;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {
    private TabLayout newTopTab;
    private ViewPager viewPager;
    /**
     * Shared by reference with the pager adapter; it is cleared and refilled right before a new
     * adapter is built over it.
     */
    private final List<TabBaiduNewsTab> SHOW_TABS = new ArrayList<>();

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    public static TabBaiduNewsFragment4 newInstance(boolean flag) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);

        // With the flag set, the status bar spacer is sized to the status bar height reported for
        // the host activity; the flag defaults to false when absent.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarHelper.getStatusBarHeight(getHostActivity());
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // The tab request carries a fixed key and the current account's user id.
        QueryBean queryData = new QueryBean();
        queryData.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        queryData.accountId = AccountManager2.getInstance().getAccountInfo().getUserId();
        // A null result leaves the pager without an adapter; the lambda returns null because the
        // callback type expects a return value.
        ComponentProvider.getInstance().getContentService().requestTabs(getContext(), queryData, s -> {
            if (s != null) {
                SHOW_TABS.clear();
                // each entry holds a tab title and its channel, joined by a separator
                for (String value : s) {
                    // Entries without the separator are skipped; for one made of a title, the
                    // separator and a channel, split[0] is the title and split[1] the channel,
                    // while the item fragment receives the whole entry as its channel argument.
                    if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String[] split = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        TabBaiduNewsTab tab = new TabBaiduNewsTab(split[0], split[1]);
                        tab.fragment = TabBaiduNewsItemFragment.newInstance(value, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(tab);
                    }
                }
                TabBaiduNewsPagerAdapter adapter = new TabBaiduNewsPagerAdapter(TabBaiduNewsFragment4.this, SHOW_TABS);
                viewPager.setAdapter(adapter);
                // Five returned entries give a limit of 4, keeping every other page alive; an
                // empty list gives -1, which ViewPager raises to its minimum of 1.
                viewPager.setOffscreenPageLimit(s.size() -1 );
                newTopTab.setupWithViewPager(viewPager);
            }
            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static class TabBaiduNewsTab {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabBaiduNewsTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * getItem returns the fragment already stored on each tab, so every tab needs its fragment set
     * before the adapter is attached.
     */
    static class TabBaiduNewsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabBaiduNewsTab> tabs;

        public TabBaiduNewsPagerAdapter(Fragment fragment, List<TabBaiduNewsTab> list) {
            super(fragment.getChildFragmentManager());
            this.tabs = list;
        }

        public List<TabBaiduNewsTab> getTabs() {
            return tabs;
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }
}
