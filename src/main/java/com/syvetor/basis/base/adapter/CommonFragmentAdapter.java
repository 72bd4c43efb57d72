/*
 * Serves a ViewPager from a list of FragmentPage entries: each position's fragment and tab title
 * come straight from the page at that index, and the count follows the list size.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A ViewPager adapter over a list of pages; only the current page is resumed.
 */
public class CommonFragmentAdapter<T extends FragmentPage> extends FragmentPagerAdapter {

    private final List<T> pages;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> pages) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so onResume
        // runs only for the page on screen.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
