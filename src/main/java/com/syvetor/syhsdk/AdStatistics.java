/*
 * Forwards third-party statistics events to the app's track provider, but only for event names on
 * a fixed allow-list.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String s, JSONObject jsonObject) {
        // Names not found in EVENTS are dropped without any upload.
        if (EVENTS.contains(s)) {
            ComponentProvider.getInstance().getTrackProvider().upload(s, jsonObject);
        }
    }
}
