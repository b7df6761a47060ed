/*
 * Restyles an existing dialog's window so it sits on the bottom edge, spans the full width and is
 * only as tall as its content.
 */
package com.example.administrator.myonetext.utils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * Full-width dialog at the bottom of the screen.
     */
    public static void setDialogStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        // With no window there is nothing to restyle, so the dialog is left as it is.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
