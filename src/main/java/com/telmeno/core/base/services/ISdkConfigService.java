package com.telmeno.core.base.services;

import android.content.Context;

/**
 * Settings the server gives the SDK.
 */
public interface ISdkConfigService {

    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
