/*
 * Immutable value for one comment: a head resource id, a name, the text and a time string, all
 * final and set only by the constructor.
 */
package com.syvetor.drama.model;

/**
 * 会员页的用户评论
 */
public class InnerBuyCommentBean {

    public final int headResId;
    public final String name;
    public final String comment;
    public final String time;

    public InnerBuyCommentBean(int headResId, String name, String comment, String time) {
        this.headResId = headResId;
        this.name = name;
        this.comment = comment;
        this.time = time;
    }
}
