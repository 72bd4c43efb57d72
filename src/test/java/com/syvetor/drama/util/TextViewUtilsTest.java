package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewUtilsTest {

    /** A search keyword is matched and put back as plain text, brackets and dollar signs included. */
    @Test
    public void aKeywordIsHighlightedAsItIsTyped() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextViewUtils.highlightKeyword("(1)", "Episode (1)", view);
        assertEquals("Episode (1)", view.getText().toString());
        TextViewUtils.highlightKeyword("$5", "Pay $5", view);
        assertEquals("Pay $5", view.getText().toString());
    }
}
