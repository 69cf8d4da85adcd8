package unnamed;

import java.util.Random;

/** Random whole numbers. */
public class RandomUtils {
    private static final Random random = new Random();

    /** From min up to, not including, max. */
    public static int randomBetween(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /** From 0 up to, not including, bound. */
    public static int random(int bound) {
        return random.nextInt(bound);
    }
}
