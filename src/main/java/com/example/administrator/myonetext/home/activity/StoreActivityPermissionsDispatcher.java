/*
 * Runs StoreActivity.Openphone only when the CALL_PHONE permission is held, asking for it
 * otherwise. OpenphoneWithPermissionCheck calls Openphone at once, hands onAgain a request object
 * when a rationale should be shown, or asks the system directly with request code 10.
 * onRequestPermissionsResult takes the reply for that code and calls Openphone, OnNever or onWhy.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StoreActivityPermissionsDispatcher {
  private static final int REQUEST_OPENPHONE = 10;

  private static final String[] PERMISSION_OPENPHONE = new String[] {"android.permission.CALL_PHONE"};

  private StoreActivityPermissionsDispatcher() {
  }

  static void OpenphoneWithPermissionCheck(StoreActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHONE)) {
      target.Openphone();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHONE)) {
        target.onAgain(new StoreActivityOpenphonePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENPHONE, REQUEST_OPENPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(StoreActivity target, int requestCode, int[] grantResults
      ) {
    switch (requestCode) {
      case REQUEST_OPENPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.Openphone();
      } else {
        // After a denial with no rationale to show, OnNever runs; otherwise onWhy.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPHONE)) {
          target.OnNever();
          } else {
          target.onWhy();
        }
      }
      break;
      default:
      // Replies with any other request code are ignored.
      break;
    }
  }

  private static final class StoreActivityOpenphonePermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets the activity be collected while onAgain still holds this object;
     * proceed and cancel then do nothing.
     */
    private final WeakReference<StoreActivity> weakTarget;

    private StoreActivityOpenphonePermissionRequest(StoreActivity target) {
      this.weakTarget = new WeakReference<StoreActivity>(target);
    }

    @Override
    public void proceed() {
      StoreActivity target = weakTarget.get();
      if (target == null) return;
      // proceed repeats the request with code 10, so the reply returns through
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPHONE, REQUEST_OPENPHONE);
    }

    @Override
    public void cancel() {
      StoreActivity target = weakTarget.get();
      if (target == null) return;
      target.onWhy();
    }
  }
}
