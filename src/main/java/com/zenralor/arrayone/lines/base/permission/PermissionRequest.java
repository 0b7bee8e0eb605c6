package com.zenralor.arrayone.lines.base.permission;

import androidx.annotation.NonNull;

/**
 * Request to check permissions status
 *
 * @see PermissionHelper
 */

public interface PermissionRequest {

    /**
     * specify permissions to check
     *
     * @param permissions permission names to check
     */
    @NonNull
    PermissionRequest setPermissions(String... permissions);

    /**
     * specify callback for this request
     *
     * @param callback callback for permissions request
     */
    @NonNull
    PermissionRequest setCallback(PermissionCallback callback);

    /**
     * Run this request, after call this method, request callback
     * will be invoked if necessary.
     */
    void start();

    /**
     * Chains like the other setters; the value is passed back as requestCode in the callbacks.
     */
    PermissionRequest setRequestCode(int requestCode);
}
