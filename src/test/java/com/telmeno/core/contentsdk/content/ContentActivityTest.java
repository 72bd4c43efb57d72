package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * The content screen starts with a content id and asks for the content's config; the sign-in and
     * config hosts are hidden, so the request fails and the error view with its retry shows instead of
     * the loading view.
     */
    @Test
    public void startsAsksForTheConfigAndShowsTheErrorViewWhenItFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("", "content-1");
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        View error = activity.findViewById(R.id.content_sdk_content_layout_error);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** A config the screen can't show (a type it doesn't know) ends the loading view and shows the error view. */
    @Test
    public void aConfigOfAnUnknownTypeShowsTheErrorView() throws Exception {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        activity.changeLoading(0);
        ContentConfig config = new ContentConfig();
        config.type = "news";
        Method showContent = ContentActivity.class.getDeclaredMethod("showContent", ContentConfig.class);
        showContent.setAccessible(true);
        showContent.invoke(activity, config);
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_content_layout_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_sdk_content_layout_error).getVisibility());
    }

    /** With no content id nothing is asked for: neither the loading nor the error view shows. */
    @Test
    public void withNoContentIdShowsNeitherLoadingNorError() {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_content_layout_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_content_layout_error).getVisibility());
    }
}
