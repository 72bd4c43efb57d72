package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.model.ReceiveAwardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RedPocketDialogTest {

    /**
     * The new user's red pocket, set up as the main tabs set it up: it shows the award, and closing it
     * hands the request callback the pocket's place (none before layout) for the balance's fly-in.
     */
    @Test
    public void showsTheAwardAndClosingHandsOnToTheRequestCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedPocketDialog dialog = new RedPocketDialog(activity);
        ReceiveAwardBean award = new ReceiveAwardBean();
        award.name = "0.50";
        dialog.setInfo(award);
        List<String> called = new ArrayList<>();
        dialog.setRequestCallback((rect, unused) -> {
            called.add("request");
            return Unit.INSTANCE;
        });
        dialog.setResultCallback((rect, unused) -> {
            called.add("result");
            return Unit.INSTANCE;
        });
        dialog.show();
        assertEquals("+0.50", ((TextView) dialog.findViewById(R.id.tv_exp_num)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("request"), called);
    }
}
