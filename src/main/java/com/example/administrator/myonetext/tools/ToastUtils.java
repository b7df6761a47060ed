package com.example.administrator.myonetext.tools;

import android.widget.Toast;

import com.example.administrator.myonetext.MyApplication;

/**
 * Short toast shown with the application's context.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
