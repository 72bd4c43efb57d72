/*
 * Loads one native unified ad through the NativeUnifiedAD SDK and plugs its lifecycle into the
 * parent loader's flow. loadAd registers a listener, optionally passes a bidding token, and asks
 * for a single ad. The listener either falls through to loadNext on an error or an empty result,
 * or it keeps the first ad in nativeAd, records its eCPM and request id, wraps it in a
 * NativeAdItem and notifies adListener. The later steps all act on that stored nativeAd: bidding
 * win and loss reports, app-info filling, resume and destroy do nothing to the SDK object until a
 * load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Inherits the bidding, show and render plumbing of its parent and overrides only the
 * native-specific steps.
 */
public class GdtNativeAdLoader extends GdtBiddingRewardVideoLoader {

    /**
     * Set only in onADLoaded from the first returned ad, and left null after an error or an empty
     * result. The bidding, fill, resume and destroy methods check it before use.
     */
    private NativeUnifiedADData nativeAd;
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // This listener is the only way results come back from the SDK, so the load outcome is
        // reported through its callbacks and not by loadAd itself.
        NativeADUnifiedListener mAdListener = new NativeADUnifiedListener() {

            @Override
            public void onNoAD (AdError error) {
                long startTime = System.currentTimeMillis();
                requestTrackUrl("", 0,3);

                // The error code and message are logged here and joined again for the failure
                // statistic. loadNext runs between the two, so the fallback has already started
                // before the failure is recorded.
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315838L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as no fill. loadNext is called, no failure
                // statistic is recorded, and loadSucceed is left unchanged.
                if (ads == null || ads.isEmpty()){
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315838L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    return;
                }
                // Only the first ad is used because loadData below asks for exactly one.
                nativeAd = ads.get(0);
                // Price and request id are applied before the item is built and listeners are
                // told, so the bid value is already set when onAdLoaded fires.
                applyEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                applyRequestId(nativeAd.getExtraInfo());

                nativeAdData = new NativeAdItem(nativeAd,sceneAdId,getSource().getSourceType(),positionId,adListener);
                // loadSucceed is set before the listener is notified, so a listener that checks it
                // inside onAdLoaded already sees true.
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315838L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        };
        NativeUnifiedAD mAdManager;
        // With no bidding token the three-argument constructor is used. With a token, the
        // four-argument constructor carries it into the request.
        if (TextUtils.isEmpty(biddingToken)) {
            mAdManager = new NativeUnifiedAD(application, positionId, mAdListener);
        } else {
            mAdManager = new NativeUnifiedAD(application, positionId, mAdListener, biddingToken);
        }

        // Requests a single ad; the result arrives later through mAdListener.
        mAdManager.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public GdtNativeAdLoader(Context scenario, AdSource adPoolInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(scenario, adPoolInfo, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    /**
     * Sends the loss to the SDK with the winning price, a fixed 1 as the second argument, and the
     * winning network id. Nothing is sent when no ad was loaded.
     */
    @Override
    protected void reportBiddingLoss(String winEcpmADNId, int winEcpmPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null){
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +winEcpmADNId+StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpmPrice);
            nativeAd.sendLossNotification(winEcpmPrice, 1, winEcpmADNId);
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Both capability flags below are fixed at true for this loader type.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    /**
     * Sends the inherited winNoticePrice as the win price; nothing is sent if no ad was loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null){
            nativeAd.sendWinNotification(winNoticePrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The wrapping listener is attached only when the item exists, but renderNativeView runs
        // in both cases.
        if (nativeAdData != null){
            nativeAdData.setAdListener(new CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315838L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                }
            });
        }

        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        // NativeAdStyle29 renders get the app details filled in before the parent wraps them;
        // other render types go straight to the parent.
        if (render instanceof NativeAdStyle29){
            fillAppInfo((NativeAdStyle29) render);
        }
        INativeAdRender render1 = super.wrapperRender(render);
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return render1;
    }

    public void fillAppInfo(NativeAdStyle29 render){
        long startTime = System.currentTimeMillis();
        // All four values come from the same app info object. Nothing is set when either the ad or
        // that object is missing, so the render keeps whatever it held before.
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null){
            render.setAdAppVersionName(nativeAd.getAppMiitInfo().getVersionName());
            render.setAdAppAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            render.setAdAppPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            render.setAdAppPermissions(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // In both resume and destroy the parent step runs first, and then the SDK ad is resumed or
        // destroyed if one was loaded.
        super.onResume();
        if (nativeAd != null){
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null){
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long endLevel = System.currentTimeMillis();
        // Returns the raw JSON and passes any reflection failure to the caller as a Throwable.
        Object info = getRawAdJson();
        long elapsed = System.currentTimeMillis() - endLevel;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return info;
    }

    /**
     * 通过反射获取广告返回的原始 JSON 信息
     */
    protected JSONObject getRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks three fields by name: one on the ad object, one on that field's value, and a third
        // declared on the superclass of the second value, which is why getSuperclass is used
        // there. A null nativeAd or a null intermediate value fails at the next getClass call, and
        // the last value is cast to JSONObject.
        Object mRoot = ReflectionUtils.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectionUtils.getFieldValue(mRoot, mRoot.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315839L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return result;
    }
}
