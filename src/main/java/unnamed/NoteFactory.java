/*
 * Builds new note beans stamped with the current time; creation and update time come from one
 * clock reading, so they start out equal.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteFactory {

    /**
     * Standalone content entry; content and url are stored as given, null included.
     */
    public static NoteContentBean createNoteContent(String content, String url) {
        long now = System.currentTimeMillis();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(now);
        noteContentBean.setUpdateTime(now);
        noteContentBean.setContent(content);
        noteContentBean.setUrl(url);
        return noteContentBean;
    }

    /**
     * 创建笔记
     */
    public static NoteBean createNote(String name, String content, String url) {
        long now = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(name);
        noteBean.setCreateTime(now);
        noteBean.setUpdateTime(now);
        // The note starts with exactly one content entry, built the same way createNoteContent
        // builds one.
        List<NoteContentBean> list = new ArrayList<>();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(now);
        noteContentBean.setUpdateTime(now);
        noteContentBean.setContent(content);
        noteContentBean.setUrl(url);
        list.add(noteContentBean);
        noteBean.setContents(list);
        return noteBean;
    }

    /**
     * 创建笔记
     */
    public static NoteBean createEmptyNote(String name) {
        long now = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(name);
        noteBean.setCreateTime(now);
        noteBean.setUpdateTime(now);
        // Contents start as an empty ArrayList rather than null.
        noteBean.setContents(new ArrayList<>());
        return noteBean;
    }
}
