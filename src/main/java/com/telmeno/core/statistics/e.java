package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Tags a landing-page URL with where the ad was reached from. The code names this helper only
 * under its short name.
 */
public final class e {

    /** Query parameter carrying the scene's position id. */
    public static final String PARAM_SCENE_POS_ID = "scenePosId";
    /** Query parameter carrying the ad's position id. */
    public static final String PARAM_AD_POS_ID = "adPosId";

    private e() {
    }

    /** {@code url} with the path's non-empty ids added as query parameters. */
    public static String appendAdPathParams(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getScenePosId())) {
            builder.appendQueryParameter(PARAM_SCENE_POS_ID, path.getScenePosId());
        }
        if (!TextUtils.isEmpty(path.getAdPosId())) {
            builder.appendQueryParameter(PARAM_AD_POS_ID, path.getAdPosId());
        }
        return builder.build().toString();
    }
}
