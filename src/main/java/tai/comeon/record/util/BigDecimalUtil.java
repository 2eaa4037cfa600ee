package tai.comeon.record.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic on decimal texts. Results are plain texts (toPlainString, never "1E+1").
 */
public final class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    /**
     * a - b rounded to scale decimals: sub("20", "6.00", 0) is "14".
     */
    public static String sub(String a, String b, int scale) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a * b with 2 decimals: mul("0.0490", "100") is "4.90".
     */
    public static String mul(String a, String b) {
        return mul(a, b, 2);
    }

    public static String mul(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A ratio without trailing zeros: div("30", "100") is "0.3".
     */
    public static String div(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), 10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * a / b with 2 decimals: divide("143743.56", "10000") is "14.37".
     */
    public static String divide(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Money with 2 decimals.
     */
    public static String format(String a) {
        return new BigDecimal(a).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
