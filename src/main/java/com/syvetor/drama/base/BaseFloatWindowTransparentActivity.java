/*
 * Transparent-activity version of the same back-key rule: back presses are dropped while the
 * floating window is visible, otherwise handled as usual.
 */
package com.syvetor.drama.base;

import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.drama.web.FloatWindowManager;

public abstract class BaseFloatWindowTransparentActivity extends BaseTransparentActivity<Object> {
    
    @Override
    public void onBackPressed() {
        if (FloatWindowManager.getInstance().isShowing()) {
            return;
        }
        super.onBackPressed();

    }
}
