package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenterTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * D6: the purchase screens. The activity (and the main screen's overlay) find their fragment by a
 * hidden route path; a test puts the fragment where ARouter would and drives it from there.
 * Each screen in turn stops as its view is made, on the customer dialog's hidden route.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyScreensTest {

    private final List<Boolean> closed = new ArrayList<>();
    private RuntimeException rowStop;

    private <F extends AbDramaInnerBuyFragment<?>> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HandlerException stop = null;
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } catch (HandlerException hiddenPath) {
            stop = hiddenPath;
        }
        // the screen's last step opens the customer dialog's web page by a hidden route path too;
        // all the rest of the screen is set up by then
        assertTrue(stop != null);
        fragment.setMInnerBuyCallback((Fragment f, boolean hasBuy) -> closed.add(hasBuy));
        idle();
        return fragment;
    }

    /** Runs the main looper; a goods row, once the config's goods are in, stops on its hidden price colours. */
    private void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            rowStop = hiddenColour;
        }
    }

    @Test
    public void theActivityStopsOnItsHiddenRoutePath() {
        HandlerException stop = null;
        try {
            Robolectric.buildActivity(DramaInnerBuyActivity.class).setup();
        } catch (HandlerException hiddenPath) {
            stop = hiddenPath;
        }
        assertTrue(stop != null);
    }

    /** The retention dialog waits on a version flag whose delimiter is hidden: the first back press closes, unpaid. */
    @Test
    public void theFirstBackPressClosesUnpaid() {
        DramaInnerBuyFragment screen = host(new DramaInnerBuyFragment());
        screen.onBackPressed();
        assertEquals(List.of(false), closed);
        assertNull(screen.getStayDialog());
    }

    @Test
    public void theProtocolCheckboxInBToggles() {
        DramaInnerBuyFragmentB screen = host(new DramaInnerBuyFragmentB());
        View checkbox = screen.requireView().findViewById(R.id.v_protocol_select);
        assertEquals(R.drawable.drama_inner_buy_protocol_unselect, shadowOf(checkbox.getBackground()).getCreatedFromResId());
        checkbox.performClick();
        assertEquals(R.drawable.drama_inner_buy_protocol_select, shadowOf(checkbox.getBackground()).getCreatedFromResId());
        checkbox.performClick();
        assertEquals(R.drawable.drama_inner_buy_protocol_unselect, shadowOf(checkbox.getBackground()).getCreatedFromResId());
    }

    /**
     * The goods of the config (served from a local server) reach the screen's goods list, whose row
     * stops on its hidden price colours as it is made. (The data centre keeps the config it has, so
     * this serves DramaDataCenterTest's reply, which has one goods.)
     */
    @Test
    public void theConfigsGoodsReachTheScreen() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"\":" + JSONObject.quote(DramaDataCenterTest.DATA) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        RecyclerView goods = host(new DramaInnerBuyFragment()).requireView().findViewById(R.id.goods_recycler_view);
        for (int i = 0; i < 100 && goods.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
        server.stop(0);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertTrue(rowStop != null);
    }
}
