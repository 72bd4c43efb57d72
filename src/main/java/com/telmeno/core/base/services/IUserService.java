package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * The signed-in user as the other modules see it.
 */
public interface IUserService {

    /** The signed-in user, or null. */
    WxUserLoginResult getWxUserInfo();

    /** Signs in with the device's ad identity alone. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** When the user was attributed, in milliseconds since the epoch. */
    long getUserAttributionTime();
}
