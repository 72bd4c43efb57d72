/*
 * Inflates the layout named by layoutResID as the fragment's view and leaves all setup to
 * subclasses.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose view is the layout {@link #layoutResID()} names; subclasses set it up in
 * onViewCreated.
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    @LayoutRes
    protected abstract int layoutResID();

    protected android.app.Activity getHostActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResID(), container, false);
    }
}
