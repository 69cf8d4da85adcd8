package unnamed;

/**
 * Switch of the drink-water reminder; while on, each launch starts the cup count again at 0.
 */
public class DrinkWaterConfig {
    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }
}
