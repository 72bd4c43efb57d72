/*
 * Forwards an event to the analytics class named in the ad core's params, creating it by
 * reflection on first use and reusing that instance for later events.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Hands the SDK's events on to the app's own analytics service, the class the app named in its
 * {@link AdCoreParams} (SdkManager names {@code com.syvetor.syhsdk.AdStatistics}).
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private volatile IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        // Until an instance exists, each call looks it up again, and the event is dropped when no
        // class is named or it cannot be built through its no-argument constructor.
        if (statistics == null) {
            AdCoreParams params = AdCoreConfig.getParams();
            if (params == null || params.getThirdPartyStatistics() == null) {
                return;
            }
            try {
                statistics = params.getThirdPartyStatistics().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
        statistics.execUpload(context, eventName, properties);
    }
}
