package com.example.administrator.myonetext.utils;

import android.app.Activity;

import io.reactivex.ObservableTransformer;

/**
 * Spinner for cart and order requests: the back key does not close it, so the request is not
 * left running behind an active screen.
 */
public class ProgressTwoUtils {

    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity) {
        return ProgressUtils.applyProgressBar(activity, true, false);
    }
}
