/*
 * Guards goSelectImage behind the camera and storage permissions. If they are already held, the
 * activity method is called at once. Otherwise the call is saved as a static pending request and
 * the permissions are requested under code 4. The activity forwards the result to
 * onRequestPermissionsResult. That method runs the pending call only if every permission was
 * granted, and clears it in either case.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class KuaiQianActivityPermissionsDispatcher {
  private static final int REQUEST_GOSELECTIMAGE = 4;

  private static final String[] PERMISSION_GOSELECTIMAGE = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Holds at most one waiting call. A second check made before the result arrives replaces the
   * first.
   */
  private static GrantableRequest PENDING_GOSELECTIMAGE;

  private KuaiQianActivityPermissionsDispatcher() {
  }

  static void goSelectImageWithPermissionCheck(@NonNull KuaiQianActivity target, int code) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOSELECTIMAGE)) {
      target.goSelectImage(code);
    } else {
      PENDING_GOSELECTIMAGE = new KuaiQianActivityGoSelectImagePermissionRequest(target, code);
      ActivityCompat.requestPermissions(target, PERMISSION_GOSELECTIMAGE, REQUEST_GOSELECTIMAGE);
    }
  }

  static void onRequestPermissionsResult(@NonNull KuaiQianActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOSELECTIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_GOSELECTIMAGE != null) {
          PENDING_GOSELECTIMAGE.grant();
        }
      }
      PENDING_GOSELECTIMAGE = null;
        break;
      default:
        break;
    }
  }

  private static final class KuaiQianActivityGoSelectImagePermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so the static pending request does not keep a destroyed activity alive.
     * grant and proceed do nothing once the reference is cleared.
     */
    private final WeakReference<KuaiQianActivity> weakTarget;

    private final int code;

    private KuaiQianActivityGoSelectImagePermissionRequest(@NonNull KuaiQianActivity target,
        int code) {
      this.weakTarget = new WeakReference<KuaiQianActivity>(target);
      this.code = code;
    }

    @Override
    public void proceed() {
      KuaiQianActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GOSELECTIMAGE, REQUEST_GOSELECTIMAGE);
    }

    @Override
    public void grant() {
      KuaiQianActivity target = weakTarget.get();
      if (target == null) return;
      target.goSelectImage(code);
    }

    @Override
    public void cancel() {
    }
  }
}
