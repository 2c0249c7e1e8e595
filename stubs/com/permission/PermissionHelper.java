/*
 * Stand-in for com.permission.PermissionHelper (a runtime-permission helper library), which no
 * registry here serves. This is not the real library, but it does the work: request(...) checks
 * the permissions with ContextCompat and, when all are granted, calls onAllGranted at once.
 * Otherwise it adds a headless support Fragment to the activity that asks for the missing ones
 * (so the activity needs no onRequestPermissionsResult hand-off). On the result it calls
 * onAllGranted if all were granted, else onDenied with the denied ones the system would still ask
 * for (shouldShowRequestPermissionRationale true) and/or onNeverAskAgain with the rest; each list
 * is only reported when it is not empty. An interrupted request (empty result) reports nothing.
 */
package com.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final String FRAGMENT_TAG = "com.permission.PermissionHelper";
    private static final int REQUEST_CODE = 1;

    private final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void request(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /** Receives the result of one request, reports it and removes itself. */
    public static class RequestFragment extends Fragment {
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across configuration changes, so the callback still gets the result.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Recreated after the process died: there is nobody left to tell.
            if (callback == null || grantResults.length == 0) {
                return;
            }
            List<String> denied = new ArrayList<>();
            List<String> neverAskAgain = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        denied.add(permissions[i]);
                    } else {
                        neverAskAgain.add(permissions[i]);
                    }
                }
            }
            if (denied.isEmpty() && neverAskAgain.isEmpty()) {
                callback.onAllGranted();
                return;
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied);
            }
            if (!neverAskAgain.isEmpty()) {
                callback.onNeverAskAgain(neverAskAgain);
            }
        }
    }
}
