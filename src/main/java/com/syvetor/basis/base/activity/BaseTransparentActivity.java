package com.syvetor.basis.base.activity;

/**
 * A {@link BaseTitleBarActivity} drawn under a transparent status bar.
 */
public abstract class BaseTransparentActivity<T> extends BaseTitleBarActivity<T> {

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
