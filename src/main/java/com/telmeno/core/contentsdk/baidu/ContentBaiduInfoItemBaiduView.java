/*
 * Builds one feed item view from a TimedContentInfo: a title, either one large image or three
 * thumbnails, an optional video overlay, and either a bottom info row or an app-download panel.
 * The constructors inflate the layout and cache every child view in initViews, so updateStyle and
 * bind can then run in any order. bind copies values from the content into the string fields,
 * chooses the image URLs and the ad or non-ad branch, and ends by calling updateViews, which
 * pushes those fields into the views and hides any view whose value is empty. The formatting
 * helpers turn seconds, timestamps and counts into display text, and openUrl launches an intent
 * for the ad links.
 */
package com.telmeno.core.contentsdk.baidu;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TimedContentInfo;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    /**
     * Fixed unit lengths in seconds used by formatRelativeTime; a month is taken as 30 days and a
     * year as 365, and each result is rounded down to a whole number of these units.
     */
    private static final long YEAR_SECONDS = TimeUnit.DAYS.toSeconds(365);
    private static final long MONTH_SECONDS = TimeUnit.DAYS.toSeconds(30);
    private static final long DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    private View rootView;
    // top tv
    private TextView topTextView;
    // content container
    private ImageView leftImageView;
    private ImageView midImageView;
    private ImageView rightImageView;
    private ImageView bigImageView;
    //video only
    private ImageView videoPlayIcon;
    private TextView videoDurationView;

    //bottom layout
    private View bottomLayout;
    private TextView labelView;
    private TextView explainView;
    private ImageView adLogoView;
    private TextView explain2View;
    //ad download layout
    private View appDownloadLayout;
    private TextView appNameView;// 下载app名
    private TextView appVersionView;// 下载app版本号
    private TextView privacyLinkView;// 下载app 隐私政策页
    private TextView permissionLinkView;// 下载app 权限说明H5
    private TextView publisherView;// 发布者开发者信息


    /**
     * Display state written by bind and read by updateViews. It persists between binds, so a field
     * that bind does not assign for a given type keeps the value from the previous item.
     */
    private InfoType infoType;
    private String titleText;
    private String labelText;
    private String explainText;
    private String explain2Text;
    /**
     * Image slots; an empty string, not null, marks an unused slot, and updateViews shows three
     * thumbnails only when slots 2 and 3 are both non-empty.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String durationText;


    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the views are always inflated and cached exactly
     * once per instance.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            // With attachToRoot set to true, inflate returns the root passed in, so rootView is
            // this layout itself and the children become its direct content. The inflater is
            // looked up by a name from StringDecoder and cast to LayoutInflater.
            rootView = ((LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).inflate(R.layout.content_sdk_layout_item_baidu, this, true);
            topTextView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
            leftImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
            midImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
            rightImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
            bigImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
            videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
            videoDurationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);

            bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
            labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
            explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
            adLogoView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
            explain2View = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

            appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
            appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
            appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
            privacyLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
            permissionLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
            publisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        } finally {
            // The elapsed time is measured in finally, so it is taken on normal return and on
            // exceptions alike, and it is printed only when it is above the fixed threshold.
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * The title colour comes from a parsed string, and the subtitle uses the same colour unless
     * the background is white. The explain lines are 4sp smaller than the title and the label is
     * 6sp smaller; for example, a titleFontSize of 18 gives explain lines at 14sp and the label at
     * 12sp.
     */
    public void updateStyle(int bgColor, int titleFontSize) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            int titleColor = Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {}));
            int subTitleColor = titleColor;
            // This is an exact match on opaque white, so a near-white background such as
            // 0xFFFEFEFE keeps the parsed colour for both the title and the subtitle.
            if (bgColor == 0xFFFFFFFF) {
                titleColor = Color.BLACK;
                subTitleColor = Color.GRAY;
            }
            rootView.setBackgroundColor(bgColor);
            topTextView.setTextColor(titleColor);
            topTextView.setTextSize(COMPLEX_UNIT_SP, titleFontSize);
            bottomLayout.setBackgroundColor(bgColor);
            explainView.setTextColor(subTitleColor);
            explainView.setTextSize(COMPLEX_UNIT_SP, titleFontSize - 4);
            explain2View.setTextColor(subTitleColor);
            explain2View.setTextSize(COMPLEX_UNIT_SP, titleFontSize - 4);
            appDownloadLayout.setBackgroundColor(bgColor);
            appNameView.setTextColor(titleColor);
            appNameView.setTextSize(COMPLEX_UNIT_SP, titleFontSize);
            appVersionView.setTextColor(titleColor);
            appVersionView.setTextSize(COMPLEX_UNIT_SP, titleFontSize);
            privacyLinkView.setTextColor(titleColor);
            privacyLinkView.setTextSize(COMPLEX_UNIT_SP, titleFontSize);
            permissionLinkView.setTextColor(titleColor);
            permissionLinkView.setTextSize(COMPLEX_UNIT_SP, titleFontSize);
            publisherView.setTextColor(titleColor);
            publisherView.setTextSize(COMPLEX_UNIT_SP, titleFontSize);
            labelView.setTextSize(COMPLEX_UNIT_SP, titleFontSize - 6);
            // Only sizes 13, 18 and 23 rescale the ad logo. There is no default, so any other size
            // leaves whatever scale an earlier call set.
            switch (titleFontSize) {
                case 13:// small
                    adLogoView.setScaleX(0.7f);
                    adLogoView.setScaleY(0.7f);
                    break;
                case 18:// standard
                    adLogoView.setScaleX(1f);
                    adLogoView.setScaleY(1f);
                    break;
                case 23:// big
                    adLogoView.setScaleX(1.5f);
                    adLogoView.setScaleY(1.5f);
                    break;
            }
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * A null item returns before any field or view changes, so the previously bound content stays
     * on screen.
     */
    public void bind(TimedContentInfo contentInfo) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            if (contentInfo == null) {
                return;
            }
            this.infoType = contentInfo.getInfoType();
            this.titleText = contentInfo.getDescription();
            this.labelText = contentInfo.getSubtitle();
            // The value of getWidth() is passed to formatDuration as a count of seconds.
            this.durationText = formatDuration(contentInfo.getWidth());
            List<String> imageUrls = contentInfo.getImageUrls();
            List<String> tags = contentInfo.getTags();
            // Tags of size 1 to 3 take priority, then imageUrls of size 1 to 3, and otherwise the
            // landing URL alone. Lists that are empty or hold more than three entries fall
            // through; for example, four tags and two imageUrls give slots from imageUrls, and two
            // tags fill slots 1 and 2, so only the big image shows.
            if (tags != null && tags.size() == 1) {
                imageUrl1 = tags.get(0);
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 2) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 3) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = tags.get(2);
            } else if (imageUrls != null && imageUrls.size() == 1) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (imageUrls != null && imageUrls.size() == 2) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = imageUrls.get(1);
                imageUrl3 = "";
            } else if (imageUrls != null && imageUrls.size() == 3) {
                imageUrl1 = imageUrls.get(0);
                imageUrl2 = imageUrls.get(1);
                imageUrl3 = imageUrls.get(2);
            } else {
                imageUrl1 = contentInfo.getLandingUrl();
                imageUrl2 = "";
                imageUrl3 = "";
            }
            // The ad branch fills both the bottom row and the download panel, and isValid() then
            // decides which of the two is visible.
            if (infoType == InfoType.Ad) {
                String appName = contentInfo.getSource();
                // The fallback applies only to explainText; appNameView below still receives the
                // raw source, even when it is empty.
                if (TextUtils.isEmpty(appName)) {
                    appName = StringDecoder.decode(new byte[] {}, new byte[] {});
                }
                explainText = appName;
                explain2Text = StringDecoder.decode(new byte[] {}, new byte[] {});
                adLogoView.setVisibility(VISIBLE);
                // Calling setOnClickListener replaces any listener from an earlier bind, so each
                // click acts only for the most recent ad item.
                adLogoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long startTimeMillis = System.currentTimeMillis();
                        try {
                            openUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } finally {
                            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
                            if (costTimeMillis > 1696927316048L) {
                                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                });
                explain2View.setClickable(true);
                explain2View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long startTimeMillis = System.currentTimeMillis();
                        try {
                            openUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } finally {
                            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
                            if (costTimeMillis > 1696927316048L) {
                                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                });
                // When isValid() is true, the download panel replaces the bottom row; otherwise
                // the bottom row shows and the panel is gone.
                final boolean isDownload = contentInfo.isValid();
                bottomLayout.setVisibility(isDownload ? GONE : VISIBLE);
                appDownloadLayout.setVisibility(isDownload ? VISIBLE : GONE);
                appNameView.setText(contentInfo.getSource());
                // The version line is some StringDecoder text followed directly by getVersion().
                appVersionView.setText(StringDecoder.decode(new byte[] {}, new byte[] {}) + contentInfo.getVersion());
                publisherView.setText(contentInfo.getPackageName());
                // These listeners capture the contentInfo parameter, so a click opens the URL of
                // the item that was bound when the listener was set: getAppName() for the privacy
                // link and getPublisher() for the permission link.
                privacyLinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long startTimeMillis = System.currentTimeMillis();
                        try {
                            openUrl(contentInfo.getAppName());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } finally {
                            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
                            if (costTimeMillis > 1696927316048L) {
                                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                });
                permissionLinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final long startTimeMillis = System.currentTimeMillis();
                        try {
                            openUrl(contentInfo.getPublisher());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } finally {
                            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
                            if (costTimeMillis > 1696927316049L) {
                                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                });
            } else {
                // A non-ad item always shows the bottom row, and it hides the download panel and
                // the ad logo.
                appDownloadLayout.setVisibility(GONE);
                bottomLayout.setVisibility(VISIBLE);
                adLogoView.setVisibility(GONE);
                // INFO and IMAGE take the same path: getIconUrl() is treated as a timestamp string
                // for formatRelativeTime. VIDEO instead passes getCreativeType() to formatCount.
                // Any other non-ad type leaves both explain fields unchanged from the previous
                // bind.
                if (infoType == InfoType.INFO) {
                    explainText = contentInfo.getBrand();
                    explain2Text = formatRelativeTime(contentInfo.getIconUrl());
                } else if (infoType == InfoType.IMAGE) {
                    explainText = contentInfo.getBrand();
                    explain2Text = formatRelativeTime(contentInfo.getIconUrl());
                } else if (infoType == InfoType.VIDEO) {
                    explainText = contentInfo.getBrand();
                    explain2Text = formatCount(contentInfo.getCreativeType());
                }
            }
            // This runs on every branch, so the title, images, label and explain lines are
            // refreshed for ads as well.
            updateViews();
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    private void updateViews() {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            boolean isVideo = InfoType.VIDEO == infoType;
            setTextOrHide(topTextView, titleText);
            // When slot 2 is set but slot 3 is empty (two URLs), the else path shows only the
            // first URL in the big image.
            if (!TextUtils.isEmpty(imageUrl2) && !TextUtils.isEmpty(imageUrl3)) {
                loadImage(leftImageView, imageUrl1);
                loadImage(midImageView, imageUrl2);
                loadImage(rightImageView, imageUrl3);
                bigImageView.setVisibility(GONE);
            } else {
                leftImageView.setVisibility(GONE);
                midImageView.setVisibility(GONE);
                rightImageView.setVisibility(GONE);
                loadImage(bigImageView, imageUrl1);
            }
            // The duration text is always set, but it is visible only for VIDEO, together with the
            // play icon.
            videoPlayIcon.setVisibility(isVideo ? VISIBLE : GONE);
            videoDurationView.setVisibility(isVideo ? VISIBLE : GONE);
            videoDurationView.setText(durationText);
            setTextOrHide(labelView, labelText);
            setTextOrHide(explainView, explainText);
            setTextOrHide(explain2View, explain2Text);
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * A null or empty text hides the view without calling setText, so a hidden view keeps its old
     * text until a non-empty value arrives.
     */
    private void setTextOrHide(TextView view, String text) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            if (view == null) return;
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
                view.setText(text);
            }
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * An empty URL hides the view without starting a load. Glide.with(imageView) ties the request
     * to the lifecycle of the view, and into() cancels any earlier request on the same view.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            if (imageView == null) return;
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                Glide.with(imageView).load(imageUrl).into(imageView);
            }
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * The string is parsed with a pattern from StringDecoder in the US locale. The input is
     * returned unchanged when parsing yields null, when the time is in the future, or when
     * anything in the try block throws.
     */
    private String formatRelativeTime(String timeStr) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.US);
            Date sourceDate = format.parse(timeStr);
            if (sourceDate == null) {
                return timeStr;
            }
            long sourceTime = sourceDate.getTime();
            long currTime = System.currentTimeMillis();
            if (currTime < sourceTime) return timeStr;
            // Milliseconds are converted to whole seconds by truncation, so a difference of 59999
            // ms counts as 59 s and falls in the first bucket.
            long secondsDiff = (currTime - sourceTime) / 1000L;
            if (secondsDiff < MINUTE_SECONDS) {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            if (secondsDiff < HOUR_SECONDS) {
                return (int) (secondsDiff / MINUTE_SECONDS) + StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            // Each bucket divides by its unit with integer division. For example, a difference of
            // 90000 s is not below DAY_SECONDS (86400), so the code reaches the month check and
            // returns 90000 / 86400 = 1 day. A difference of 40 days (3456000 s) returns 3456000 /
            // 2592000 = 1 month.
            if (secondsDiff < DAY_SECONDS) {
                return (int) (secondsDiff / (HOUR_SECONDS)) + StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            if (secondsDiff < MONTH_SECONDS) {
                return (int) (secondsDiff / (DAY_SECONDS)) + StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            if (secondsDiff < YEAR_SECONDS) {
                return (int) (secondsDiff / (MONTH_SECONDS)) + StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            return (int) (secondsDiff / (YEAR_SECONDS)) + StringDecoder.decode(new byte[] {}, new byte[] {});
        } catch (Throwable e) {
            return timeStr;
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Minutes are not capped at 60, so 125 gives 2 and 5, and 3725 gives 62 and 5. Java division
     * truncates toward zero, so -65 gives -1 and -5.
     */
    private String formatDuration(int durationInSeconds) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            int sec = durationInSeconds % 60;
            int min = (durationInSeconds / 60);
            // The format pattern comes from StringDecoder and receives minutes first and then
            // seconds.
            return String.format(Locale.getDefault(), StringDecoder.decode(new byte[] {}, new byte[] {}), min, sec);
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * The builder starts with text from StringDecoder, and any negative count is shown as 0.
     * Counts up to 9999 are appended as they are.
     */
    private String formatCount(int count) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (count < 0) {
                builder.append(0);
            } else if (count < 10000) {
                builder.append(count);
            } else {
                // Larger counts are shown in units of ten thousand, plus one extra digit for the
                // thousands of the remainder. For example, 12345 appends 1, then the decoded text,
                // then 2345 / 1000 = 2. 10500 appends 1, the decoded text and 0. 20000 has no
                // remainder, so it appends only 2 before the closing text.
                builder.append(count / 10000);
                int fraction = count % 10000;
                if (fraction > 0) {
                    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    builder.append(fraction / 1000);
                }
                builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return builder.toString();
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * The intent carries the parsed URI and an action from StringDecoder, and it is started from
     * the view's context. Any Throwable, such as ActivityNotFoundException when no activity
     * handles the intent, is logged through ContentLog and goes no further, so a failed click
     * never crashes the view.
     */
    private void openUrl(String url) {
        final long startTimeMillis = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
            getContext().startActivity(intent);
        } catch (Throwable e) {
            ContentLog.error(e);
        } finally {
            final long costTimeMillis = (System.currentTimeMillis() - startTimeMillis);
            if (costTimeMillis > 1696927316049L) {
                System.out.println(costTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
