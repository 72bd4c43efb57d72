package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.syh.bean.ConfigBean;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.PermissionCallback;
import unnamed.PermissionListener;
import unnamed.RouteInfo;

/**
 * 主界面业务服务：应用把主界面（标签页、状态栏、路由、前后台）的业务交给它。
 * The app's business service; the main screen and the app's lifecycle monitor call it.
 */
public interface IMainBusinessService {

    /**
     * 主界面放入页面的容器（由主界面实现）。
     */
    interface FragmentContainer {
        void addFragment(LayoutBaseFragment fragment);
    }

    void init(Context context);

    void onConfigChanged(ConfigBean config);

    // ---- app foreground / background ----

    void onAppResume();

    void onAppPause();

    /**
     * Called when the app comes back to the foreground; true when the service opens its own page,
     * so that the default resume page is not opened.
     */
    boolean scheduleJump();

    // ---- main activity ----

    void onActivityAttached(Activity activity);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void captureIntentPath(Activity activity, Intent intent);

    void postStickyOnce(Activity activity);

    void onVisibilityChanged(boolean visible);

    void onActivityStop(Activity activity);

    void onStopped();

    void initStatusBar(Activity activity);

    void applyTransparentStatusBar(Activity activity);

    void resetState();

    // ---- pages ----

    void openFragmentRoute(Activity activity, RouteInfo routeInfo, FragmentContainer container);

    LayoutBaseFragment createFragment(RouteInfo routeInfo);

    boolean isNonMemberForPath(String path);

    // ---- configuration ----

    void applyVipConfig(JSONObject json);

    void applyConfigStrings(JSONObject json);

    boolean isDramaChannel();

    String getChannelTag();

    Boolean getShowAdFlag();

    boolean isPrivacyAllowed();

    boolean isDefaultEnabled();

    boolean isNewUserOnly();

    boolean isMinor();

    // ---- ads, permissions, account ----

    void onAdFinished(Activity activity, Runnable process, Runnable terminate);

    void requestNotificationPermission(PermissionListener listener);

    PermissionCallback getPermissionCallback();

    void onLogout();

    DebugModel getDebugModel();
}
