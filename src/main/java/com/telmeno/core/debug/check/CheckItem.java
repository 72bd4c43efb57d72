package com.telmeno.core.debug.check;

/**
 * One line of the SDK check: a title, its content and, for a status line, its status
 * ({@link #STATUS_FAILED} when the check found a problem).
 */
public class CheckItem {

    /** Status of a check that found a problem. */
    public static final int STATUS_FAILED = Integer.MIN_VALUE;
    /** Status of a check that passed. */
    public static final int STATUS_OK = 0;

    public final String title;
    public final String content;
    public final int status;

    public CheckItem(String title, String content, int status) {
        this.title = title;
        this.content = content;
        this.status = status;
    }
}
