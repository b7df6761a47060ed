/*
 * Wraps an Observable so a transparent spinner dialog shows on subscribe and is dismissed in
 * doFinally, which runs on completion, error or dispose. One dialog is built each time the
 * transformer is applied. subscribeOn and observeOn both use the main thread, so showing and
 * dismissing happen on the UI thread. Touching outside never closes the dialog; the
 * package-private overload sets whether it shows at all and whether back closes it.
 */
package com.example.administrator.myonetext.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows a spinner dialog over the activity while a request runs; it closes when the request ends,
 * fails or is disposed.
 */
public class ProgressUtils {

    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity) {
        // Default: the spinner shows and the back key can close it.
        return applyProgressBar(activity, true, true);
    }

    /**
     * The spinner shows only when show is true.
     */
    public static <T> ObservableTransformer<T, T> applyProgressBar2(Activity activity, boolean show) {
        return applyProgressBar(activity, show, true);
    }

    static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity, final boolean show, final boolean cancelable) {
        return upstream -> {
            // With show off or no activity, the chain passes through unchanged and no dialog is
            // made.
            if (!show || activity == null) {
                return upstream;
            }
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Back closes only the dialog; no cancel listener is set, so the request keeps
            // running.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            return upstream
                    .doOnSubscribe(d -> {
                        // For a finishing activity nothing is shown, and doFinally then finds the
                        // dialog not showing and does nothing.
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // A destroyed activity's window is gone already; dismissing then throws.
                        if (dialog.isShowing() && !activity.isDestroyed()) {
                            dialog.dismiss();
                        }
                    });
        };
    }
}
