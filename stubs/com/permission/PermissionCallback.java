/*
 * Stand-in for com.permission.PermissionCallback (a runtime-permission helper library), which no
 * registry here serves. This is not the real library: the three outcomes PermissionHelper reports.
 */
package com.permission;

import java.util.List;

public interface PermissionCallback {
    /** Every asked permission is granted. */
    void onAllGranted();

    /** These were denied, and the system would still ask for them again. */
    void onDenied(List<String> deniedPermissions);

    /** These were denied with "don't ask again" (or by policy): asking again shows nothing. */
    void onNeverAskAgain(List<String> deniedAndNeverAskAgainPermissions);
}
