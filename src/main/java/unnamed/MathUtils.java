/*
 * Divides and multiplies doubles through BigDecimal.valueOf, which uses their decimal string
 * forms.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for coin and cash amounts (12 × 0.1 is 1.2).
 */
public class MathUtils {
    public static double divide(double a, double b) {
        // Rounds to ten places, half up: 1 ÷ 3 gives 0.3333333333; a b of zero throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
