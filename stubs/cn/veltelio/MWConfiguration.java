// Stand-in for the deep-link SDK's MWConfiguration: the application context the SDK was last given.
package cn.veltelio;

import android.content.Context;

public class MWConfiguration {

    private static Context context;

    static void setContext(Context context) {
        MWConfiguration.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
