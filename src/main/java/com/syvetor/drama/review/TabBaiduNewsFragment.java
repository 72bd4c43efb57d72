/*
 * Shows a news screen whose top tabs are loaded at run time: onViewCreated sends a tab query
 * through the component provider's content service, and the callback turns each matching entry
 * into a NewsTab with a prebuilt item fragment. The NewsTab list is shared with NewsPagerAdapter,
 * and the TabLayout is tied to the pager once the adapter is set. An optional argument resizes a
 * status-bar view to the real status bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public class TabBaiduNewsFragment extends LayoutBaseFragment {

    public static TabBaiduNewsFragment newInstance() {
        // Same as newInstance(false), so the status-bar view keeps the height set in its layout.
        return newInstance(false);
    }

    public static TabBaiduNewsFragment newInstance(boolean showStatusBar) {
        TabBaiduNewsFragment fragment = new TabBaiduNewsFragment();
        Bundle args = new Bundle();
        // The flag is stored under a key produced by the same decode call that onViewCreated uses
        // to read it back.
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    private ViewPager viewPager;
    private TabLayout newTopTab;
    /**
     * Filled only in the tabs callback and handed to NewsPagerAdapter by reference, so it is the
     * very list the pager reads.
     */
    private final List<NewsTab> SHOW_TABS = new ArrayList<>();


    /**
     * Holds one tab's title, its channel and the fragment built for it; the fragment is assigned
     * after construction.
     */
    public static class NewsTab {
        public String title;
        public String channel;
        public Fragment fragment;

        public NewsTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        if (getArguments() != null) {
            boolean showStatusBar = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (showStatusBar) {
                //顶部状态栏调整
                View statusBar = view.findViewById(R.id.status_bar);
                ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                // Only the height field of the existing params object is changed.
                layoutParams.height = StatusBarHelper.getStatusBarHeight(getHostActivity());
            }
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        QueryBean params = new QueryBean();
        params.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getAccountInfo() is used without a null check, so account info must be present when the
        // view is created.
        params.accountId = AccountManager2.getInstance().getAccountInfo().getUserId();
        ComponentProvider.getInstance().getContentService().requestTabs(getContext(), params, tabs -> {
            // On a null list nothing is set up, and the pager stays without an adapter.
            if (tabs != null) {
                // Clearing first keeps a repeated callback from doubling the tabs.
                SHOW_TABS.clear();
                for (String s : tabs) {
                    // Only entries containing the separator become tabs: the part before it is the
                    // title and the next part is the channel, while the whole entry is passed to
                    // the item fragment.
                    if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String[] arr = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        NewsTab newsTab = new NewsTab(arr[0], arr[1]);
                        newsTab.fragment = TabBaiduNewsItemFragment.newInstance(s, true,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(newsTab);
                    }
                }
                // A new adapter is set on every callback, and setupWithViewPager then rebuilds the
                // TabLayout tabs from the adapter's page titles.
                NewsPagerAdapter adapter = new NewsPagerAdapter(this, SHOW_TABS);
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(tabs.size() - 1);
                newTopTab.setupWithViewPager(viewPager);
            }
            // The callback is value-returning, and null is returned because no result is used.
            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * ViewPager 的适配器
     */
    static class NewsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list object as SHOW_TABS, not a copy.
         */
        private final List<NewsTab> tabs;

        public NewsPagerAdapter(Fragment fragment, List<NewsTab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<NewsTab> getTabs() {
            return tabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment prebuilt in NewsTab rather than creating one, so each position
            // maps to a single fixed instance.
            return tabs.get(position).fragment;
        }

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
