package com.example.administrator.myonetext.tools;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on amounts given as text (prices, counts, pixel sizes), with
 * BigDecimal so that 0.1 + 0.2 gives 0.3. Rounding is half up.
 */
public class Amount {

    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static String subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    public static String multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }

    /**
     * v1 / v2 with scale decimals.
     */
    public static String divide(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String round(String v, int scale) {
        return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The number without trailing zeros: 5.0 gives "5", 2.50 gives "2.5".
     */
    public static String getDoubleString(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
