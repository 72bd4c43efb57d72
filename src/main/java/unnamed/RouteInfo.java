package unnamed;

/**
 * A route to open as a fragment of the main screen (ARouter path or URI).
 */
public class RouteInfo {
    public String path;
}
