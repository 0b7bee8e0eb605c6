package com.elrovio.util.ipermission;

import java.util.List;

/**
 * Hears the results of a {@link PermissionRequest}, one per asked permission, in the order asked.
 */
public interface PermissionResultListener {
    void onPermissionResult(List<PermissionResult> permissionResultList);
}
