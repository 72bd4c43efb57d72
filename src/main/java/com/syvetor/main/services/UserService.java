package com.syvetor.main.services;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.AccountInfoCallback;
import com.syvetor.basis.componentprovider.account.ISessionHolder;
import com.syvetor.basis.componentprovider.account.IUserService;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.SessionUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.ResultCallback;
import unnamed.ThreadUtils2;

/**
 * 当前用户：账号（AccountManager 从服务端取来并存在本机的账号信息）、登录状态与它的监听者，
 * 以及把账号抄给保存副本的模块（AccountManager2、会话、广告核心）。也是登录会话的持有者：
 * 清除会话后在下次刷新成功前算作未登录。
 */
public class UserService implements IUserService, ISessionHolder {

    private static final String TAG = "UserService";

    private final Context context;
    private final List<ResultCallback<Boolean>> loginCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean sessionCleared;
    private volatile boolean lastLoginState;

    public UserService(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The signed-in account AccountManager holds (the one the last refresh brought, else the one
     * stored on the device); null after the session was cleared.
     */
    AccountInfo getAccount() {
        return sessionCleared ? null : AccountManager.getInstance().getAccountInfo();
    }

    @Override
    public boolean isLogin() {
        AccountInfo current = getAccount();
        return current != null && !TextUtils.isEmpty(current.sessionId);
    }

    @Override
    public void addLoginCallback(ResultCallback<Boolean> callback) {
        if (callback != null && !loginCallbacks.contains(callback)) {
            loginCallbacks.add(callback);
        }
    }

    @Override
    public void removeLoginCallback(ResultCallback<Boolean> callback) {
        loginCallbacks.remove(callback);
    }

    @Override
    public String getUserId() {
        AccountInfo current = getAccount();
        return current != null ? current.userId : null;
    }

    /**
     * The account id AccountManager.recordAccountId keeps (its store and key).
     */
    @Override
    public String getAccountId() {
        return SharedPrefs.getInstance(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * The account server's reply, as the account bean holds it, carries no member id; so the user
     * service knows of none. (Membership itself lives in the drama server's user data.)
     */
    @Override
    public String getMemberId() {
        return null;
    }

    /**
     * Copies the account to the modules that keep one: AccountManager2, the session, the ad core.
     */
    @Override
    public void sync() {
        AccountInfo current = getAccount();
        AccountManager2.getInstance().setAccountInfo(current != null ? new AccountCopy(current) : null);
        if (current == null) {
            SessionUtils.setSessionId(null);
        } else if (!TextUtils.isEmpty(current.sessionId)) {
            SessionUtils.setSessionId(current.sessionId);
        }
        AdCoreParams params = AdCoreConfig.getParams();
        if (params != null) {
            params.setUserId(current != null ? current.userId : null);
        }
        notifyIfChanged();
    }

    @Override
    public void refresh() {
        refresh(null);
    }

    /**
     * Fetches the account from the server (AccountManager); on success it becomes the signed-in
     * account and is copied out. The callback, if any, gets the outcome.
     */
    void refresh(final AccountInfoCallback callback) {
        AccountManager.getInstance().fetchAccountInfo(new AccountInfoCallback() {
            @Override
            public void onResult(AccountInfo info) {
                if (info != null) {
                    sessionCleared = false;
                    sync();
                }
                if (callback != null) {
                    callback.onResult(info);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.warn(TAG, msg);
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * Ends the session: until the next refresh the user counts as signed out.
     */
    @Override
    public void clearSession() {
        sessionCleared = true;
        sync();
    }

    private void notifyIfChanged() {
        final boolean login = isLogin();
        if (login == lastLoginState) {
            return;
        }
        lastLoginState = login;
        ThreadUtils2.runOnUiThread(() -> {
            for (ResultCallback<Boolean> callback : loginCallbacks) {
                callback.onResult(login);
            }
        });
    }

    /**
     * The account as AccountManager2's holders read it.
     */
    private static final class AccountCopy implements unnamed.AccountInfo {
        private final String userId;
        private final long timestamp;

        AccountCopy(AccountInfo info) {
            this.userId = info.userId;
            this.timestamp = info.registerTime;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }
    }
}
