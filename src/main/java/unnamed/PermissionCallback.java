package unnamed;

/**
 * Called when a pending permission step of the main business service is over
 * (DramaMainBusinessService hands it out through getPermissionCallback()).
 */
public interface PermissionCallback {

    void onComplete();
}
