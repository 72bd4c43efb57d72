package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hashing and cipher helpers name their algorithm and charset with hidden strings: each stops
 * there and gives its fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class HashHelpersTest {

    @Test
    public void helpersStopOnTheirHiddenAlgorithmNames() {
        assertEquals("device-1", Md5Utils.hashString("device-1"));
        assertNull(Md5Utils.hashFile(new java.io.File("pom.xml")));
        assertEquals("", CryptoUtils.encrypt("0123456789abcdef", "price=12"));
        assertEquals("", CryptoUtils.decrypt("cHJpY2U=", "0123456789abcdef"));
        assertNull(CipherUtil.encryptString("price=12"));
    }
}
