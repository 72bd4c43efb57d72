/*
 * Plugs the Baidu content source into the module framework. nativeInit does setup on the
 * Application and reports whether the SDK loader is ready. The two loader methods hand the
 * InfoConfig and ContentConfig to a new BaiduInfoProvider.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader2;
import unnamed.AdLoaderFactory3;

public final class BaiduModule extends BaseModule implements LoaderModule {

	static final String sdkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Cleared on the first nativeInit, so the lifecycle tracker is registered once per module
	 * instance even if init runs again.
	 */
	private boolean lifecycleCallbackPending = true;

	@Override
	public int getCode() {
		return 2232;
	}

	@Override
	public String codeName() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public boolean nativeInit(Application app, ContentConfig2 config) {
		// Register the activity lifecycle callbacks only once
		if(lifecycleCallbackPending){
			lifecycleCallbackPending= false;
			app.registerActivityLifecycleCallbacks(new BaiduActivityTracker());
		}
		AdLoader2 loader = AdLoaderFactory3.create(StringDecoder.decode(new byte[]{}, new byte[]{})).setMinPriority(21503)
				.setExtraInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
		loader.load(app);
		// The loader is started on every call, and the result is its readiness as soon as load
		// returns.
		return loader.isReady();
	}

	@Override
	public ContentInfoProvider createLoader(Context context, InfoConfig params, ContentConfig content) {
		// Unlike loadInfo, this builds the provider without checking initialization or the
		// callback.
		return new BaiduInfoProvider(context, params, content);
	}

	@Override
	public void loadInfo(Context context, InfoConfig params, ContentConfig channelConfig) {
		// Returns without notifying anyone when init has not succeeded or there is no callback to
		// deliver to.
		if(!checkInit()){
			return;
		}
		InfoListener callback = params.getCallback();
		if(callback==null){
			return;
		}
		// Fall back to the default channel when none is configured
		List<String> ids = channelConfig.channelIds;
		// Only a null list is replaced; an empty list is passed through as it is, and
		// channelConfig itself is left unchanged.
		if(ids==null){
			ids = new ArrayList<>();
			ids.add(String.valueOf(1090));
		}
		callback.onLoaded(new BaiduInfoProvider(context, params, channelConfig), ids);
	}

}
