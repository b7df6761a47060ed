/*
 * Validates an ID number in a fixed order: length, digits, month and day ranges, and a strict
 * calendar date. It then checks that the birth year is within 150 years and the date is not after
 * now, that the two-digit region prefix is in a fixed list, and, for 18 characters, a weighted
 * check character. The first failing check decides which reason text is returned.
 */
package com.example.administrator.myonetext.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Checks a mainland resident ID number of 15 or 18 characters: digits, birth date, province code
 * and (18) the check character. Returns "" when valid, else the reason.
 */
public class IDCard {
    private static final String[] PROVINCES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static String IDCardValidate(String idCard) throws ParseException {
        if (idCard.length() != 15 && idCard.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // 15 digits are widened to 17: century 19 is put before the two-digit year
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard.substring(0, 6) + "19" + idCard.substring(6, 15);
        // Both forms are checked as 17 digits; the 18th character is left to the check-character
        // step.
        if (!body.matches("\\d{17}")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        String year = body.substring(6, 10);
        String month = body.substring(10, 12);
        String day = body.substring(12, 14);
        if (Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            return "身份证月份无效";
        }
        if (Integer.parseInt(day) < 1 || Integer.parseInt(day) > 31) {
            return "身份证日期无效";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects a date such as month 02, day 30 that passed the 1 to 31
        // test; lenient parsing would roll it into March.
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(year + "-" + month + "-" + day);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar now = new GregorianCalendar();
        // The 150-year limit compares whole years only, while a birth date later than now is
        // caught by the full-date comparison.
        if (now.get(Calendar.YEAR) - Integer.parseInt(year) > 150 || birth.after(now.getTime())) {
            return "身份证生日不在有效范围。";
        }
        boolean province = false;
        for (String p : PROVINCES) {
            if (p.equals(body.substring(0, 2))) {
                province = true;
                break;
            }
        }
        if (!province) {
            return "身份证地区编码错误。";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each digit is multiplied by its weight; for example, a leading 1 with weight 7
                // adds 7. sum % 11 then indexes CHECK_CODES, so a remainder of 2 expects 'X'.
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            char check = CHECK_CODES.charAt(sum % 11);
            // Upper-casing lets a lower-case x match the expected 'X'.
            if (Character.toUpperCase(idCard.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
