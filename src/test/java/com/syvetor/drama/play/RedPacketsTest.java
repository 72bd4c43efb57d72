package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.model.ProgressRedpack;
import com.syvetor.drama.model.RadarRedpackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;


@RunWith(RobolectricTestRunner.class)
public class RedPacketsTest {

    /**
     * The red packets the presenter hands the player show and count their laps up: the progress
     * packet's ring (2 of 5 watched) runs to 5 of 5, the radar packet's (1 of 3) runs the two laps
     * asked of it, each counted, to 3 of 3 and its full tip.
     */
    @Test
    public void theProgressPacketShowsItsLapsAndTheRadarPacketCountsUpEachLap() {
        DramaPlayActivity activity = UnlockFlowTest.startedPlayer();
        activity.applyProgressRedpackBean(twoOfFiveLapsWatched());
        shadowOf(Looper.getMainLooper()).idle();
        View progressView = activity.findViewById(R.id.doubleItRedEnvelopeViewLargePayoutsModel);
        assertEquals(View.VISIBLE, progressView.getVisibility());
        assertEquals("5/5", ((TextView) progressView.findViewById(R.id.tv_circle)).getText().toString());

        RadarRedpackBean radar = new RadarRedpackBean();
        radar.progressInfo = new RadarRedpackBean.ProgressInfo();
        radar.progressInfo.totalCount = 3;
        radar.progressInfo.currentCount = 1;
        radar.progressInfo.roundTime = 1;
        activity.applyRadarRedpackBean(radar);
        shadowOf(Looper.getMainLooper()).idle();
        View radarView = activity.findViewById(R.id.doubleItRedEnvelopeViewLargeRebateModel);
        TextView count = radarView.findViewById(R.id.tv_circle);
        assertEquals(View.VISIBLE, radarView.getVisibility());
        assertEquals("3/3", count.getText().toString());
        assertEquals(View.VISIBLE, radarView.findViewById(R.id.tv_full_tip).getVisibility());
    }

    /**
     * Leaving the player resets the progress packet (DramaPlayActivity.onDestroy): its ring, stopped
     * in its first lap here (no frame is drawn), is cancelled and does not count as complete.
     */
    @Test
    public void cancellingTheProgressPacketsRunningRingDoesNotCompleteIt() {
        DramaPlayActivity activity = UnlockFlowTest.startedPlayer();
        ShadowChoreographer.setPaused(true);
        activity.applyProgressRedpackBean(twoOfFiveLapsWatched());
        shadowOf(Looper.getMainLooper()).idle();
        DoubleItRedEnvelopeView progressView = activity.findViewById(R.id.doubleItRedEnvelopeViewLargePayoutsModel);
        progressView.reset();
        TextView circle = progressView.findViewById(R.id.tv_circle);
        assertEquals("2/5", circle.getText().toString());
        assertEquals(View.VISIBLE, circle.getVisibility());
    }

    /** A progress red packet with 2 of its 5 laps watched, 30 seconds a lap. */
    private static ProgressRedpack twoOfFiveLapsWatched() {
        ProgressRedpack progress = new ProgressRedpack();
        progress.progress = new ProgressRedpack.RedEnvelopeProgress();
        progress.progress.total = 5;
        progress.progress.current = 2;
        progress.progress.duration = 30;
        return progress;
    }
}
