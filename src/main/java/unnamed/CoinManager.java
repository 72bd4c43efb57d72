/*
 * Wraps the coin, task and withdrawal endpoints behind the CoinApi interface as one lazily created
 * singleton. Each public method first passes its request through runAfterLogin, which tries a
 * login when no user id is known and then sends the request either way. Replies arrive on Volley
 * listeners, are parsed with fastjson or org.json, and reach the caller's success or error
 * listener through notifyResult or notifyError, both of which go through ThreadUtils2.runOnMain.
 * Binding an account and withdrawing add an AdCoreConfig Wx or Ali authorization step before the
 * request when no binding exists yet.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinApi{

    /**
     * Built once, when the singleton is created, with the application that AdCoreConfig returns at
     * that moment; it carries the config, coin-operation, record and user-coin requests.
     */
    private final StatsReporter3 coinNetApi = new StatsReporter3(com.telmeno.core.adcore.core.AdCoreConfig.getApplication());
    /**
     * Built at the same moment; it carries the task list, withdraw info, account binding and
     * withdrawal requests.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(com.telmeno.core.adcore.core.AdCoreConfig.getApplication());

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only on the
     * first getInstance call, and class initialization makes that creation happen once even with
     * concurrent callers.
     */
    private static class SingletonHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }

    public static CoinManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Gates a request on a known user. When the stored Wx user info has a user id, the runnable
     * runs at once on the calling thread; otherwise loginByAdHead is started and the runnable runs
     * later from its success or error callback.
     */
    private void runAfterLogin(Runnable runnable) {
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult result = userService.getWxUserInfo();
            // A null result and a result with a null user id both count as not logged in.
            if (result == null || result.getUserId() == null) {
                userService.loginByAdHead(
                        wxUserLoginResult -> CoinManager.runOnLoginSuccess(runnable, wxUserLoginResult),
                        volleyError -> CoinManager.runOnLoginError(runnable,volleyError)
                );
                // Returning here keeps the runnable from running twice, once now and once from the
                // login callback.
                return;
            }
            runnable.run();
        }
    }

    /**
     * The login error is dropped, so the request still goes out and any failure shows up in the
     * request's own error listener.
     */
    private static void runOnLoginError(Runnable runnable, VolleyError volleyError) {
        runnable.run();
    }

    /**
     * The login result is not stored here; the runnable relies on whatever state the user service
     * keeps.
     */
    private static void runOnLoginSuccess(Runnable runnable, WxUserLoginResult wxUserLoginResult) {
        runnable.run();
    }

    /**
     * Fetches the whole coin config list through sendPing and parses one string field of the reply
     * into a list of CoinConfig with fastjson.
     */
    private void requestCoinConfigList(CallBackErrorListener errorListener, CallBackListener<List<CoinConfig>> listener) {
        coinNetApi.sendPing(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<CoinConfig> result = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                notifyResult(result, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * The config list request is delayed until runAfterLogin has finished its optional login.
     */
    @Override
    public void getCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinConfigList(errorListener, listener));
    }

    /**
     * Same flow as requestCoinConfigList, but for the single config chosen by id through
     * sendEvent, parsed into one CoinConfig.
     */
    private void requestCoinConfig(String id, CallBackErrorListener errorListener, CallBackListener<CoinConfig> listener) {
        coinNetApi.sendEvent(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CoinConfig result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                notifyResult(result, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * The id is captured by the lambda and sent unchanged once login handling is done.
     */
    @Override
    public void getCoinConfig(String id, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinConfig(id, errorListener, listener));
    }

    /**
     * Plain coin operation through sendEncryptedEvent. The reply handling is shared with
     * requestOperateCoinWithStats and requestOperateCoinInfo: one field becomes an
     * OperateCoinInfo, then, if a nested object is present, one of its numbers is copied into
     * actualCoin.
     */
    private void requestOperateCoin(String eventName, int amount, Double coinAmount,CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> listener) {
        coinNetApi.sendEncryptedEvent(eventName,amount, coinAmount, response -> {
            OperateCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
            JSONObject actual = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (actual != null) {
                // -1 is the fallback when the nested object lacks that key or holds a non-numeric
                // value, so callers can tell an absent actual amount from a real one such as 0.
                // When the nested object itself is absent, actualCoin keeps whatever fastjson
                // parsed.
                result.setActualCoin(actual.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1));
            }
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    /**
     * Same reply handling as requestOperateCoin, but sendDetailedEvent also carries the ad fields
     * collected by operateCoinsWithRemark.
     */
    private void requestOperateCoinWithStats(String eventName, int amount, Double coinAmount, String sdkAdId, double ecpm, String placementId, String type,String sourceId, String adPositionId, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> listener) {

        coinNetApi.sendDetailedEvent(eventName,amount, coinAmount, sdkAdId, ecpm, placementId,type,sourceId,adPositionId, response -> {
            OperateCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
            JSONObject actual = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (actual != null) {
                result.setActualCoin(actual.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1));
            }
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    /**
     * 操作金币
     * @param eventName 事件名
     * @param operateType 操作类型
     * @param coinAmount  金币数量
     */
    @Override
    public void operateCoins(String eventName, int operateType, Double coinAmount, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // This path sends through sendEncryptedRecord via requestOperateCoinInfo, while the
        // fallback of operateCoinsWithRemark uses sendEncryptedEvent, so the two methods reach
        // different requests even with the same arguments.
        runAfterLogin(() -> requestOperateCoinInfo(eventName, operateType,coinAmount, errorListener, listener));
    }

    /**
     * Reply handling matches requestOperateCoin: an OperateCoinInfo from one field, and actualCoin
     * from the nested object or -1.
     */
    private void requestOperateCoinInfo(String eventName, int operateType,Double coinAmount, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> listener) {
        coinNetApi.sendEncryptedRecord(eventName, operateType,coinAmount, response -> {
            OperateCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
            JSONObject actual = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (actual != null) {
                result.setActualCoin(actual.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1));
            }
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    /**
     * 操作金币并带广告统计
     */
    @Override
    public void operateCoinsWithRemark(String eventName, int operateType, Double coinAmount, String sdkAdId, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        StatisticsAdBean statisticsAdBean = com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache.getInstance().get(sdkAdId);
        // Both a non-null id and a cached StatisticsAdBean are needed for the detailed request;
        // otherwise the plain request without ad fields is sent.
        if (sdkAdId != null && statisticsAdBean != null) {
            // operateType is forwarded as the amount argument, the same way requestOperateCoin
            // receives it.
            int amount = operateType;
            // The ad fields are read now, before login, so the request carries the values cached
            // at call time even if the cache changes while login runs. Example: a bean with
            // position type 3 sends type "3".
            String type = String.valueOf(statisticsAdBean.getAdPositionType());
            String placementId = statisticsAdBean.getPlacementId();
            double ecpm = statisticsAdBean.getTrueEcpm();
            String sourceId = statisticsAdBean.getSourceId();
            String adPositionId = statisticsAdBean.getAdPosId();
            runAfterLogin(() -> requestOperateCoinWithStats(eventName,amount,coinAmount, sdkAdId, ecpm, placementId,type,sourceId,adPositionId, errorListener, listener));
        } else {
            runAfterLogin(() -> requestOperateCoin(eventName,operateType,coinAmount, errorListener, listener));
        }

    }

    /**
     * The whole reply object goes to the listener unparsed; key and operateType reach
     * sendTypedEvent exactly as given.
     */
    private void requestCoinDataByType(String key, int operateType, CallBackErrorListener errorListener, CallBackListener<JSONObject> listener) {
        coinNetApi.sendTypedEvent(key, operateType, response -> notifyResult(response, errorListener, listener),
                volleyError -> notifyError(volleyError, errorListener));
    }

    @Override
    public void requestCoinData(String key, int operateType, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinDataByType(key, operateType, errorListener, listener));
    }

    /**
     * Requests the user's coin info by key through sendEncryptedValue and parses one reply field
     * into UserCoinInfo.
     */
    private void requestUserCoinInfo(String key, CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> listener) {
        coinNetApi.sendEncryptedValue(key, response -> {
            UserCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    /**
     * The id parameter is sent as the key argument of requestUserCoinInfo.
     */
    @Override
    public void getUserCoinInfo(String id, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestUserCoinInfo(id, errorListener, listener));
    }

    /**
     * Backs getCoinRecords: configName goes to sendValue, and the listener receives one array
     * field of the reply, or null when that field is missing or is not an array.
     */
    private void requestCoinConfigByName(String configName, CallBackErrorListener errorListener, CallBackListener<JSONArray> listener) {
        coinNetApi.sendValue(configName, response -> {
            JSONArray result = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    @Override
    public void getCoinRecords(String configName, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinConfigByName(configName, errorListener, listener));
    }

    /**
     * Task list from withdrawNetController; as with the other array replies, a missing array field
     * gives the listener null.
     */
    private void requestTaskList(String wxUserId, CallBackErrorListener errorListener, CallBackListener<JSONArray> listener) {
        withdrawNetController.requestTaskList(wxUserId, response -> {
            JSONArray result = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    @Override
    public void getCoinTasks(String wxUserId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestTaskList(wxUserId, errorListener, listener));
    }

    /**
     * Backs getCoinRules; the withdraw info reply is reduced to one array field, or null.
     */
    private void requestWithdrawInfo(String wxUserId, CallBackErrorListener errorListener, CallBackListener<JSONArray> listener) {
        withdrawNetController.requestWithdrawInfo(wxUserId, response -> {
            JSONArray result = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyResult(result, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    @Override
    public void getCoinRules(String wxUserId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestWithdrawInfo(wxUserId, errorListener, listener));
    }

    /**
     * With a Wx binding already present, the bind request goes out directly. Otherwise the Wx
     * authorization runs first, and the bind request follows only when its result code is 0.
     */
    private void bindWxAndRequest(String wxUserId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        if (com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class).hasBindWxInfo()) {
            requestBindAccount(wxUserId, accountName, listener, errorListener);
        } else {
            com.telmeno.core.adcore.core.AdCoreConfig.wxLoginAuthorize(com.telmeno.core.adcore.core.AdCoreConfig.getApplication(), new IWxCallback() {
                // onResp and loginCallback are left empty; only the authorization result moves the
                // flow on.
                @Override
                public void onResp(BaseResp baseResp) {
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // A null result or any nonzero code ends the flow with a locally built
                    // VolleyError for the error listener.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestBindAccount(wxUserId, accountName, listener, errorListener);
                    } else {
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                }
            });
        }
    }

    /**
     * The reply is reduced to an integer code, -2 when the field is missing or not numeric,
     * wrapped in a CommonResp with an empty message. The success listener gets it whatever the
     * code, so callers must check the code themselves.
     */
    private void requestBindAccount(String wxUserId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.bindAccount(wxUserId,accountName, response -> {
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
            CommonResp commonResp = new CommonResp(code, "");
            notifyResult(commonResp, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    /**
     * The binding check and any authorization happen inside the runnable, so they start only after
     * the runAfterLogin handling.
     */
    @Override
    public void bindCoinAccount(String wxUserId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> bindWxAndRequest(wxUserId, accountName, listener, errorListener));
    }

    /**
     * Chooses the authorization by withdrawType. 1 needs a Wx binding and 2 needs an Ali binding;
     * in both cases requestWithdrawCoin follows once the binding exists or authorization succeeds.
     * Only these two values are handled.
     */
    private void ensureLoginAndRequest(int withdrawType, String wxUserId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (withdrawType == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdrawCoin(withdrawType,wxUserId, accountName, listener, errorListener);
            } else {
                // Same Wx authorization handling as bindWxAndRequest: only
                // onWxLoginAuthorizeResult continues, and only with result code 0.
                com.telmeno.core.adcore.core.AdCoreConfig.wxLoginAuthorize(com.telmeno.core.adcore.core.AdCoreConfig.getApplication(), new IWxCallback() {
                    @Override
                    public void onResp(BaseResp baseResp) {
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestWithdrawCoin(withdrawType,wxUserId, accountName, listener, errorListener);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }
                });
            }
        } else if (withdrawType == 2) {
            if (userService.hasBindAliInfo()) {
                requestWithdrawCoin(withdrawType,wxUserId, accountName, listener, errorListener);
            } else {
                // The Ali authorization needs an Activity, so the current top activity is used;
                // when there is none, the flow fails to the error listener without sending a
                // request.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null) {
                    notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                } else {
                    com.telmeno.core.adcore.core.AdCoreConfig.aliLoginAuthorize(topActivity, new IAliCallback() {

                        @Override
                        public void onLoginSuccessful(com.telmeno.core.base.beans.ali.a result) {
                            // The login result object is not inspected; reaching this callback is
                            // enough to send the withdrawal.
                            requestWithdrawCoin(withdrawType,wxUserId, accountName, listener, errorListener);
                        }

                        @Override
                        public void onLoginFailure(String errorMessage) {
                            // The failure message from the Ali callback is appended to the
                            // StringDecoder text, so the caller sees the reason in the error.
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage), errorListener);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same reply reduction as requestBindAccount: an integer code with fallback -2 and an empty
     * message, always delivered as a success.
     */
    private void requestWithdrawCoin(int withdrawType, String wxUserId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdraw(withdrawType,wxUserId,accountName, response -> {
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
            CommonResp commonResp = new CommonResp(code, "");
            notifyResult(commonResp, errorListener, listener);
        }, volleyError -> notifyError(volleyError, errorListener));
    }

    /**
     * Submits a withdrawal through ensureLoginAndRequest once the runAfterLogin handling is done.
     */
    @Override
    public void submitCoinTask(int withdrawType, String wxUserId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> ensureLoginAndRequest(withdrawType, wxUserId, accountName, listener, errorListener));
    }

    /**
     * Every network and authorization failure in this class ends here;
     * CommonResp.dealByVolleyError converts the error inside the posted task, not on the calling
     * thread.
     */
    private void notifyError(VolleyError error, CallBackErrorListener errorListener) {
        ThreadUtils2.runOnMain(() -> notifyErrorListener(errorListener, error));
    }

    private static void notifyErrorListener(CallBackErrorListener errorListener, VolleyError error) {
        // With a null errorListener the error is dropped.
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * A parsed result, even a null one, always goes to the success listener; only notifyError
     * reaches the error listener.
     */
    private <T> void notifyResult(T result, CallBackErrorListener errorListener, CallBackListener<T> listener) {
        ThreadUtils2.runOnMain(() -> notifySuccess(listener, result));
    }

    /**
     * The raw CallBackListener lets this static helper pass any result type; the generic signature
     * of notifyResult keeps the listener and the result in step.
     */
    private static void notifySuccess(CallBackListener listener, Object result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
