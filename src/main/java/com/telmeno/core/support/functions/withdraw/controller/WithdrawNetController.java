package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw service: binding the account money goes to, withdrawing, and the user's
 * withdraw lists.
 */
public class WithdrawNetController extends BaseNetController {

    /** Service name chosen in this code: the SDK's real server paths are hidden. */
    private static final String FUN_NAME = "withdraw";
    private static final String BIND_PATH = "bind-account";
    private static final String WITHDRAW_PATH = "apply";
    private static final String TASK_LIST_PATH = "task-list";
    private static final String INFO_PATH = "info";

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    /** Binds {@code accountName} as the user's withdraw account. */
    public void bindAccount(String wxUserId, String accountName, Response.Listener<JSONObject> listener,
                  Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "wxUserId", wxUserId);
        put(body, "accountName", accountName);
        post(BIND_PATH, body, listener, errorListener);
    }

    /** Withdraws to the account of {@code withdrawType} (1 WeChat, 2 Alipay). */
    public void withdraw(int withdrawType, String wxUserId, String accountName, Response.Listener<JSONObject> listener,
                  Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "withdrawType", withdrawType);
        put(body, "wxUserId", wxUserId);
        put(body, "accountName", accountName);
        post(WITHDRAW_PATH, body, listener, errorListener);
    }

    /** The user's withdraw task list. */
    public void requestTaskList(String wxUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "wxUserId", wxUserId);
        post(TASK_LIST_PATH, body, listener, errorListener);
    }

    /** The user's withdraw information. */
    public void requestWithdrawInfo(String wxUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "wxUserId", wxUserId);
        post(INFO_PATH, body, listener, errorListener);
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
            // plain keys; put does not refuse them
        }
    }
}
