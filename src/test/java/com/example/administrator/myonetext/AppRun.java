package com.example.administrator.myonetext;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.administrator.myonetext.dialog.HelpPayDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.utils.AppManager;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Stack;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it starts on a phone, against the backend stand-in started in-process on a free
 * port: the jobs' tests start here.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * A user's tap: some time after the last one, so neither the app's nor ButterKnife's guard
     * against double taps drops it; the guards are left as a later tap finds them.
     */
    static boolean tap(View v) {
        ShadowLooper.idleMainLooper();
        ReflectionHelpers.setStaticField(RegulsrUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        boolean done = v.performClick();
        ReflectionHelpers.setStaticField(RegulsrUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return done;
    }

    /**
     * Starts the backend stand-in with a fresh store and points the app at it. The app's static
     * state starts as in a new process, whatever the tests before did: the tap guards (the app's and
     * ButterKnife's), the help-pay flags, the event bus and the screen stack.
     */
    public static void startBackend() throws Exception {
        ReflectionHelpers.setStaticField(RegulsrUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        BaseActivity.isFromWeb = false;
        BaseActivity.backStage = false;
        BaseActivity.orderId = "";
        HelpPayDialog.success = false;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<Stack<?>>getField(AppManager.getAppManager(), "activities").clear();
        Backend.stop();
        int port = Backend.start(0);
        UrlContant.BASE_URL = "http://127.0.0.1:" + port + "/api/app/";
    }

    /** Lets the main looper run, with the network's worker threads, until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }
}
