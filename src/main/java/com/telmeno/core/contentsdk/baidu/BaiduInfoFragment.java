/*
 * Hosts an ad content view inside a fragment. Once both the host view and an InfoConfig exist, it
 * resolves a ContentConfig, either from the arguments or by a network fetch, then builds one
 * BaiduContentAd and adds its view to a FrameLayout. Progress and errors from the ad come back
 * through this fragment's LoadingCallback methods and are passed on to the callback given in
 * setLoading. Lifecycle events are forwarded to the ad, and visibility changes are reported to the
 * Sensors analytics helper.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadingCallback;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.SensorsTracker;

public final class BaiduInfoFragment extends Fragment implements InfoContentSource, LoadingCallback, BaseFragment2 {
	private ViewGroup contentView;

	private InfoConfig params;

	private BaiduContentAd adLayout;
    private String channel;
    private ContentConfig config;

	/**
	 * Outer receiver of progress and errors; while it is null, changeError and changeLoading drop
	 * their events.
	 */
	private LoadingCallback pluginViewState;

	@Override
	public void setLoading(LoadingCallback callback) {
		this.pluginViewState = callback;
		// Registers this fragment, not the callback, with the ad so that events pass through the
		// relay methods below; if the ad does not exist yet, loadInfoView registers it later.
		if(adLayout!=null){
			adLayout.setLoading(this);
		}
	}
	@Override
	public void changeError(int errorCode) {
		if(pluginViewState!=null){
			pluginViewState.changeError(errorCode);
		}
	}

	@Override
	public void changeLoading(int percent) {
		if(pluginViewState!=null){
			pluginViewState.changeLoading(percent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		contentView = new FrameLayout(inflater.getContext());
		// Covers the case where loadInfo ran before the view existed, since the load needs
		// contentView to add the ad view to.
		if(this.params!=null) {
			nativeLoadInfo(params);
		}
		return contentView;
	}

	public void loadInfo(InfoConfig infoConfig) {
		this.params = infoConfig;
		// Loads at once only when the view already exists; otherwise onCreateView picks up the
		// stored params. Each call made after view creation starts another load.
		if(contentView!=null && params!=null){
			nativeLoadInfo(params);
		}
	}

	private void nativeLoadInfo(final InfoConfig info){
        Bundle args = getArguments();
        ContentConfig config = null;
        // A channel taken from the arguments wins over the one loadInfoView derives from the
        // config.
        if(args!=null) {
            config = (ContentConfig) args.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No config passed in the arguments: fetch it from the server first
        if (config == null) {
			ContentNetworkController controller = new ContentNetworkController(contentView.getContext());
			controller.getContentConfig(info.getContentKey()).setResponseListener(new Response.Listener<ContentConfig>() {
				@Override
				public void onResponse(ContentConfig response) {
					loadInfoView(info, response);
				}
			}).setErrorListener(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On a failed fetch no ad is built: the loading callback gets error code 0 and
					// the InfoListener, if set, gets the Volley error message.
					changeError(0);
					InfoListener listener = info.getCallback();
					if(listener!=null){
						listener.onLoadedError(error.getMessage());
					}
				}
			}).execute();
		} else{
			loadInfoView(info, config);
        }
	}

	private void loadInfoView(final InfoConfig info, ContentConfig config){
        this.config = config;
        // The ad is built once per fragment; later calls reuse it without using the new info or
        // config for construction, and add another view created from it to contentView.
        if(adLayout==null){
        	// Example: with no channel argument and a config whose channel id is 5, the channel
        	// becomes "5"; with a null config the channel stays null.
        	if(TextUtils.isEmpty(channel)){
				channel = config==null?null:String.valueOf(config.getChannelId());
            }
			adLayout = new BaiduContentAd(new BaiduAdParams(info, config, channel));
        }

		View view = adLayout.createView(contentView.getContext());
		if(adLayout==null){
			changeLoading(4);
		} else{
			adLayout.setLoading(this);
		}
		contentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adLayout!=null){
			adLayout.resume();
		}
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(adLayout!=null){
			adLayout.pause();
		}
	}

	@Override
	public void onDestroy() {
		// The ad is destroyed before the superclass teardown runs.
		if(adLayout!=null){
			adLayout.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Returns whether the ad consumed the key, or false when no ad exists yet so the caller can
	 * handle it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(adLayout!=null){
			return adLayout.handleBackKey(keyCode, event);
		}

		return false;
	}

    @Override
    public CpuAdView getContentView() {
		// Null until loadInfoView has built the ad.
		return adLayout==null? null: adLayout.getAdView();
    }

    @Override
    public void requestData() {
		// Before the ad exists this does nothing and sends no event; afterwards it refreshes the
		// ad and records an event carrying the current config.
		if(adLayout!=null){
			adLayout.refresh();
			SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).applyConfig(config).send();
		}
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
