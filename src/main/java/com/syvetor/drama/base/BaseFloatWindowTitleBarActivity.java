/*
 * Title-bar activity base that ignores the back key while the floating window is showing, and
 * otherwise falls through to normal back handling.
 */
package com.syvetor.drama.base;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.drama.web.FloatWindowManager;

public abstract class BaseFloatWindowTitleBarActivity extends BaseTitleBarActivity<Object> {
    
    @Override
    public void onBackPressed() {
        if (FloatWindowManager.getInstance().isShowing()) {
            return;
        }
        super.onBackPressed();

    }
}
