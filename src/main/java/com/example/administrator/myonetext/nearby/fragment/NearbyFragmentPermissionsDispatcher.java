/*
 * Routes NearbyFragment's location-permission check. If both fine and coarse location are held, it
 * calls openLoaction directly; if the system asks for a rationale, it passes onAgain a request
 * object; otherwise it asks with request code 6. Results for that code call openLoaction when
 * every grant succeeded, onNever when the rationale flag is off after a denial, and onWhy
 * otherwise.
 */
package com.example.administrator.myonetext.nearby.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NearbyFragmentPermissionsDispatcher {

  /**
   * The only request code onRequestPermissionsResult acts on; any other code is ignored.
   */
  private static final int REQUEST_OPENLOACTION = 6;

  private static final String[] PERMISSION_OPENLOACTION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private NearbyFragmentPermissionsDispatcher() {
  }

  static void openLoactionWithPermissionCheck(NearbyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENLOACTION)) {
      target.openLoaction();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENLOACTION)) {
      target.onAgain(new NearbyFragmentOpenLoactionPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
    }
  }

  static void onRequestPermissionsResult(NearbyFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENLOACTION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openLoaction();
        } else {
          // After a denial, a false rationale flag is read as a permanent refusal, so onNever runs
          // instead of onWhy.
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

  private static final class NearbyFragmentOpenLoactionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference so a pending request doesn't keep the fragment alive; proceed and cancel do
     * nothing once the fragment is gone.
     */
    private final WeakReference<NearbyFragment> weakTarget;

    private NearbyFragmentOpenLoactionPermissionRequest(NearbyFragment target) {
      this.weakTarget = new WeakReference<NearbyFragment>(target);
    }

    @Override
    public void proceed() {
      NearbyFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_OPENLOACTION, REQUEST_OPENLOACTION);
    }

    @Override
    public void cancel() {
      NearbyFragment target = weakTarget.get();
      if (target == null) return;
      target.onWhy();
    }
  }
}
