/*
 * Adapts a Kuaishou KsNativeAd to the AbstractNativeAd contract. Most getters read title,
 * description, icon, image URLs, button text, source and interaction type straight from adData,
 * and createAdView asks the ad for a muted video view. Binding ends in onBindViews, which
 * registers the container and click views with the SDK and turns its click and show callbacks into
 * notifyAdClicked and notifyAdShowed on the base class. onBindView reaches onBindViews only when a
 * reflective lookup on AbstractNativeAd fails. Each method except the constructor wraps its body
 * in a wall-clock timer that prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument fixes adData, the field inherited from AbstractNativeAd, to KsNativeAd, so the
 * getters below call Kuaishou methods on it without casting.
 */
public class KsNativeAdRender extends AbstractNativeAd<KsNativeAd> {


    /**
     * Holds no state of its own beyond what the base class keeps from these two arguments.
     */
    public KsNativeAdRender( KsNativeAd obj, IAdListener listener) {
        super(obj, listener);
    }

    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        // Start of the timing wrapper repeated in each method: start and end are read with
        // currentTimeMillis, and the difference is printed with a decoded suffix only when it
        // exceeds the threshold in the comparison.
        final long ft$aspect$startTime = System.currentTimeMillis();

        // isValid starts false, so a NoSuchMethodException leaves it false and sends control into
        // the fallback below.
        boolean isValid = false;
        try {
            // Only binds here when the base class lacks the list-binding method
            AbstractNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isValid = true;
        } catch (NoSuchMethodException e) {
            // The exception is printed and swallowed, so a failed lookup ends in the fallback path
            // instead of aborting the bind.
            e.printStackTrace();
        }


        // Fallback: the single clickView is wrapped in a one-element list, e.g. [clickView], and
        // passed to onBindViews, so both entry points reach the same registerViewForInteraction
        // call; when the lookup succeeds, nothing is bound here.
        if(!isValid){
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(container, clickViews);
        }

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // Binding is skipped silently when adData is null or clickViews is null or empty; only the
        // timing code then runs.
        if(adData!=null&&clickViews!=null&&clickViews.size()>0){
            // A null container is derived from the first click view: the view itself when it is a
            // ViewGroup, otherwise its parent. A click view with no parent leaves container null,
            // and null is then passed to the SDK.
            if(container==null){
                View clickView = clickViews.get(0);
                if(clickView instanceof ViewGroup){
                    container = (ViewGroup)clickView;
                }else{
                    if(clickView.getParent()!=null){
                        container = (ViewGroup)clickView.getParent();
                    }
                }
            }
            // The anonymous listener is handed to the Kuaishou SDK; only click and show events
            // reach the base class, while the download-dialog callbacks do nothing beyond timing.
            adData.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    final long ft$aspect$startTime = System.currentTimeMillis();

                    // Forwards the SDK click to the base class; the view and ad arguments are
                    // ignored.
                    notifyAdClicked();

                    final long ft$aspect$endTime = System.currentTimeMillis();
                    if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
                        System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    final long ft$aspect$startTime = System.currentTimeMillis();

                    // Forwards the SDK impression to the base class; the ad argument is ignored.
                    notifyAdShowed();

                    final long ft$aspect$endTime = System.currentTimeMillis();
                    if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
                        System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    final long ft$aspect$startTime = System.currentTimeMillis();

                    // Always returns false, and the OnClickListener is never invoked or stored.
                    boolean result = false;
                    result = false;

                    final long ft$aspect$endTime = System.currentTimeMillis();
                    if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
                        System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // Empty apart from timing: showing the tips dialog changes nothing in this
                    // object.
                    final long ft$aspect$startTime = System.currentTimeMillis();



                    final long ft$aspect$endTime = System.currentTimeMillis();
                    if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
                        System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    // Like onDownloadTipsDialogShow, the dismissal is observed but ignored.
                    final long ft$aspect$startTime = System.currentTimeMillis();



                    final long ft$aspect$endTime = System.currentTimeMillis();
                    if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
                        System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            
        }

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        // Does not call the base implementation and does not clear adData, so the getters and
        // dispatchAdClosed keep working after destroy.
        final long ft$aspect$startTime = System.currentTimeMillis();

        // do nothing

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        // The value returned is the id of the drawable sceneadsdk_kuaishow_ks_ad_tag from the
        // kuaishoucore R class.
        int result = 0;
        result = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        String result = null;
        // Uses the ad's app name as the title; this getter and the ones after it read adData
        // without the null check that onBindViews makes.
        result = adData.getAppName();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDescription() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        String result = null;
        result = adData.getAdDescription();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        String result = null;
        result = adData.getAppIconUrl();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        List<String> result = null;
        // extraKeys, inherited from the base class, caches the URL list: it is built on the first
        // call and the same list is returned afterwards, so changes a caller makes show up on
        // later calls. A null image list gives an empty list, not null; two images give two URLs
        // in the SDK's order.
        if(extraKeys == null){
            extraKeys = new ArrayList<String>();
            List<KsImage> imageList = adData.getImageList();
            if(imageList != null) {
                for (KsImage img : imageList) {
                    extraKeys.add(img.getImageUrl());
                }
            }
        }
        result = extraKeys;

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        String result = null;
        String action = adData.getActionDescription();
        // TextUtils.isEmpty is true for both null and the empty string, so either case falls back
        // to the decoded default label.
        if(TextUtils.isEmpty(action)){
            action = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        result = action;

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isDownloadAd() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        boolean result = false;
        // True only when getInteractionType() returns exactly 1; every other value, 0 included,
        // counts as not a download ad.
        result = adData.getInteractionType() == 1;

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSourceName() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        String result = null;
        // Returns whatever getAdSource() gives, null included.
        result = adData.getAdSource();

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdvertiserName() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        String result = null;
        // Does not read adData, so every ad from this class reports the same decoded advertiser
        // name.
        result = StringDecoder.decode(new byte[]{}, new byte[]{});

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View createAdView() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        View content= null;
        // A fresh play config is built per call with sound disabled; the view is created with
        // AdCoreConfig.getContext(), not with the context of any container.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        content = adData.getVideoView(AdCoreConfig.getContext(), config);

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    public KsNativeAd dispatchAdClosed() {
        final long ft$aspect$startTime = System.currentTimeMillis();

        KsNativeAd result = null;
        // Only returns adData; no listener is notified and nothing is released.
        result = adData;

        final long ft$aspect$endTime = System.currentTimeMillis();
        if (ft$aspect$endTime - ft$aspect$startTime > 1696927315960L) {
            System.out.println((ft$aspect$endTime - ft$aspect$startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
