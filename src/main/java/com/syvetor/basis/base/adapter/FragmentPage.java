package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * One page of a {@link CommonFragmentAdapter}: its fragment and its tab title.
 */
public interface FragmentPage {
    Fragment getFragment();

    String getTitle();
}
