/*
 * Reads a whole file into memory and returns it as one line of Base64. It returns "" when opening
 * or reading the file fails.
 */
package com.example.administrator.myonetext.tools;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapBase64Util {

    /**
     * The file's bytes as Base64 text without line breaks, "" when it can't be read.
     */
    public static String encodeBase64File2(String path) {
        File file = new File(path);
        // The buffer is sized from the file's length; if the stream ends early, the unread tail
        // stays as zero bytes.
        byte[] buffer = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked for, so the loop repeats until the
            // buffer is full or the stream ends.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
