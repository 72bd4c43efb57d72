package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.basis.componentprovider.web.JsContainer;
import com.syvetor.basis.componentprovider.web.WebComponent;

import unnamed.ResultCallback;

/**
 * A {@link BaseWebView} in a frame that can pull to refresh and shows a loading spinner and an
 * error line (tap to retry) as the page loads or fails. Reports the page's load result to a
 * {@link WebLoadListener} and to a one-shot result callback. Built in code, it needs no layout.
 */
public class QuanWebView extends FrameLayout {

    private final BaseWebView webView;
    private final SwipeRefreshLayout refreshLayout;
    private final ProgressBar loadingView;
    private final TextView errorView;

    private boolean loadingViewEnabled = true;
    private boolean errorViewEnabled = true;
    private boolean loadFailed;
    private boolean loadFinished;
    private boolean clearHistoryOnFinish;
    private WebLoadListener loadListener;
    private ResultCallback<Boolean> resultCallback;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(webView::reload);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(android.R.string.httpErrorBadUrl);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(v -> reload());
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        webView.setWebViewClient(new PageClient());
    }

    public WebView getWebView() {
        return webView;
    }

    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void enableLoadingView(boolean enable) {
        loadingViewEnabled = enable;
        if (!enable) {
            loadingView.setVisibility(GONE);
        }
    }

    public void enableErrorView(boolean enable) {
        errorViewEnabled = enable;
        if (!enable) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * @param jsObject an object whose @JavascriptInterface methods the page may call (null for none);
     *                 a {@link WebComponent} is also handed the web view and the listener as its container
     * @param listener told of the page's load result when it is a {@link WebLoadListener}
     */
    public void setJsListener(Object jsObject, Object listener) {
        if (jsObject != null) {
            webView.addJavascriptObject(jsObject, null);
        }
        if (jsObject instanceof WebComponent) {
            ((WebComponent) jsObject).onCreate(webView, listener instanceof JsContainer ? (JsContainer) listener : null);
        }
        loadListener = listener instanceof WebLoadListener ? (WebLoadListener) listener : null;
    }

    /**
     * Hands the page's load result (true loaded, false failed) to the callback once: at once when the
     * page has already finished, else when it does.
     */
    public void setResultCallback(ResultCallback<Boolean> callback) {
        if (callback == null) {
            resultCallback = null;
            return;
        }
        if (loadFailed) {
            callback.onResult(Boolean.FALSE);
        } else if (loadFinished) {
            callback.onResult(Boolean.TRUE);
        } else {
            resultCallback = callback;
        }
    }

    /**
     * Loads the page.
     *
     * @param clearHistory forget the pages visited before once this one has loaded
     */
    public void loadUrl(String url, boolean clearHistory) {
        if (TextUtils.isEmpty(url)) {
            onPageResult(false);
            return;
        }
        clearHistoryOnFinish = clearHistory;
        loadFailed = false;
        loadFinished = false;
        webView.loadUrl(url);
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    private void reload() {
        loadFailed = false;
        loadFinished = false;
        errorView.setVisibility(GONE);
        webView.reload();
    }

    private void onPageResult(boolean ok) {
        loadFinished = ok;
        loadFailed = !ok;
        loadingView.setVisibility(GONE);
        refreshLayout.setRefreshing(false);
        errorView.setVisibility(!ok && errorViewEnabled ? VISIBLE : GONE);
        if (loadListener != null) {
            loadListener.onLoadFinish(ok);
        }
        ResultCallback<Boolean> callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onResult(ok);
        }
    }

    private final class PageClient extends WebViewClient {

        private boolean mainFrameError;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameError = false;
            if (loadingViewEnabled) {
                loadingView.setVisibility(VISIBLE);
            }
            errorView.setVisibility(GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (clearHistoryOnFinish && !mainFrameError) {
                clearHistoryOnFinish = false;
                view.clearHistory();
            }
            onPageResult(!mainFrameError);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request == null || request.isForMainFrame()) {
                mainFrameError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mainFrameError = true;
        }
    }
}
