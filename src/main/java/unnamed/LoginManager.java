/*
 * A process-wide singleton that routes login and logout requests to WeixinAuthHelper and
 * AlipayLogin. Each entry point turns its Context into an Activity, falling back to the top
 * activity, and returns silently with no callback when neither exists. The two login paths then
 * check availability, activity or network, before delegating. loginWithCallback wraps loginWeixin
 * and turns its error and cancel outcomes into onLoginFailure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

/**
 * 登录相关的接口
 */
public class LoginManager implements LoginProvider, WeixinLoginProvider, AlipayLoginProvider {

    /**
     * The JVM initializes Holder on first access, so INSTANCE is built once, when getInstance is
     * first called.
     */
    private static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {

    }

    public static LoginManager getInstance() {
        return LoginManager.Holder.INSTANCE;
    }

    @Override
    public void loginWeixin(Context context, AuthCallback callback) {
        if (context == null) {
            return;
        }
        // When the context cannot be resolved to an activity, the current top activity is used
        // instead.
        Activity mActivity = ActivityUtils.getActivityByContext(context);
        if (mActivity == null) {
            mActivity = ActivityUtils.getTopActivity();
            if (mActivity == null) return;
        }
        if (!AppContext.isActivityAvailable(mActivity)) {
            // callback is used here without a null check, so callers must supply one.
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinAuthHelper.authorizeWeixin(mActivity, callback);
    }

    @Override
    public void logoutWeixin(Context context, AuthCallback callback) {
        if (context == null) {
            return;
        }
        Activity mActivity = ActivityUtils.getActivityByContext(context);
        if (mActivity == null) {
            mActivity = ActivityUtils.getTopActivity();
            if (mActivity == null) return;
        }
        // Unlike loginWeixin, no availability check runs before the authorization is deleted.
        WeixinAuthHelper.deleteWeixinAuth(mActivity, callback);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }
        Activity mActivity = ActivityUtils.getActivityByContext(context);
        if (mActivity == null) {
            mActivity = ActivityUtils.getTopActivity();
            if (mActivity == null) return;
        }
        // The network is checked through the application context rather than mActivity. With no
        // network, onError is sent and no request is made.
        if (!AppContext.isNetworkAvailable(AppContext.getContext())) {
            callback.onError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AlipayLogin.login(mActivity, callback);
    }

    @Override
    public void loginWithCallback(String mFrom, final Context mContext, final LoginCallback loginCallback) {
        // When the context is not an available activity, nothing is reported at all, not even
        // onLoginStart.
        if (AppContext.isActivityAvailable(mContext)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            loginWeixin(mContext, new AuthCallbackAdapter() {
                @Override
                public void onResult(AuthResult authResult) {
                    super.onResult(authResult);
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    if (loginCallback != null) {
                        loginCallback.onLoginFailure();
                    }
                }

                @Override
                public void onComplete() {
                    // A cancel reaches loginCallback as onLoginFailure, the same as an error.
                    super.onComplete();
                    if (loginCallback != null) {
                        loginCallback.onLoginFailure();
                    }
                }
            });
        }
    }

    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback callback) {

    }
}
