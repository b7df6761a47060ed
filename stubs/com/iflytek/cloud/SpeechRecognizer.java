// Stand-in for iFlytek MSC's SpeechRecognizer: speech recognition is not rebuilt.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Init and every dictation answer on the main thread with an error. */
public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.NO_ENGINE);
                }
            });
        }
        return recognizer;
    }

    /**
     * Parameters are only stored and never read, and isListening always gives false, because no
     * recognition ever starts here, unlike iFlytek's recognizer, which applies them to its
     * session.
     */
    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ErrorCode.NO_ENGINE, "语音识别不可用"));
            }
        });
        return ErrorCode.NO_ENGINE;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
