package com.example.administrator.myonetext.global;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Rounded corners for a large image: it is first cropped to fill the target size, then rounded.
 */
public class CornerTransform extends GlideRoundTransform {

    public CornerTransform(Context context, float dp) {
        super(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
        return round(pool, cropped);
    }
}
