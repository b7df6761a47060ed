/*
 * Guards the fragment's camera opening behind a runtime request for camera and external-storage
 * read permissions. openCameraWithPermissionCheck opens the camera at once if both are held.
 * Otherwise it either shows a rationale or requests them under code 7. The fragment must forward
 * its permission results to onRequestPermissionsResult, which opens the camera, reports a
 * permanent denial or reports an ordinary denial. The nested PermissionRequest lets the rationale
 * UI continue or cancel later.
 */
package com.example.administrator.myonetext.home;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewHomeFragmentPermissionsDispatcher {
    private static final int REQUEST_OPENCAMERA = 7;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private NewHomeFragmentPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(NewHomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.showWhy(new NewHomeFragmentPermissionsDispatcher.NewHomeFragmentOpenCameraPermissionRequest(target));
        } else {
            // The request code matches REQUEST_OPENCAMERA and the case that
            // onRequestPermissionsResult handles.
            target.requestPermissions(PERMISSION_OPENCAMERA, 7);
        }

    }

    static void onRequestPermissionsResult(NewHomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                    target.onNever();
                } else {
                    target.showDenied();
                }
            // Results for other request codes are ignored.
            default:
                break;
        }
    }

    private static final class NewHomeFragmentOpenCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a destroyed fragment alive; both
         * callbacks do nothing once it is gone.
         */
        private final WeakReference<NewHomeFragment> weakTarget;

        private NewHomeFragmentOpenCameraPermissionRequest(NewHomeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            NewHomeFragment target = (NewHomeFragment) this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(NewHomeFragmentPermissionsDispatcher.PERMISSION_OPENCAMERA, 7);
            }

        }

        public void cancel() {
            NewHomeFragment target = (NewHomeFragment) this.weakTarget.get();
            if (target != null) {
                target.showDenied();
            }

        }
    }
}
