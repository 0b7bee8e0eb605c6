package com.zenralor.arrayone.lines.base.permission;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * callback of request permissions
 *
 * @see PermissionHelper
 */

public interface PermissionCallback {


    /**
     * notify request permissions action has been Granted
     *
     * @param requestCode request code of the request.
     * @param permissions permissions of the request.
     */
    void onGranted(int requestCode, @NonNull List<String> permissions);

    /**
     * notify request permissions action has been denied
     *
     * @param requestCode request code of the request.
     * @param permissions permissions of the request.
     */
    void onDenied(int requestCode, @NonNull List<String> permissions);
}
