package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaCategory;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.main.MainScreens;
import com.syvetor.drama.search.DramaSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DramaHomeFragmentBTest {

    private static DramaCategory category(String name) {
        DramaCategory category = new DramaCategory();
        category.typeName = name;
        category.dramaList = new ArrayList<>(Arrays.asList(new DramaRecord()));
        return category;
    }

    /**
     * D2: the DP home tab (as MainPresenter makes it for version 2 and cached position 1) opens search
     * from its search icon and lays out its category pager once the presenter hands it the heat-sorted
     * categories; each category page is made once and kept (the cache the pager reads from). Laying
     * out the category tabs then stops on their hidden text colour.
     */
    @Test
    public void searchIconOpensSearchAndCategoriesBecomePagesMadeOnceEach() {
        DramaHomeFragmentB home = MainScreens.showPage(new DramaHomeFragmentB());
        home.requireView().findViewById(R.id.search_icon_v).performClick();
        Intent search = Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(DramaSearchActivity.class.getName(), search.getComponent().getClassName());
        try {
            home.allDramaListByHeatTypeCallback(Arrays.asList(category("a"), category("b")));
            fail("the category tabs' text colour is a hidden string");
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // Color.parseColor("") as the tabs are laid out, after the pager got its pages
        }
        ViewPager2 pager = home.requireView().findViewById(R.id.drama_view_pager);
        assertNotNull(pager.getAdapter());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertSame(home.getCacheFragment(1), home.getCacheFragment(1));
    }

    /** A refresh hands the categories in a new order: each page is made anew, not the old list's page at its position. */
    @Test
    public void aRefreshedCategoryListGetsNewPages() {
        DramaHomeFragmentB home = MainScreens.showPage(new DramaHomeFragmentB());
        categories(home, "a", "b");
        Fragment pageOfA = home.getCacheFragment(0);
        categories(home, "b", "a");
        assertNotSame(pageOfA, home.getCacheFragment(0));
    }

    private static void categories(DramaHomeFragmentB home, String... names) {
        try {
            home.allDramaListByHeatTypeCallback(Arrays.asList(category(names[0]), category(names[1])));
            fail("the category tabs' text colour is a hidden string");
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // as above, after the pager got its pages
        }
    }
}
