/*
 * Forwards account work. Authorisation goes to AccountManager's startAuth, and submitting its
 * result goes to GiftRequestManager. Profiles come from AccountManager, either from its stored
 * copy or from a server fetch. Exceptions thrown while submitting are turned into error callbacks.
 */
package com.syvetor.main.services;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.AccountProfile;
import com.syvetor.basis.componentprovider.account.AccountProfileCallback;
import com.syvetor.basis.componentprovider.account.IAccountService;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountRequest;
import unnamed.Callback2;
import unnamed.GiftRequestManager;
import unnamed.ThreadUtils2;

/**
 * 登录授权与用户资料：微信授权（AccountManager → LoginManager），把授权结果交给服务端
 * （GiftRequestManager），用户资料（AccountManager，可先用本机存的一份）。
 */
public class AccountService implements IAccountService {

    @Override
    public void authorize(Context context, Callback2 callback) {
        AccountManager.getInstance().startAuth(context, callback);
    }

    @Override
    public void submitAuthorization(AccountRequest request, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        try {
            // An exception thrown during this call is wrapped in a VolleyError and sent to
            // errorListener; with no listener it is dropped.
            GiftRequestManager.getInstance().requestWithParams(request, listener, errorListener);
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }

    /**
     * With {@code useCache} the profile stored on the device answers when there is one; otherwise
     * (or without one) the server is asked.
     */
    @Override
    public void fetchAccountProfile(final AccountProfileCallback callback, boolean useCache) {
        if (useCache) {
            final AccountProfile cached = AccountManager.getInstance().getAccountProfile();
            if (cached != null) {
                if (callback != null) {
                    // The cached profile is delivered on the UI thread. With a null callback the
                    // method still returns without asking the server.
                    ThreadUtils2.runOnUiThread(() -> callback.onSuccess(cached));
                }
                return;
            }
        }
        // The callback is handed on unchanged, null included.
        AccountManager.getInstance().fetchAccountProfile(callback);
    }
}
