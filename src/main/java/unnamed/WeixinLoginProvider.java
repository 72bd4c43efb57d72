package unnamed;

import android.content.Context;

/**
 * WeChat sign-in and sign-out (implemented by LoginManager).
 */
public interface WeixinLoginProvider {

    void loginWeixin(Context context, AuthCallback callback);

    void logoutWeixin(Context context, AuthCallback callback);
}
