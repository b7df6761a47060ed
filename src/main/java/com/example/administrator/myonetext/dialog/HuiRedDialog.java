/*
 * Shows a dialog sized to 80% of the screen's width and height. It holds an open image and a close
 * image. The open image runs the click listener given to the three-argument constructor. The close
 * image dismisses the dialog. The single-argument constructor leaves the listener null, so tapping
 * the open image does nothing.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.myonetext.R;

public class HuiRedDialog extends Dialog {
    /**
     * The Activity is used to read the screen size through its WindowManager.
     */
    Activity context;
    private ImageView open;
    private ImageView iv_close;
    private View.OnClickListener mClickListener;

    public HuiRedDialog(Activity context) {
        super(context);
        this.context=context;
    }


    public HuiRedDialog(Activity context, int themeResId,View.OnClickListener clickListener) {
        super(context, themeResId);
        this.context=context;
        this.mClickListener = clickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hui_red_dialog);
        open = (ImageView) findViewById(R.id.open);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        Window dialogWindow = this.getWindow();

        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The size comes from the default display in pixels. For example, a 1080x1920 screen gives
        // p.width 864 and p.height 1536; the int cast truncates any fraction.
        p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

        // Changes to p take effect only once written back to the window.
        dialogWindow.setAttributes(p);
        open.setOnClickListener(mClickListener);
        iv_close.setOnClickListener(view -> {dismiss();});
        // Cancelable lets the back key dismiss the dialog, as well as the close image.
        this.setCancelable(true);
    }
}
