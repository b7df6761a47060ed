/*
 * Reads the text of a TextView or EditText with leading and trailing whitespace removed, so blank
 * input reads as "".
 */
package com.example.administrator.myonetext.tools;

import android.widget.EditText;
import android.widget.TextView;

public class StringUtil {

    /** The shown text, trimmed. */
    public static String getTextString(TextView textView) {
        return textView.getText().toString().trim();
    }

    /** The typed text, trimmed. */
    public static String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }
}
