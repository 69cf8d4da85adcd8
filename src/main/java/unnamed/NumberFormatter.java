package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The distance walked for a step count, in km with two decimals (0.7 m a step), as a plain number.
 */
public class NumberFormatter {
    public static String format(int steps) {
        return BigDecimal.valueOf(steps).multiply(new BigDecimal("0.0007")).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
