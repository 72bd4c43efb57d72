/*
 * Builds a bottom-tab screen from a ViewPager of child fragments and a RecyclerView strip of
 * icon-and-text tabs. onViewCreated finds both views, then fills the shared tabs list, which both
 * the strip adapter and the pager adapter read. Three pages come from ARouter routes, and one
 * optional news page is added only when the channel checks allow it. Tapping a tab moves the pager
 * and flips the selected flags on the tab items, redrawing only the rows whose flag changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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

public class ReviewFragment4 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * Shared by the strip adapter (through the diff callback) and the pager adapter; its order is
     * the page order, and the selected flags in it decide each row's colour and icon.
     */
    private final List<ReviewTabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<ReviewTabItem<LayoutBaseFragment>> diffUtil;

    private ReviewTabAdapter tabAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getHostActivity());
        // initView must run first, because initData uses viewPager and rlTab without a null check.
        initView(view);
        initData();
    }

    private void initData() {
        // Clearing first keeps a second run of initData from adding the tabs twice.
        tabs.clear();
        // The adapter starts empty; its rows arrive later through setNewDiffData once the tabs
        // list is complete.
        tabAdapter = new ReviewTabAdapter();
        rlTab.setAdapter(tabAdapter);

        //1.话题Fragment
        LayoutBaseFragment mRecommenDataFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        // Each tab pairs a title with its page fragment; the selected and normal icons are set as
        // fields after construction.
        ReviewTabItem<LayoutBaseFragment> tabTopic = new ReviewTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mRecommenDataFragment);
        tabTopic.selectedIcon = R.drawable.review4_topic_sel;
        tabTopic.normalIcon = R.drawable.review4_topic_nor;
        tabs.add(tabTopic);

            // The news tab is skipped for restricted channel E and for the channels matched by
            // isKsdjZiXunHideChannel, so the list holds three or four tabs and the index of every
            // later tab depends on this check.
            if (!ChannelChecker.isRestrictedChannelE(getContext()) && !isKsdjZiXunHideChannel()) {
                ReviewTabItem<LayoutBaseFragment> tabNews = new ReviewTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TabBaiduNewsFragment4.newInstance());
                        tabNews.selectedIcon = R.drawable.review4_new_sel;
                        tabNews.normalIcon = R.drawable.review4_new_nor;
                tabs.add(tabNews);
            }
        LayoutBaseFragment mDataFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        ReviewTabItem<LayoutBaseFragment> tabItem2 = new ReviewTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mDataFragment);
        tabItem2.selectedIcon = R.drawable.review4_text_sel;
        tabItem2.normalIcon = R.drawable.review4_text_nor;
        tabs.add(tabItem2);


        //3.我的Fragment
        LayoutBaseFragment mMineFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        ReviewTabItem<LayoutBaseFragment> tabMine = new ReviewTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mMineFragment);
        tabMine.selectedIcon = R.drawable.review4_mine_sel;
        tabMine.normalIcon = R.drawable.review4_mine_nor;
        tabs.add(tabMine);


        // One grid span per tab puts all tabs in a single even row: with four tabs, each takes a
        // quarter of the width.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Rows are compared with ReviewTabItem.equals, which covers the mutable selected flag and
        // the icons, so the identity and content checks give the same answer.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<ReviewTabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull ReviewTabItem<LayoutBaseFragment> oldItem, @NonNull ReviewTabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull ReviewTabItem<LayoutBaseFragment> oldItem, @NonNull ReviewTabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // The pager adapter reads the same tabs list, so pager position i and strip row i refer to
        // the same tab item.
        CommonFragmentAdapter<ReviewTabItem<LayoutBaseFragment>> adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive once it is created: with four tabs the
        // limit is 3, so switching tabs never destroys a page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        //注册Viewpager的监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Clicks go through setCurrentItem so the pager and the strip highlight change together.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Every flag starts false, so this marks only tab 0 as selected and shows the first page.
        setCurrentItem(0);
    }


    /**
     * Keeps the pager switch and the highlight refresh together; calling viewPager.setCurrentItem
     * on its own would leave the strip showing the old tab.
     */
    private void setCurrentItem(int index) {
       viewPager.setCurrentItem(index);
       refreshTabUI(index);
    }

    /**
     * Walks every tab and touches only those whose flag disagrees with index: moving from 0 to 2
     * notifies rows 0 and 2 and leaves rows 1 and 3 alone. An index outside the range clears every
     * flag.
     */
    private void refreshTabUI(int index) {
        for (int j = 0; j < tabs.size(); j++) {
            if (j == index) {
                if (!tabs.get(j).selected) {
                    tabs.get(j).selected = true;
                    // A null payload asks RecyclerView for a full rebind of this row.
                    tabAdapter.notifyItemChanged(j, null);
                }

            } else {
                if (tabs.get(j).selected) {
                    tabs.get(j).selected = false;
                    tabAdapter.notifyItemChanged(j, null);
                }

            }
        }
    }

    /**
     * Both ids must exist in the inflated layout, because initData uses the results directly.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * True only when AppConfig.configPUpper equals the decoded constant and the context matches
     * any of restricted channels A, B, C or E; equals is called on configPUpper, so that field
     * must be non-null.
     */
    private boolean isKsdjZiXunHideChannel() {
        return AppConfig.configPUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (
                ChannelChecker.isRestrictedChannelA(getContext()) || ChannelChecker.isRestrictedChannelE(getContext())
                        || ChannelChecker.isRestrictedChannelB(getContext()) || ChannelChecker.isRestrictedChannelC(getContext())
        );
    }

    /**
     * Pairs a page fragment with its tab title, icon resources and selection flag, serving both as
     * a pager page through FragmentPage and as a strip row.
     */
    private static final class ReviewTabItem<T extends BaseFragment> implements FragmentPage {
        /**
         * Equality covers every field, including the mutable selected flag, so an item's equality
         * and hash change when it is selected or deselected.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            ReviewTabItem<?> that = (ReviewTabItem<?>) o;
            return selectedIcon == that.selectedIcon
                    && normalIcon == that.normalIcon
                    && selected == that.selected
                    && Objects.equals(title, that.title)
                    && Objects.equals(fragment, that.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, keeping the two consistent.
            return Objects.hash(title, fragment, selectedIcon, normalIcon, selected);
        }

        public final String title;
        private final T fragment;

        /**
         * Drawable resource ids; bindTab picks one of them according to selected.
         */
        public int selectedIcon;
        public int normalIcon;
        /**
         * Written only by refreshTabUI and read whenever a row is bound.
         */
        public boolean selected;


        public ReviewTabItem(String title, T fragment) {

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


    /**
     * 个性设置Tab文本，以及选中状态
     */
    private static final class ReviewTabAdapter extends BaseQuickAdapter<ReviewTabItem<LayoutBaseFragment>, BaseViewHolder> {
        /**
         * Starts with an empty list; the rows are supplied by setNewDiffData in initData.
         */
        public ReviewTabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ReviewTabItem<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, ReviewTabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // After the base payload step, bindTabWithPayloads redraws the title, colour and icon
            // exactly as bindTab does, without reading the payload contents.
            super.convertPayloads(helper, item, payloads);
           bindTabWithPayloads(helper, item,payloads);
        }

        protected void bindTab(BaseViewHolder helper, ReviewTabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException unless the decoded string is a
            // colour it can parse, so both branch strings must be colour values.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }

        protected void bindTabWithPayloads(BaseViewHolder helper, ReviewTabItem<LayoutBaseFragment> item, List<Object> payloads){
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }
    }
}
