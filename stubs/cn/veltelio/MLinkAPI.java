// Stand-in for the deep-link SDK's MLink API: router(uri) opens the activity whose @MLinkRouter holds the link's key.
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.veltelio.mlink.annotation.MLinkRouter;

/** The server-side parts (deferred links, the app-store check) are a marketing service and do nothing here. */
public class MLinkAPI {

    private final Context context;

    MLinkAPI(Context context) {
        this.context = context;
    }

    /**
     * The key is the link's last path segment, or its host when it has no path: both
     * "scheme://productdetails?pid=12" and "https://host/productdetails?pid=12" have the key
     * "productdetails". The query parameters go to the activity as string extras.
     */
    public void router(Uri uri) {
        String key = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.getHost();
        Class<?> target = findActivity(key);
        if (target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Deferred links come from the marketing server, which is not rebuilt: there are none. */
    public void deferredRouter() {
    }

    /** The app-store check belongs to the marketing service, which is not rebuilt. */
    public void checkYYB() {
    }

    /** The activity of this app declared in the manifest whose @MLinkRouter lists the key. */
    private Class<?> findActivity(String key) {
        if (key == null) {
            return null;
        }
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (activities == null) {
            return null;
        }
        for (ActivityInfo info : activities) {
            try {
                Class<?> c = Class.forName(info.name, false, context.getClassLoader());
                MLinkRouter router = c.getAnnotation(MLinkRouter.class);
                if (router == null) {
                    continue;
                }
                for (String k : router.keys()) {
                    if (k.equals(key)) {
                        return c;
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // a declared activity that is not in this build cannot be a target
            }
        }
        return null;
    }
}
