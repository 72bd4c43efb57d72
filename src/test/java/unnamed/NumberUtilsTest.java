package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    /** A value whose decimal form ends in 5 rounds half up from that form, not from the binary double below it. */
    @Test
    public void aTrailingFiveRoundsUp() {
        assertEquals(0.2, NumberUtils.roundToOneDecimal(0.15), 0.0);
        assertEquals("1.2", NumberUtils.formatFileSize(1.15 * Math.pow(1024, 4), 1));
    }
}
