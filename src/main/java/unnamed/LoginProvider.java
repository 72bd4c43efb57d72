package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * Sign-in entry that reports its progress to a LoginCallback (implemented by LoginManager).
 */
public interface LoginProvider {

    void loginWithCallback(String from, Context context, LoginCallback loginCallback);
}
