/*
 * Checks the size level FileSizeLevelProvider gives at each megabyte bound, with the other
 * arguments held fixed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeLevelProviderTest {

    /** Levels 1-5 change at 1, 5, 50 and 100 MB. */
    @Test
    public void levelsChangeAtTheirMegabyteBounds() {
        FileSizeRules.SizeLevelRule rule = new FileSizeLevelProvider();
        long mb = 1024 * 1024;
        // One byte under 1 MB is level 1 and exactly 1 MB is level 2, so each bound belongs to the
        // higher level.
        assertEquals(1, rule.getSizeLevel(0, "u", "f", mb - 1));
        assertEquals(2, rule.getSizeLevel(0, "u", "f", mb));
        assertEquals(3, rule.getSizeLevel(0, "u", "f", 5 * mb));
        assertEquals(4, rule.getSizeLevel(0, "u", "f", 50 * mb));
        assertEquals(5, rule.getSizeLevel(0, "u", "f", 100 * mb));
    }
}
