/*
 * Bridges the UMeng share SDK's Weixin calls to AuthCallback. authorizeWeixin asks UMShareAPI for
 * the Weixin user info and copies eleven entries of the returned map into an AuthResult.
 * deleteWeixinAuth removes the stored Weixin authorization and reports success with a null result.
 * In both methods, SDK errors go to onError and cancellations to onComplete, and nothing is sent
 * when callback is null.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {
    public static void authorizeWeixin(final Activity mActivity, final AuthCallback callback) {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    AuthResult result = new AuthResult();
                    result.firstInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.secondInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.thirdInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.fourthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.fifthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.sixthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.seventhInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.eighthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.ninthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.tenthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.eleventhInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    // onResult is called only after all eleven fields have been copied.
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message joins a decoded label, the SDK's int code and the throwable's
                    // message, using an empty string when the throwable is null.
                    callback.onError(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    // A cancel is reported through onComplete, which LoginManager's adapter turns
                    // into onLoginFailure.
                    callback.onComplete();
                }
            }
        });
    }

    public static void deleteWeixinAuth(Activity mActivity, final AuthCallback callback) {
        UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // A null result marks a successful removal, because there is no user data to
                    // return.
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // Unlike authorizeWeixin, this message leaves out the SDK code and the
                    // throwable's message.
                    callback.onError(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
