/*
 * Tells whether other activities sit beneath this one in its task. It finds the activity's task
 * among the app's tasks and checks whether that task holds more than one activity. If the task
 * isn't found, it falls back to whether the activity is not the task root.
 */
package com.example.administrator.myonetext.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class OtherUIUtil {

    /**
     * True when the activity's task holds other screens below it.
     */
    public static boolean isOtherUIExisting(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.id == activity.getTaskId()) {
                return info.numActivities > 1;
            }
        }
        return !activity.isTaskRoot();
    }
}
