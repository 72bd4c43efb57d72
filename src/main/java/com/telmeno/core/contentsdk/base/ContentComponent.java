package com.telmeno.core.contentsdk.base;

/**
 * A content component (feed provider, page content) of one content source.
 */
public interface ContentComponent {

    ContentType getType();

    /** Lets go of what the component holds. */
    void release();
}
