/*
 * Holds a fixed title and fragment given at construction, so every getFragment call hands back the
 * same fragment instance.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * A page given by its title and fragment.
 */
public class SimpleFragmentPage<T extends Fragment> implements FragmentPage {

    private final String title;
    private final T fragment;

    public SimpleFragmentPage(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public T getFragment() {
        return fragment;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
