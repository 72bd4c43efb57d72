/*
 * Builds a tab screen: a RecyclerView strip of icon-and-text tabs laid out in one grid row, paired
 * with a ViewPager whose pages are child fragments. onViewCreated finds the views first, then
 * initData fills the shared tabs list, hands it to both the tab adapter and the pager adapter, and
 * selects index 0. The order of that list fixes both pager page indices and strip positions, and
 * each item's selected flag decides how its tab is drawn. Clicking a tab calls setCurrentItem,
 * which moves the pager and then flips selected flags, notifying only the tabs whose flag changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentPage;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppConfig;
import unnamed.ChannelChecker;
import unnamed.StatusBarHelper;

public class ReviewFragment3 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    /**
     * Shared by TabAdapter and CommonFragmentAdapter, so index i in the strip always means page i
     * in the pager.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@Nullable View inflate, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(inflate, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getHostActivity());

        // initView must run before initData, because initData dereferences rlTab and viewPager
        // straight away.
        initView(inflate);
        initData();
    }

    private void initData() {
        // Clearing makes a repeated initData rebuild the list rather than append a second set of
        // tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // ARouter builds a route, adds a string extra made of the current host plus a suffix and
        // two boolean flags, and navigation() returns the created destination; the cast throws
        // ClassCastException if that route resolves to a non-LayoutBaseFragment. This first page
        // passes the flags as false then true, the reverse of the other routed pages.
        LayoutBaseFragment baseFragment1 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> tabTq = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), baseFragment1);
        tabTq.selectIconRes = R.drawable.review2_tab_look_tq_select;
        tabTq.unselectIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tabTq);


        LayoutBaseFragment baseFragment2 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> tabYs = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), baseFragment2);
        tabYs.selectIconRes = R.drawable.review2_tab_look_ys_select;
        tabYs.unselectIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tabYs);

        // The news tab is only shown when its id is configured and the channel allows it
        if (!TextUtils.isEmpty(AppConfig.baiduNewsAppId) && !ChannelChecker.isRestrictedChannelE(getContext()) && !ChannelChecker.isRestrictedChannelA(getContext())) {
            // The news fragment is created directly rather than through ARouter, and when the
            // check above fails it is skipped, leaving four tabs instead of five.
            TabBaiduNewsFragment baiduNewsFragment = TabBaiduNewsFragment.newInstance(true);
            TabItem<LayoutBaseFragment> tabSj = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduNewsFragment);
            tabSj.selectIconRes = R.drawable.review2_tab_look_sj_select;
            tabSj.unselectIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabSj);
        }

        LayoutBaseFragment baseFragment3 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> tabMw = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), baseFragment3);
        tabMw.selectIconRes = R.drawable.review2_tab_look_mw_select;
        tabMw.unselectIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tabMw);

        LayoutBaseFragment baseFragment4 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> tabWd = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), baseFragment4);
        tabWd.selectIconRes = R.drawable.review2_tab_look_wd_select;
        tabWd.unselectIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabWd);

        // The span count equals the tab count, so every tab sits in a single row: five columns
        // with the news tab, four without.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The adapter starts empty, so this diff inserts every tab; both callbacks below delegate
        // to TabItem.equals, which also compares the selected flag.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback(tabs) {

            @Override
            protected boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return isContentSame((TabItem<LayoutBaseFragment>) oldItem, (TabItem<LayoutBaseFragment>) newItem);
            }

            @Override
            protected boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return isItemSame((TabItem<LayoutBaseFragment>) oldItem, (TabItem<LayoutBaseFragment>) newItem);
            }

            protected boolean isItemSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            protected boolean isContentSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

        });

        // The child fragment manager ties the pages to this fragment's lifecycle, and the adapter
        // reads the same tabs list for its pages and titles.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive: with five tabs the limit is 4, so from
        // page 0 pages 1 to 4 stay attached and switching never recreates a page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The clicked strip position is used directly as the pager index, which only holds
                // because both adapters share the same list order.
                setCurrentItem(position);
            }
        });

        // Every selected flag starts false, so this marks tab 0 selected and triggers its first
        // highlighted bind.
        setCurrentItem(0);
    }

    /**
     * The pager moves first, then the strip is redrawn from the new position; the two never drift
     * apart for clicks, because both go through here.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Only tabs whose flag actually changes are notified, for example moving from 0 to 2 rebinds
     * tab 0 (true to false) and tab 2 (false to true) and leaves the rest untouched. A position
     * outside 0 to size minus one just clears every flag.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload leaves the payload list empty, so the adapter does a full
                    // bind through convert rather than convertPayloads.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }

            }
        }
    }

    private void initView(View inflate) {
        viewPager = inflate.findViewById(R.id.viewPager);
        rlTab = inflate.findViewById(R.id.rl_tab);
    }

    /**
     * Serves both as a FragmentPage for the pager and as the row data for the strip; the icon ids
     * are set after construction, and selected is changed in place by refreshTabUI.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentPage {
        public final String title;
        private final T fragment;
        public int selectIconRes;
        public int unselectIconRes;
        public boolean selected;

        /**
         * All five fields take part, including the mutable selected flag, so toggling selection
         * changes both equality and hashCode; an item stored in a hash-based collection should not
         * be toggled while it is there.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectIconRes == tabItem.selectIconRes && unselectIconRes == tabItem.unselectIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectIconRes, unselectIconRes, selected);
        }

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; the real items arrive through setNewDiffData in initData.
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            // Full binds and payload binds draw the same three views, so a tab looks the same
            // whichever path RecyclerView takes.
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            bindTabPayloads(helper, item, payloads);
        }

        protected void bindTab(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            // Text color and icon are both picked from the selected flag; Color.parseColor throws
            // IllegalArgumentException if the decoded string is not a valid color.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectIconRes : item.unselectIconRes);
        }

        protected void bindTabPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // The base payload handling runs first, then all three views are rebound in full, just
            // as bindTab does, whatever the payloads contain.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectIconRes : item.unselectIconRes);
        }

    }

}
