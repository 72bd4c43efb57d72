/*
 * Keeps one process-wide list of ResponseHandlers without duplicates; register ignores null and
 * handlers already listed, compared by equals.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered ResponseHandlers.
 */
public class RequestDispatcher {

    private static final List<ResponseHandler> HANDLERS = new CopyOnWriteArrayList<>();

    public static void register(ResponseHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }
}
