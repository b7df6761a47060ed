/*
 * Runs the activity's image-selection call only once the camera and external-storage read and
 * write permissions are all held. If they already are, goSelectImageWithPermissionCheck calls
 * goSelectImage at once. Otherwise it stores a pending request in a static field and asks the
 * system, using request code 11. The activity must pass its permission callback to
 * onRequestPermissionsResult. That method runs the pending request only when every permission was
 * granted, then clears it either way.
 */
package com.example.administrator.myonetext.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UploadDataActivityPermissionsDispatcher {
    /**
     * Holds at most one waiting request; a second call that needs permissions replaces the earlier
     * one before its result arrives.
     */
    private static GrantableRequest PENDING_GOSELECTIMAGE;
    private static final int REQUEST_GOSELECTIMAGE = 11;
    private static final String[] PERMISSION_GOSELECTIMAGE = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private UploadDataActivityPermissionsDispatcher() {
    }

    static void goSelectImageWithPermissionCheck(UploadDataActivity target, int activity) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOSELECTIMAGE)) {
            target.goSelectImage(activity);
        } else {
            // The int argument is stored so grant() can pass the same value to goSelectImage after
            // the dialog closes.
            PENDING_GOSELECTIMAGE = new UploadDataActivityGoSelectImagePermissionRequest(target, activity);
            ActivityCompat.requestPermissions(target, PERMISSION_GOSELECTIMAGE, 11);
        }

    }

    static void onRequestPermissionsResult(UploadDataActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // Both a full grant and a stored request are needed; a denied or partial result
                // drops the request without calling goSelectImage.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_GOSELECTIMAGE != null) {
                    PENDING_GOSELECTIMAGE.grant();
                }

                // Cleared after every result for code 11, so a later callback cannot replay a
                // stale request.
                PENDING_GOSELECTIMAGE = null;
            default:
        }
    }

    private static final class UploadDataActivityGoSelectImagePermissionRequest implements GrantableRequest {
        /**
         * Held weakly so a waiting request does not keep a finished activity alive; both proceed
         * and grant do nothing once it is gone.
         */
        private final WeakReference<UploadDataActivity> weakTarget;
        private final int code;

        private UploadDataActivityGoSelectImagePermissionRequest(UploadDataActivity target, int code) {
            this.weakTarget = new WeakReference(target);
            this.code = code;
        }

        public void proceed() {
            UploadDataActivity target = (UploadDataActivity) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, UploadDataActivityPermissionsDispatcher.PERMISSION_GOSELECTIMAGE, 11);
        }

        public void grant() {
            UploadDataActivity target = (UploadDataActivity) this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.goSelectImage(this.code);
        }

        public void cancel() {
        }
    }
}
