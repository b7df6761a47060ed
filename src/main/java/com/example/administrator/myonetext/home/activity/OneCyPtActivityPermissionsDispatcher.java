/*
 * Runs OneCyPtActivity.openLocation only once both fine and coarse location are granted, and
 * otherwise steers the user through Android's runtime permission flow.
 * openLocationWithPermissionCheck either calls openLocation at once, or hands onAgain a request
 * object whose proceed asks the system and whose cancel calls onWhy, or asks the system directly.
 * The system's answer comes back only if the activity passes its permission result to
 * onRequestPermissionsResult, which keys on the shared request code.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OneCyPtActivityPermissionsDispatcher {
  /**
   * The same code is sent with every request and matched in onRequestPermissionsResult, so results
   * carrying any other code fall through untouched.
   */
  private static final int REQUEST_OPENLOCATION = 8;

  private static final String[] PERMISSION_OPENLOCATION = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  private OneCyPtActivityPermissionsDispatcher() {
  }

  static void openLocationWithPermissionCheck(@NonNull OneCyPtActivity target) {
    // This passes only when every permission in the array is already granted.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENLOCATION)) {
      target.openLocation();
    } else {
      // A rationale is due when the user has denied before without choosing never to be asked
      // again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOCATION)) {
        target.onAgain(new OneCyPtActivityOpenLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENLOCATION, REQUEST_OPENLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull OneCyPtActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openLocation();
        } else {

          // A denial with no rationale due means the user has blocked further prompts, so onNever
          // runs instead of onWhy.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOCATION)) {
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
   * The weak reference keeps a pending rationale from holding a finished activity in memory, and
   * proceed and cancel do nothing once it is collected.
   */
  private static final class OneCyPtActivityOpenLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<OneCyPtActivity> weakTarget;

    private OneCyPtActivityOpenLocationPermissionRequest(OneCyPtActivity target) {
      this.weakTarget = new WeakReference<OneCyPtActivity>(target);
    }

    @Override
    public void proceed() {
      OneCyPtActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENLOCATION, REQUEST_OPENLOCATION);
    }

    @Override
    public void cancel() {
      OneCyPtActivity target = weakTarget.get();
      if (target == null) return;
      target.onWhy();
    }
  }
}
