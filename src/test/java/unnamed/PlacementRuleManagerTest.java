package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A4: a placement shows only when a rule for it names the device's user group and the user is within
 * the rule's first days. The separators are hidden (""), so groups, days and the weekly limit are
 * read one character each ("79": for 7 days, up to 9 times a week).
 */
@RunWith(RobolectricTestRunner.class)
public class PlacementRuleManagerTest {

    @Test
    public void aPlacementShowsForItsUserGroupWithinItsFirstDays() {
        String group = String.valueOf(CodeUtils.currentCheckDigit());
        assertEquals("the device id gives a one-digit group", 1, group.length());
        String otherGroup = String.valueOf((CodeUtils.currentCheckDigit() + 1) % 10);
        PlacementRuleManager.getInstance().update("[{\"adPlacement\":\"new\",\"userGroup\":\"" + group + "\",\"dayAndTimes\":\"79\"},"
                + "{\"adPlacement\":\"expired\",\"userGroup\":\"" + group + "\",\"dayAndTimes\":\"09\"},"
                + "{\"adPlacement\":\"others\",\"userGroup\":\"" + otherGroup + "\",\"dayAndTimes\":\"79\"}]");
        PlacementRuleManager rules = PlacementRuleManager.getInstance();
        assertTrue(rules.canShow("new"));
        assertFalse(rules.canShow("expired"));
        assertFalse(rules.canShow("others"));
        assertFalse(rules.canShow("unknown"));
    }
}
