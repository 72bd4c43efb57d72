/*
 * Fragment base that holds a presenter of type T from newBasePresenter, created before the
 * superclass onCreate. ARouter then injects routed fields into the fragment, resume and pause are
 * relayed to the presenter, and the presenter is destroyed with the fragment's view rather than
 * with the fragment itself.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;

import unnamed.BasePresenter;

public abstract class BasePresenterFragment<T extends BasePresenter> extends LayoutBaseFragment {
    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = newBasePresenter();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injected fields are set before the view is created.
        ARouter.getInstance().inject(this);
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
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }
}
