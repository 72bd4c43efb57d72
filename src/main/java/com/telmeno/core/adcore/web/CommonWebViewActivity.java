/*
 * Shows a full-screen web view with JavaScript on and a plain WebViewClient, so pages and links
 * load inside it rather than in another app. It loads the url the launching intent carries under
 * LaunchKeys.ExtraKeys.key. Back steps through the page history before the activity closes, and
 * onDestroy frees the view.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmeno.core.adcore.core.launch.LaunchKeys;

/**
 * A page the launch messages open: a web view with the url the launch put in the intent.
 */
public class CommonWebViewActivity extends Activity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // With no intent, or an empty url, the view stays blank.
        String url = getIntent() != null ? getIntent().getStringExtra(LaunchKeys.ExtraKeys.key) : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Cleared so the back check in onBackPressed finds no view after destroy and goes
            // straight to super.
            webView = null;
        }
        super.onDestroy();
    }
}
