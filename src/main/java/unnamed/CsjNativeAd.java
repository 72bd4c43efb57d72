/*
 * Wraps a TTNativeAd from the ad SDK and adapts it to the AbstractNativeAd contract. Callers bind
 * views through onBindView or onBindViews. Binding registers the click views with the SDK,
 * attaches a DownloadTimingListener built from the stored AdLoader, and forwards the SDK's click
 * and show callbacks to notifyAdClicked and notifyAdShowed. The getters read title, description,
 * icon, images, button text, interaction type, source and media extra info from adData, with
 * fallbacks for empty or missing values. getImageUrls caches its list in the inherited extraKeys
 * field, so the first call fixes the result.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装穿山甲广告数据。
 */

public class CsjNativeAd extends AbstractNativeAd<TTNativeAd> {
    /**
     * Set once by the constructor; its only use is building a new DownloadTimingListener each time
     * views are bound.
     */
    private AdLoader adLoader;
    public CsjNativeAd(TTNativeAd ttNativeExpressAd, IAdListener listener, AdLoader adLoader){
        super(ttNativeExpressAd, listener);
        this.adLoader = adLoader;
    }

    @Override
    public void onBindView(ViewGroup adView, View clickedView) {
        long start = System.currentTimeMillis();
        // Starts true, so binding here is skipped unless the reflection lookup below fails.
        boolean hasHiddenMethod = true;
        try {
            // getDeclaredMethod only sees methods declared on AbstractNativeAd itself, not
            // inherited ones, and throws NoSuchMethodException when no method matches the name
            // with (ViewGroup, List) parameters; the catch turns that into the fallback flag.
            AbstractNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasHiddenMethod = false;
            e.printStackTrace();
        }
        if(!hasHiddenMethod) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            // Fallback path: the single clickedView is wrapped in a one-element list so the
            // multi-view binding below does the actual registration.
            List<View> views = new ArrayList<>();
            views.add(clickedView);
            onBindViews(adView, views);
        }
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
    }


    @Override
    protected void onBindViews(ViewGroup adView, List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Binding happens only with ad data present and at least one click view; a null or empty
        // list leaves the ad unregistered without any error.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // With no container given, one is derived from the first click view: the view itself
            // if it is a ViewGroup, otherwise its parent, otherwise null. Example: adView null and
            // clickViews holding a Button inside a FrameLayout gives the FrameLayout as container.
            if(adView == null) {
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup) {
                    adView = (ViewGroup) firstView;
                }else if(firstView.getParent() != null){
                    adView = (ViewGroup) firstView.getParent();
                }else {
                    adView = null;
                }
            }
            // Two independent copies of the caller's list go to the SDK as clickable and creative
            // views, so the same views serve both roles and later changes to clickViews do not
            // reach the SDK.
            List<View> creatives = new ArrayList<>(clickViews);
            List<View> clickableViews = new ArrayList<>(clickViews);
            // Set before registration, and replaced with a new listener on every bind.
            adData.setDownloadListener(new DownloadTimingListener(adLoader));
            adData.registerViewForInteraction(adView, clickableViews, creatives, new TTNativeAd.AdInteractionListener() {

                // A plain ad click and a creative click each report one click to the listener, so
                // the two are not distinguished downstream.
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long start = System.currentTimeMillis();
                    notifyAdClicked();
                    long time = System.currentTimeMillis() - start;
                    if(time > 1696927315896L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long start = System.currentTimeMillis();
                    notifyAdClicked();
                    long time = System.currentTimeMillis() - start;
                    if(time > 1696927315896L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    }
                }

                // The SDK's impression callback is what drives notifyAdShowed; registering views
                // does not report a show by itself.
                @Override
                public void onAdShow(TTNativeAd ad) {
                    long start = System.currentTimeMillis();
                    notifyAdShowed();
                    long time = System.currentTimeMillis() - start;
                    if(time > 1696927315896L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    }
                }
            });
        }
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Any exception from the SDK's destroy, including a NullPointerException when adData is
        // null, is caught and ignored so teardown does not propagate it.
        try {
            adData.destroy();
        }catch (Exception e) {

        }
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The value is a drawable resource id for the module's ad tag, taken from this module's R
        // class.
        int result = R.drawable.sceneadsdk_module_csj_ad_tag;
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String result = adData.getTitle();
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String result = adData.getDescription();
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        // Returns null when the SDK supplies no icon object; an icon with no URL passes its own
        // value through.
        TTImage icon = adData.getIcon();
        if(icon != null) {
            String result = icon.getImageUrl();
            long time = System.currentTimeMillis() - start;
            if(time > 1696927315897L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            }
            return result;
        }
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Built lazily once: extraKeys doubles as a cache, so later calls return the same list
        // instance even if the SDK's image list changes. A null image list yields an empty list;
        // two images yield their two URLs in SDK order.
        if(extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<TTImage> images = adData.getImageList();
            if(images != null) {
                for(TTImage image : images) {
                    extraKeys.add(image.getImageUrl());
                }
            }
        }
        List<String> result = extraKeys;
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        String result = adData.getButtonText();
        // TextUtils.isEmpty covers both null and an empty string, so either is replaced by a fixed
        // default from StringDecoder.decode.
        if (TextUtils.isEmpty(result)) {
            result = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isDownloadAd() {
        long start = System.currentTimeMillis();
        // True only for the SDK's download interaction type; every other interaction type gives
        // false.
        boolean result = (adData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSourceName() {
        long start = System.currentTimeMillis();
        String result = adData.getSource();
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdvertiserName() {
        long start = System.currentTimeMillis();
        // The advertiser name is a constant from StringDecoder.decode, not read from the ad data.
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public View createAdView() {
        long start = System.currentTimeMillis();
        // Returns the SDK's own view object directly rather than inflating a layout.
        View result = adData.getAdView();
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    /**
     * 获取样式名称
     */
    @Override
    public String getStyleName() {
        long start = System.currentTimeMillis();
        // Reads a JSONObject stored under one key of the SDK's media extra info, then a string
        // field from it. A null map, a missing key, a value of another type or a missing field all
        // leave the empty string, since failures are caught and optString defaults to empty.
        Map<String, Object> info = adData.getMediaExtraInfo();
        String result = "";
        if(info != null){
            try {
                JSONObject obj = (JSONObject) info.get(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                result = obj.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }catch (Exception e) {

            }
        }
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315897L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

}
