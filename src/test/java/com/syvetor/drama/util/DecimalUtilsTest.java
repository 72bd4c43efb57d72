/*
 * Checks the exact decimal sums, differences and half-up rounding of DecimalUtils, and that a
 * negative scale is refused.
 */
package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The money maths the balance views and the data centre rest on. */
public class DecimalUtilsTest {

    @Test
    public void sumsAndDifferencesAreExactAndRoundHalfUp() throws Exception {
        assertEquals(0.2, DecimalUtils.subtractDouble(0.3, 0.1), 0.0);
        assertEquals("0.30", DecimalUtils.addDecimal("0.1", "0.2").setScale(2).toString());
        // 1.12 + 0.005 = 1.125; rounding half up to two places gives 1.13, where half-even
        // rounding would give 1.12.
        assertEquals("1.13", DecimalUtils.addScaled("1.12", "0.005", 2));
        assertEquals("0.85", DecimalUtils.subtractDecimal("1.00", "0.15").toString());
    }

    @Test
    public void aNegativeScaleIsRefused() {
        assertThrows(IllegalAccessException.class, () -> DecimalUtils.addScaled("1", "2", -1));
    }
}
