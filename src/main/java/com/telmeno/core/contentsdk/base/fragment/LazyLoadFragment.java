/*
 * Base fragment that holds back its first data load until it has a view and is visible to the
 * user, leaving the bookkeeping to a LazyLoadProxy. The two creation callbacks may arrive in
 * either order, and the proxy is marked prepared only after both have run. onResume and
 * setUserVisibleHint then dispatch visibility, which calls lazyFetchData on the first
 * prepared-and-visible dispatch and calls onVisible or onInvisible on changes. Lifecycle events
 * are also reported to the Sensors Data tracking helper.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class LazyLoadFragment extends Fragment {

    /**
     * Set by onViewCreated, paired with mActivityCreate below. Each creation callback marks the
     * proxy prepared only if the other flag is already set, so preparation happens once both have
     * run.
     */
    private boolean mViewCreate = false;
	private boolean mActivityCreate = false;

    /**
     * Owns the prepared, visible and loaded state and forwards its three callbacks to this
     * fragment's abstract methods.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {
        @Override
        public void onLazyLoad() {
            long currentTimeMillis = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onBecomeInvisible() {
            long currentTimeMillis = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onBecomeVisible() {
            long currentTimeMillis = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
		if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
		}
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
		if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
		}
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        // Re-sends a true hint through setUserVisibleHint. A fragment whose hint arrived before
        // its view existed, when the proxy could not yet load, gets its load and onVisible here on
        // resume.
        lazyLoadProxyFragment.dispatchResume();

        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);

        // Runs after super, so the proxy reads the hint that was just stored. A false hint calls
        // onInvisible even if the view was never created.
        lazyLoadProxyFragment.dispatchVisibility();

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 第一次界面可见时，加载数据（此刻初始化已完成，可以更新界面了）
     */
    public abstract void lazyFetchData();

    @Override
    public void onHiddenChanged(boolean hidden) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onHiddenChanged(hidden);

        // Only reports the change to tracking. Showing or hiding through the fragment manager does
        // not call onVisible or onInvisible.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 界面变为不可见时调用
     */
    public abstract void onInvisible();

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onPause();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 界面变为可见时调用
     */
    public abstract void onVisible();
}
