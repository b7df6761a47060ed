package com.example.administrator.myonetext.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input rules: mobile numbers, names, no spaces in passwords, a percentage, and a guard against
 * double taps.
 */
public class RegulsrUtils {
    /** Taps closer together than this count as one. */
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /** Mainland mobile number: 11 digits, 1, then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A name: 2 to 15 Chinese characters, optionally with a middle dot, or 2 to 30 letters. */
    private static final Pattern NAME = Pattern.compile("^([\\u4e00-\\u9fa5]{1,15}(·[\\u4e00-\\u9fa5]{1,15})?|[a-zA-Z][a-zA-Z ]{1,29})$");

    /**
     * True when the tap may go on: the previous allowed tap was at least a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isLegalName(String name) {
        return name != null && name.length() >= 2 && NAME.matcher(name).matches();
    }

    /**
     * part of total in whole percent, rounded down, as integer text ("0" when total is 0).
     */
    public static String getPercentage(int part, int total) {
        if (total == 0) {
            return "0";
        }
        return String.valueOf((int) ((long) part * 100 / total));
    }

    /**
     * Filter that drops spaces from typed or pasted text (passwords).
     */
    public static InputFilter getInputFilterForSpace() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        dropped = true;
                    } else {
                        kept.append(c);
                    }
                }
                return dropped ? kept.toString() : null;
            }
        };
    }
}
