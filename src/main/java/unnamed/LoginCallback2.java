/*
 * Callbacks that report either loaded UserInfoBean data or a failure message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface LoginCallback2 {
    void onUserInfoLoaded(UserInfoBean userInfoBean);
    void onFailure(String s);
}
