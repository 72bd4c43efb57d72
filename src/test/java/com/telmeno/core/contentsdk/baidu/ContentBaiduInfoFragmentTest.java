package com.telmeno.core.contentsdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;

import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import unnamed.TextHolder;
import unnamed.TimedContentInfo;

@RunWith(RobolectricTestRunner.class)
public class ContentBaiduInfoFragmentTest {

    /**
     * The feed keeps its user id in preferences whose name and key are hidden, the same empty names
     * other parts read their own values under: the id goes when the test is over.
     */
    @After
    public void forgetTheFeedsUserId() {
        ModuleRegistry.getModule(LoaderModule.class).getApplicationContent()
                .getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The Baidu news feed as the content screen shows it for a Baidu info config: once the Baidu module
     * hands it its provider and channels, a page of 7 items (the stand-in's blank ones) is listed with
     * an ad slot after every third (drawing an item then stops on the hidden layout-inflater
     * service name); asking for more (as the list's load-more does) asks for page 2.
     */
    @Test
    public void aPageIsListedWithAnAdSlotAfterEveryThirdItemAndTheNextPageIsPageTwo() {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        ContentConfig config = new ContentConfig();
        config.contentPosId = "feed-1";
        config.sourceId = "app-sid";
        ContentBaiduInfoFragment feed = new ContentBaiduInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("", config);
        feed.setArguments(bundle);
        feed.setLoading(activity);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_content_layout_content, feed).commitNow();

        InfoConfig info = InfoConfig.newBuilder("feed-1").setLineCount(7).setCallback(feed).build();
        ContentInfoProvider provider = ModuleRegistry.getModule(LoaderModule.class).createLoader(activity, info, config);
        feed.onLoaded(provider, Collections.singletonList("1090"));
        assertEquals(1, NativeCPUManager.lastPageIndex);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException hiddenInflaterName) {
            // drawing a news item stops on the hidden layout-inflater service name
        }

        ListAdapter list = ((ContentBaiduInfoLoadView) feed.getView()
                .findViewById(R.id.content_sdk_content_layout)).getListView().getAdapter();
        assertTrue(list.getCount() >= 9);
        for (int i = 0; i < 9; i++) {
            assertTrue((i % 4 == 3 ? TextHolder.class : TimedContentInfo.class).isInstance(list.getItem(i)));
        }
        feed.onLoaded(provider, Collections.singletonList("1090"));
        assertEquals(2, NativeCPUManager.lastPageIndex);
    }

    /**
     * A channel's loader sends the first-load event (seen in the content log, whose tag names the sending
     * file) when its first page comes, and not again for the next page.
     */
    @Test
    public void theFirstPageSendsTheFirstLoadEventAndTheNextPageDoesNot() {
        ContentConfig config = new ContentConfig();
        config.sourceId = "app-sid";
        BaiduContentLoader loader = new BaiduContentLoader(RuntimeEnvironment.getApplication(),
                new BaiduAdParams(InfoConfig.newBuilder("feed-1").build(), config, "1090"), null);
        ContentLog.setEnabled(true);
        try {
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.tag.contains("SensorsTracker")).count());
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.tag.contains("SensorsTracker")).count());
        } finally {
            ContentLog.setEnabled(false);
        }
    }
}
