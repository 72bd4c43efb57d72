package unnamed;

/**
 * Result of a WeChat authorisation or of its removal (WeixinAuthHelper, LoginManager).
 * onComplete() is called when the user cancels.
 */
public interface AuthCallback {

    void onResult(AuthResult result);

    void onError(String msg);

    void onComplete();
}
