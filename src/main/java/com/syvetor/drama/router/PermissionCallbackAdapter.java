/*
 * Only an allowed result reaches the PermissionListener, as onPermissionGranted; a rejection goes
 * nowhere, and with a null listener both results do nothing.
 */
package com.syvetor.drama.router;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import unnamed.PermissionListener;

/**
 * 把权限页的结果转给业务服务的权限监听
 */
public class PermissionCallbackAdapter implements DramaCheckPermissionActivity.PermissionCallback {

    private final PermissionListener listener;

    public PermissionCallbackAdapter(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAllowed() {
        if (listener != null) {
            listener.onPermissionGranted();
        }
    }

    @Override
    public void onRejected() {
    }
}
