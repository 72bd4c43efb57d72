/*
 * Keeps the signed-in account's info and profile as a lazily created singleton. The fetch methods
 * ask GiftRequestManager for data, parse one field of the JSON reply with fastjson, cache the
 * result both in a field and in an MMKV store, then call the caller's callback on the UI thread.
 * The getters return the field first and otherwise read the MMKV entry whose key ends in a value
 * derived from the device id, so a value saved by a fetch can be read back after the process
 * restarts. Login calls forward to LoginManager, and recordAccountId stores the latest account id
 * in SharedPrefs after tracking a change.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.AccountInfoCallback;
import com.syvetor.basis.componentprovider.account.AccountProfile;
import com.syvetor.basis.componentprovider.account.AccountProfileCallback;
import com.syvetor.basis.componentprovider.account.IAccountProvider;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.KeyUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.SessionUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class AccountManager implements IAccountProvider {

    /**
     * Looked up once from ComponentProvider when the singleton is built.
     */
    private final IPushService pushService;


    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile AccountManager instance;

    /**
     * In-memory copies set by the save methods or lazily by the getters; null means nothing has
     * been loaded yet.
     */
    private AccountInfo accountInfo;
    private AccountProfile accountProfile;

    private AccountManager() {
        pushService = ComponentProvider.getInstance().getPushService();
    }

    /**
     * 获取当前实例
     * @return 单例对象
     */
    public static AccountManager getInstance() {
        // Lock-free fast path once the instance exists.
        if (instance == null) {
            synchronized (AccountManager.class) {
                // Checked again under the lock, because two threads can both pass the first check
                // and only one may construct.
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    /**
     * 清除实例
     */
    public synchronized static void clearInstance() {
        // The next getInstance builds a fresh object with empty caches, so the getters read MMKV
        // again; callers still holding the old reference keep using it.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 更新账号信息
     */
    public void fetchAccountInfo(final AccountInfoCallback callback) {
        // Only exceptions thrown while the request is being built or queued land in this catch;
        // network failures arrive through the error lambda instead.
        try {
            GiftRequestManager.getInstance().requestWithUserInfo(
                    response -> handleAccountInfoResponse(callback, response),
                    error -> notifyAccountInfoError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * 异步返回账号信息
     */
    private void handleAccountInfoResponse(final AccountInfoCallback callback,
            final JSONObject response) {
        // A null parse result skips saving, but the callback still receives that null through
        // onResult.
        AccountInfo accountInfo = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[] {}, new byte[] {})), AccountInfo.class);
        if (accountInfo != null) {
            // Saving runs on the response thread before the UI post, so getAccountInfo already
            // returns the new data when onResult runs.
            saveAccountInfo(response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), ""), accountInfo);
        }
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> notifyAccountInfo(callback, accountInfo));
        }
    }

    private static void notifyAccountInfo(final AccountInfoCallback callback,
            final AccountInfo accountInfo) {
        callback.onResult(accountInfo);
    }

    private static void notifyAccountInfoError(final AccountInfoCallback callback,
            final VolleyError error) {
        if (callback != null) {
            // Both success and error reach the callback on the UI thread, and a null callback is
            // simply skipped.
            ThreadUtils2.runOnUiThread(() -> deliverAccountInfoError(callback, error));
        }
    }

    private static void deliverAccountInfoError(final AccountInfoCallback callback,
            final VolleyError error) {
        // The message is passed on as is, even when it is null.
        String desc = error.getMessage();
        callback.onError(desc);
    }

    /**
     * Same flow as fetchAccountInfo, but through requestSimple, and an unparsable reply is
     * reported through onFailure rather than as a null result.
     */
    public void fetchAccountProfile(final AccountProfileCallback callback) {
        try {
            GiftRequestManager.getInstance().requestSimple(
                    response -> handleAccountProfileResponse(callback, response),
                    error -> notifyAccountProfileError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * 异步返回账号信息
     */
    private void handleAccountProfileResponse(final AccountProfileCallback callback,
            final JSONObject response) {
        AccountProfile accountProfile = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[] {}, new byte[] {})), AccountProfile.class);
        // Returns early so that a null profile never overwrites the cached field or the stored
        // entry.
        if (accountProfile == null) {
            if (callback != null) {
                ThreadUtils2.runOnUiThread(() -> deliverEmptyProfile(callback));
            }
            return;
        }
        saveAccountProfile(accountProfile);
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> notifyAccountProfile(callback, accountProfile));
        }
    }

    private static void deliverEmptyProfile(AccountProfileCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private static void notifyAccountProfile(final AccountProfileCallback callback,
            final AccountProfile result) {
        callback.onSuccess(result);
    }

    private static void notifyAccountProfileError(final AccountProfileCallback callback,
            final VolleyError error) {
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> deliverAccountProfileError(callback, error));
        }
    }

    private static void deliverAccountProfileError(final AccountProfileCallback callback,
            final VolleyError error) {
        String desc = error.getMessage();
        callback.onFailure(desc);
    }

    /**
     * 登录认证
     */
    public void startAuth(final Context context, final Callback2 callback) {
        // The adapter forwards all three events unchanged; callback is used without a null check,
        // so it must not be null.
        LoginManager.getInstance().loginWeixin(context, new AuthCallbackAdapter() {
            @Override
            public void onResult(AccountRequest result) {
                callback.onResult(result);
            }
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * 登录认证----alipay
     */
    public void startAlipayAuth(final Context context, final AlipayAuthCallback callback) {
        // Same forwarding as startAuth for the Alipay login; callback must not be null here
        // either.
        LoginManager.getInstance().loginAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onResult(AlipayAuthBean result) {
                callback.onResult(result);
            }
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * Clears both session stores; the cached accountInfo and accountProfile fields are left
     * untouched.
     */
    public void clearSession() {
        SessionUtils.clear();
        ComponentProvider.getInstance().getSessionHolder().clearSession();
    }

    /**
     * Reads the stored push text and hands it to onMessage, either now or, when it is empty, once
     * after a 2000 ms delay on a worker thread; the catch covers only the immediate path.
     */
    public void restoreState() {
        try {
            SharedPrefs prefs = SharedPrefs.getInstance(AppContext.getContext());
            String pushMessage = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
            if (TextUtils.isEmpty(pushMessage)) {
                // retry once after a delay when nothing is stored yet
                ThreadUtils2.postOnWorkerDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPrefs prefs = SharedPrefs.getInstance(AppContext.getContext());
                        String pushMessage = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
                        // The second read is passed on even if it is still null or empty; there is
                        // no further retry.
                        AccountManager.this.onMessage(pushMessage);
                    }
                }, 2000L);
            } else {
                onMessage(pushMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMessage(String pushMessage) {

    }

    /**
     * A null id returns without writing anything, while an empty id skips tracking but is still
     * stored.
     */
    public void recordAccountId(String accountId) {
        if (accountId == null) {
            return;
        }
        String localAccountId = ComponentProvider.getInstance().getUserService().getAccountId();
        // The analytics event fires only when the id differs from the user service's current id;
        // for example, with local "A", recording "B" tracks and then stores "B", and recording "A"
        // stores without tracking.
        if (!TextUtils.isEmpty(accountId) && !accountId.equals(localAccountId)) {
            try {
                // 记录 AccountId
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accountId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPrefs prefs = SharedPrefs.getInstance(AppContext.getContext());
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), accountId);
        prefs.apply();
    }

    /**
     * 获取登录用户信息
     */
    public AccountInfo getAccountInfo() {
        // When nothing is stored, the field stays null and the next call reads MMKV again.
        if (accountInfo == null) {
            String userIdentity = NetIdentity.getDeviceId(AppContextHolder.getContext());
            MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
            String encodedIdentity = KeyUtils.encode(userIdentity);
            // The key is a prefix plus the encoded device id; saveAccountInfo builds the same key,
            // so the two must change together.
            String key = StringDecoder.decode(new byte[] {}, new byte[] {}) + encodedIdentity;
            String userInfoStr = mmkv.getString(key, null);
            accountInfo = JSON.parseObject(userInfoStr, AccountInfo.class);
        }
        return accountInfo;
    }

    private void saveAccountInfo(String userIdentity, AccountInfo data) {
        this.accountInfo = data;
        // The new session id is applied before persisting, so requests that read SessionUtils use
        // it right away.
        SessionUtils.setSessionId(accountInfo.sessionId);
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The whole object is stored as JSON text, which getAccountInfo parses back with the same
        // class.
        String strAccountInfo = JSON.toJSON(this.accountInfo).toString();
        String identity = NetIdentity.getDeviceId(AppContextHolder.getContext());
        String key = StringDecoder.decode(new byte[] {}, new byte[] {}) + KeyUtils.encode(identity);
        mmkv.putString(key, strAccountInfo);
    }

    /**
     * 获取登录用户信息
     */
    public AccountProfile getAccountProfile() {
        if (accountProfile == null) {
            String userIdentity = NetIdentity.getDeviceId(AppContextHolder.getContext());
            MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Unlike account info, the key suffix is the device id's hashCode, so a device id
            // "abc" gives the suffix "96354" and a negative hash adds a leading minus;
            // saveAccountProfile must build the identical key.
            String key = StringDecoder.decode(new byte[] {}, new byte[] {}) + userIdentity.hashCode();
            String userInfoStr = mmkv.getString(key, null);
            accountProfile = JSON.parseObject(userInfoStr, AccountProfile.class);
        }
        return accountProfile;
    }

    private void saveAccountProfile(AccountProfile data) {
        this.accountProfile = data;
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The field is set before writing, so getAccountProfile returns the new profile even
        // before it is read back from MMKV.
        String strAccountInfo = JSON.toJSON(this.accountProfile).toString();
        String identity = NetIdentity.getDeviceId(AppContextHolder.getContext());
        String key = StringDecoder.decode(new byte[] {}, new byte[] {}) + identity.hashCode();
        mmkv.putString(key, strAccountInfo);
    }
}
