// Stand-in for iFlytek MSC's RecognizerDialog: speech recognition is not rebuilt.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/** Init and show() answer on the main thread with an error; no dialog opens. */
public class RecognizerDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.NO_ENGINE);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener target = listener;
        // With no listener set, show does nothing at all here, whereas iFlytek's dialog would
        // still open.
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onError(new SpeechError(ErrorCode.NO_ENGINE, "语音识别不可用"));
            }
        });
    }
}
