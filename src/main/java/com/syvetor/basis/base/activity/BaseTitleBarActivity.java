package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * Base of the app's screens: in onCreate it runs {@link #initBeforeContentView()}, sets up the
 * status bar ({@link #isNeedTranslateBar()}, {@link #statusBarColor()}), shows the layout
 * {@link #layoutResID()} with the title of {@link #titleBarOptions()}, then calls {@link #initView()}.
 *
 * @param <T> the kind of screen data a subclass works with (free for subclasses)
 */
public abstract class BaseTitleBarActivity<T> extends AppCompatActivity {

    @LayoutRes
    protected abstract int layoutResID();

    /** Finds and sets up the views, after the layout is shown. */
    protected abstract void initView();

    /** The title to show, or null for a screen without a title. */
    @Nullable
    protected abstract TitleBarOptions titleBarOptions();

    /** Runs before the layout is set: window flags and features. */
    protected void initBeforeContentView() {
    }

    /** True to draw the screen under a transparent status bar. */
    protected boolean isNeedTranslateBar() {
        return false;
    }

    /** The status bar colour resource, 0 to keep the theme's. */
    @ColorRes
    protected int statusBarColor() {
        return statusBarMColor();
    }

    /** The screen's main colour resource for the status bar, 0 for none. */
    @ColorRes
    protected int statusBarMColor() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        applyStatusBar();
        setContentView(layoutResID());
        applyTitle(titleBarOptions());
        initView();
    }

    private void applyStatusBar() {
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
            return;
        }
        int color = statusBarColor();
        if (color != 0) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, color));
        }
    }

    private void applyTitle(@Nullable TitleBarOptions options) {
        ActionBar actionBar = getSupportActionBar();
        if (options == null) {
            if (actionBar != null) {
                actionBar.hide();
            }
            return;
        }
        if (options.title != null) {
            setTitle(options.title);
        }
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
