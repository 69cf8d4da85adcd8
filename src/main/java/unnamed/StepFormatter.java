package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * What a day's walk adds up to: the energy burnt for the steps (0.04 kcal a step), and the laps
 * around the Water Cube (708 m round) for a distance in km as NumberFormatter gives it.
 */
public class StepFormatter {
    public static String formatCalories(int steps) {
        return "消耗了" + BigDecimal.valueOf(steps).multiply(new BigDecimal("0.04")).setScale(0, RoundingMode.HALF_UP).toPlainString() + "千卡";
    }

    public static String formatLaps(String km) {
        return new BigDecimal(km).multiply(BigDecimal.valueOf(1000)).divide(BigDecimal.valueOf(708), 1, RoundingMode.HALF_UP).toPlainString();
    }
}
