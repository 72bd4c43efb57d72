/*
 * Serves Baidu content for channels named by an adzId, either by loading into caller-supplied
 * layout params or by building a fragment. attachFragment keeps one BaiduContentLoader per adzId
 * in a lazily created map, so repeated calls for an id reuse its loader. getFragment builds a new
 * fragment on every call. Both send an analytics event carrying the shared config. release empties
 * the loaders and clears the context, so the provider should not be used afterwards.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.AdLayoutParams;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.SensorsTracker;

final class BaiduInfoProvider implements ContentInfoProvider {

    /**
     * Not final because release sets it to null.
     */
    private Context context;
    private Map<String, BaiduContentLoader> loaders;
    private final InfoConfig loadSettings;
    private final ContentConfig config;

    BaiduInfoProvider(Context context, InfoConfig loadSettings, ContentConfig contentConfig) {
        this.context = context;
        this.config = contentConfig;
        this.loadSettings = loadSettings;
    }

    @Override
    public void attachFragment(String adzId, AdLayoutParams key) {
        ContentLog.debug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + adzId);
        // A null or empty id is logged and returns before any loader is made or event sent.
        if (TextUtils.isEmpty(adzId)) {
            ContentLog.error(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            return;
        }
        // one loader per channel, kept so that its next load asks for the next page
        if (loaders == null) {
            loaders = new HashMap<>();
        }
        BaiduContentLoader loader = loaders.get(adzId);
        if (loader == null) {
            // Each loader gets its own BaiduAdParams from the shared settings, config and this id,
            // plus the layout params of the first call; later calls for the same id reuse it with
            // those original params.
            loader = new BaiduContentLoader(context, new BaiduAdParams(loadSettings, config, adzId), key);
            loaders.put(adzId, loader);
        }
        // Runs on every call, for new and reused loaders alike.
        loader.load();
        SensorsTracker.newEvent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).applyConfig(config).send();
    }

    @Override
    public Fragment getFragment(String adzId) {
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // The config and channel id travel in the fragment's argument Bundle, which is why
        // ContentConfig must be Serializable.
        bundle.putSerializable(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), config);
        bundle.putString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), adzId);
        fragment.setArguments(bundle);
        // The settings are handed over by a method call rather than through the Bundle.
        fragment.loadInfo(loadSettings);
        SensorsTracker.newEvent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).applyConfig(config).send();
        // AppActivity.canLpShowWhenLocked(true) is called only for highlighted settings; nothing
        // here sets it back to false.
        if(loadSettings.isHighlighted()){
            AppActivity.canLpShowWhenLocked(true);
        }
        return fragment;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public void release() {
        // The map is created lazily, so release before any attachFragment only clears the context.
        if(loaders != null){
            loaders.clear();
            loaders = null;
        }
        context = null;
    }
}
