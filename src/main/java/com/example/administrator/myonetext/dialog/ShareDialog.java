/*
 * Shows a bitmap supplied by the caller in a dialog with a close button; back and outside taps can
 * also dismiss it.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.example.administrator.myonetext.R;

public class ShareDialog extends Dialog {
    Activity context;
    private ImageView iv_close;
    private ImageView myQRCode;
    private Bitmap bitmap;

    /**
     * This constructor leaves bitmap null, so the image view is given null and shows no picture
     * from it.
     */
    public ShareDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public ShareDialog(Activity context, int themeResId, Bitmap bitmap) {
        super(context, themeResId);
        this.context = context;
        this.bitmap = bitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intive_popuwindow);

        myQRCode = (ImageView)findViewById(R.id.myQRCode);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        // Applied once in onCreate from the constructor argument; the class offers no way to
        // change the bitmap afterwards.
        myQRCode.setImageBitmap(bitmap);
        iv_close.setOnClickListener(v -> {
            this.dismiss();
        });

        this.setCancelable(true);
    }
}
