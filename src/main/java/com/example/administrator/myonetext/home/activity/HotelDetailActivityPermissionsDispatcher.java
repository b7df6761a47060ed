/*
 * Runs an action on HotelDetailActivity only once the permission in PERMISSION_OPENLOACTION is
 * granted. openLoactionWithPermissionCheck calls openLoaction at once if the permission is held.
 * If a rationale should be shown, it gives the activity a PermissionRequest through onAgain.
 * Otherwise it asks the system directly. The activity must pass its permission result to
 * onRequestPermissionsResult, which runs openLoaction on a grant. On a denial it calls onNever or
 * onWhy. Both entry points and the request object use the same request code and permission array.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HotelDetailActivityPermissionsDispatcher {
  /**
   * This request code is the only one onRequestPermissionsResult acts on; any other code falls to
   * the default branch and is ignored.
   */
  private static final int REQUEST_OPENLOACTION = 2;

  private static final String[] PERMISSION_OPENLOACTION = new String[]{"android.permission.CALL_PHONE"};

  private HotelDetailActivityPermissionsDispatcher() {
  }

  static void openLoactionWithPermissionCheck(HotelDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENLOACTION)) {
      target.openLoaction();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOACTION)) {
        target.onAgain(new HotelDetailActivityOpenLoactionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
      }
    }
  }

  static void onRequestPermissionsResult(HotelDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENLOACTION:
      // verifyPermissions needs every entry in grantResults to be a grant; an empty array counts
      // as denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openLoaction();
        } else {
          // 当用户选择了对话框的never ask again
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
   * Lets the activity's rationale dialog decide later. proceed repeats the system request and
   * cancel reports onWhy. It holds the activity only weakly, so a pending dialog does not keep a
   * destroyed activity alive. Both methods do nothing once the activity has been collected.
   */
  private static final class HotelDetailActivityOpenLoactionPermissionRequest implements PermissionRequest {
    private final WeakReference<HotelDetailActivity> weakTarget;

    private HotelDetailActivityOpenLoactionPermissionRequest(HotelDetailActivity target) {
      this.weakTarget = new WeakReference<HotelDetailActivity>(target);
    }

    @Override
    public void proceed() {
      HotelDetailActivity target = weakTarget.get();
      if (target == null) {
        return ;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
    }

    @Override
    public void cancel() {
      HotelDetailActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onWhy();
    }
  }
}
