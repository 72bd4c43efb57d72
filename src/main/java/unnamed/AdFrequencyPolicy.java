/*
 * Contract for ad frequency control: evaluate returns an int decision, and onAdEvent and
 * onEventRecorded feed events in; AdFrequencyController implements it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告事件频控接口。
 */
public interface AdFrequencyPolicy {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    int evaluate(String scene, String adId, String sourceName, boolean showToast, boolean showDialog);

    void onAdEvent(String scene, String adId, String sourceName);

    void onEventRecorded(String sourceName, String adId, String placementId, int code, String tag);
}
