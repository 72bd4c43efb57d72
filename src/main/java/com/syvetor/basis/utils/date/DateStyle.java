package com.syvetor.basis.utils.date;

/**
 * Date patterns the app formats with.
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
