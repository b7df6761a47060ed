package com.example.administrator.myonetext.global;

import android.util.Log;

import org.json.JSONException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a backend call: each reply goes to onSuccess. A failed call, or an exception thrown
 * by onSuccess, is logged; the screen stays as it was.
 */
public abstract class DefaultObserver<T> implements Observer<T> {
    private static final String TAG = "DefaultObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        try {
            onSuccess(t);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "reply not read", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t) throws IOException, JSONException;
}
