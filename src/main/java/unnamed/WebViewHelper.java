/*
 * Configures Android WebViews and wraps common operations on them in static helpers. setupWebView
 * and setupCallbackWebView apply two different settings profiles, and only the first adds the view
 * to a registry of weak references that setBlockNetworkImageForAll later walks to switch network
 * images on or off for every live view. That registry is the only shared state; it is guarded by
 * the class lock and cleared references are pruned from it on each pass. The other helpers launch
 * URLs through intents, turn typed input into a URL or a search URL, post JSON bodies, tear views
 * down, and push lifecycle scripts into the page, with runJavascript choosing evaluateJavascript
 * or a loadUrl fallback by API level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.SessionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Fallback that toSearchUrl returns when encoding the query throws
     * UnsupportedEncodingException.
     */
    public static final String defaultValue = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Callbacks used by the WebViewClient that setupCallbackWebView installs; returning true from
     * shouldOverrideUrl consumes the navigation, and onPageFinished3 runs before the default
     * onPageFinished.
     */
    public interface PageEventListener{
        boolean shouldOverrideUrl(WebView webView, String url);
        void onPageFinished3(WebView webView, String url);
    }
    public static void setupWebView(Context ctx,
                                    DWebView webView,
                                    boolean enableDebugging) {
        if (webView == null) {
            return;
        }

        // setWebContentsDebuggingEnabled is a static WebView setting, so the flag affects every
        // WebView in the process, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(enableDebugging);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // A null settings object ends setup early, so the view is then neither registered nor
        // bound through SessionUtils.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 启用缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 缩放操作
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 隐藏原生缩放控件
        settings.setDisplayZoomControls(false);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持多窗口
        settings.setSupportMultipleWindows(false);
        // 开启 Database storage API 功能
        settings.setDatabaseEnabled(true);
        // getDir with mode 0 returns an app-private directory and creates it if it is missing; ctx
        // must be non-null here or this line throws.
        settings.setDatabasePath(ctx.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        // 设置geolocation功能可用
        settings.setGeolocationEnabled(true);
        // 注册该WebView
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 禁止加载http、https混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);
        SessionUtils.bindWebView(webView);
        // The user agent is read after the settings above have been applied and is handed to
        // DeviceInfo.
        DeviceInfo.setCustomTag(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    // 已注册的WebView，用于批量修改设置
    private static ArrayList<WeakReference<DWebView>> webViews;
    /**
     * Adds a view at most once, compared by identity. For example, with the registry [A, cleared],
     * registering A returns early and leaves it unchanged, while registering B drops the cleared
     * entry and gives [A, B].
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Dead entries are collected here and removed after the loop, because removing them
            // from the ArrayList during the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> tmp = new ArrayList<>();

            for (WeakReference<DWebView>item : webViews) {

                if (item == null) {
                    tmp.add(item);
                    continue;
                }
                DWebView temp = item.get();
                if (temp == null) {
                    tmp.add(item);
                    continue;
                }
                // This early return on a duplicate also skips the pruning step below.
                if (temp == webView) {
                    return;
                }
            }
            webViews.removeAll(tmp);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Applies a stricter profile than setupWebView: file access, database storage and geolocation
     * are off. The view is not registered, so setBlockNetworkImageForAll never reaches it. Any
     * WebViewClient set earlier is replaced by one that forwards to listener.
     */
    public static void setupCallbackWebView(DWebView webView, boolean enableDebugging, PageEventListener listener) {
        if (webView == null) {
            return;
        }
        // 禁用过度滚动效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(enableDebugging);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 缩放操作
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 隐藏原生缩放控件
        settings.setDisplayZoomControls(false);
        // 禁止访问文件
        settings.setAllowFileAccess(false);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持多窗口
        settings.setSupportMultipleWindows(false);
        // 关闭 Database storage API 功能
        settings.setDatabaseEnabled(false);
        // 设置geolocation功能不可用
        settings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 禁止加载http、https混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);
        DeviceInfo.setCustomTag(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The anonymous client captures listener; when it is null, both callbacks fall through to
        // the default WebViewClient behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    // Only a true result short-circuits; false hands the URL to the default
                    // handling so the WebView loads it itself.
                    if (listener.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished3(view, url);
                }
                super.onPageFinished(view, url);
            }


        });
    }

    /**
     * Sets blockNetworkImage on every registered view that is still alive and prunes cleared
     * entries in the same pass; it does nothing if no view has ever been registered.
     */
    public static void setBlockNetworkImageForAll(boolean value) {
        synchronized (WebViewHelper.class) {

            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> shouldRemove = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews) {

                if (item == null) {
                    shouldRemove.add(item);
                    continue;
                }
                DWebView temp = item.get();
                if (temp == null) {
                    shouldRemove.add(item);
                    continue;
                }
                WebSettings settings = temp.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(value);
                }
            }
            webViews.removeAll(shouldRemove);
        }
    }

    /**
     * Only on API levels below 17 (JELLY_BEAN_MR1) are the three interfaces removed by their
     * decoded names; on newer devices the method does nothing.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resolves a URL in three ways. If it starts with either of the first two prefixes, an intent
     * is started only when it also ends with the given suffix, and the method returns true on
     * success and false otherwise. URLs accepted by isIntentScheme return true without launching
     * anything. Every other URL is started as an intent, and the method returns true whether or
     * not startActivity throws. url must be non-null.
     */
    public static  boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) {

            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                }

            }
            return false;
        }

        if (isIntentScheme(url)) {
            return true;
        }
        try {
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Uri.parse(url)));
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns true for null or for a path that starts with any of the four decoded prefixes.
     */
    private static boolean isIntentScheme(String path) {
        if (path == null) {
            return true;
        }
        if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Wraps json in an envelope that has two keys set to 0 and the payload under a third key, then
     * serializes it as UTF-8 and POSTs it. The analytics helper receives the same URL and bytes
     * after the post.
     */
    public static void postJson(WebView webView, String url, JSONObject json) {
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postContent =  postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postContent);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postContent);
    }

    /**
     * Order matters: the view is first detached from its parent, then its children are removed,
     * and only then is it destroyed. The cast assumes the parent is a ViewGroup.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }

        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Null, empty and whitespace-only scripts are skipped, and any exception from evaluation is
     * caught and printed instead of reaching the caller.
     */
    public static void evaluateScript(BaseWebView webView, String script) {

        try {
            if (webView == null || script == null || TextUtils.isEmpty(script.trim())) {
                return;
            }
            webView.evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when url contains either of the two decoded substrings; null gives false.
     */
    public static boolean isSpecialUrl(String url) {

        if (url == null) {
            return false;
        }

        return url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Input that starts with the first decoded prefix gets a second prefix put in front of it. The
     * result is returned as-is if isUrl accepts it and is otherwise turned into a search URL. url
     * must be non-null.
     */
    public static String normalizeUrl(String url){
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if(isUrl(url)){
            return url;
        }
        return toSearchUrl(url);
    }

    /**
     * The pattern is compiled on every call, and both the pattern and the input are trimmed;
     * matches() requires the whole trimmed string to fit the pattern, not just a part of it.
     */
    public static boolean isUrl(String url) {
        String rxUrlRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern pattern = Pattern.compile(rxUrlRegex.trim());
        Matcher matcher = pattern.matcher(url.trim());
        return matcher.matches();
    }


    /**
     * The query is URL-encoded with the decoded charset name and appended to the decoded base.
     * URLEncoder turns spaces into '+', so "a b" becomes "a+b" after the base.
     */
    public static String toSearchUrl(String query){
        String url;
        try {
            url = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + URLEncoder.encode(query,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = defaultValue;
        }
        return url;
    }
    /**
     * Returns false when there is no history, so the caller can fall back to its own back
     * handling.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each lifecycle helper sends one fixed decoded script into the page through runJavascript.
     */
    public static void onResume(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void onPause(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void onStop(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Chooses one of two decoded scripts depending on visible.
     */
    public static void dispatchVisibility(DWebView webView, boolean visible) {
        runJavascript(webView, visible ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * From KitKat on, the prefixed script runs through evaluateJavascript with no result callback.
     * On older versions, the prefix and script are joined into a URL that is loaded and also
     * reported to the analytics helper. webView must be non-null.
     */
    private static void runJavascript(DWebView webView, String script) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }

    }
}
