/*
 * Mutable notebook record. Ids come from a static counter shared by all NoteBean instances. Each
 * new object takes the next value, and setId lifts the counter so that objects made later get
 * larger ids.
 */
package com.syvetor.drama.review.bean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 笔记本：名称和摘录列表。新建的笔记本取一个新 id，保存时按 id 覆盖或追加。
 */
public class NoteBean {

    /**
     * Seeded with epoch seconds when the class loads.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    private int id = NEXT_ID.incrementAndGet();

    private String title;

    private long createTime;

    private long updateTime;

    private List<NoteContentBean> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        int current;
        // Retries the compare-and-set if another thread moved the counter, and stops once the
        // counter is at least id. For example, with the counter at 100, setId(150) raises it to
        // 150, so the next new notebook gets 151.
        while ((current = NEXT_ID.get()) < id && !NEXT_ID.compareAndSet(current, id)) {
            // 保证之后新建的笔记本 id 大于已载入的 id
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }
}
