package unnamed;

/**
 * Empty implementation of the sign-in callbacks; callers override only what they need.
 */
public class AuthCallbackAdapter implements AuthCallback, Callback2 {

    @Override
    public void onResult(AuthResult result) {
        onResult((AccountRequest) result);
    }

    @Override
    public void onResult(AccountRequest acRequest) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }
}
