/*
 * Wraps one native ad from the com.qq.e SDK (NativeUnifiedADData) in the app's AbstractNativeAd,
 * so the app can read the ad's title, description, icon, images and download flag through the base
 * class. Binding enters at onBindView, which may wrap the single view in a list and pass it to
 * onBindViews. onBindViews finds or creates a NativeAdContainer, binds the ad to it, and routes
 * SDK exposure and click events to the base notifyAdShowed and notifyAdClicked; SDK errors go to
 * StatisticsReporter. For video ads, createAdView must run before onBindViews, because the
 * MediaView it creates is what triggers media binding. State shared across calls is the cached
 * mediaView, the lazily built videoOption and the inherited extraKeys image list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic argument fixes adData, inherited from AbstractNativeAd, to the SDK's unified native ad
 * object.
 */
public class NativeAdItem extends AbstractNativeAd<NativeUnifiedADData> {

    /**
     * These three identifiers are read only when the SDK reports an ad error, and are passed
     * through to StatisticsReporter.
     */
    private final String sourceId;
    private final String positionId;
    private final String pageName;
    /**
     * Side length in pixels of the placeholder view added inside a newly created ad container,
     * computed once from 15dp when the class loads.
     */
    private static final int viewSize = DensityUtils.dpToPx(15.0F);
    /**
     * Created by createAdView only for pattern type 2 and reused after that; when it is non-null,
     * onBindViews binds video playback to it.
     */
    private MediaView mediaView;

    /**
     * May stay null until the first bind that has a mediaView, which builds and keeps a default
     * option.
     */
    private VideoOption videoOption;


    /**
     * Convenience form for callers with no video settings; a null option later becomes a
     * default-built VideoOption.
     */
    public NativeAdItem(NativeUnifiedADData adData, String sourceId, String positionId, String pageName, IAdListener adListener) {
        this(adData, null, sourceId, positionId, pageName, adListener);
    }

    public NativeAdItem(NativeUnifiedADData adData, VideoOption videoOption, String sourceId, String positionId,
                        String pageName, IAdListener adListener) {
        super(adData, adListener);
        this.sourceId = sourceId;
        this.positionId = positionId;
        this.pageName = pageName;
        this.videoOption = videoOption;
    }

