/*
 * Exposes drama-module calls to pages shown in a DWebView. onCreate stores the web view and the JS
 * container; before it runs, controlMainTabMask returns at once and videoDisableTouchArea applies
 * nothing. Methods that take a CompletionHandler answer asynchronously: they wait for a
 * DramaDataCenter callback and send its result as a fastjson string. The other methods return
 * nothing to the page. They read decoded keys from the JSON argument and then set disabled touch
 * areas, set the float-window state, or post EventBus events. Work that touches views or
 * activities moves to the UI thread through ThreadUtils.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.JsContainer;
import com.syvetor.basis.componentprovider.web.WebComponent;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRoutes;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BalanceRefreshEvent;
import unnamed.FloatWindowCloseEvent;
import unnamed.LoginStateEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 短剧模块注入到 webview 的 js 接口
 */
public class DramaWebInterface implements WebComponent {

    /**
     * Set only in onCreate; onDestroy does not clear them.
     */
    private DWebView dWebView;
    private JsContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, JsContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {
    }

    /**
     * 获取短剧播放历史
     */
    @JavascriptInterface
    public void dramaHistory(JSONObject json, CompletionHandler handler) {
        // The page gets no answer until the data center invokes this callback; the history list is
        // sent as a JSON array string.
        DramaDataCenter.Companion.getInstance().loadDramaListHistory(new Function1<List<? extends DramaRecord>, Unit>() {
            @Override
            public Unit invoke(List<? extends DramaRecord> dramaRecords) {
                handler.complete(JSON.toJSONString(dramaRecords));
                return null;
            }
        });
    }

    /**
     * 用户是否为会员
     */
    @JavascriptInterface
    public void isMemberUser(JSONObject json, CompletionHandler handler) {
        // Answers with the boolean from hasExtraInfo, serialised as a JSON string.
        DramaDataCenter.Companion.getInstance().hasExtraInfo(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean hasExtraInfo) {
                handler.complete(JSON.toJSONString(hasExtraInfo));
                return null;
            }
        });
    }

    /**
     * 会员权益是否生效
     */
    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject json, CompletionHandler handler) {
        // Answers only after refreshForced reports back, passing its boolean on to the page.
        DramaDataCenter.Companion.getInstance().refreshForced(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean hasDramaPermission) {
                handler.complete(JSON.toJSONString(hasDramaPermission));
                return null;
            }
        });
    }
    /**
     * 视频禁用触摸区域
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject json) {
        // A null argument is ignored; no handler is waiting for a reply.
        if (json == null) {
            return;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(json.toString()));

        // Parsing happens on the calling bridge thread, before the switch to the UI thread, so the
        // UI runnable only applies the finished list.
        List<DisableTouchAreaBean> list = com.alibaba.fastjson.JSONObject.parseArray(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);

        ThreadUtils.runOnUiThread(() -> {
            // Only a container that implements TouchAreaListener receives the areas; with any
            // other container, or none, the list is dropped.
            if (injectJSContainer != null && injectJSContainer instanceof TouchAreaListener) {
                ((TouchAreaListener) injectJSContainer).setDisabledAreas(list);
            }
        });

    }

    /**
     * 浮窗状态管理
     */
    @JavascriptInterface
    public void floatWindowStateChange(JSONObject json) {
        if (json == null) {
            return;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(json.toString()));

        // A missing or empty state changes nothing and posts no event.
        String state = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(state)) {
            // The window's state is set before any event is posted.
            FloatWindowManager.INSTANCE.getWindow().setState(state);
            // This check and the next are independent, so a state that matches both would post
            // both events.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new BalanceRefreshEvent());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new FloatWindowCloseEvent());
            }
        }
    }

    /**
     * 控制主页tab浮层显隐
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject json) {
        if (json == null) {
            return;
        }

        // Without onCreate there is no URL to route on, so the call is dropped.
        if (dWebView == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + JsonUtils.formatJson(json.toString()));

        // getOriginalUrl runs inside this runnable because WebView methods must be called on the
        // UI thread.
        ThreadUtils.runOnUiThread(() -> {
            String url = dWebView.getOriginalUrl();

            String state = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String platform = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The delay defaults to 0 ms and the duration to 250. A message with neither key posts
            // at once and puts 250 into LoginStateEvent.
            long delay = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long duration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);

            // The page URL chooses the branch by exact equality. The login or feedback page posts
            // a LoginStateEvent, and the pay page sets the navigation-bar colour. Any other URL,
            // including one with an extra query string, does nothing.
            if (DramaRoutes.INSTANCE.getLoginUrl().equals(url) || DramaRoutes.INSTANCE.getFeedbackUrl().equals(url)) {
                if (!TextUtils.isEmpty(state)) {
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        // One decoded value posts LoginStateEvent with true and the other with
                        // false; any other state posts nothing once the delay is over.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                            EventBus.getDefault().post(new LoginStateEvent(true, platform, duration, url));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                            EventBus.getDefault().post(new LoginStateEvent(false, platform, duration, url));
                        }
                    }, delay);
                }

            } else if (DramaRoutes.INSTANCE.getPayUrl().equals(url)) {
                // 顶层页面不是播放页时，按状态设置导航栏颜色
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top activity is read when the delayed runnable runs, not when the call
                    // arrives.
                    Activity top = ActivityUtils.getTopActivity();
                    if (top != null && !(top instanceof DramaPlayActivity)) {
                        // Each of the two decoded values picks the black or the white colour
                        // resource; any other state leaves the navigation bar unchanged.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                            BarUtils.setNavBarColor(top, ContextCompat.getColor(top, R.color.color_000000));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                            BarUtils.setNavBarColor(top, ContextCompat.getColor(top, R.color.color_ffffff));
                        }
                    }
                }, delay);
            }
        });
    }
}
