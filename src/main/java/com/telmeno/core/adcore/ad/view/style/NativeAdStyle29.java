/*
 * Keeps four app detail strings given through setters. After the parent style has filled its
 * views, it joins the non-empty ones with " | " and adds them on a new line under the description.
 * The setters have to be called before setNativeDate, because the strings are only read there.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AbstractNativeAd;

/**
 * {@link NativeAdStyle28} for download ads that must show the app's compliance details: version,
 * developer, privacy policy and permissions, set by the loader before the ad is shown; they follow
 * the description.
 */
public class NativeAdStyle29 extends NativeAdStyle28 {
    private String appVersionName;
    private String appAuthorName;
    private String appPrivacyAgreement;
    private String appPermissions;

    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    public void setAdAppVersionName(String versionName) {
        this.appVersionName = versionName;
    }

    public void setAdAppAuthorName(String authorName) {
        this.appAuthorName = authorName;
    }

    public void setAdAppPrivacyAgreement(String privacyAgreement) {
        this.appPrivacyAgreement = privacyAgreement;
    }

    public void setAdAppPermissions(String permissions) {
        this.appPermissions = permissions;
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> ad) {
        // The parent runs first, so the description already holds the ad's own text when the
        // details are added.
        super.setNativeDate(ad);
        TextView desTV = getDesTV();
        if (desTV == null) {
            return;
        }
        StringBuilder info = new StringBuilder();
        for (String part : new String[]{appVersionName, appAuthorName, appPrivacyAgreement, appPermissions}) {
            if (!TextUtils.isEmpty(part)) {
                // Null or empty parts are skipped; version "1.2" and developer "X" with nothing
                // else give "1.2 | X".
                info.append(info.length() > 0 ? " | " : "").append(part);
            }
        }
        if (info.length() > 0) {
            CharSequence desc = desTV.getText();
            // With an empty description the details stand on their own, with no leading line
            // break.
            desTV.setText(TextUtils.isEmpty(desc) ? info : desc + "\n" + info);
        }
    }
}
