/*
 * Static values that are shared process-wide; each one is 0 or null until it is assigned.
 */
package unnamed;

/**
 * System values read through ConfigProxy.
 */
public class SysConfig {
    public static float ratio;
    public static int code;
    public static String label;

    public static int getCode() {
        return code;
    }

    public static String getLabel() {
        return label;
    }
}
