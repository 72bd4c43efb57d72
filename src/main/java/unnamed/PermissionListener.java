package unnamed;

/**
 * Progress of the notification-permission request (DramaMainBusinessService.requestNotificationPermission).
 */
public interface PermissionListener {

    /** The permission screen is being shown. */
    void onPermissionRequesting();

    /** The permission is already granted. */
    void onPermissionGranted();
}
