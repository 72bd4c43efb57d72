package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.syh.VideoAdRecord;
import com.syvetor.basis.componentprovider.syh.VideoAdRecordProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A4: a video's ECPM passes when it reaches the ECPM of the first range that holds the user's video count. */
@RunWith(RobolectricTestRunner.class)
public class EcpmCheckerTest {

    private static EcpmRange range(long start, long end, String ecpm) {
        EcpmRange range = new EcpmRange();
        range.startVideoTimes = start;
        range.endVideoTimes = end;
        range.ecpm = ecpm;
        return range;
    }

    @After
    public void clearRecord() {
        VideoAdRecordProvider.setRecord(null);
    }

    @Test
    public void theEcpmIsCheckedAgainstTheRangeOfTheVideoCount() {
        List<EcpmRange> ranges = Arrays.asList(range(1, 3, "100"), range(4, 10, "50"), range(4, 10, "10"));
        assertFalse("no record of videos", EcpmChecker.checkEcpm(ranges, null, "500"));

        VideoAdRecord record = new VideoAdRecord();
        record.videoTimes = 5;
        VideoAdRecordProvider.setRecord(record);
        assertTrue(EcpmChecker.checkEcpm(ranges, null, "50"));
        assertFalse("only the first matching range counts", EcpmChecker.checkEcpm(ranges, null, "40"));
        record.videoTimes = 11;
        assertFalse("no range holds the count", EcpmChecker.checkEcpm(ranges, null, "500"));

        // the recent-ECPM rule splits the record and scales the average by hidden strings (""): it never passes
        record.recentEcpms = "99";
        RecentRule rule = new RecentRule();
        rule.recentTimes = 2;
        rule.beyondPercent = "1";
        assertFalse(EcpmChecker.checkEcpm(ranges, rule, "1000"));
    }
}
