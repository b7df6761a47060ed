package com.example.administrator.myonetext.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.util.Util;
import com.example.administrator.myonetext.global.CommonUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: path is the image URL; images load only on the main thread.
 */
public class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (Util.isOnMainThread()) {
            CommonUtils.imageUrl(context, (String) path, imageView);
        }
    }
}
