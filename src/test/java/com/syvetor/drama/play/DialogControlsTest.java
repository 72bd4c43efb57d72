package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.innerbuy.DramaInnerBuyStayDialog;
import com.syvetor.drama.innerbuy.DramaInnerPlayStayDialog;
import com.syvetor.drama.innerbuy.DramaPaySuccessDialog;
import com.syvetor.drama.review.dialog.CreateNoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;

/**
 * The dialogs of the drama screens, opened directly where their route is hidden: each finds the views
 * its code looks up, every control it wires up shows with a size and a look, and its close control
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogControlsTest {

    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void collectControls(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectControls(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Shows the dialog, checks its controls, presses its close control, checks the dialog closed (where
     * closing doesn't wait on the data centre) and returns how many controls it had.
     */
    private static int openPressAndClose(Dialog dialog, Runnable show, int closeId, boolean closes) {
        show.run();
        settle();
        List<View> controls = new ArrayList<>();
        collectControls(dialog.getWindow().getDecorView(), controls);
        for (View control : controls) {
            String name = control.getResources().getResourceEntryName(control.getId());
            assertTrue(name, control.getWidth() > 0 && control.getHeight() > 0);
            assertTrue(name, control.getBackground() != null || control instanceof TextView && ((TextView) control).length() > 0);
        }
        assertTrue(dialog.findViewById(closeId).performClick());
        settle();
        assertTrue(!closes || !dialog.isShowing());
        return controls.size();
    }

    private static int openPressAndClose(Dialog dialog, int closeId) {
        return openPressAndClose(dialog, dialog::show, closeId, true);
    }

    @Test
    public void eachDialogShowsItsControlsAndItsCloseControlClosesIt() {
        assertEquals(3, openPressAndClose(new DramaInnerPlayStayDialog(activity), R.id.close_iv));
        assertEquals(3, openPressAndClose(new DramaInnerBuyStayDialog(activity), R.id.close_iv));
        assertEquals(2, openPressAndClose(new DramaPaySuccessDialog(activity), R.id.close_iv));
        assertEquals(2, openPressAndClose(new DramaOverDramaDialog(activity), R.id.iv_close));
        assertEquals(3, openPressAndClose(new DoubleItRedEnvelopeViewDialog(activity), R.id.iv_close));
        assertEquals(2, openPressAndClose(new DoubleItRedEnvelopeView2Dialog(activity), R.id.iv_close));
        assertEquals(2, openPressAndClose(new DoubleItSuccessRedEnvelopeViewDialog(activity), R.id.iv_close));
        assertEquals(2, openPressAndClose(new FanliSuccessRedEnvelopeViewDialog(activity), R.id.iv_close));
        assertEquals(2, openPressAndClose(new RadarRedPacketsBigViewDialog(activity), R.id.iv_close));
        // closing waits on the data centre's answer whether the user withdraws (a hidden host)
        SuccessMovieTicketDialog ticket = new SuccessMovieTicketDialog(activity);
        assertEquals(2, openPressAndClose(ticket, ticket::show, R.id.iv_close, false));
        assertEquals(2, openPressAndClose(new MovieTicketSuccessDialog(activity), R.id.iv_close));
        assertEquals(2, openPressAndClose(new RedPocketDialog(activity), R.id.iv_close));
        assertEquals(2, openPressAndClose(new CreateNoteDialog(activity, name -> { }), R.id.cancel_tv));
    }

    /**
     * The unlock offer in each of its three styles (the player picks one by the user's withdraw state,
     * CanNotUseTicketDialogCallback): it can't be cancelled, so each shows its open, close and member
     * controls; closing runs the close action, the member control the membership action.
     */
    @Test
    public void everyUnlockStyleOffersOpenCloseAndMember() {
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.episodes = new ArrayList<>();
        drama.episodes.add(DramaRecord.Episode.create(1, true));
        for (int style = 1; style <= 3; style++) {
            UnlockDramaDialog dialog = new UnlockDramaDialog(activity);
            List<String> ran = new ArrayList<>();
            dialog.setCloseRunnable(() -> ran.add("close"));
            dialog.setGotoMemberRunnable(() -> ran.add("member"));
            int shown = style;
            assertEquals(3, openPressAndClose(dialog, () -> {
                dialog.show(drama, drama.episodes.get(0), shown);
                dialog.findViewById(R.id.iv_member).performClick();
            }, R.id.iv_close, true));
            assertEquals(List.of("member", "close"), ran);
        }
    }
}
