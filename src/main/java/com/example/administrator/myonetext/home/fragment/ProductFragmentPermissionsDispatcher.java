/*
 * Runs the CALL_PHONE permission check for ProductFragment before it calls openPhone, using the
 * PermissionsDispatcher library. openPhoneWithPermissionCheck calls openPhone when the permission
 * is held, hands a PermissionRequest to onAgain when a rationale should be shown, and otherwise
 * asks the system. The fragment must pass its permission results to onRequestPermissionsResult,
 * which calls openPhone, onNever or onWhy depending on the outcome.
 */
package com.example.administrator.myonetext.home.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ProductFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_OPENPHONE = new String[]{"android.permission.CALL_PHONE"};
    /**
     * Request code that ties the system's answer back to this check; results with any other code
     * do nothing here.
     */
    private static final int REQUEST_OPENPHONE = 9;

    private ProductFragmentPermissionsDispatcher() {
    }

    static void openPhoneWithPermissionCheck(ProductFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), ProductFragmentPermissionsDispatcher.PERMISSION_OPENPHONE)) {
            target.openPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, ProductFragmentPermissionsDispatcher.PERMISSION_OPENPHONE)) {
            target.onAgain(new ProductFragmentPermissionsDispatcher.ProductFragmentOpenPhonePermissionRequest(target));
        } else {
            target.requestPermissions(ProductFragmentPermissionsDispatcher.PERMISSION_OPENPHONE, REQUEST_OPENPHONE);
        }

    }

    /**
     * A denial with no rationale left to show is how a "don't ask again" answer appears, so it
     * goes to onNever; a plain denial goes to onWhy.
     */
    static void onRequestPermissionsResult(ProductFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_OPENPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPhone();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, ProductFragmentPermissionsDispatcher.PERMISSION_OPENPHONE)) {
                    target.onNever();
                } else {
                    target.onWhy();
                }
            default:
        }
    }

    private static final class ProductFragmentOpenPhonePermissionRequest implements PermissionRequest {
        /**
         * Weak, so a rationale prompt still holding this request does not keep a destroyed
         * fragment alive; both methods do nothing once it is gone.
         */
        private final WeakReference<ProductFragment> weakTarget;

        private ProductFragmentOpenPhonePermissionRequest(ProductFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ProductFragment target = (ProductFragment)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.requestPermissions(ProductFragmentPermissionsDispatcher.PERMISSION_OPENPHONE, REQUEST_OPENPHONE);
            }
        }

        /**
         * Declining the rationale is reported through onWhy, the same way a plain denial is.
         */
        public void cancel() {
            ProductFragment target = (ProductFragment)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.onWhy();
            }
        }
    }
}
