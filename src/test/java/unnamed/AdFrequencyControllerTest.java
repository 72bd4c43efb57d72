package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A4: a scene whose ad was opened is capped (answer 5) on the whitelisted placement; other scenes are not. */
@RunWith(RobolectricTestRunner.class)
public class AdFrequencyControllerTest {

    @Test
    public void anOpenedSceneIsCappedAndOthersAreNot() {
        AdFrequencyController controller = new AdFrequencyController();
        controller.configure(100, Collections.singletonList("p1"));
        // the action, placement and tag the controller matches are hidden strings ("" here)
        controller.onEventRecorded("sceneA", "", "", 20001, "");
        assertEquals(5, controller.evaluate("sceneA", "", "p1", false, false));
        assertEquals(0, controller.evaluate("sceneB", "", "p1", false, false));
        assertEquals(0, controller.evaluate("sceneA", "", "p2", false, false));

        controller.onEventRecorded("sceneA", "", "", 40000, "");
        assertEquals(0, controller.evaluate("sceneA", "", "p1", false, false));
    }
}
