/*
 * Adapts a Meishu RecyclerAdData to the AbstractNativeAd interface. Title, text, icon, image and
 * source are read straight from the SDK data, and clicks are forwarded through notifyAdClicked.
 * setActivity should be called before onBindViews, because the stored activity is passed to
 * bindAdToView.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class MeishuRecyclerAd extends AbstractNativeAd<RecyclerAdData> {
    private Activity activity;

    public MeishuRecyclerAd(RecyclerAdData adData, IAdListener listener) {
        super(adData, listener);
    }

    @Override
    public void destroy() {
        // Exceptions thrown by the SDK while destroying are ignored, so destroy never throws.
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViews(ViewGroup childAdView, List<View> clickableViews) {
        // Does nothing without ad data or at least one clickable view.
        if (adData == null || clickableViews == null || clickableViews.size() <= 0) {
            return;
        }
        // With no container given, the first clickable view is used if it is a ViewGroup;
        // otherwise its parent is used. That parent may be null.
        if (childAdView == null) {
            View mainView = clickableViews.get(0);
            if (mainView instanceof ViewGroup) {
                childAdView = (ViewGroup) mainView;
            } else {
                ViewGroup parent = null;
                if (mainView.getParent() != null) {
                    parent = (ViewGroup) mainView.getParent();
                }
                childAdView = parent;
            }
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.addAll(clickableViews);
        // The ad is bound to the parent of childAdView, so childAdView must already be attached.
        // The clickable views are passed as a copy of the caller's list.
        adData.bindAdToView(activity, (ViewGroup) childAdView.getParent(), clickViews, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }
        });
        // A media view is bound only when the pattern type is 2. Its video callbacks are empty.
        if (adData.getAdPatternType() == 2) {
            adData.bindMediaView(childAdView, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {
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

                @Override
                public void onVideoError() {
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getContent();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited extraKeys field. It holds at most the first image
        // URL, and is empty when the SDK returns none.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            String[] urls = adData.getImgUrls();
            if (urls != null && urls.length > 0) {
                extraKeys.add(urls[0]);
            }
        }
        return extraKeys;
    }

    @Override
    public String getButtonText() {
        return adData.getInteractionType() == 1 ? "" : "";
    }

    @Override
    public boolean isDownloadAd() {
        // Only interaction type 1 is treated as a download ad.
        return adData.getInteractionType() == 1;
    }

    @Override
    public String getAdSourceName() {
        return adData.getFrom();
    }

    @Override
    public String getAdvertiserName() {
        return "bingomobi";
    }

    @Override
    public View createAdView() {
        return null;
    }
}
