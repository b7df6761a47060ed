/*
 * Loads a picture from a content URI at reduced size in two passes: the first decodes only the
 * image's dimensions, a power-of-two sample size is chosen from them, and the second decodes the
 * pixels at that size. The stream is opened again for the second pass because the first read uses
 * it up.
 */
package com.example.administrator.myonetext.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Decodes the image at uri, sampled down so that it is not much larger than maxWidth x
     * maxHeight. Null when it can't be read.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample while one more halving still leaves both sides at or above the
            // limits. Example: 4000x3000 with limits 1000x1000 gives sample 2, since at 4 the
            // height would be 750, so the result is about 2000x1500.
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
