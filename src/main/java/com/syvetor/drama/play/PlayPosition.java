/*
 * Mutable holder for one integer index, set by the constructor and open to later change.
 */
package com.syvetor.drama.play;

public class PlayPosition {
    public PlayPosition(int index){
        this.index = index;
    }

    public int index;

}
