/*
 * Runs EvaluateActivity.intentPhoto only once the camera and storage permissions are held. When
 * they are already granted, it calls through at once. Otherwise it saves the call in the static
 * PENDING_INTENTPHOTO and asks the system. onRequestPermissionsResult then replays the call when
 * all three permissions are granted.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class EvaluateActivityPermissionsDispatcher {
  /**
   * This is a single static slot. A second request before the result replaces the first, and the
   * slot is cleared after any result for REQUEST_INTENTPHOTO.
   */
  private static GrantableRequest PENDING_INTENTPHOTO;

  private static final int REQUEST_INTENTPHOTO = 0;

  private static final String[] PERMISSION_INTENTPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private EvaluateActivityPermissionsDispatcher() {
  }

  static void intentPhotoWithPermissionCheck(EvaluateActivity target, int position) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INTENTPHOTO)) {
      target.intentPhoto(position);
    } else {
      PENDING_INTENTPHOTO = new EvaluateActivityIntentPhotoPermissionRequest(target, position);
      ActivityCompat.requestPermissions(target, PERMISSION_INTENTPHOTO, REQUEST_INTENTPHOTO);
    }
  }

  static void onRequestPermissionsResult(EvaluateActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INTENTPHOTO:
        // The pending call runs only when every entry in grantResults is granted. A denial drops
        // it without running it.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INTENTPHOTO != null) {
            PENDING_INTENTPHOTO.grant();
          }
        }
        PENDING_INTENTPHOTO = null;
        break;
      default:
        break;
    }
  }

  private static final class EvaluateActivityIntentPhotoPermissionRequest implements GrantableRequest {
    /**
     * The activity is held weakly, so a pending request does not keep it reachable. grant and
     * proceed do nothing once the activity is gone.
     */
    private final WeakReference<EvaluateActivity> weakTarget;

    private final int position;

    private EvaluateActivityIntentPhotoPermissionRequest(EvaluateActivity target, int position) {
      this.weakTarget = new WeakReference<EvaluateActivity>(target);
      this.position = position;
    }

    @Override
    public void proceed() {
      EvaluateActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INTENTPHOTO, REQUEST_INTENTPHOTO);
    }

    @Override
    public void grant() {
      EvaluateActivity target = weakTarget.get();
      if (target == null) return;
      target.intentPhoto(position);
    }

    @Override
    public void cancel() {
    }
  }
}
