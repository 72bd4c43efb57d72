package com.syvetor.drama.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** D19: a drama ad loads through AdLoader3 over the registered ad provider and the ad core. */
@RunWith(RobolectricTestRunner.class)
public class AdLoader3Test {

    private final List<String> events = new ArrayList<>();

    private AdLoader3 loader(Activity activity, String slotId) {
        return new AdLoader3(activity, slotId, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
    }

    @Test
    public void anAdLoadsAndAnUnknownSlotFails() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("slot-1");
        item.setAdType(4);
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId("drama-1");
        config.setAdConfig(Collections.singletonList(item));
        PositionConfigManager.getInstance().setPositionConfig(config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdLoader3 ad = loader(activity, "drama-1");
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);

        events.clear();
        loader(activity, "drama-unknown").load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), events);
    }
}
