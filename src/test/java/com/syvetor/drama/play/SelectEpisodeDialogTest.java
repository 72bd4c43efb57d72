/*
 * Checks how the episode picker pages 45 episodes, with the current episode at 30. Showing the
 * dialog is expected to throw a StringIndexOutOfBoundsException while the tabs are drawn. The view
 * pager's adapter is then read to check the pages it would create.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import kotlin.Unit;
import unnamed.DramaInfo;

@RunWith(RobolectricTestRunner.class)
public class SelectEpisodeDialogTest {

    /**
     * The episode picker splits 45 episodes into tabs of 21 (1-21, 22-42, 43-45), each page holding its
     * episodes and the current one; drawing the tabs then stops on the hidden tab colours.
     */
    @Test
    public void episodesAreSplitIntoTabsOf21UntilTheHiddenTabColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.totalEpisodes = 45;
        drama.dpDrama.current = 30;
        drama.episodes = new ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            // The second argument is true only for episodes 11 to 45.
            drama.episodes.add(DramaRecord.Episode.create(i, i > 10));
        }
        SelectEpisodeDialog dialog = new SelectEpisodeDialog(activity, drama, e -> Unit.INSTANCE,
                () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // The assertions below need the pager adapter to have been set before this throw.
        try {
            dialog.show();
            fail();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // Color.parseColor("")
        }
        FragmentStateAdapter pages = (FragmentStateAdapter) ((ViewPager2) dialog.findViewById(R.id.tab_episode_view_pager)).getAdapter();
        assertEquals(3, pages.getItemCount());
        // 45 episodes in tabs of 21 give 21 + 21 + 3.
        int[] sizes = {21, 21, 3};
        for (int i = 0; i < 3; i++) {
            // createFragment builds a new page straight from the adapter, without the pager laying
            // one out.
            TabEpisodePageFragment page = (TabEpisodePageFragment) pages.createFragment(i);
            assertEquals(sizes[i], page.getEpisodes().size());
            // The first episode on page i is 21 * i + 1, so 1, 22 and 43.
            assertEquals(21 * i + 1, (int) page.getEpisodes().get(0).episodeIndex);
            assertEquals(30, (int) page.getCurrentIndex());
        }
    }
}
