/*
 * Shows a content page chosen by a remote configuration. The starting intent supplies a title, a
 * content id and a session id, and a network request fetches the configuration for that id. The
 * configuration then decides which fragment fills the content container. Loading and error views
 * are switched around the request, and the hosted fragment can switch them later through the
 * LoadingCallback methods. The error view's refresh action repeats the same request, and a new
 * intent re-reads the extras and reloads. When the starting intent set a flag, finishing the page
 * tries to bring another task of the same package to the front, or else launches the app.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.LoadingCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.ViewVisibilityUtils;

/**
 * Hosts one content fragment at a time in the content container. The views and ids held below are
 * set up during creation and reused by every later reload.
 */
public class ContentActivity extends BaseActivity implements LoadingCallback {

    /**
     * Read only from the first intent in initData, never from intents delivered to onNewIntent.
     * finish clears it before acting, so the return to the app happens at most once per instance.
     */
    private boolean mNeedBack2App = false;

    /**
     * Bound in initView and null before that, so initSetup, reset and every visibility change must
     * run after it.
     */
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Values from the latest parsed intent. parseData overwrites all three, so any extra missing
     * from that intent becomes null.
     */
    private String mTitle;
    private String mContentId;
    private String mSessionId;

    /**
     * Order matters. The extras are parsed before the layout exists, so the reset call at the end
     * of initSetup already sees the title and content id. The views are found before initSetup
     * attaches listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        initData();

        setContentView(R.layout.content_sdk_activity_content);

        initView();

        initSetup();
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * setIntent is not called, so getIntent keeps returning the first intent and only the parsed
     * fields change. A new intent without a content id sets mContentId to null, so reset skips the
     * request and the current content stays on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onNewIntent(intent);

        parseData(intent);

        reset();

        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.finish runs first. The return-to-app step below runs only when the flag from the
     * starting intent was set.
     */
    @Override
    public void finish() {
        long currentTimeMillis = System.currentTimeMillis();
        super.finish();

        if (mNeedBack2App) {
            mNeedBack2App = false;
            ContentLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This activity's class name is excluded, so a task whose base activity is this page
            // is never chosen. A null result means no other task of this package was found, or the
            // move was refused.
            ComponentName name = moveTaskToFront(this, ContentActivity.class.getName());
            if (name == null) {
                // Fallback when no existing task could be brought forward: the app is started
                // again from its package.
                AppUtils2.launchApp(this, getPackageName());
            }
        }

        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * parseData already ignores a null intent. The null check here only guards the flag read.
     */
    private void initData() {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);
        if (null != intent) {
            mNeedBack2App = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initSetup() {
        long currentTimeMillis = System.currentTimeMillis();
        // The back button goes through finish, so it also triggers the return to the app when the
        // flag is set.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long currentTimeMillis1 = System.currentTimeMillis();
                long l = currentTimeMillis1 - currentTimeMillis;
                if (l > 1696927316051L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Retry uses the current content id as it stands, without the empty check that reset
        // applies.
        mLayoutError.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long currentTimeMillis1 = System.currentTimeMillis();
                long l = currentTimeMillis1 - currentTimeMillis;
                if (l > 1696927316052L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Performs the first title update and load, now that the views and listeners are ready.
        reset();
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null intent leaves the previous title and ids untouched. Otherwise all three fields are
     * replaced.
     */
    private void parseData(Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == intent) {
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316052L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The title is applied only when it is non-empty, so an earlier title stays. A request starts
     * only when a content id is present; otherwise the loading and error views keep their current
     * state.
     */
    private void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows loading and hides error before sending. Each call builds a new controller, so two
     * quick retries send two independent requests, and each successful response replaces the
     * content again.
     */
    private void loadDataFromNetwork() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutError);
        ViewVisibilityUtils.show(mLayoutLoading);

        // 获取配置信息
        ContentNetworkController controller = new ContentNetworkController(this);

        // The same session id is also copied onto the returned config further down, so the
        // fragment that receives the config carries it too.
        controller.setSessionId(mSessionId);

        controller.getContentConfig(mContentId)
                .setResponseListener(new Response.Listener<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        handleResponse(response);
                        long currentTimeMillis1 = System.currentTimeMillis();
                        long l = currentTimeMillis1 - currentTimeMillis;
                        if (l > 1696927316052L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A null configuration is handled like a network failure: the loading view is
                    // hidden, the error view is shown and nothing is added to the container.
                    public void handleResponse(ContentConfig response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (null == response) {
                            ViewVisibilityUtils.hide(mLayoutLoading);
                            ViewVisibilityUtils.show(mLayoutError);
                            long currentTimeMillis1 = System.currentTimeMillis();
                            long l = currentTimeMillis1 - currentTimeMillis;
                            if (l > 1696927316052L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        // Stamps the session id of this activity onto the configuration before any
                        // fragment sees it.
                        response.setSessionId(mSessionId);

                        showContent(response);
                        long currentTimeMillis1 = System.currentTimeMillis();
                        long l = currentTimeMillis1 - currentTimeMillis;
                        if (l > 1696927316052L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ViewVisibilityUtils.hide(mLayoutLoading);
                        ViewVisibilityUtils.show(mLayoutError);
                        ContentLog.logException(error);
                        long currentTimeMillis1 = System.currentTimeMillis();
                        long l = currentTimeMillis1 - currentTimeMillis;
                        if (l > 1696927316052L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .execute();
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the fragment from two config fields. Type INFO with platform BAIDU builds a
     * ContentBaiduInfoFragment carrying the config as a serializable argument. Type HOT_SEARCH
     * with platform BAIDU asks the registered LoaderModule for a fragment. Any other combination
     * logs the type and calls changeError(0). For example, HOT_SEARCH with another platform
     * reaches the inner else and shows the error view.
     */
    private void showContent(ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == config) {
            ViewVisibilityUtils.hide(mLayoutLoading);
            ViewVisibilityUtils.show(mLayoutError);
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316052L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String type = config.type;
        String platform = config.platform;
        // contentPosId is used only on the HOT_SEARCH path, as the key for the InfoConfig builder.
        String contentId = config.contentPosId;

        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // 构建Fragment
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);

                // The fragment gets this activity as its LoadingCallback. The loading view stays
                // visible until the fragment calls changeLoading or changeError.
                fragment.setLoading(this);

                // 加入Fragment
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even when the response
                // arrives after the activity state was saved. In that case the change can be lost
                // if the activity is then recreated.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                InfoConfig infoConfig = InfoConfig.newBuilder(contentId).build();
                // Depends on ModuleRegistry having a LoaderModule registered. The fragment it
                // returns is placed in the container as is.
                Fragment hotFragment = ModuleRegistry.getModule(LoaderModule.class).createLoader(this, infoConfig, config).getFragment(String.valueOf(1090));

                // 加入Fragment
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_sdk_content_layout_content, hotFragment);
                fragmentTransaction.commitAllowingStateLoss();

                // A BaseFragment2 reports its own loading state through this callback. Any other
                // fragment never will, so the loading view is hidden here instead.
                if (null != hotFragment && hotFragment instanceof BaseFragment2) {
                    ((BaseFragment2)hotFragment).setLoading(this);
                } else {
                    ViewVisibilityUtils.hide(mLayoutLoading);
                }
            } else {
                ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }

        } else {
            ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            changeError(0);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loading is always hidden. The error view is shown only for 0 and hidden for any other value,
     * so changeError(1) clears both overlays and leaves the content visible.
     */
    @Override
    public void changeError(int isError) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutLoading);
        if (0 == isError) {
            ViewVisibilityUtils.show(mLayoutError);
        } else {
            ViewVisibilityUtils.hide(mLayoutError);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirror of changeError: the error view is always hidden, 0 shows loading and any other value
     * hides it. For example, changeLoading(1) clears both overlays.
     */
    @Override
    public void changeLoading(int isLoading) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutError);
        if (0 == isLoading) {
            ViewVisibilityUtils.show(mLayoutLoading);
        } else {
            ViewVisibilityUtils.hide(mLayoutLoading);
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up to 200 tasks in the order ActivityManager.getRunningTasks returns them. The first
     * task whose base activity is in this package but is not named excludeName is moved to the
     * front, and its base component is returned. Returns null when nothing matches or the move
     * throws SecurityException. On newer Android versions getRunningTasks lists only the caller's
     * own tasks.
     */
    public static ComponentName moveTaskToFront(Context context, String excludeName) {
        long currentTimeMillis = System.currentTimeMillis();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            ComponentName componentName = runningTaskInfo.baseActivity;
            if (componentName.getPackageName().equals(context.getPackageName())
                    && !componentName.getClassName().equals(excludeName)) {
                try {
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                } catch (SecurityException e) {
                    // Leaving the loop falls through to return null, so finish launches the app
                    // instead.
                    break;
                }
                long currentTimeMillis1 = System.currentTimeMillis();
                long l = currentTimeMillis1 - currentTimeMillis;
                if (l > 1696927316052L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return componentName;
            }
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        long l = currentTimeMillis1 - currentTimeMillis;
        if (l > 1696927316052L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
