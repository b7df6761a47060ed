/*
 * Gates HomeActivity.openLoaction behind the fine and coarse location permissions, which are
 * always checked and requested as one pair. With both held the action runs at once. Otherwise the
 * activity gets a request object when a rationale should be shown, or the system is asked
 * directly. The activity must pass its permission results to onRequestPermissionsResult here, or a
 * grant never reaches openLoaction.
 */
package com.example.administrator.myonetext;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Calls HomeActivity.openLoaction only while both location permissions are granted. Otherwise it
 * asks for them and routes the outcome to onAgain, onWhy or onNever.
 */
final class HomeActivityPermissionsDispatcher {
  /**
   * Both the direct request and proceed() use this request code, and onRequestPermissionsResult
   * only acts on this value.
   */
  private static final int REQUEST_OPENLOACTION = 0;

  private static final String[] PERMISSION_OPENLOACTION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private HomeActivityPermissionsDispatcher() {
  }

  static void openLoactionWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENLOACTION)) {
      target.openLoaction();
    } else {
      // Rationale path: the activity explains first and then calls proceed() to ask again or
      // cancel(), which is treated as a refusal through onWhy.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOACTION)) {
        target.onAgain(new HomeActivityOpenLoactionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
      }
    }
  }

  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENLOACTION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openLoaction();
      } else {
        // After a denial, having no rationale to show is read as a lasting refusal (onNever);
        // otherwise it is an ordinary refusal (onWhy).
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

  private static final class HomeActivityOpenLoactionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive; proceed and
     * cancel return without effect once it is gone.
     */
    private final WeakReference<HomeActivity> weakTarget;

    private HomeActivityOpenLoactionPermissionRequest(HomeActivity target) {
      this.weakTarget = new WeakReference<HomeActivity>(target);
    }

    @Override
    public void proceed() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
    }

    @Override
    public void cancel() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      target.onWhy();
    }
  }
}
