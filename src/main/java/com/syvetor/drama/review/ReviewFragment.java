/*
 * Builds a bottom-tab screen whose ViewPager holds two routed fragments and, except on a
 * restricted channel, a news tab between them. Pages come from ARouter routes whose paths and
 * extras StringDecoder produces at runtime. Tapping a tab button calls setCurrentItem and swiping
 * calls onPageSelected; both lead into refreshUI, which marks the icon and label of one of three
 * buttons as selected. Button indices are always 0 to 2, so when the middle page is missing, the
 * page index has to be mapped to the button index.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.SimpleFragmentPage;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.StatusBarHelper;

public class ReviewFragment extends LayoutBaseFragment {
    /**
     * Icon and label pairs whose selected state refreshUI toggles; each pair sits inside the
     * matching LinearLayout container below, which takes the click.
     */
    private TextView tvShoutianxia, tvShouzixun, tvMine;
    private ImageView ivShoutianxia, ivShouzixun, ivMine;
    private LinearLayout shoutianxia, shouzixun, mine;
    private ViewPager viewPager;
    private CommonFragmentAdapter<SimpleFragmentPage<LayoutBaseFragment>> commonFragmentAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because the visibility change and the click listeners below use
        // the views it finds.
        initView(view);
        StatusBarHelper.setLightStatusBar(getHostActivity());
        StatusBarHelper.addTopMargin(getHostActivity(), view);

        viewPager = view.findViewById(R.id.viewPager);

        List<SimpleFragmentPage<LayoutBaseFragment>> fragments = new ArrayList<>();
        // Both routed fragments are built from decoded route and extra names. The string extra is
        // the NetIdentity host followed by a decoded suffix, and the cast assumes each route
        // yields a LayoutBaseFragment.
        LayoutBaseFragment dramaFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        LayoutBaseFragment trendFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetIdentity.getHost(AppContextHolder.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        fragments.add(new SimpleFragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaFragment));
        // On a restricted channel the middle button is hidden and its page is left out. The pager
        // then has two pages, the routed fragments at 0 and 1, while the buttons still use 0, 1
        // and 2.
        if (ChannelChecker.isRestrictedChannelE(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            fragments.add(new SimpleFragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }
        fragments.add(new SimpleFragmentPage<>(StringDecoder.decode(new byte[]{}, new byte[]{}), trendFragment));
        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive: three pages give a limit of 2 and two pages give 1.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns a pager position into a button index. With two pages, position 1 is the
                // last button, so it maps to 2; with three pages, positions pass through
                // unchanged.
                refreshUI(position == 1 && fragments.size() == 2 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // With only two pages, ViewPager clamps index 2 to its last page, 1, so this still lands
        // on the last tab, and onPageSelected maps 1 back to 2.
        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Sets the initial highlight for page 0, since no page change has happened yet to trigger
        // onPageSelected.
        refreshUI(0);
    }

    /**
     * Highlights before moving the pager, so the buttons update even when the pager is already on
     * that page and fires no selection callback. When the page does change, the callback repeats
     * the same button index.
     */
    private void setCurrentItem(int index) {
        refreshUI(index);
        viewPager.setCurrentItem(index);
    }
    /**
     * Indices outside 0 to 2 match no case and leave the highlight as it was.
     */
    private void refreshUI(int index) {
        switch (index) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);

        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);

        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
    }
}
