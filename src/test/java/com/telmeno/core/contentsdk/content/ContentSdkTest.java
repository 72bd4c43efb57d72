package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.contentsdk.baidu.BaiduModule;
import com.telmeno.core.contentsdk.base.ContentBaseModule;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.ActivityModule;
import com.telmeno.core.contentsdk.base.module.ClickModule;
import com.telmeno.core.contentsdk.base.module.CodeProvider;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    private final List<String> errors = new ArrayList<>();
    private final List<ContentInfoProvider> loaded = new ArrayList<>();

    private InfoConfig info() {
        return InfoConfig.newBuilder("feed").setCallback(new InfoListener() {
            @Override
            public void onLoaded(ContentInfoProvider provider, List<String> channels) {
                loaded.add(provider);
            }

            @Override
            public void onLoadedError(String error) {
                errors.add(String.valueOf(error));
            }
        }).build();
    }

    private void waitForErrors(int count) throws InterruptedException {
        for (int i = 0; i < 100 && errors.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The Application sets the content SDK up: the registry holds the in-tree modules where the hidden
     * class names find nothing (the base module with the application, Baidu for the feeds) and the
     * interfaces' defaults elsewhere; a feed asked for reaches its listener's error, since the config's
     * host is hidden.
     */
    @Test
    public void initAtStartRegistersModulesAndAFeedRequestEndsInItsListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ContentSdk.getProvider() instanceof ContentDispatcher);
        CodeProvider base = ModuleRegistry.getModule(CodeProvider.class);
        assertTrue(base instanceof ContentBaseModule);
        assertNotNull(base.getApplicationContent());
        assertTrue(ModuleRegistry.getModule(LoaderModule.class) instanceof BaiduModule);
        assertTrue(ModuleRegistry.getModule(ClickModule.class) instanceof ClickModule.DefaultClickModule);

        ContentSdk.getProvider().openFromContext(app, info());
        waitForErrors(1);
        assertEquals(1, errors.size());
    }

    /**
     * A fetched config routes by the request's type and the config's platform: a feed whose platform is
     * Baidu's (hidden, so the empty name) goes to the Baidu module, which stops setting up the Baidu SDK
     * (its ad-source name is hidden) without an error; a platform the type doesn't serve ends in the
     * listener's error; a scene goes to its module's default.
     */
    @Test
    public void aFetchedConfigIsDispatchedByTypeAndPlatform() {
        Application app = RuntimeEnvironment.getApplication();
        ContentConfig baidu = new ContentConfig();
        baidu.platform = "";
        new ContentRequest(app).setInfoSource(info()).onResponse(baidu);
        assertEquals(0, loaded.size() + errors.size());

        ContentConfig unknown = new ContentConfig();
        unknown.platform = "elsewhere";
        new ContentRequest(app).setInfoSource(info()).onResponse(unknown);
        assertEquals(1, errors.size());

        new ContentRequest(app).setNovelSource(unnamed.ContentSession.builder("scene").build()).onResponse(baidu);
        assertEquals(1, errors.size());
    }
}
