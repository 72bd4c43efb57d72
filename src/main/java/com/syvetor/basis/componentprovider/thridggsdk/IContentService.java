package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.syh.bean.QueryBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ChannelOptions;

/**
 * 资讯内容服务：频道标签与频道页面。
 */
public interface IContentService {

    /**
     * The channel tabs; each entry holds a tab title and its channel. Null when none came.
     */
    void requestTabs(Context context, QueryBean query, Function1<? super List<String>, Unit> callback);

    /**
     * Creates the page of {@code channel}; the callback gets the page and a task that refreshes it.
     * {@code type}: the one caller passes 2.
     */
    void loadDpFragment(Context context, String contentPosId, String channel, boolean needRefresh, int type,
                        Function2<? super Fragment, ? super Runnable, Unit> callback);

    void loadChannelFragment(Context context, String channel, ChannelOptions options,
                             Function1<? super Fragment, Unit> callback);

    /**
     * {@code type}: the one caller passes 1.
     */
    void setupFragment(Fragment fragment, boolean needRefresh, int type);
}
