/*
 * Runs the runtime-permission flow for DramaCheckPermissionActivity for two permission groups,
 * storage and phone state, using PermissionsDispatcher's PermissionUtils and PermissionRequest.
 * Each request method does one of three things: it calls the activity's granted callback at once,
 * hands the activity a PermissionRequest so it can show a rationale and then proceed or cancel, or
 * opens the system prompt with the group's request code. The system's answer reaches the
 * activity's granted, denied and never-ask-again callbacks only through
 * onRequestPermissionsResult, which tells the groups apart by that code. The activity therefore
 * has to forward its own result callback there.
 */
package com.syvetor.drama.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {

    private PermissionHelper() {}

    /**
     * Permission set for the storage flow; the same array goes to the grant check, the rationale
     * check and every request, so the result path tests the same set that was asked for.
     */
    private static final String[] STORAGE_PERMISSIONS = {};

    /**
     * Request codes must differ between the groups because onRequestPermissionsResult separates
     * the two flows only by this value: storage uses 0 and phone state uses 1.
     */
    private static final int STORAGE_REQUEST_CODE = 0;


    /**
     * Entry point for the storage flow. If the set is already granted, it goes straight to
     * checkStorageNeedPermission. Otherwise the activity either gets a rationale callback with a
     * request it can proceed or cancel, or the system dialog opens at once.
     */
    static void requestStoragePermission(DramaCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target,
                STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.onStorageShowRationale(new StoragePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }

    /**
     * Deferred request handed to the activity while it shows a rationale: proceed issues the
     * system request with the storage code, and cancel reports a plain denial.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a destroyed activity from being
         * collected; both callbacks do nothing once the activity is gone.
         */
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<DramaCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private static final int PHONE_STATE_REQUEST_CODE = 1;


    /**
     * Same three-way flow as the storage request, but with the phone-state set, request code 1 and
     * the StorageNotPhoneState callbacks.
     */
    static void requestPhoneStatePermission(DramaCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target,
                PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
            }
        }
    }

    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private PhoneStatePermissionRequest(DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<DramaCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }

    /**
     * Routes the system's answer back by request code and ignores unknown codes. verifyPermissions
     * needs every entry in grantResults to be granted, so a single denial in a group counts as a
     * denial.
     */
    static void onRequestPermissionsResult(DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a denial, a false rationale flag means the system will no longer
                    // prompt, because the user chose not to be asked again. This case therefore
                    // goes to the never-ask-again callback instead of the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
