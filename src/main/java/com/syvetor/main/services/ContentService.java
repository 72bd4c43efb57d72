/*
 * Fetches content pages through the content SDK. loadInfo hands a content key and a listener to
 * the SDK, and each public method does its work inside that listener. requestTabs keeps the
 * provider from a successful load in tabsProvider, and loadChannelFragment reads it later, so
 * channel pages come only after a tab request has succeeded. loadDpFragment loads its own provider
 * on every call and returns the channel's page with a task that reloads it. setupFragment and that
 * task both go through refresh, which acts only on pages that are InfoContentSource.
 */
package com.syvetor.main.services;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.syh.bean.QueryBean;
import com.syvetor.basis.componentprovider.thridggsdk.IContentService;
import com.syvetor.basis.utils.LogUtils;
import com.telmeno.core.contentsdk.baidu.InfoContentSource;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.content.ContentSdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ChannelOptions;

/**
 * 资讯内容服务，经内容 SDK（ContentSdk）取资讯：按内容位取频道与页面的提供者，频道页由提供者给出，
 * 刷新即重新请求页面的数据。
 */
public class ContentService implements IContentService {

    private static final String TAG = "ContentService";

    /** The provider of the channel pages the last tab request brought. */
    private volatile ContentInfoProvider tabsProvider;

    @Override
    public void requestTabs(Context context, QueryBean query, Function1<? super List<String>, Unit> callback) {
        loadInfo(context, query != null ? query.key : null, new InfoListener() {
            @Override
            public void onLoaded(ContentInfoProvider provider, List<String> channels) {
                // Only a success replaces the provider; a failed request leaves the one from an
                // earlier success in place.
                tabsProvider = provider;
                callback.invoke(channels);
            }

            @Override
            public void onLoadedError(String error) {
                LogUtils.warn(TAG, "tabs failed: " + error);
                // A null list, not an empty one, is how the caller learns that the request failed.
                callback.invoke(null);
            }
        });
    }

    /**
     * The page of {@code channel} of the content position, with a task that reloads it.
     */
    @Override
    public void loadDpFragment(Context context, String contentPosId, String channel, boolean needRefresh, int type,
                               Function2<? super Fragment, ? super Runnable, Unit> callback) {
        loadInfo(context, contentPosId, new InfoListener() {
            @Override
            public void onLoaded(ContentInfoProvider provider, List<String> channels) {
                Fragment fragment = provider.getFragment(channel);
                // The task is bound to this one fragment; on a null or non-InfoContentSource page
                // it does nothing.
                Runnable reload = () -> refresh(fragment);
                callback.invoke(fragment, reload);
            }

            @Override
            public void onLoadedError(String error) {
                LogUtils.warn(TAG, "content " + contentPosId + " failed: " + error);
                callback.invoke(null, null);
            }
        });
    }

    /**
     * The page of {@code channel} from the provider of the tabs; without tabs loaded there is no
     * page to give.
     */
    @Override
    public void loadChannelFragment(Context context, String channel, ChannelOptions options,
                                    Function1<? super Fragment, Unit> callback) {
        // The volatile field is read once, so the null check and the getFragment call use the same
        // provider even if a tab request replaces it meanwhile.
        ContentInfoProvider provider = tabsProvider;
        if (provider == null) {
            LogUtils.warn(TAG, "no channel tabs loaded for " + channel);
            return;
        }
        callback.invoke(provider.getFragment(channel));
    }

    /**
     * A page that is to refresh reloads its data.
     */
    @Override
    public void setupFragment(Fragment fragment, boolean needRefresh, int type) {
        if (needRefresh) {
            refresh(fragment);
        }
    }

    private static void refresh(Fragment fragment) {
        // instanceof is false for null, so a null page or any other kind of page is left
        // untouched.
        if (fragment instanceof InfoContentSource) {
            ((InfoContentSource) fragment).requestData();
        }
    }

    private static void loadInfo(Context context, String contentKey, InfoListener listener) {
        // The listener is attached to the config, so results come back through it rather than from
        // this call.
        InfoConfig info = InfoConfig.newBuilder(contentKey).setCallback(listener).build();
        ContentSdk.getProvider().openFromContext(context, info);
    }
}
