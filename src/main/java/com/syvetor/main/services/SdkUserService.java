package com.syvetor.main.services;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.AccountInfoCallback;
import com.syvetor.basis.componentprovider.account.AccountProfile;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;

/**
 * 广告 SDK 各模块眼中的当前用户：即应用的账号（{@link UserService}），设备身份登录即刷新账号。
 */
public class SdkUserService implements IUserService {

    private final Context context;
    private final UserService userService;

    public SdkUserService(Context context, UserService userService) {
        this.context = context.getApplicationContext();
        this.userService = userService;
    }

    /**
     * The signed-in user (its id); null while nobody is signed in.
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        if (!userService.isLogin()) {
            return null;
        }
        WxUserLoginResult result = new WxUserLoginResult();
        result.setUserId(userService.getUserId());
        return result;
    }

    /**
     * Signs in with the device alone: the account request of AccountManager.
     */
    @Override
    public void loginByAdHead(final Response.Listener<WxUserLoginResult> listener,
                              final Response.ErrorListener errorListener) {
        userService.refresh(new AccountInfoCallback() {
            @Override
            public void onResult(AccountInfo info) {
                WxUserLoginResult result = getWxUserInfo();
                if (result != null) {
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                } else if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError("no signed-in account in the reply"));
                }
            }

            @Override
            public void onError(String msg) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(msg));
                }
            }
        });
    }

    /**
     * Sends the device's CDID to the user server.
     */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException ignored) {
            // a String value always fits
        }
        ServerRequests.post(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, listener, errorListener);
    }

    /**
     * True when the user's profile holds a bound third-party account: the app's sign-in is WeChat's.
     */
    @Override
    public boolean hasBindWxInfo() {
        AccountProfile profile = AccountManager.getInstance().getAccountProfile();
        return profile != null && !TextUtils.isEmpty(profile.bindInfo);
    }

    /**
     * Nothing on the device records an Alipay binding (the account beans hold none), so the user
     * counts as not bound and the Alipay flows ask for the binding.
     */
    @Override
    public boolean hasBindAliInfo() {
        return false;
    }

    /**
     * When the account was registered (the account server's registration time), 0 when unknown.
     */
    @Override
    public long getUserAttributionTime() {
        AccountInfo account = userService.getAccount();
        return account != null ? account.registerTime : 0L;
    }
}
