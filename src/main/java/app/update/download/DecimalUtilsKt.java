/*
 * Decimal helpers that work on numbers held as strings and use BigDecimal to avoid binary
 * floating-point artefacts in the results.
 */
package app.update.download;

import java.math.BigDecimal;

public final class DecimalUtilsKt {
    /**
     * Whole finite values print without an exponent, e.g. "1e20" gives "100000000000000000000".
     * Others use Double.toString, e.g. "1.5" stays "1.5", and NaN gives "NaN".
     */
    public static final String toPlainNumber(String bigIntOrDouble) {
        if (Math.rint(Double.parseDouble(bigIntOrDouble)) == Double.parseDouble(bigIntOrDouble) && !Double.isInfinite(Double.parseDouble(bigIntOrDouble))) {
            return new BigDecimal(Double.parseDouble(bigIntOrDouble)).toPlainString();
        }
        return String.valueOf(Double.parseDouble(bigIntOrDouble));
    }

    /**
     * The float passes through its shortest decimal string, so 0.1f counts as exactly 0.1: "2.5"
     * times 0.1f gives "0.25".
     */
    public static final String multiplyByFloat(String bigMul, float otherNumber) {
        return new BigDecimal(bigMul).multiply(new BigDecimal(String.valueOf(otherNumber))).toString();
    }

    public static final String multiplyByInt(String bigMul, int otherNumber) {
        return new BigDecimal(bigMul).multiply(new BigDecimal(String.valueOf(otherNumber))).toString();
    }

    public static final String setScale2(String setScale, int scale, int mode) {
        return new BigDecimal(setScale).setScale(scale, mode).toString();
    }

    /**
     * Going through String.valueOf makes 2.675 with scale 2 and half-up round to 2.68, not the
     * binary value's 2.67.
     */
    public static final String roundDouble(double js_round, int scale, int mode) {
        return setScale2(String.valueOf(js_round), scale, mode);
    }
}
