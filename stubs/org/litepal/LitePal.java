// Stand-in for LitePal's LitePal entry point: keeps the application context that DataSupport's database needs.
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    /** The context given to initialize; DataSupport opens its database with it. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return context;
    }
}
