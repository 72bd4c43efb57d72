package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the core's fragments: inflates {@link #getLayoutId()}, then runs {@link #initView()} and
 * {@link #initData()}.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * A view of this fragment's layout, or null before it is created.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }
}
