/*
 * Builds a tabbed news screen from a fixed list of eleven title/channel pairs. The constructor
 * fills that list once per instance. Each time the view is created, the list is copied into the
 * displayed list and every tab gets a fresh TabNewsItemFragment for its channel. A pager adapter
 * over the displayed list is then linked to the tab strip, and the flag passed to newInstance only
 * sizes a status bar spacer.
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
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarHelper;

public class TabNewsFragment extends LayoutBaseFragment {
    private TabLayout newTopTab;
    private ViewPager viewPager;

    /**
     * The list fields are declared later in the source, but their initializers run before this
     * body, so GREEN_TABS is already non-null here.
     */
    public TabNewsFragment() {
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabNewsTab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Fixed tabs in display order; SHOW_TABS holds these same TabNewsTab objects, so fragments
     * assigned through it are visible here too.
     */
    private final List<TabNewsTab> GREEN_TABS = new ArrayList<>();

    /**
     * Shared by reference with the pager adapter.
     */
    private final List<TabNewsTab> SHOW_TABS = new ArrayList<>();

    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is stored in the arguments so it survives re-creation; false, the default when read
     * back, leaves the spacer at its layout height.
     */
    public static TabNewsFragment newInstance(boolean flag) {
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);

        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarHelper.getStatusBarHeight(getHostActivity());
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing first keeps a second view creation from doubling the tabs, so 11 fixed tabs
        // stay 11 shown tabs.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);
        // New item fragments are made on every view creation, replacing those from the previous
        // view; the adapter's getItem relies on each tab having one.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabNewsTab tab = SHOW_TABS.get(i);
            tab.fragment = TabNewsItemFragment.newInstance(tab.channel, true);
        }
        TabNewsPagerAdapter adapter = new TabNewsPagerAdapter(TabNewsFragment.this, SHOW_TABS);
        viewPager.setAdapter(adapter);
        // No offscreen limit is set, so ViewPager keeps its default of one page on each side of
        // the current one.
        newTopTab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static class TabNewsTab {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabNewsTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Pages belong to this fragment's child fragment manager; getItem returns the prebuilt
     * fragment stored on each tab instead of constructing one, and the tab strip takes its titles
     * from getPageTitle.
     */
    static class TabNewsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabNewsTab> tabs;

        public TabNewsPagerAdapter(Fragment fragment, List<TabNewsTab> list) {
            super(fragment.getChildFragmentManager());
            this.tabs = list;
        }

        public List<TabNewsTab> getTabs() {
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
