/*
 * Stand-in for the app's hidden-string decoder: the real one is not part of this tree, and the
 * hidden strings stay hidden. Every call decodes nothing and hands back an empty string.
 */
package com.syvetor.vipgift;

public final class b {
    private b() {
    }

    public static String a(byte[] data, byte[] key) {
        return "";
    }
}
