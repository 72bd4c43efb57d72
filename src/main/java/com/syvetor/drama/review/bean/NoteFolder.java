/*
 * All four fields are final and set only in the constructor. The notes list is stored by
 * reference, though, so changes made to it show through getNote. Nothing ties state to the other
 * arguments, so a state 2 folder may still carry a null draft.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

/**
 * 交给笔记面板的状态：1 选择已有笔记本，2 把摘录加到新笔记本（草稿）
 */
public class NoteFolder {

    private final int state;

    private final List<NoteBean> notes;

    private final NoteBean draft;

    private final NoteContentBean content;

    /**
     * @param state   1 选择笔记本，2 编辑草稿
     * @param notes   已有的笔记本
     * @param draft   新建的笔记本
     * @param content 要加入的摘录
     */
    public NoteFolder(int state, List<NoteBean> notes, NoteBean draft, NoteContentBean content) {
        this.state = state;
        this.notes = notes;
        this.draft = draft;
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public List<NoteBean> getNote() {
        return notes;
    }

    public NoteBean getDraft() {
        return draft;
    }

    public NoteContentBean getContent() {
        return content;
    }
}
