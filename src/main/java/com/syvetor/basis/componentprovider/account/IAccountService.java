package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.AccountRequest;
import unnamed.Callback2;

/**
 * 登录授权与用户资料。
 */
public interface IAccountService {

    /**
     * Starts the third-party sign-in; the callback gets the signed-in account's request data,
     * an error, or onComplete() when the user left without signing in.
     */
    void authorize(Context context, Callback2 callback);

    /**
     * Sends the signed-in account to the server.
     */
    void submitAuthorization(AccountRequest request, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener);

    void fetchAccountProfile(AccountProfileCallback callback, boolean useCache);
}
