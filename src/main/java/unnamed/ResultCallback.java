package unnamed;

/**
 * Delivers one result of type T (web-view values, order and goods requests, gate state...).
 * Subclassed anonymously by the callers.
 */
public abstract class ResultCallback<T> {

    public abstract void onResult(T result);
}
