/*
 * No-op note store: getNotes returns null and saveNote returns false without storing anything.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

public class EmptyNoteStore {
    public List<NoteBean> getNotes() {
        return null;
    }

    public boolean saveNote(NoteBean noteBean) {
        return false;
    }
}
