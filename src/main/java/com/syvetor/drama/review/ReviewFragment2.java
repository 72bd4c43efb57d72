/*
 * Builds a two-tab screen in which a RecyclerView grid acts as the tab bar and a ViewPager shows
 * the pages, both driven by the same tabs list of TabItem entries. initData fills the list from
 * routed fragments, hands it to the tab adapter and the page adapter, and selects tab 0. A tap on
 * a tab goes through setCurrentItem. That method resumes or pauses the first CSJVideoFragment in
 * the list, switches the page and flips each TabItem's selected flag. It notifies only the rows
 * that changed, so the adapter redraws just their colour and icon.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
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

import unnamed.StatusBarHelper;

public class ReviewFragment2 extends LayoutBaseFragment {
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    /**
     * Shared tab model: the page adapter, the tab bar and the selection logic all index into this
     * list, so position i means the same tab everywhere.
     */
    private final List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getHostActivity());
        initView(view);
        initData();
    }

    private void initData() {
        // tabs is a field that outlives a recreated view, so it is cleared before refilling to
        // avoid duplicate tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The cast assumes the route resolves to a LayoutBaseFragment. The order of adds here,
        // this tab first and then the personal tab, sets the page order and the column order.
        LayoutBaseFragment trendFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        TabItem<LayoutBaseFragment> trendTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), trendFragment);
        trendTabItem.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        trendTabItem.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(trendTabItem);
        LayoutBaseFragment personalFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> personalTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), personalFragment);
        personalTabItem.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        personalTabItem.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(personalTabItem);
        // One column per tab, so this must be built after the list is filled: two tabs give a
        // single row of two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), tabs.size());
        rlTab.setLayoutManager(gridLayoutManager);
        // Supplies the initial rows. Both callbacks compare with TabItem.equals, which covers
        // every field including selected, so in any diff a selection change counts as a different
        // item rather than as changed content.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback(tabs) {
            @Override
            protected boolean areItemsTheSame(@Nullable Object oldItem, @Nullable Object newItem) {
                return isSameTab((TabItem<LayoutBaseFragment>) oldItem, (TabItem<LayoutBaseFragment>) newItem);
            }

            @Override
            protected boolean areContentsTheSame(@Nullable Object oldItem, @Nullable Object newItem) {
                return isSameContent((TabItem<LayoutBaseFragment>) oldItem, (TabItem<LayoutBaseFragment>) newItem);
            }

            protected boolean isSameTab(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
            protected boolean isSameContent(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps all pages alive; two tabs give a limit of 1.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Nothing here updates the tab bar. Highlighting and video pause or resume follow
            // taps, which call setCurrentItem, and not swipes.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Selects the first tab, so its flag and icon are set and a video fragment in that slot is
        // resumed.
        setCurrentItem(0);
    }

    /**
     * Applies the video state, moves the pager and then updates the tab highlight, all for the
     * same position.
     */
    private void setCurrentItem(int position) {
        LayoutBaseFragment fragment;
        // Resume the first video tab if it is the selected one, pause it otherwise
        for (int i = 0; i < tabs.size(); i++) {
            // getFragment is typed as Fragment, so it is cast back before testing for the video
            // fragment.
            fragment = (LayoutBaseFragment) tabs.get(i).getFragment();
            if (fragment instanceof CSJVideoFragment) {
                if (i == position) {
                    ((CSJVideoFragment) fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment) fragment).onVideoPause();
                }
                break;
            }
        }
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Touches only rows whose flag changes. Moving from 0 to 1 clears row 0 and sets row 1, giving
     * two notifications, while reselecting the current tab notifies nothing. This relies on the
     * adapter rendering these same TabItem objects.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else if (tabs.get(i).selected) {
                tabs.get(i).selected = false;
                tabAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Page entry used by both adapters: CommonFragmentAdapter reads the fragment and title through
     * FragmentPage, and the tab bar reads the icon resources and the mutable selected flag.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentPage {
        public final String title;
        private final T fragment;
        public int selectedIconRes;
        public int unselectedIconRes;
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        /**
         * Equality covers all five fields, with title and fragment compared through
         * Objects.equals; hashCode hashes the same fields, so the two stay consistent.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) obj;
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected ==
                    tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @NonNull
        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @NonNull
        @Override
        public String getTitle() {
            return title;
        }
    }

    /**
     * Tab-bar rows start empty and get their data from setNewDiffData. Both bind paths set the
     * same label, colour and icon, chosen by the item's selected flag.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @Nullable TabItem<LayoutBaseFragment> item) {
            bindTabItem(helper, item);
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, @Nullable TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            bindTabItemPayload(helper, item, payloads);
        }

        protected void bindTabItem(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            // Color.parseColor throws IllegalArgumentException if the chosen decoded string is not
            // a colour it accepts.
            helper.setText(R.id.tv_tab_text, item.title)
                    .setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        protected void bindTabItemPayload(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            // The base payload handling runs first and then the whole row is rebound, so a payload
            // update looks the same as a full bind.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title)
                    .setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
