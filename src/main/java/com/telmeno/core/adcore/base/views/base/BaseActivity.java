package com.telmeno.core.adcore.base.views.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the core's activities.
 */
public abstract class BaseActivity extends FragmentActivity {
}
