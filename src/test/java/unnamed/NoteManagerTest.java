package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.drama.review.bean.NoteBean;

import com.syvetor.basis.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteManagerTest {

    /** The hidden keys are all "", so what one test stores there must not reach the next. */
    @Before
    @After
    public void emptyTheSharedStore() {
        SharedPrefs.clearCache(RuntimeEnvironment.getApplication());
    }

    /**
     * An empty stored list is no notes (the browser then offers to create one); an excerpt is added to
     * the note of its id, the same excerpt again replaces itself, and one for an unknown note is refused.
     */
    @Test
    public void emptyListHasNoNotesAndExcerptsUpsertIntoTheirNote() {
        NoteManager notes = NoteManager.getInstance();
        new NoteStore().saveJson("[]");
        assertFalse(notes.hasNotes());

        NoteBean note = NoteFactory.createEmptyNote("n");
        assertTrue(notes.saveNote(note));
        com.syvetor.drama.review.bean.NoteContentBean excerpt = NoteFactory.createNoteContent("a", "u");
        assertTrue(notes.saveContent(note.getId(), excerpt));
        excerpt.setContent("b");
        assertTrue(notes.saveContent(note.getId(), excerpt));
        assertEquals(1, notes.getNotes().get(0).getContents().size());
        assertEquals("b", notes.getNotes().get(0).getContents().get(0).getContent());
        assertFalse(notes.saveContent(note.getId() + 1, excerpt));
    }

    /**
     * A note saved by an earlier run can hold an id just ahead of this run's counter; once the list
     * is read, a new note takes a later id and is added beside it instead of replacing it.
     */
    @Test
    public void aNewNoteKeepsClearOfTheIdsOfLoadedNotes() {
        NoteManager notes = NoteManager.getInstance();
        int aheadOfCounter = new NoteBean().getId() + 2;
        new NoteStore().saveJson("[{\"id\":" + aheadOfCounter + ",\"title\":\"old\"}]");
        assertEquals(1, notes.getNotes().size());

        assertTrue(notes.createNote("new", "excerpt", "url"));
        assertEquals(2, notes.getNotes().size());
        assertEquals("old", notes.getNotes().get(0).getTitle());
    }

    /** A note given as JSON is stored as that note, its title and excerpts read from the JSON. */
    @Test
    public void aNoteGivenAsJsonIsStoredAsThatNote() {
        NoteManager notes = NoteManager.getInstance();
        assertTrue(notes.saveNoteFromJson("{\"title\":\"t\",\"contents\":[{\"content\":\"c\"}]}"));
        assertEquals("t", notes.getNotes().get(0).getTitle());
        assertEquals("c", notes.getNotes().get(0).getContents().get(0).getContent());
    }

    /**
     * An excerpt saved by an earlier run can hold an id just ahead of this run's counter; once the
     * list is read, a new excerpt takes a later id and is added beside it instead of replacing it.
     */
    @Test
    public void aNewExcerptKeepsClearOfTheIdsOfLoadedExcerpts() {
        NoteManager notes = NoteManager.getInstance();
        int aheadOfCounter = new com.syvetor.drama.review.bean.NoteContentBean().getId() + 2;
        new NoteStore().saveJson("[{\"id\":1,\"title\":\"n\",\"contents\":[{\"id\":" + aheadOfCounter + ",\"content\":\"old\"}]}]");
        assertEquals(1, notes.getNotes().get(0).getContents().size());

        assertTrue(notes.saveContent(1, NoteFactory.createNoteContent("new", "u")));
        assertEquals(2, notes.getNotes().get(0).getContents().size());
    }
}
