package com.syvetor.drama.play.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.play.EpisodeLockStateTest;
import com.syvetor.drama.play.PlayFragmentHost;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DramaInfo;
import unnamed.PlayerEventListener;
import unnamed.SettingsStore;

/**
 * The test that loads the drama server's config runs first (by name): a load the other test starts (the
 * data centre's first) and leaves under way is lost with that test's main looper, and the next load waits on it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class CSJWatchTimeTest {

    private final EpisodeLockStateTest server = new EpisodeLockStateTest();

    @After
    public void stop() {
        server.stop();
    }

    /** The play event starts the count, then stops at its episode report (signed, and no account is signed in). */
    private static void play(PlayerEventListener events) {
        try {
            events.onVideoPlay(null);
            fail();
        } catch (NullPointerException noAccount) {
            assertTrue(Arrays.toString(noAccount.getStackTrace()).contains("DramaApiClient.encryptPayload"));
        }
    }

    private static DramaRecord drama() {
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.dramaId = 7;
        drama.dpDrama.title = "";
        drama.dpDrama.type = "";
        return drama;
    }

    /**
     * The listener the CSJ fragment hands the drama widget (through its presenter) sums the watch time
     * over each resume: play, 2 s, resume, 3 s, resume gives 5 s. The play event starts the count, then
     * stops at its episode report: the request is signed with the account's secret key, and no account
     * is signed in (the sign-in stand-in reports the user cancelled).
     */
    @Test
    public void theCsjPlayerSumsTheWatchTimeOverResumes() throws Exception {
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        PlayerEventListener events = fragment.createPlayerEventListener(drama());
        play(events);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        events.onVideoContinue(null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        events.onVideoContinue(null);
        assertEquals(5000L, fragment.getCumulativeViewsMiss());
    }

    /** Played 2 s, paused 10 s and continued: the watch time is the 2 s played, not the pause. */
    @Test
    public void thePausedTimeIsNotWatchTime() throws Exception {
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        PlayerEventListener events = fragment.createPlayerEventListener(drama());
        play(events);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        events.onVideoPause(null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        events.onVideoContinue(null);
        assertEquals(2000L, fragment.getCumulativeViewsMiss());
    }

    /** Played 2 s, the app goes to the background (saving 2 s) and straight back: the watch time stays 2 s. */
    @Test
    public void theBackgroundSaveCountsItsTimeOnce() throws Exception {
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        PlayerEventListener events = fragment.createPlayerEventListener(drama());
        play(events);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // the listener the fragment registers with utilcode's AppUtils, whose app status is shared by all tests' activities
        Field appStatus = CSJDramaPlayFragment.class.getDeclaredField("onAppStatusChangedListener");
        appStatus.setAccessible(true);
        ((Utils.OnAppStatusChangedListener) appStatus.get(fragment)).onBackground(null);
        assertEquals(2000L, fragment.getCumulativeViewsMiss());
        events.onVideoContinue(null);
        assertEquals(2000L, fragment.getCumulativeViewsMiss());
    }

    /**
     * The watched-episode report runs once its delay (half of a 10 s episode) is out; a pause and resume
     * after it do not run it again. The report stops on its signed request, as above.
     */
    @Test
    public void theWatchedReportDoesNotRunAgainOnResume() throws Exception {
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        PlayerEventListener events = fragment.createPlayerEventListener(drama());
        new ViewProgressCallback(fragment, 10, drama(), 1).invoke(0.5);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            fail();
        } catch (NullPointerException noAccount) {
            assertTrue(Arrays.toString(noAccount.getStackTrace()).contains("DramaApiClient.encryptPayload"));
        }
        events.onVideoPause(null);
        events.onVideoContinue(null);
    }

    /**
     * The user leaves the CSJ player (hosted as the player hosts it) once its drama has come, before any
     * video has played: the watch time saved for the drama is none, not the time since the device started.
     */
    @Test
    public void leavingBeforeAnyPlaySavesNoWatchTime() throws Exception {
        server.loadConfig("\"viewOrder\":1");
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        fragment.dramaId = "31";
        List<DramaRecord> loaded = new ArrayList<>();
        fragment.setDramaPlayCallBack(PlayFragmentHost.recording("onDramaLoaded", loaded));
        PlayFragmentHost.host(fragment, () -> !loaded.isEmpty(), 40);
        fragment.requireFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(0L, SettingsStore.INSTANCE.loadPlayProgress(loaded.get(0)));
    }
}
