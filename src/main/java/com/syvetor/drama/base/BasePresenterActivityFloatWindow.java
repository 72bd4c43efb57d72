/*
 * Title-bar counterpart of BasePresenterActivity2. It builds the presenter from newBasePresenter
 * before the superclass onCreate runs, then relays resume, pause and destroy to it once each
 * superclass callback has finished.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import unnamed.BasePresenter;

public abstract class BasePresenterActivityFloatWindow<T extends BasePresenter> extends BaseFloatWindowTitleBarActivity {
    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = newBasePresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     *  创建 Presenter 实例
     */
    protected abstract T newBasePresenter();

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
