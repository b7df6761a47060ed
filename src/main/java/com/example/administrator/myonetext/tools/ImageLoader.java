package com.example.administrator.myonetext.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.myonetext.R;

/**
 * Glide loading of a URL or a local file path into an ImageView.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Uncached: a picture replaced under the same name or path shows its new content.
     */
    public void displayBitmap2(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.iv_no_image)
                .into(imageView);
    }

    public void image(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.iv_no_image)
                .error(R.mipmap.iv_no_image)
                .into(imageView);
    }
}
