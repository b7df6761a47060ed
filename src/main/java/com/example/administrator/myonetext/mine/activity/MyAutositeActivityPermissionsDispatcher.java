/*
 * Runs MyAutositeActivity's openCameraTest only when both CAMERA and READ_EXTERNAL_STORAGE are
 * granted. openCameraTestWithPermissionCheck calls it at once if both are already held; otherwise
 * it either lets showWhy explain first, passing a request object, or asks the system directly with
 * request code 5. The activity must pass its permission results to onRequestPermissionsResult,
 * which runs the camera code once every permission is granted.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyAutositeActivityPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERATEST = 5;

  private static final String[] PERMISSION_OPENCAMERATEST = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private MyAutositeActivityPermissionsDispatcher() {
  }

  static void openCameraTestWithPermissionCheck(MyAutositeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERATEST)) {
      target.openCameraTest();
    } else {
      // The rationale path hands control to showWhy; the system is asked only when the request
      // object's proceed is called.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERATEST)) {
        target.showWhy(new MyAutositeActivityOpenCameraTestPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERATEST, REQUEST_OPENCAMERATEST);
      }
    }
  }

  static void onRequestPermissionsResult(MyAutositeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERATEST:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCameraTest();
      } else {
          // After a denial, if the system no longer offers a rationale the user has chosen not to
          // be asked again, so onNever runs; otherwise showDenied runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERATEST)) {
          target.onNever();
        } else {
          target.showDenied();
        }
      }
      break;
      // Results with any other request code are ignored.
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so that a pending rationale does not keep a destroyed activity
   * alive; once it has been collected, proceed and cancel do nothing.
   */
  private static final class MyAutositeActivityOpenCameraTestPermissionRequest implements PermissionRequest {
    private final WeakReference<MyAutositeActivity> weakTarget;

    private MyAutositeActivityOpenCameraTestPermissionRequest(MyAutositeActivity target) {
      this.weakTarget = new WeakReference<MyAutositeActivity>(target);
    }

    @Override
    public void proceed() {
      MyAutositeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERATEST, REQUEST_OPENCAMERATEST);
    }

    @Override
    public void cancel() {
      MyAutositeActivity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }
  }
}
