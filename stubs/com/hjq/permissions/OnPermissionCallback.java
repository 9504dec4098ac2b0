// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback: the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all permissions were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Some permissions were refused; doNotAskAgain is true when at least one of them was refused for good, so the
     * system will not ask again.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
