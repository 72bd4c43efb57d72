/*
 * Callback that takes one JSON payload; DelayedStatFlusher passes its listener on to its
 * StatEventQueue.
 */
package unnamed;

import org.json.JSONObject;

public interface PayloadListener {

    void onPayload(JSONObject payload);
}
