/*
 * Adapts a native ad data object from the ad SDK to AbstractNativeAd. setupMediaView must run
 * first. It builds the MediaViewLayout and uses the ad's pattern type to choose video rendering
 * through the media container (type 1) or one ImageView inside it (types 2 and 3). onBindViews
 * then registers the views for interaction, forwards exposure and clicks to the base notify
 * methods, and binds images or media by that choice. Text getters read adData directly.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class WindNativeAdWrapper extends AbstractNativeAd<WindNativeAdData> {
    /**
     * Created only for pattern types 2 and 3 and holds the single ImageView handed to
     * bindImageViews; while null, image binding is skipped.
     */
    private List<ImageView> imageViews;
    /**
     * Set true only for pattern type 1; when false, onBindViews binds no media view.
     */
    private boolean showMediaView;
    private MediaViewLayout mediaViewLayout;

    public WindNativeAdWrapper(WindNativeAdData data, IAdListener loader) {
        super(data,loader);
    }

    @Override
    protected void onBindViews( ViewGroup container, List<View> clickViews) {
        // The same clickViews list is passed for both view-list arguments. Detail show and dismiss
        // events are ignored.
        adData.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {

            @Override
            public void onAdExposed() {
                notifyAdShowed();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdDetailShow() {
            }

            @Override
            public void onAdDetailDismiss() {
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                // An IAdListener2 receives the SDK error code and message wrapped in ErrorInfo,
                // while a plain IAdListener gets the no-argument onAdShowFailed; with no listener
                // the error is dropped.
                if(adListener != null){
                    if(adListener instanceof IAdListener2){
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(),windAdError.getMessage()));
                    }else{
                        adListener.onAdShowFailed();
                    }
                }
            }
        });
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        if (showMediaView) {
            // mediaViewLayout is non-null here, since showMediaView becomes true only in
            // setupMediaView after the layout is created. All video events are ignored.
            adData.bindMediaView(mediaViewLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {

                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }
            });
        }

    }

    /**
     * Call before onBindViews and createAdView; a pattern type other than 1, 2 or 3 leaves the
     * media container empty and changes neither field.
     */
    void setupMediaView(Activity activity) {
        mediaViewLayout = new MediaViewLayout(activity);
        // Full width, height wrapping the content, centred in a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaViewLayout.setLayoutParams(layoutParams);
        int patternType = adData.getAdPatternType();
        switch (patternType) {
            case 1:
                // rendered through the media view
                showMediaView = true;
                AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 3:
            case 2:
                // rendered as a single image inside the media layout
                ImageView imageView = new ImageView(activity);
                imageViews = new ArrayList<ImageView>();
                imageViews.add(imageView);
                // The image fills the container's width with wrapped height, taking the place a
                // video would occupy.
                mediaViewLayout.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                showMediaView = false;
                AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    public void destroy() {
        if(adData != null){
            // Any exception thrown while the SDK releases the ad is swallowed, so destroy itself
            // never throws from this call.
            try {
                adData.destroy();
            }catch (Exception e){
                // failures while releasing the ad are ignored
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Returns a drawable resource id as the layout id.
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // No image URLs are exposed; images are shown only through bindImageViews.
        return null;
    }

    @Override
    public String getButtonText() {
        return adData.getCTAText();
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public String getAdSourceName() {
        // The source name reuses the ad title.
        return adData.getTitle();
    }

    @Override
    public String getAdvertiserName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View createAdView() {
        // Null until setupMediaView has run.
        return mediaViewLayout;
    }
}
