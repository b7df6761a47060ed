// Stand-in for the deep-link SDK's Session statistics. The marketing service is not rebuilt: nothing is sent.
package cn.veltelio;

import android.content.Context;

public class Session {

    private Session() {
    }

    public static void onResume(Context context) {
        MWConfiguration.setContext(context);
    }

    public static void onPause(Context context) {
    }
}
