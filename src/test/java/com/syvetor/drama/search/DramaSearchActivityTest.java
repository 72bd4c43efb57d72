package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.main.MainScreens;
import com.syvetor.drama.play.EpisodeLockStateTest;
import com.syvetor.drama.view.SearchFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
@RunWith(RobolectricTestRunner.class)
public class DramaSearchActivityTest {

    private final EpisodeLockStateTest server = new EpisodeLockStateTest();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * D5: DramaSearchActivity is declared and starts as the home tab's search icon starts it; setting
     * up the screen stops on its hidden background colour (Color.parseColor("")).
     */
    @Test
    public void declaredSearchScreenStopsOnItsHiddenColour() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaSearchActivity.class);
        assertNotNull(intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
        try {
            Robolectric.buildActivity(DramaSearchActivity.class, intent).setup();
            fail("the screen's colours are hidden strings");
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            boolean fromParseColor = false;
            for (StackTraceElement frame : hiddenColour.getStackTrace()) {
                fromParseColor |= "parseColor".equals(frame.getMethodName());
            }
            assertTrue(fromParseColor);
        }
    }

    /**
     * The search history keeps ten tags, newest first, and refuses repeats and blanks; at the cap it
     * drops the oldest tag, and its view goes in turn with the posted view changes, so an add at the cap
     * before any tag view is made (the refresh and inserts are posted) still takes the new tag.
     */
    @Test
    public void historyRefusesRepeatsAndDropsTheOldestTagAtTheCapBeforeItsViewsAreMade() {
        SearchFlowLayout history = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        List<String> nine = new ArrayList<>();
        for (int i = 9; i >= 1; i--) {
            nine.add("tag" + i);
        }
        history.setTags(nine);
        assertFalse(history.addTag("tag5"));
        assertFalse(history.addTag("  "));
        assertTrue(history.addTag("tag10"));
        assertEquals(10, history.getTags().size());
        assertEquals("tag10", history.getTags().get(0));
        assertTrue(history.addTag("tag11"));
        assertEquals(10, history.getTags().size());
        assertEquals("tag11", history.getTags().get(0));
        assertEquals("tag2", history.getTags().get(9));
    }

    /**
     * Searching finds the drama SDK's catalogue dramas whose title holds the key, once the drama server's
     * config has come; the screen stops on its colour (above), so its presenter is asked as the screen asks it.
     */
    @Test
    public void searchFindsCatalogueDramasByTitle() throws Exception {
        DPDrama river = new DPDrama(5);
        river.title = "Red River";
        DPSdk.addDramaForTest(river);
        DPSdk.addDramaForTest(new DPDrama(6));
        server.loadConfig("\"viewOrder\":1");
        List<Object> results = new ArrayList<>();
        SearchPresenter presenter = new SearchPresenter((SearchCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SearchCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("searchDramaResultCallback")) {
                        results.addAll((List<?>) args[0]);
                    }
                    return null;
                }));
        presenter.searchDramas("River", "");
        MainScreens.idleUntil(() -> !results.isEmpty(), 3000);
        assertEquals(1, results.size());
        assertEquals(5, ((DramaRecord) results.get(0)).dpDrama.dramaId);
    }
}