    /**
     * No layout resource is supplied; always returns 0.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    /**
     * Uses reflection on AbstractNativeAd to look for a method with a decoded name and a
     * (ViewGroup, List) signature. Only NoSuchMethodException is caught, and it leaves isHasMethod
     * false.
     */
    @Override
    protected void onBindView(ViewGroup container, View view) {
        long startTime = System.currentTimeMillis();
        boolean isHasMethod = false;
        try {
            AbstractNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isHasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Delegate to the list overload only when the base class does not declare it
        if (!isHasMethod) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single view in a one-element list, so both bind entry points end in the
            // same onBindViews logic.
            List<View> mView = new ArrayList<>();
            mView.add(view);
            onBindViews(container, mView);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * Returns early only when container is null and view has at least one entry. In every other
     * case container.getContext() is reached, so container must be non-null.
     */
    @Override
    protected void onBindViews(ViewGroup container, List<View> view) {
        long startTime = System.currentTimeMillis();
        if (container == null && view != null && view.size() > 0) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1696927315827L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Context context = container.getContext();

        List<View> convertView = view;
        // Result is one of three cases: an ancestor container within six levels, a child wrapper
        // left by an earlier bind, or null.
        NativeAdContainer nativeAdContainer = findAdContainer2(container);
        // Matching parent to container means the wrapper is a direct child, created by this code
        // on a previous bind. In that case, as when no wrapper exists, the SDK binds a placeholder
        // instead of the caller's views. If the container was found among the ancestors, the
        // caller's views are bound directly.
        if (nativeAdContainer == null || nativeAdContainer.getParent() == container) {
            if (nativeAdContainer == null) {
                // Fills the host container (-1 is MATCH_PARENT for both sizes), then holds a
                // single viewSize-square placeholder as child 0.
                nativeAdContainer = new NativeAdContainer(context);
                container.addView(nativeAdContainer, -1, -1);
                nativeAdContainer.addView(new View(context), viewSize, viewSize);
            }
            // On a later bind the existing wrapper is found as a child, so its first child is
            // reused and no second wrapper or placeholder is added. In this branch view must hold
            // at least one element, because view.get(0) gets the click forwarder.
            View fixView = nativeAdContainer.getChildAt(0);
            convertView = new ArrayList<>();
            convertView.add(fixView);
            // Forward clicks on the first view to the placeholder bound to the ad
            view.get(0).setOnClickListener(v -> {
                clickAndTrack(fixView, v);
            });
        }

        // Logs the size of the caller's list, not of convertView, which holds one placeholder in
        // the wrapper branch.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + view.size());
        // The SDK receives the container and the click list: either the caller's views or the
        // single placeholder.
        adData.bindAdToView(context, nativeAdContainer, null, convertView);

        // Listener is set after bindAdToView on every bind, replacing any earlier one on the same
        // adData.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // Exposure and click are reported through the outer instance, so listeners
                // registered on the base class see SDK events.
                NativeAdItem.this.notifyAdShowed();
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1696927315826L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                NativeAdItem.this.notifyAdClicked();
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1696927315826L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Message is the numeric error code, a decoded separator, then the SDK's error
                // text.
                String errorMsg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Passes event type 1 with this ad's source, position and page identifiers.
                StatisticsReporter.getInstance(AdCoreConfig.getContext()).report(1, sourceId, positionId, pageName, errorMsg);
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1696927315826L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1696927315826L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });


        // Video binding happens only when createAdView ran earlier and the ad had pattern type 2.
        // Otherwise mediaView is null and this block is skipped.
        if (mediaView != null) {
            // Default option is stored in the field, so later binds reuse the same instance.
            if (this.videoOption == null) {
                this.videoOption = new VideoOption.Builder().build();
            }
            // Video callbacks below take no action of their own; playback state is not passed on
            // to the base class.
            adData.bindMediaView(mediaView, this.videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1696927315827L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Argument order matters: v is the placeholder bound to the SDK, and target is the view the
     * user tapped. The click is replayed on the placeholder so the SDK sees it, and the tapped
     * view is what SensorsData records.
     */
    private static void clickAndTrack(View v, View target) {
        long startTime = System.currentTimeMillis();
        v.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(target);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Looks up to six ancestor levels for an existing NativeAdContainer, then among the container's children
    // for the wrapper that an earlier bind put there
    private NativeAdContainer findAdContainer2(ViewGroup view) {
        long startTime = System.currentTimeMillis();
        NativeAdContainer mResult = null;
        ViewParent parent = view.getParent();
        // Checks the direct parent and up to five further ancestors, six levels in total. It stops
        // early on a null parent at the top of the hierarchy.
        for (int i = 0; i <= 5; i++) {
            if (parent instanceof NativeAdContainer) {
                mResult = (NativeAdContainer) parent;
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1696927315827L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return mResult;
            }

            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        // Condition on mResult ends the scan at the first matching child, so the earliest wrapper
        // in child order wins.
        for (int i = 0; mResult == null && i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof NativeAdContainer) {
                mResult = (NativeAdContainer) view.getChildAt(i);
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    /**
     * Null-guarded, and any exception thrown by the SDK's destroy is swallowed so teardown always
     * continues.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            // No local references such as mediaView or extraKeys are cleared here.
            try {
                adData.destroy();
            } catch (Exception e) {

            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the app name from getAppMiitInfo when it is present and non-empty; otherwise falls
     * back to the ad title. Example: app info with an empty name returns getTitle().
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String mResult;
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            mResult = adData.getAppMiitInfo().getAppName();
        } else {
            mResult = adData.getTitle();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    /**
     * Passes the SDK description through unchanged, which may be null.
     */
    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String str = adData.getDesc();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Fills the inherited extraKeys list on the first call and returns the same list afterwards,
     * so later changes to adData are not reflected.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<String> imgList = adData.getImgList();
            // A missing or empty image list falls back to the single image URL, added even if
            // null. The result therefore always has at least one entry.
            if (imgList == null || imgList.isEmpty()) {
                extraKeys.add(adData.getImgUrl());
            } else {
                extraKeys.addAll(imgList);
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraKeys;
    }

    /**
     * Returns a fixed decoded string that is the same for every ad, not taken from adData.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String mResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    /**
     * Treats the SDK's app-ad flag as the download-ad flag.
     */
    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        boolean appAd = adData.isAppAd();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    /**
     * Returns the ad title as the source name, the same value getTitle falls back to when no app
     * name is present.
     */
    @Override
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String mResult = adData.getTitle();
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    /**
     * Like getButtonText, this returns a fixed decoded string that does not depend on adData.
     */
    @Override
    public String getAdvertiserName() {
        long startTime = System.currentTimeMillis();
        String mResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    /**
     * Must be called before onBindViews for video ads, since only this method creates mediaView.
     */
    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // Pattern type 2 is the video ad pattern
        if (adData.getAdPatternType() == 2) {
            // Built with the context from AdCoreConfig, not a caller's context, and created at
            // most once per item, so repeated calls return the same view.
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreConfig.getContext());
            }

            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1696927315827L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;

        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1696927315827L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Non-video patterns get no ad view from this method, and no media binding happens later.
        return null;
    }
}
