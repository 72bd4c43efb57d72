/*
 * Keeps all notes as one JSON array string under a single shared-preferences key, plus a boolean
 * enabled flag under a separate key. Every read parses the whole array. Every upsert reads the
 * list, replaces or appends a note or content item by id, then serialises the whole list and
 * writes it back with apply.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteStore {

    /**
     * Key for the notes array; getNotes, getNotesJson and saveJson all use it, while the enabled
     * flag uses a separate key.
     */
    private final String KEY_NOTES = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final SharedPrefs prefs;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public NoteStore() {
        prefs = SharedPrefs.getInstance(AppContext.getContext());
    }


    /**
     * Returns null, not an empty list, when nothing is stored or the stored text fails to parse,
     * so callers must check for null.
     */
    public List<NoteBean> getNotes() {
        String noteJson = prefs.getString(KEY_NOTES, "");
        if (TextUtils.isEmpty(noteJson)) {
            return null;
        }

        List<NoteBean> noteList = null;
        try {
            noteList = JSONArray.parseArray(noteJson, NoteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return noteList;
    }

    public String getNotesJson() {
        return prefs.getString(KEY_NOTES, "");
    }


    /**
     * A serialisation failure returns false and leaves the stored value untouched; on success true
     * is returned once saveJson has queued the write.
     */
    private boolean saveList(List<NoteBean> noteList) {
        String noteJson = "";
        try {
            noteJson = JSONArray.toJSONString(noteList);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        saveJson(noteJson);
        return true;
    }

    /**
     * Overwrites the whole stored array; callers can store raw JSON here, and getNotes later
     * parses it.
     */
    public void saveJson(String notesJson) {
        prefs.putString(KEY_NOTES, notesJson);
        prefs.apply();
    }


    /**
     * Matches notes by id. With stored ids 1 and 2, saving id 2 replaces the second entry in
     * place, while saving id 3 appends it at the end. On an empty store the first save creates a
     * one-element list.
     */
    public boolean upsertNote(NoteBean mew) {
        List<NoteBean> noteList = getNotes();
        if (noteList == null) {
            noteList = new ArrayList<>();
            noteList.add(mew);
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return saveList(noteList);
        }

        for (int i = 0; i < noteList.size(); i++) {
            NoteBean m = noteList.get(i);
            if (m.getId() == mew.getId()) {
                noteList.set(i, mew);
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mew.getId());
                return saveList(noteList);
            }
        }
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mew.getId());

        noteList.add(mew);
        return saveList(noteList);
    }

    public boolean upsertContent(int noteId, NoteContentBean contentBean) {
        // An id of 0 is rejected before the store is read.
        if (noteId == 0) {
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (contentBean == null) {
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        List<NoteBean> noteList = getNotes();
        int position = -1;
        // no stored notes means the note cannot be found
        if (noteList != null) {
            for (int i = 0; i < noteList.size(); i++) {
                NoteBean m = noteList.get(i);
                if (m.getId() == noteId) {
                    position = i;
                    break;
                }
            }
        }

        // Reached both when no notes are stored and when no note has the given id.
        if (position == -1) {
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        NoteBean note = noteList.get(position);
        List<NoteContentBean> contents = note.getContents();
        int upsertPosition = -1;
        // The loop does not break, so the last matching content wins: with content ids [5, 5] and
        // incoming id 5, index 1 is replaced.
        for (int i = 0; i < contents.size(); i++) {
            NoteContentBean mc = contents.get(i);
            if (mc.getId() == contentBean.getId()) {
                upsertPosition = i;
            }
        }

        if (upsertPosition == -1) {
            contents.add(contentBean);
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            contents.set(upsertPosition, contentBean);
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // contents was changed in place, so this set passes the same list back; what persists the
        // change is saveList writing the whole note list.
        note.setContents(contents);
        return saveList(noteList);
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        prefs.apply();
    }

    public boolean isEnabled() {
        // Defaults to true, so the flag reads as enabled until setEnabled(false) has been stored.
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
