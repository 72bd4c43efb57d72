/*
 * Wraps a Baidu NativeResponse held in adData so that it fits the AbstractNativeAd contract. The
 * getters mostly forward fields of the response, and getButtonText picks its label from
 * isDownloadAd. onBindView turns a single click view into a list and hands it to onBindViews,
 * which chooses a root view and registers an interaction listener with the response. That listener
 * turns exposure and click callbacks into notifyAdShowed and notifyAdClicked. getImageUrls fills
 * the inherited extraKeys field once and returns that same list on every call.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends AbstractNativeAd<NativeResponse> {

    public BaiduNativeAd2(NativeResponse data, IAdListener listener) {
        super(data, listener);
    }

    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = false;
        try {
            // getDeclaredMethod only finds a method declared directly on AbstractNativeAd, not an
            // inherited one, with parameter types (ViewGroup, List). If it is found, b becomes
            // true and this method binds nothing.
            AbstractNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            b = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // This runs only after the lookup threw NoSuchMethodException. The single click view
        // becomes a one-element list, so both binding entry points end in onBindViews.
        if (!b) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(container, clickViews);
        }
        // Works out the milliseconds this method took and prints them to stdout with a decoded
        // suffix only if they pass the fixed threshold. The same pattern closes every method
        // below.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a container, fall back to the first click view or its parent
        ViewGroup baiduRootView = container;
        // If adData is null or clickViews is null or empty, nothing is registered, so
        // notifyAdShowed and notifyAdClicked can never fire for this ad.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            if (container == null) {
                // For example, if there is no container and the first click view is a Button
                // inside a FrameLayout, the FrameLayout becomes the root. If the first click view
                // is itself a LinearLayout, that layout is the root. A detached non-group view
                // leaves the root null.
                if (clickViews.get(0) instanceof ViewGroup) {
                    baiduRootView = (ViewGroup) clickViews.get(0);
                } else if (clickViews.get(0).getParent() != null) {
                    baiduRootView = (ViewGroup) (clickViews.get(0).getParent());
                } else {
                    baiduRootView = null;
                }
            }
            // The anonymous listener can only capture effectively final locals, and baiduRootView
            // is reassigned above. This copy lets onADExposed reach the chosen root.
            final View finalBaiduRootView = baiduRootView;
            // The same clickViews list is passed for both view-list arguments, so every clickable
            // view is registered in both roles.
            adData.registerViewForInteraction(baiduRootView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the same root view that was registered, before
                    // listeners hear that the ad was shown.
                    adData.recordImpression(finalBaiduRootView);
                    notifyAdShowed();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927315997L){
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927315997L){
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This is the only path that reports a click to this adapter's listeners.
                    notifyAdClicked();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927315997L){
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927315997L){
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927315997L){
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The id returned is the Baidu logo image from R.mipmap, not a layout resource.
        int i = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getPosId() {
        long currentTimeMillis = System.currentTimeMillis();
        // getPosId returns the Baidu logo URL from the response, not a placement id.
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = adData.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = adData.getDesc();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // The list is built only on the first call. A single image URL takes priority; for
        // example, image "a" plus multi-pics ["b","c"] gives ["a"]. With no single image, you get
        // ["b","c"], and with neither you get an empty list. Later calls return this cached
        // instance, so a caller that changes it changes what every later caller sees.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                extraKeys.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                extraKeys.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> list = extraKeys;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // An action type of exactly 2 counts as a download ad and gets the download label. Every
        // other value gets the detail label.
        int resId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // This needs AdCoreConfig to hold a context before it is called, because the label is
        // resolved from that context's resources.
        String str = AdCoreConfig.getContext().getResources().getString(resId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isDownloadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = adData.getAdActionType() == 2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String getAdSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdvertiserName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The advertiser name is a fixed decoded string, not a value read from adData.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public View createAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always returns null, so the ad view has to come from the caller's own layout, which is
        // then bound through onBindView or onBindViews.
        View view =  null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315998L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
