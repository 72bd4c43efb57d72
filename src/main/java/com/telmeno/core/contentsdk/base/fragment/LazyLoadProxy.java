/*
 * Tracks whether a fragment is prepared, visible and still needs its first load, and turns
 * visibility dispatches into callbacks. A hidden dispatch calls onBecomeInvisible, and a visible
 * one calls onBecomeVisible once prepared. onLazyLoad runs on the first dispatch that finds the
 * fragment both prepared and visible. The owning fragment calls markPrepared after setup, and
 * dispatchVisibility or dispatchResume when its visibility may have changed.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

public abstract class LazyLoadProxy {

    protected Boolean prepared = false;
    private Boolean visible = false;
    /**
     * Cleared only after onLazyLoad returns. If onLazyLoad throws, the flag stays true and the
     * next visible, prepared dispatch tries again.
     */
    protected Boolean needsLoad = true;
    private Fragment fragment;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 标示初始化完成
     */
    public void markPrepared() {
        // Only sets the flag and starts no load; loading waits for the next dispatchVisibility,
        // such as the one dispatchResume triggers.
        long currentTimeMillis = System.currentTimeMillis();
        prepared = true;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322004L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchVisibility() {
        long currentTimeMillis = System.currentTimeMillis();
        // On the first visible dispatch after markPrepared, onBecomeVisible runs before
        // onLazyLoad. A later visible dispatch calls only onBecomeVisible, because needsLoad is
        // then false.
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (prepared) {
                onBecomeVisible();
            }
            tryLazyLoad();
        } else {
            visible = false;
            onBecomeInvisible();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322004L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchResume() {
        long currentTimeMillis = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            // Calls back into the fragment. With LazyLoadFragment this re-enters
            // dispatchVisibility with the hint still true.
            fragment.setUserVisibleHint(true);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322004L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void tryLazyLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (prepared && visible && needsLoad) {
            onLazyLoad();
            needsLoad = false;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322004L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322004L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 第一次界面可见时，加载数据（此刻初始化已完成，可以更新界面了）
     */
    public abstract void onLazyLoad();

    /**
     * 界面变为不可见时调用
     */
    public abstract void onBecomeInvisible();

    /**
     * 界面变为可见时调用
     */
    public abstract void onBecomeVisible();
}
