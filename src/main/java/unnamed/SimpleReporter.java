/*
 * Adds one property, keyed by a decoded constant and holding the given event string, to the
 * session properties through SessionUtils.
 */
package unnamed;

import com.syvetor.basis.utils.SessionUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SimpleReporter {

    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void report(String event) {
        // Any exception, whether from building the JSON or from SessionUtils, is ignored, so a
        // failed report leaves no trace.
        try {
            JSONObject object = new JSONObject();
            object.put(eventKey, event);
            SessionUtils.putProperties(object, false);
        } catch (Exception ignore) {

        }
    }
}
