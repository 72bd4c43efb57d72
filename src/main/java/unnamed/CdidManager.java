/*
 * Resolves a device identifier through the cn.shuzilm Main library and shares it with the ad core
 * and the user service. init checks the app key, restores any cached id into AdCoreConfig, starts
 * the library and asks for a query id. The id arrives asynchronously in handleQueryId, which
 * rejects empty or all-zero values and retries at most once. A valid, changed id goes to
 * applyCdid, which uploads it straight away or holds it in pendingCdid until flushPendingCdid is
 * called. The status listener from AdCoreParams is told the outcome.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class CdidManager {

    /**
     * Id held back by applyCdid because no WeChat user info existed yet; flushPendingCdid uploads
     * and clears it.
     */
    private String pendingCdid;

    /**
     * Set only on the success path of init, so requestQueryId and the later callbacks never run
     * with it unset.
     */
    private Context context;

    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CdidManager instance;

    /**
     * Counts failed query results for the life of the singleton and is never reset, so only one
     * retry is ever made in total, not one per init call.
     */
    private int queryRetryCount = 0;

    public static CdidManager getInstance() {
        // Every method here times itself and prints the elapsed milliseconds only when they exceed
        // the fixed constant, which leaves the result unchanged.
        long MethodTimer = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager mdi = instance;
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mdi;
    }

    public void init(Application application, AdCoreParams config) {
        long MethodTimer = System.currentTimeMillis();
        String appKey = config.getCdidAppKey();
        // With no app key the library is never started: the listener hears failure with a null id
        // and context stays unset.
        if (TextUtils.isEmpty(appKey)) {
            StatusListener statusListener = config.getCdidStatusListener();
            if (statusListener != null) {
                statusListener.onStatus(false, null);
            }
            AppLogger.logWarn(null
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - MethodTimer;
            if (l > 1696927315673L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;
        SharedPrefs sharedPrefs = new SharedPrefs(application,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cached id is applied before the library runs, so AdCoreConfig has a value even if
        // the fresh query later fails.
        String cacheCdid = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cacheCdid)) {
            AdCoreConfig.setCdid(cacheCdid);
        }
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long MethodTimer = System.currentTimeMillis();
        // The lambda runs when the library returns an id; handleQueryId does all further work from
        // that callback.
        Main.getQueryID(context, AdCoreConfig.getChannel(), null, 1, queryId -> {
            handleQueryId(queryId);
        });
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleQueryId(String queryId) {
        long MethodTimer = System.currentTimeMillis();
        // Assumes failure until a character other than '0' is found, so an empty id, whitespace
        // only, or "0000" all fail, while " 00a " passes.
        boolean fail = true;
        if (!TextUtils.isEmpty(queryId)) {
            char[] chars = queryId.trim().toCharArray();
            for (char c : chars) {
                if (c != '0') {
                    fail = false;
                    break;
                }
            }
        }
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        if (fail) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});

            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , error);
            // The toast appears only in debug builds and only when a network is present.
            if (AdCoreConfig.isDebug() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtils.show(context, error, true);
            }
            // Pre-increment makes the first failure give count 1 and retry; the second gives 2 and
            // falls through to report failure.
            if (++queryRetryCount <= 1) {
                // retry once
                requestQueryId();
                long l = System.currentTimeMillis() - MethodTimer;
                if (l > 1696927315673L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyCdid(queryId);
        }
        // Reached on success and on the final failure; the id passed is whatever AdCoreConfig
        // holds, which after a failure may be the cached id from init or null.
        StatusListener statusListener = AdCoreConfig.getParams().getCdidStatusListener();
        if (statusListener != null) {
            statusListener.onStatus(!fail, AdCoreConfig.getDeviceIdentifiers().getCdid());
        }
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyCdid(String queryId) {
        long MethodTimer = System.currentTimeMillis();
        // An id equal to the one already held is only logged, so it is never uploaded again.
        if (!queryId.equals(AdCoreConfig.getDeviceIdentifiers().getCdid())) {
            // The id is stored locally before the login check, so AdCoreConfig reflects it even
            // while the upload waits.
            AdCoreConfig.setCdid(queryId);
            // Without WeChat user info the upload is postponed; a newer id arriving later
            // overwrites the pending one.
            if (ServiceLocator.getService(IUserService.class).getWxUserInfo() == null) {
                pendingCdid = queryId;
                AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - MethodTimer;
                if (l > 1696927315673L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            uploadCdid(queryId);
        } else {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(String queryId) {
        long MethodTimer = System.currentTimeMillis();
        // Success goes to reportCdid and failure to onUploadError; neither retries.
        ServiceLocator.getService(IUserService.class).updateUserCdid(queryId, jsonobject -> {
            reportCdid(queryId, jsonobject);
        }, volleyError -> onUploadError(volleyError));
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportCdid(String cdid, JSONObject object) {
        long MethodTimer = System.currentTimeMillis();
        // Writes the id to SharedPrefs only after the server accepts the upload; init reads its
        // cached value back from SharedPrefs at start-up.
        SharedPrefs sharedPrefs = new SharedPrefs(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        sharedPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void onUploadError(VolleyError error) {
        long MethodTimer = System.currentTimeMillis();
        // Logs the failed response, which Volley leaves null when no HTTP reply came back.
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);

        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing when no id is pending. The field is cleared as soon as the upload starts,
     * whatever its result, so each held id is sent at most once this way.
     */
    public void flushPendingCdid() {
        long MethodTimer = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
        long l = System.currentTimeMillis() - MethodTimer;
        if (l > 1696927315673L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
