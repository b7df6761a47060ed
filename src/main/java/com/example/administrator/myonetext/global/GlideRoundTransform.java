/*
 * Glide transformation that copies the image into a bitmap of the same size through a clamped
 * shader, paints a rounded rect, and then fills any corner marked by setExceptCorner with a plain
 * square of the image. The subclass CornerTransform reuses round after a center crop. getId
 * encodes the radius and all four flags for Glide's cache.
 */
package com.example.administrator.myonetext.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of the image with a radius in dp. A corner whose
 * setExceptCorner flag is true stays square.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public GlideRoundTransform(Context context, float dp) {
        super(context);
        // The radius is kept in pixels. Example: 8 dp at density 3 gives 24 px.
        radius = dp * context.getResources().getDisplayMetrics().density;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The image is rounded at its own size; outWidth and outHeight are not used here.
        return round(pool, toTransform);
    }

    protected Bitmap round(BitmapPool pool, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled bitmap is reused when Glide has one of this size, otherwise a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint draws the source image itself, so each shape below shows the image's pixels,
        // not a flat color.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // corners that stay square are painted over with plain squares
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: width 300 and radius 24 fill x 276 to 300 and y 0 to 24, which covers the
        // rounded top-right corner with a square.
        if (exceptRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius and flags are part of the key, so images rounded with other settings get
        // separate cache entries. Calling setExceptCorner after use changes the key.
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
