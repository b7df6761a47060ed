// Stand-in for the deep-link SDK's ShareManager. Its marketing share is not rebuilt: share() shares nothing.
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.veltelio.marketing.share.domain.ShareData;

public class ShareManager {

    /** The channel the next share goes to. */
    public static String shareChannel;

    private ShareManager() {
    }

    /** Available system memory in bytes. */
    public static long getFreeMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }

    public static void share(Activity activity, String channel, ShareData data) {
    }
}
