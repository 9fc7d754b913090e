package rocks.konzertmeister.production.fragment.appointment;

/**
 * Callback to notify if permission is granted.
 * This is used to trigger further process after the user has granted the permission.
 */
public interface PermissionCallback {

    /**
     * Runs the step that was waiting for the permission.
     */
    void onPermissionGranted();
}
