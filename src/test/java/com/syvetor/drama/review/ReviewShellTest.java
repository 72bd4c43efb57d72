package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.drama.R;
import com.syvetor.drama.main.MainScreens;
import com.syvetor.drama.review.bean.NoteBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.NoteFactory;
import unnamed.NoteManager;

@RunWith(RobolectricTestRunner.class)
public class ReviewShellTest {

    @After
    public void switchBack() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("restricted", false).commit();
    }

    /** The hidden keys are all "", so what one test stores there must not reach the next. */
    @Before
    @After
    public void emptyTheSharedStore() {
        SharedPrefs.clearCache(RuntimeEnvironment.getApplication());
    }

    /**
     * D11: on a restricted device the business service routes the launcher to the review shell by a
     * hidden ARouter path, which ARouter refuses (empty path): the shell is chosen but not shown.
     */
    @Test
    public void restrictedDeviceRoutesTheLauncherToTheHiddenReviewShellRoute() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("restricted", true).commit();
        try {
            MainScreens.launch();
            fail("the review shell's route is a hidden string");
        } catch (HandlerException hiddenRoute) {
            // openFragmentRoute: ARouter.build("")
        }
    }

    /**
     * The review shell's video tab (its route is hidden), shown as the business service hands a page back,
     * puts the drama SDK's video feed page into its container.
     */
    @Test
    public void videoTabShowsTheDramaSdksFeedPage() throws InterruptedException {
        CSJVideoFragment video = MainScreens.showPage(new CSJVideoFragment());
        MainScreens.idleUntil(() -> video.getChildFragmentManager().findFragmentById(R.id.container) != null, 1000);
        assertNotNull(video.getChildFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * The review shell's news tab, shown as the business service hands a page back, shows its eleven tabs
     * once when its view is made again on the same page (detached and attached, as on a return from the
     * back stack).
     */
    @Test
    public void newsTabShowsItsTabsOnceWhenItsViewIsMadeAgain() {
        TabNewsFragment news = MainScreens.showPage(TabNewsFragment.newInstance());
        news.requireFragmentManager().beginTransaction().detach(news).commitNow();
        news.requireFragmentManager().beginTransaction().attach(news).commitNow();
        ViewPager pager = news.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(11, pager.getAdapter().getCount());
    }

    /**
     * WebBrowseActivity (declared) saves the note the note list hands back: a new note is added, the
     * same note saved again replaces it, and each save is confirmed with add_success.
     */
    @Test
    public void browserSavesPickedNotesByUpsert() {
        WebBrowseActivity browser = Robolectric.buildActivity(WebBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebBrowseActivity.class)).setup().get();
        NoteBean first = NoteFactory.createNote("first", "text", "http://127.0.0.1/");
        browser.onFinish(first);
        assertEquals(browser.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        first.setTitle("renamed");
        browser.onFinish(first);
        browser.onFinish(NoteFactory.createEmptyNote("second"));
        assertEquals(2, NoteManager.getInstance().getNotes().size());
        assertEquals("renamed", NoteManager.getInstance().getNotes().get(0).getTitle());
        assertTrue(NoteManager.getInstance().hasNotes());
    }

    /** WebBrowseActivity's web view, as the helper sets it up, loads no http content into an https page. */
    @Test
    public void browserWebViewNeverAllowsMixedContent() {
        WebBrowseActivity browser = Robolectric.buildActivity(WebBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebBrowseActivity.class)).setup().get();
        WebView webView = browser.findViewById(R.id.base_web_view);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
