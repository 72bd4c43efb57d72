/*
 * Shows a scene whose content is a fragment supplied by the registered IXiaomanSceneModule. The
 * scene config arrives either directly as a serialized argument or from a network request keyed by
 * a scene id, and is held back until the fragment is attached. The module's fragment is then
 * placed in the content container as a child. Loading and error states use this fragment's own
 * layouts unless a caller supplies a LoadingCallback. Title and finish events go to an
 * ExtraFunction listener. Both are forwarded to the child fragment whenever it exists.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.LoadingCallback;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.SensorsTracker;
import unnamed.ViewVisibilityUtils;

public final class SceneXiaomanFragment extends BaseFragment implements Response.ErrorListener, Response.Listener<SceneConfig>, LoadingCallback, XiaomanFragment, ExtraFunction {
    private String mSceneId;
    private SceneNetworkController mController;
    /**
     * Holds a config that arrived before attachment; onAttach consumes it and then clears it.
     */
    private SceneConfig mSceneConfig;

    /**
     * The module-provided child; it is null until addNativeFragment runs and again after destroy.
     */
    private XiaomanFragment mFragmentProxy;
    private ExtraFunction mListener;
    /**
     * When set, every loading and error change goes here instead of to the local layouts.
     */
    private LoadingCallback mStateView;

    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    @Override
    protected int getLayoutId() {
        return R.layout.content_sdk_fragment_scene_xiaoman;
    }

    @Override
    protected void initView() {
        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // Retry refetches by scene id; without an id, loadData just shows the error layout again.
        mLayoutError.setRefreshListener(v -> {
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        if (null == bundle) {
            return;
        }

        // The id key is checked first, so if both keys are present the network fetch wins and the
        // serialized config is ignored.
        if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable extra = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value of another type is ignored, leaving the layouts unchanged.
            if (extra instanceof SceneConfig) {
                onResponse((SceneConfig) extra);
            }
        }
    }

    @Override
    public void onResponse(SceneConfig response) {
        // Not attached yet: keep the config until onAttach
        if (getHost() == null) {
            mSceneConfig = response;
            return;
        }
        // Clearing first keeps onAttach from adding the same config a second time.
        mSceneConfig = null;
        addNativeFragment(response);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            mSceneConfig = null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a fixed message; either way the error layout is then shown.
        ToastUtils.showShort(null == error ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(0);
    }

    @Override
    public void changeError(int state) {
        if (mStateView != null) {
            mStateView.changeError(state);
            return;
        }

        // State 0 shows the error layout and any other value hides it; the loading layout is
        // hidden in both cases.
        if (state == 0) {
            ViewVisibilityUtils.show(mLayoutError);
        } else {
            ViewVisibilityUtils.hide(mLayoutError);
        }

        ViewVisibilityUtils.hide(mLayoutLoading);
    }

    @Override
    public void changeLoading(int state) {
        if (mStateView != null) {
            mStateView.changeLoading(state);
            return;
        }

        if (state == 0) {
            ViewVisibilityUtils.show(mLayoutLoading);
        } else {
            ViewVisibilityUtils.hide(mLayoutLoading);
        }

        // Hiding the error layout here means the loading and error layouts are never left visible
        // together.
        ViewVisibilityUtils.hide(mLayoutError);
    }

    @Override
    public void onReceivedTitle(String title) {
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onFinishActivity() {
        if (mListener != null) {
            mListener.onFinishActivity();
        }
    }

    @Override
    public Fragment getNativeFragment() {
        // Callers that treat this class as a XiaomanFragment get this fragment itself as the one
        // to display.
        return this;
    }

    @Override
    public void setExtraFunction(ExtraFunction listener) {
        // Stored so a child created later receives it in addNativeFragment, and forwarded at once
        // if a child already exists.
        mListener = listener;
        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(listener);
        }
    }

    @Override
    public void setLoading(LoadingCallback loading) {
        mStateView = loading;
        if (mFragmentProxy != null) {
            mFragmentProxy.setLoading(loading);
        }
    }

    @Override
    public boolean backPressed() {
        // Returns false when there is no child, leaving the back press to the host.
        return null != mFragmentProxy && mFragmentProxy.backPressed();
    }

    @Override
    public void destroy() {
        if (null != mFragmentProxy) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }
    }

    @Override
    public void onDestroy() {
        // The child is torn down before the base class finishes its own destruction.
        destroy();
        super.onDestroy();
    }

    private void loadData() {
        // A null or empty id reports an error and sends no request.
        if (TextUtils.isEmpty(mSceneId)) {
            ContentLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(0);
            return;
        }

        changeLoading(0);
        // The controller is created once and reused on retries.
        if (mController == null) {
            mController = new SceneNetworkController(requireContext());
        }
        mController.getXiaomanConfig(mSceneId).setResponseListener((Response.Listener<SceneConfig>) this).setErrorListener((Response.ErrorListener) this).execute();
    }

    private void addNativeFragment(SceneConfig value) {
        mFragmentProxy = ModuleRegistry.getModule(IXiaomanSceneModule.class)
                .loadFragment(requireActivity(), value.placeId, value.adId, value.adInsertId);
        if (null != mListener) {
            mFragmentProxy.setExtraFunction(mListener);
        }

        // The child reports loading changes to the caller's callback if one is set, otherwise back
        // to this fragment's layouts.
        mFragmentProxy.setLoading(mStateView == null ? this : mStateView);
        // Replace swaps out any earlier child on a reload, and commitAllowingStateLoss avoids the
        // exception when a response lands after state was saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();
        // A statistics event carrying this config is sent on every add.
        SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).applySceneConfig(value).sendToStatistics();
    }
}
