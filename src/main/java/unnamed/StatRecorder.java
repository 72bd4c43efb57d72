/*
 * Records named events with optional JSON content and flushes them; StatEventManager and
 * DelayedStatFlusher implement it.
 */
package unnamed;

import org.json.JSONObject;

public interface StatRecorder {

    void recordEvent(String eventName, JSONObject content);

    void flush();
}
