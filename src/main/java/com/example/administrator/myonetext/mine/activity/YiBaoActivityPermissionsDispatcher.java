/*
 * Runs YiBaoActivity's camera action only once both READ_EXTERNAL_STORAGE and CAMERA are granted,
 * and sends every other outcome back to the activity. useCameraWithPermissionCheck calls useCamera
 * at once, asks the activity to show a rationale, or requests the permissions. The system's answer
 * must then be passed to onRequestPermissionsResult, which matches it by request code. The
 * rationale goes through a PermissionRequest: its proceed issues the same request and its cancel
 * reports denial.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class YiBaoActivityPermissionsDispatcher {
    private static final String[] PERMISSION_USECAMERA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Both the direct request and proceed use this code, so both answers reach the same case in
     * onRequestPermissionsResult; any other code is ignored.
     */
    private static final int REQUEST_USECAMERA = 12;

    private YiBaoActivityPermissionsDispatcher() {
    }

    static void useCameraWithPermissionCheck(YiBaoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USECAMERA)) {
            target.useCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
            target.showRationale(new YiBaoActivityUseCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
        }
    }

    static void onRequestPermissionsResult(YiBaoActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_USECAMERA:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.useCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
                // A denial while the system no longer offers a rationale means further prompts are
                // blocked, so neverAskAgain is reported instead of permissionDeied.
                target.neverAskAgain();
            } else {
                target.permissionDeied();
            }
        default:
        }
    }

    private static final class YiBaoActivityUseCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; if the activity has
         * been collected, proceed and cancel do nothing.
         */
        private final WeakReference<YiBaoActivity> weakTarget;

        private YiBaoActivityUseCameraPermissionRequest(YiBaoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            YiBaoActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, YiBaoActivityPermissionsDispatcher.PERMISSION_USECAMERA, YiBaoActivityPermissionsDispatcher.REQUEST_USECAMERA);
            }

        }

        @Override
        public void cancel() {
            YiBaoActivity target = this.weakTarget.get();
            if (target != null) {
                target.permissionDeied();
            }

        }
    }
}
