/*
 * Receives share-preparation results, dismisses the progress dialog, and, if the context still
 * exists, either shares the attached ShareData through ShareManager on its stored shareChannel or
 * shows a network failure toast.
 */
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.veltelio.MWConfiguration;
import cn.veltelio.common.util.Util;
import cn.veltelio.marketing.share.domain.ShareData;

import java.lang.ref.WeakReference;

class ShareMessageHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep the context alive; it can be null when a
     * message arrives.
     */
    private WeakReference<Context> contextRef;
    public ShareMessageHandler(Context context) {
        contextRef=new WeakReference<Context>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) contextRef.get();
        // 分享的结果有两种：
        // 0：  分享的到具体数据
        // 1:   分享失败
        Log.e("BMShare", "dismiss free memory:" + ShareManager.getFreeMemory(MWConfiguration.getContext()));
        // Runs before the null check, so the dialog closes even after the activity is gone.
        Util.dismissDialog();
        if (activity != null) {
            Log.e("BMShare", "msg.what:" + msg.what);
            switch (msg.what) {
                case 0:
                    // A what of 0 requires obj to be a ShareData.
                    ShareData shareData = (ShareData) msg.obj;
                    ShareManager.share(activity, ShareManager.shareChannel, shareData);
                    break;
                case 1:
                    Toast.makeText(activity.getApplicationContext(), "Failed to connect network...", Toast.LENGTH_SHORT).show();
                default:
                    break;
            }

        }
    }
}
