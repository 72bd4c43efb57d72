/*
 * Process-wide facade over one NoteStore, which keeps notes in shared preferences. It builds
 * NoteBean objects from JSON or from plain fields and forwards reads, upserts and the enabled flag
 * to that store.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteManager {

    /**
     * Public, so other code can read or overwrite it; getInstance creates it lazily, and only
     * while it is null.
     */
    public static NoteManager instance;
    private NoteStore store;

    private NoteManager() {
        store = new NoteStore();
    }

    public static NoteManager getInstance() {
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) {
                    instance = new NoteManager();
                }
            }
        }
        return instance;
    }


    public String getNotesJson() {
        return store.getNotesJson();
    }


    public List<NoteBean> getNotes() {
        return store.getNotes();
    }

    public boolean hasNotes() {
        // Calls getNotes twice, so the stored JSON is read and parsed twice; a null result from an
        // empty or unparsable store counts as no notes.
        return getNotes() != null && !getNotes().isEmpty();
    }




    public boolean saveNoteFromJson(String json) {
        // Exceptions from JSON.parseObject are not caught here, so malformed input reaches the
        // caller instead of returning false.
        return saveNote(JSON.parseObject(json, NoteBean.class));
    }

    /**
     * Builds a note titled noteParam with a single content item holding augment as text and param
     * as URL. Note and content share one timestamp for both create and update time. No id is set,
     * so upsertNote matches on whatever id a new NoteBean holds.
     */
    public boolean createNote(String noteParam, String augment, String param) {
        long currentTimeMillis = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(noteParam);
        noteBean.setCreateTime(currentTimeMillis);
        noteBean.setUpdateTime(currentTimeMillis);
        List<NoteContentBean> noteContentBeans = new ArrayList<>();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(currentTimeMillis);
        noteContentBean.setUpdateTime(currentTimeMillis);
        noteContentBean.setContent(augment);
        noteContentBean.setUrl(param);
        noteContentBeans.add(noteContentBean);
        noteBean.setContents(noteContentBeans);
        return saveNote(noteBean);
    }

    public boolean saveNote(NoteBean noteBean) {
        return store.upsertNote(noteBean);
    }

    /**
     * id is the note id; the store rejects 0 and any id not found among stored notes.
     */
    public boolean saveContent(int id, NoteContentBean contentBean) {
        return store.upsertContent(id, contentBean);
    }

    public boolean isEnabled() {
        return store.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        store.setEnabled(enabled);
    }

}
