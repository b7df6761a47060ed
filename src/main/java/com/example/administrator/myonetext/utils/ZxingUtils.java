/*
 * Encodes text as a QR code with ZXing and paints it into an Android bitmap. QRCodeWriter returns
 * a BitMatrix of the requested size. Each module bit becomes one opaque ARGB pixel in a row-major
 * int array, and that array is copied into a new bitmap in a single setPixels call. An encoding
 * failure is logged and returns null, as empty input does.
 */
package com.example.administrator.myonetext.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class ZxingUtils {
    /**
     * Side length in pixels of both the matrix and the bitmap, so the pixel array holds 500 × 500
     * = 250,000 ints.
     */
    private static final int SIZE = 500;

    /**
     * QR code of text, black on white, 500 px square. Null when text is empty.
     */
    public static Bitmap createBitmap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text encode.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Asks for a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // The index y*SIZE+x uses SIZE as the row stride, which matches setPixels
                    // below. For example, x=3, y=2 gives 1003. BitMatrix.get takes x first.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride SIZE copy the whole array over the full bitmap.
            bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
