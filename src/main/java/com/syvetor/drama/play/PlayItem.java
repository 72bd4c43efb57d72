/*
 * Mutable holder with public fields that pairs a display title with an integer index.
 */
package com.syvetor.drama.play;

public class PlayItem {
    public String title;
    public int index;
}
