package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment;
import com.syvetor.drama.main.MainScreens;
import com.syvetor.drama.model.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaKSHomeFragmentTest {

    /**
     * D3: the Kuaishou home tab (MainPresenter's choice for any cached position but 1) shows its
     * loading view and asks the data centre for the unlocked-episode count and the member state
     * before it asks the provider's Kuaishou service for the content page. The member state
     * (refreshForced) answers only once the drama server's config has come, which it does not here:
     * the tab keeps loading and embeds no page.
     */
    @Test
    public void waitsForTheDramaConfigBeforeEmbeddingTheKuaishouPage() throws InterruptedException {
        DramaKSHomeFragment home = MainScreens.showPage(new DramaKSHomeFragment());
        MainScreens.idleUntil(() -> false, 3_000);
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.page_loading).getVisibility());
        assertNull(home.getChildFragmentManager().findFragmentById(R.id.container_layout));
    }

    /**
     * The main tabs' adapter hands the same tab fragment back with a new view when its page is made
     * again; the balance then goes to the new view, not the old one.
     */
    @Test
    public void aRemadeViewShowsTheNewBalance() {
        DramaKSHomeFragment home = MainScreens.showPage(new DramaKSHomeFragment());
        UserData.BalanceInfo balance = new UserData.BalanceInfo();
        balance.showBalance = "1";
        home.balanceInfoCallback(balance);
        home.requireFragmentManager().beginTransaction().detach(home).commitNow();
        home.requireFragmentManager().beginTransaction().attach(home).commitNow();
        balance.showBalance = "2";
        home.balanceInfoCallback(balance);
        assertEquals("2", ((TextView) home.requireView().findViewById(R.id.amount_tv)).getText().toString());
    }
}
