/*
 * Wraps Glide loads into ImageViews, and every variant except imageDrawable shows iv_no_image as
 * both placeholder and error image. The variants differ in caching and in the transformations they
 * add for rounded corners. loadIntoUseFitWidth also listens for the loaded drawable and resizes
 * the view's height to the image's aspect ratio.
 */
package com.example.administrator.myonetext.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.myonetext.R;

/**
 * Glide图片加载工具类
 */
public class CommonUtils {
    private final static String TAG = "bitmap";

    public static void imageUrl(Context context, String imgUrl, ImageView iv) {
        // This uses default caching, fit-center scaling and a cross-fade from the placeholder.
        Glide.with(context)
                .load(imgUrl)
                .fitCenter()
                .crossFade()
                .error(R.mipmap.iv_no_image)        //首次加载失败显示的图片
                .placeholder(R.mipmap.iv_no_image)        //加载成功之前占位图
                .into(iv);                              //显示图片的ImageView
    }

    public static void imageUrl2(Context context, String imgUrl, ImageView iv) {
        // Both the memory cache and the disk cache are skipped, so every call downloads the URL
        // again.
        Glide.with(context)
                .load(imgUrl)
                .fitCenter()
                .skipMemoryCache(true)   //禁用内存缓存功能
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用硬盘缓存
                .crossFade()
                .error(R.mipmap.iv_no_image)        //首次加载失败显示的图片
                .placeholder(R.mipmap.iv_no_image)        //加载成功之前占位图
                .into(iv);                              //显示图片的ImageView
    }


    public static void imageDrawable(Context context, int imgDrawable, final ImageView iv) {
        // The image loads as a Bitmap into a SimpleTarget given no size, so it decodes at its
        // original size and is set on iv by hand.
        Glide.with(context)
                .load(imgDrawable)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 使用同一张图片适配
     */
    public static void imageUrlRadius(Context context, String imgUrl, ImageView iv,
                                      double realRadius, boolean isLeftTop, boolean isRightTop,
                                      boolean isLeftBottom, boolean isRightBottom) {
        //设置圆角半径
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, (float) realRadius);
        // The four flags are passed to GlideRoundTransform exactly as given.
        glideRoundTransform.setExceptCorner(isLeftTop,
                isRightTop, isLeftBottom, isRightBottom);
        // A later transform call replaces the one that fitCenter sets, so FitCenter is listed
        // again and runs before the rounding.
        Glide.with(context)
                .load(imgUrl)
                .fitCenter()
                .transform(new FitCenter(context), glideRoundTransform)
                .error(R.mipmap.iv_no_image)        //首次加载失败显示的图片
                .placeholder(R.mipmap.iv_no_image)        //加载成功之前占位图
                .crossFade()
                .into(iv);
    }


    /**
     * 有些图片比较大，采用自适应设置,成功失败图片会发生遍历,需要使用指定图片采用ImageUrl方法
     */
    public static void imageUrlRadius(Context context, String imgUrl, ImageView iv, float radius) {
        //设置圆角半径

        CornerTransform glideRoundTransform = new CornerTransform(context, radius);
        // All four flags are false for CornerTransform.
        glideRoundTransform.setExceptCorner(false, false, false, false);
        // The later transform replaces fitCenter, so only CornerTransform acts on the decoded
        // Bitmap.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                //fitCenter 按比例缩放图片，使其能够放入到你需要的大小，并且图片的长和宽都不小于该大小
                .fitCenter()
                .error(R.mipmap.iv_no_image)        //首次加载失败显示的图片
                .placeholder(R.mipmap.iv_no_image)        //加载成功之前占位图
                .skipMemoryCache(false)
                .transform(glideRoundTransform)
                .into(iv);
    }


    public static void loadIntoUseFitWidth(Context mContext, final String imageUrl, final ImageView imageView) {

        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk rather than the resized
        // result.
        Glide.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Without a view there is nothing to resize.
                if (imageView == null) {
                    return false;
                }
                // FIT_XY scales the image to fill the size set below, which keeps its aspect ratio.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Example: width 1080 with 20 px padding on each side gives a content width of
                // 1040; a 2:1 image gives height = 520 + 20 + 20 = 560. If the view has not been
                // laid out, width is 0 and only the vertical padding remains.
                int vWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                //高度按图片宽高比由可用宽度计算，再加上下内边距
                int vHeight = Math.round((float) vWidth * resource.getIntrinsicHeight() / resource.getIntrinsicWidth())
                        + imageView.getPaddingTop() + imageView.getPaddingBottom();
                // Only the height changes; the width stays as the layout gave it.
                params.height = vHeight;
                imageView.setLayoutParams(params);
                // Returning false lets Glide still put the drawable into the view.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide show the error image.
                return false;
            }
        }).placeholder(R.mipmap.iv_no_image).error(R.mipmap.iv_no_image).into(imageView);
    }


}
