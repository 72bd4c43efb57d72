package com.syvetor.drama.play.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvetor.drama.datacenter.DramaRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import unnamed.DramaInfo;
import unnamed.PlayerEventListener;

@RunWith(RobolectricTestRunner.class)
public class CSJWatchTimeTest {

    /**
     * The listener the CSJ fragment hands the drama widget (through its presenter) sums the watch time
     * over each resume: play, 2 s, resume, 3 s, resume gives 5 s. The play event starts the count, then
     * stops at its episode report: the request is signed with the account's secret key, and no account
     * is signed in (the sign-in stand-in reports the user cancelled).
     */
    @Test
    public void theCsjPlayerSumsTheWatchTimeOverResumes() throws Exception {
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.dramaId = 7;
        drama.dpDrama.title = "";
        drama.dpDrama.type = "";
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        PlayerEventListener events = fragment.createPlayerEventListener(drama);
        try {
            events.onVideoPlay(null);
            fail();
        } catch (NullPointerException noAccount) {
            assertTrue(Arrays.toString(noAccount.getStackTrace()).contains("DramaApiClient.encryptPayload"));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        events.onVideoContinue(null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        events.onVideoContinue(null);
        assertEquals(5000L, fragment.getCumulativeViewsMiss());
    }
}
