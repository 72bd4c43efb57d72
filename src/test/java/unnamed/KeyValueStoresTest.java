package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The key-value stores read back what they wrote under the same key, and only under it; hidden keys collide. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueStoresTest {

    @Test
    public void storesReadBackWhatTheyWroteUnderTheSameKey() {
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication(), "stores-test");
        prefs.putString("name", "drama");
        prefs.putLong("total", 90_000L);
        prefs.putBoolean("seen", true);
        assertEquals("drama", prefs.getString("name"));
        assertEquals(90_000L, prefs.getLong("total"));
        assertTrue(prefs.getBoolean("seen"));
        assertTrue(prefs.remove("seen"));
        assertFalse(prefs.contains("seen"));

        long watched = SettingsStore.INSTANCE.getCount("watched");
        SettingsStore.INSTANCE.incrementCount("watched");
        SettingsStore.INSTANCE.incrementCount("watched");
        assertEquals(watched + 2, SettingsStore.INSTANCE.getCount("watched"));
        assertEquals(0, SettingsStore.INSTANCE.getCount("never"));
        SettingsStore.INSTANCE.saveStringList(Arrays.asList("a", "b c"));
        assertEquals(Arrays.asList("a", "b c"), SettingsStore.INSTANCE.loadStringList());

        // the token and its timestamp go under two hidden keys, both empty here: the timestamp wins
        PrefsStore.saveToken("token-1");
        assertTrue(PrefsStore.getTimestamp() > 0);
        assertEquals("", PrefsStore.getToken());
    }
}
