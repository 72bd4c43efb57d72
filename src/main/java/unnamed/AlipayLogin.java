/*
 * Runs the Alipay login. login asks GiftRequestManager for a JSON response, and on success
 * handleAuthResult pulls an order string from it, Base64-decodes and decrypts it, and passes it to
 * the Alipay SDK's AuthTask. The SDK's map is parsed by AlipayAuthResult, and its status and sign
 * pieces decide which notify helper reports to the callback. Each branch of handleAuthResult ends
 * in one callback call: onResult, onComplete for cancel, or onError. All notify helpers ignore a
 * null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.EncryptUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * These three values are compared against getResultStatus.
     */
    private static final String RESULT_SUCCESS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_CANCEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_FAILURE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String STATUS_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * CODE_SUCCESS and CODE_FAILURE are compared against getSign, not the status; success needs
     * both RESULT_SUCCESS and CODE_SUCCESS.
     */
    private static final String CODE_SUCCESS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CODE_FAILURE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String DATA_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 支付宝认证登录
     */
    public static void login(Activity activity, AlipayAuthCallback mCallback) {
        // An exception raised while issuing the request is reported through onError rather than
        // thrown to the caller.
        try {
            GiftRequestManager.getInstance().requestDefault(object -> {
                handleAuthResult(mCallback, activity, object);
            }, volleyError -> {
                notifyVolleyError(mCallback, volleyError);
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(mCallback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * A response without the nested object, or with an empty order string, ends in onError before
     * the SDK is called.
     */
    private static void handleAuthResult(AlipayAuthCallback mCallback, Activity mActivity, JSONObject result) {

        JSONObject data = result.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (data == null) {
            notifyFailure(mCallback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        String orderString = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        if (TextUtils.isEmpty(orderString)) {
            notifyFailure(mCallback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        // The order string is Base64 text; its bytes are decrypted by EncryptUtils and read as
        // UTF-8 to build the string handed to the SDK. Base64.decode throws
        // IllegalArgumentException on malformed input, and nothing in this method catches it.
        byte[] temp = Base64.decode(orderString, Base64.DEFAULT);
        byte[] fxd = EncryptUtils.decrypt(temp);
        String finalString = new String(fxd, StandardCharsets.UTF_8);

        // The second argument asks the SDK to show its loading indicator.
        Map<String, String> authResult = new AuthTask(mActivity).authV2(finalString, true);
        // Passing true makes AlipayAuthResult strip enclosing markers from the token, user id,
        // auth code and sign.
        AlipayAuthResult authResultObj = new AlipayAuthResult(authResult, true);
        String resultStatus = authResultObj.getResultStatus();

        // Success needs both the status and the sign piece to match. Even then, an empty token or
        // user id is reported through onError instead of onResult.
        if (TextUtils.equals(resultStatus, RESULT_SUCCESS)
                && TextUtils.equals(authResultObj.getSign(), CODE_SUCCESS)) {
            if (TextUtils.isEmpty(authResultObj.getAuthToken())
                    || TextUtils.isEmpty(authResultObj.getUserId())) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                notifyFailure(mCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                notifySuccess(mCallback, new AlipayAuthBean(authResultObj.getAuthToken(), authResultObj.getUserId()));
            }
        } else {
            // Cancellation goes to onComplete, not onError, so callers should read onComplete as a
            // cancel.
            if (TextUtils.equals(resultStatus, RESULT_CANCEL)) {
                notifyCancel(mCallback);
            } else {
                // The remaining three branches differ only in the message passed to onError.
                if (TextUtils.equals(resultStatus, RESULT_FAILURE)) {
                    notifyFailure(mCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(authResultObj.getSign(), CODE_FAILURE)) {
                    notifyFailure(mCallback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    notifyFailure(mCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private static void notifyVolleyError(AlipayAuthCallback callback, VolleyError volleyError) {
        // Throwable.getMessage can return null, and that null is then passed to onError as the
        // message.
        notifyFailure(callback, volleyError.getMessage());
    }

    private static void notifySuccess(AlipayAuthCallback mCallback, AlipayAuthBean authBean) {
        if (mCallback != null) {
            mCallback.onResult(authBean);
        }
    }

    private static void notifyCancel(AlipayAuthCallback mCallback) {
        if (mCallback != null) {
            mCallback.onComplete();
        }
    }

    private static void notifyFailure(AlipayAuthCallback mCallback, String message) {
        if (mCallback != null) {
            mCallback.onError(message);
        }
    }

}
