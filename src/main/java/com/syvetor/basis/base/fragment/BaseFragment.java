package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Gives the fragment the back press first.
     *
     * @return true when the fragment handled it
     */
    public boolean onBackPressed() {
        return false;
    }
}
