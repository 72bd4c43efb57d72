/*
 * Configures dsbridge web views, keeps a process-wide weak registry of them, routes in-page
 * navigation, posts JSON bodies and pushes fixed JavaScript snippets into loaded pages.
 * setupWebView applies a permissive setting set and registers the view, so that
 * setBlockImagesForAll can later reach it. configureWebView applies a stricter set and installs a
 * WebViewClient that asks the PageCallback first, then handleUrlScheme, before default loading.
 * The shared registry is only touched under the class monitor, and entries whose view has been
 * collected are pruned during each register or broadcast. The URL helpers and notify methods build
 * their strings from decoded constants.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.SessionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Created lazily by registerWebView and read or changed only while holding the
     * WebViewHelper.class lock. Weak references let a view be garbage-collected without explicit
     * removal, and cleared entries are pruned lazily.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * Turns on file access, database storage and geolocation, and registers the view. A null view,
     * or null settings, returns before registration.
     */
    public static void setupWebView(Context act, DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        // setWebContentsDebuggingEnabled is static, so it affects every WebView in the process,
        // not only this one.
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // getDir creates the named private app directory if it is missing; its path becomes the
        // database location.
        webSettings.setDatabasePath(act.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        // Registration happens before the mixed-content, interface and user-agent steps, so the
        // view is already reachable by setBlockImagesForAll at this point.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);

        SessionUtils.bindWebView(webView);

        // The user agent is read only after all settings above are applied, and is handed to
        // DeviceInfo as a tag.
        DeviceInfo.setCustomTag(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Idempotent: a view already present returns early, and that early return also skips pruning.
     * For example, with [A, cleared, B], registering B leaves the list unchanged, while
     * registering C yields [A, B, C].
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Dead entries are gathered first and removed after the loop, because removing inside
            // a for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> emptyRef = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    emptyRef.add(ref);
                } else if (ref.get() == null) {
                    emptyRef.add(ref);
                } else if (ref.get() == webView) {
                    return;
                }
            }
            webViews.removeAll(emptyRef);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Unlike setupWebView, this turns file, database and geolocation access off, blocks file-URL
     * cross access and disables overscroll. It does not register the view, so setBlockImagesForAll
     * skips it unless registerWebView is also called.
     */
    public static void configureWebView(DWebView webView, boolean isDebug, final PageCallback callback) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);

        DeviceInfo.setCustomTag(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Replaces any WebViewClient set earlier; a null callback simply skips both callback
        // hooks.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callback != null) {
                    if (callback.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                }

                if (WebViewHelper.handleUrlScheme(webView.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }

        });
    }

    /**
     * Sets network-image blocking on every live registered view and prunes dead entries. If
     * nothing was ever registered, the call does nothing.
     */
    public static void setBlockImagesForAll(boolean v) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> emptyRef = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    emptyRef.add(ref);
                } else {
                    DWebView dWebView = ref.get();
                    if (dWebView == null) {
                        emptyRef.add(ref);
                    } else {
                        WebSettings webSettings = dWebView.getSettings();
                        if (webSettings != null) {
                            webSettings.setBlockNetworkImage(v);
                        }
                    }
                }
            }
            webViews.removeAll(emptyRef);
        }
    }


    /**
     * 在 API 17 以下移除 JavaScript 接口
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        // Below API 17 these three decoded interface names are removed; on newer versions the call
        // does nothing.
        if (webView != null) {
            if (Build.VERSION.SDK_INT < 17) {
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The url must be non-null, since startsWith is called before any null check. A URL lacking
     * both decoded prefixes is always consumed (true): matches from isNonHttpUrl are swallowed
     * silently, and the rest are sent to an external activity, ignoring launch failures.
     */
    public static boolean handleUrlScheme(Context activity, String url) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{})) &&
                !url.startsWith(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            if (isNonHttpUrl(url)) {
                return true;
            }
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
            }

            return true;
        }

        // For prefixed URLs, only those ending with the decoded suffix go to an external activity.
        // A launch failure falls through to false, so the WebView loads the URL instead.
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Returns true for null, or when the url starts with any of four decoded prefixes.
     */
    private static boolean isNonHttpUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    /**
     * Two decoded keys are set to 0 and jsonParam is nested under a third. If a put fails, the
     * trace is printed and the partially filled object is still sent. The body is the UTF-8 bytes
     * of the JSON text, and the same URL and bytes are then reported to the Sensors Data tracker.
     */
    public static void postJsonData(WebView webView, String url, JSONObject jsonParam) {
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postArray = postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postArray);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postArray);
    }

    /**
     * The view is detached from its parent before destroy; the cast assumes that parent is a
     * ViewGroup. The registry entry is not removed here and is pruned once the view is collected.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }

            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Null gives false; otherwise the url matches if it contains either decoded substring.
     */
    public static boolean matchesMarker(String url) {
        if (url == null) {
            return false;
        }
        return url.contains(StringDecoder.decode(new byte[]{},
                new byte[]{})) ||
                url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * shouldOverrideUrl returning true consumes a navigation before the built-in scheme handling;
     * onPageFinished2 fires after each page finishes loading.
     */
    public static interface PageCallback {
        void onPageFinished2(WebView webView, String url);

        boolean shouldOverrideUrl(WebView webView, String url);
    }

    // -----------------------URL 校验 + 编码--------------------------

    public static String normalizeUrl(String url) {

        // The url must be non-null. A URL with the decoded prefix gets another decoded string
        // prepended. The result is returned unchanged if it matches the pattern; otherwise the
        // whole string is encoded by encodeQuery.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }

        if (isValidUrl(url)) {
            return url;
        }

        return encodeQuery(url);
    }

    /**
     * Returned by encodeQuery when the decoded charset name is not supported.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The decoded pattern is recompiled on every call, and matches() must cover the entire trimmed
     * url. Surrounding whitespace is therefore ignored by the test, but normalizeUrl still returns
     * the untrimmed string.
     */
    public static boolean isValidUrl(String url) {
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{},
                new byte[]{}).trim());
        Matcher m = p.matcher(url.trim());
        boolean m2 = m.matches();
        if (m2) {
            return true;
        }
        return false;
    }

    /**
     * The entire url, scheme and separators included, is form-encoded and appended to a decoded
     * prefix. For example, "a b/c" becomes "a+b%2Fc".
     */
    public static String encodeQuery(String url) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * Returns true only when a history entry existed and goBack was issued.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Sends a fixed decoded script through runJavascript; the two methods below follow the same
     * pattern with their own scripts.
     */
    public static void notifyShown(DWebView webView) {
        runJavascript(webView,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    public static void notifyHidden(DWebView webView) {
        runJavascript(webView,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    public static void notifyClosed(DWebView webView) {
        runJavascript(webView,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * Chooses one of two decoded scripts according to isVisible.
     */
    public static void notifyVisibility(DWebView webView, boolean isVisible) {
        runJavascript(webView,
                isVisible
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})

                );
    }

    /**
     * The webView must be non-null. On API 19 and above, the decoded prefix plus js is evaluated
     * and its result discarded. On older versions the same concatenation is loaded as a URL, so it
     * runs in the current page, and the call is then reported to the Sensors Data tracker.
     */
    private static void runJavascript(DWebView webView, String js) {
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + js, null);
        } else {
            String url = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + js;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }
}
