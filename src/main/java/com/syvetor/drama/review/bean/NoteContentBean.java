/*
 * Mutable excerpt record with text, source URL and timestamps. Its id counter is separate from
 * NoteBean's, so an excerpt and a notebook can hold the same id value. New excerpts take the next
 * counter value, and setId lifts the counter past loaded ids.
 */
package com.syvetor.drama.review.bean;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 笔记里的一条摘录：内容和来源网址
 */
public class NoteContentBean {

    private static final AtomicInteger NEXT_ID = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    private int id = NEXT_ID.incrementAndGet();

    private String content;

    private String url;

    private long createTime;

    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        int current;
        // Loops only while the counter is below id; with the counter at 200, setId(180) leaves it
        // at 200.
        while ((current = NEXT_ID.get()) < id && !NEXT_ID.compareAndSet(current, id)) {
            // 保证之后新建的摘录 id 大于已载入的 id
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
