/*
 * Stand-in for the app's hidden-string decoder: the real one is not part of this tree, and the
 * hidden strings stay hidden. Every call decodes nothing and hands back an empty string.
 */
package com.syvetor.vipgift;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String tryDecode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }

    public static String a(byte[] data, byte[] key) {
        return "";
    }
}
