/*
 * Runs the location permission flow for HotleOneFragment. openLoactionWithPermissionCheck calls
 * openLoaction at once when both location permissions are held; otherwise it asks the fragment to
 * explain through onAgain or requests the permissions directly. The fragment must pass its
 * permission results to onRequestPermissionsResult, which then calls openLoaction, onNever or
 * onWhy.
 */
package com.example.administrator.myonetext.home.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HotleOneFragmentPermissionsDispatcher {
    /**
     * Request code that onRequestPermissionsResult matches; proceed uses the same value 3, written
     * out.
     */
    private static final int REQUEST_OPENLOACTION = 3;

    private static final String[] PERMISSION_OPENLOACTION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private HotleOneFragmentPermissionsDispatcher() {
    }

    static void openLoactionWithPermissionCheck(HotleOneFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENLOACTION)) {
            target.openLoaction();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOACTION)) {
                target.onAgain(new HotleOneFragmentOpenLoactionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
            }
        }
    }

    static void onRequestPermissionsResult(HotleOneFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENLOACTION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openLoaction();
                } else {
                    // A denial with no rationale to show is taken as a lasting refusal and goes to
                    // onNever; any other denial goes to onWhy.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOACTION)) {
                        target.onNever();
                    } else {
                        target.onWhy();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to onAgain so the fragment can resume or drop the request. The weak reference keeps
     * the pending request from holding the fragment, and both methods do nothing once it is
     * collected.
     */
    private static final class HotleOneFragmentOpenLoactionPermissionRequest implements PermissionRequest {
        private final WeakReference<HotleOneFragment> weakTarget;

        private HotleOneFragmentOpenLoactionPermissionRequest(HotleOneFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            HotleOneFragment target = (HotleOneFragment) this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(HotleOneFragmentPermissionsDispatcher.PERMISSION_OPENLOACTION, 3);
            }
        }

        public void cancel() {
            HotleOneFragment target = (HotleOneFragment) this.weakTarget.get();
            if (target != null) {
                target.onWhy();
            }
        }
    }
}
