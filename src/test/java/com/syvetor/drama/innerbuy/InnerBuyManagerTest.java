/*
 * Checks which of requestPay's two callbacks InnerBuyManager answers with for one order. pay
 * builds an activity, asks for the "vip-month" goods and records the answer after running the main
 * looper. The flag set by InnerBuyStandIn.setPaidForTest picks the answer, and unpay clears it
 * after each test so that a paid flag cannot reach the next test.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.main.services.InnerBuyStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback;

/** D6: a purchase goes through the registered pay service, which leaves it unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyManagerTest {

    /**
     * Callback answers in the order they arrive; each test expects exactly one entry here.
     */
    private final List<String> outcome = new ArrayList<>();

    @After
    public void unpay() {
        InnerBuyStandIn.setPaidForTest(false);
    }

    private void pay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InnerBuyManager.Companion.getInstance().requestPay(activity, "vip-month", 0,
                new ResultCallback<String>() {
                    @Override
                    public void onResult(String orderId) {
                        // The first callback gets the order id, and hearing from it means the
                        // order went on to polling.
                        outcome.add("polling");
                    }
                },
                new ResultCallback<String>() {
                    @Override
                    public void onResult(String message) {
                        outcome.add("not paid");
                    }
                });
        // Runs the main looper so that an answer posted to it is in outcome before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderEndsUnpaid() {
        pay();
        assertEquals(List.of("not paid"), outcome);
    }

    @Test
    public void anOrderPaidByTheTestGoesOnToPolling() {
        InnerBuyStandIn.setPaidForTest(true);
        pay();
        assertEquals(List.of("polling"), outcome);
    }
}
