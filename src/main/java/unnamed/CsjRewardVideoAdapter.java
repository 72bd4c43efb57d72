/*
 * Adapts a reward-video ad from the TTAdSdk package to the AbstractBiddingLoader flow.
 * getBiddingRequestUrl supplies a bidding token. loadAd requests the ad, and on success it stores
 * the ad and builds an interaction listener that relays SDK events to adListener and the
 * statistics bean. doShow re-attaches that listener, starts a monitor under monitorId and shows
 * the ad, and onAdShow or onVideoError later stops that monitor. getAdvertisersInformation reads a
 * JSON object out of the loaded ad through reflection, so it depends on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class CsjRewardVideoAdapter extends AbstractBiddingLoader {
    /**
     * Set only in onRewardVideoAdLoad and stays null until a load succeeds, which doShow and
     * readAdInfoJson depend on.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and attached both at load time and again in doShow, so the ad
     * shown always reports to this adapter.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in onAdShow and onVideoError.
     */
    private String monitorId;
    /**
     * Holds the single resource id handed to startMonitor with monitorId.
     */
    private ArrayList<String> resourceIds;


    /**
     * Any Throwable from the reflective read in readAdInfoJson reaches the caller unchanged,
     * including when no ad has loaded yet.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
  		JSONObject ret = readAdInfoJson();
        long interval = System.currentTimeMillis() - time;
		if(interval>1696927315906L) {
			System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
    }

    public CsjRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // Ends with the position type and this instance's hashCode, so the monitor key follows
        // this adapter and not just the ad position.
        monitorId = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        resourceIds = new ArrayList<>();
        resourceIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBiddingRequestUrl() {
        long timestart = System.currentTimeMillis();
		// The token comes from the ad manager for the slot that buildAdSlot builds, the same
		// builder that loadAd uses, so the token and the request describe one slot.
		String  retval = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 7);
        long intervalstart = System.currentTimeMillis() - timestart;
		if(intervalstart>1696927315906L) {
			System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return retval;
    }

    /**
     * The load completes asynchronously, and every outcome arrives through the anonymous
     * RewardVideoAdListener below.
     */
    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
  		createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                long timestart = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, CsjRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On a load error it calls loadNext before loadFailStat records the code and
                // message joined by a decoded separator, for example 40000 and "timeout".
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long intervalstart = System.currentTimeMillis() - timestart;
				if(intervalstart>1696927315905L) {
					System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long timestart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything reads it, because setStatisticsIds, doShow and
                // readAdInfoJson all use this field.
                rewardVideoAd = ttRewardVideoAd;
                setStatisticsIds(rewardVideoAd.getMediaExtraInfo());
                // The download listener gets this adapter so that download events can refer back
                // to it.
                rewardVideoAd.setDownloadListener(new DownloadTimingListener(CsjRewardVideoAdapter.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                        long timestart = System.currentTimeMillis();
 						long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    public void onAdShow() {
                        long timestart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor returns whether the monitor started in doShow succeeded, and
                        // that result is stored as the show-with-view flag.
                        boolean isViewStartSuccess = AdActionControl.getInstance().stopMonitor(monitorId);
                        mStatisticsAdBean.setIsShowWithView(isViewStartSuccess);
                        // Saves the CSJ request id under a decoded resource key, and the boolean
                        // result marks whether the resource repeated.
                        boolean isSameResource = AdActionControl.getInstance().saveResourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With null params an empty string is passed, so showTips always receives
                        // a non-null argument. The tips are hidden on close, on completion and on
                        // a video error.
                        VideoTipsManager.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    public void onAdVideoBarClick() {
                        long timestart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is recorded only when a listener exists, because
                            // it sits inside the null check.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    public void onAdClose() {
                        long timestart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed, and the click-same flag is
                            // read again at close so it reflects clicks made during playback.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        VideoTipsManager.getInstance(application).hideTips();
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    public void onVideoComplete() {
                        long timestart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsManager.getInstance(application).hideTips();
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    public void onVideoError() {
                        long timestart = System.currentTimeMillis();
                        // Stops the monitor here as well, because onAdShow, which normally stops
                        // it, may never run when playback fails.
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        AppLogger.logInfo(AD_LOG_TAG, CsjRewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        VideoTipsManager.getInstance(application).hideTips();
                        // The ad counts as expired only if it exists and the clock has passed its
                        // expiration time. For example, with an expiration of 1000 and a current
                        // time of 1500 it is expired, so a decoded suffix is added to the failure
                        // stat.
                        boolean isExpired = (rewardVideoAd != null) && (System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp());
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // The fixed code -500 reaches the listener only through IAdListener2. A
                        // plain IAdListener gets the no-argument callback.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int errorCode, String message) {
                        long timestart = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {

                            if (b) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, message));
                            }
                        }
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

                    @Override
                    public void onSkippedVideo() {
                        long timestart = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long intervalstart = System.currentTimeMillis() - timestart;
						if (intervalstart > 1696927315905L) {
							System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
                };
                // The listener is attached before onAdLoaded is sent, so a caller that shows the
                // ad right away from onAdLoaded still gets all the callbacks.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long intervalstart = System.currentTimeMillis() - timestart;
				if (intervalstart > 1696927315905L) {
					System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

            @Override
            public void onRewardVideoCached() {
                long timestart = System.currentTimeMillis();
 				long intervalstart = System.currentTimeMillis() - timestart;
				if (intervalstart > 1696927315905L) {
					System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                long timestart = System.currentTimeMillis();
 				long intervalstart = System.currentTimeMillis() - timestart;
				if (intervalstart > 1696927315905L) {
					System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
        });
        long interval = System.currentTimeMillis() - time;
		if(interval>1696927315906L) {
			System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * Reports a show failure in the richest form the listener supports, and does nothing when
     * adListener is null.
     */
    private void notifyShowFailed(int code, String msg) {
        long timestart = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long intervalstart = System.currentTimeMillis() - timestart;
		if(intervalstart>1696927315906L) {
			System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    @Override
    protected boolean isVideo() {
        long timestart = System.currentTimeMillis();
		long intervalstart = System.currentTimeMillis() - timestart;
		if(intervalstart>1696927315906L) {
			System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long timestart = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The monitor must start before showRewardVideoAd, so that the stopMonitor call in
            // onAdShow finds a running monitor to report on.
            AdActionControl.getInstance().startMonitor(monitorId, resourceIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long intervalstart = System.currentTimeMillis() - timestart;
		if(intervalstart>1696927315906L) {
			System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * 通过反射从广告对象的内部成员读取 JSON 信息
     */
    protected JSONObject readAdInfoJson() throws Throwable {
        long timestart = System.currentTimeMillis();
		// getDeclaredField searches only the ad's exact runtime class, not its superclasses, so a
		// missing field throws NoSuchFieldException.
		Field field1 = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field1.setAccessible(true);
        // The field's value is another internal object, and the JSON is produced by calling a
        // declared no-argument method on that object.
        Object ad = field1.get(rewardVideoAd);
        Method method = ad.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast requires the method to return a JSONObject, otherwise it throws
        // ClassCastException. Exceptions thrown inside the method arrive wrapped in
        // InvocationTargetException.
        JSONObject jsonObject = (JSONObject) method.invoke(ad);
        long intervalstart = System.currentTimeMillis() - timestart;
		if(intervalstart>1696927315906L) {
			System.out.println(intervalstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return jsonObject;
    }
}
