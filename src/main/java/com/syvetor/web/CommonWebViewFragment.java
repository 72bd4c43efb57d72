/*
 * Shows one web page as a fragment. onCreateView builds a QuanWebView in code, and onViewCreated
 * loads the URL argument with history clearing. The lifecycle callbacks resume, pause and destroy
 * the inner WebView. onBackPressed returns true only when it stepped back in the page's history,
 * and otherwise leaves back to the host.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

/**
 * A page of the app that is a web page: a {@link QuanWebView} loading the URL in its arguments
 * ({@link #KEY_URL}). Back goes back in the page's history first.
 */
public class CommonWebViewFragment extends LayoutBaseFragment {

    /** The argument with the page's URL. */
    public static final String KEY_URL = "url";

    public QuanWebView mQuanWebView;

    @Override
    protected int layoutResID() {
        // No layout resource is used, because onCreateView builds the view itself.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mQuanWebView = new QuanWebView(inflater.getContext());
        return mQuanWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing key give null, which QuanWebView.loadUrl reports as a
        // failed load, showing its error line when that is enabled.
        String url = args == null ? null : args.getString(KEY_URL);
        // true clears the history once this page has loaded, so back never returns to anything
        // before it.
        mQuanWebView.loadUrl(url, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) {
            mQuanWebView.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuanWebView != null) {
            mQuanWebView.getWebView().onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The inner WebView is destroyed together with the fragment's view.
        if (mQuanWebView != null) {
            mQuanWebView.getWebView().destroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        if (mQuanWebView != null && mQuanWebView.getWebView().canGoBack()) {
            mQuanWebView.getWebView().goBack();
            return true;
        }
        return false;
    }
}
