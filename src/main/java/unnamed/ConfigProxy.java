/*
 * Static pass-throughs that expose SysConfig's ratio field, code and label to callers.
 */
package unnamed;

public class ConfigProxy {
    public static float getRatio() {
        return SysConfig.ratio;
    }

    public static int getCode() {
        return SysConfig.getCode();
    }

    public static String getLabel() {
        return SysConfig.getLabel();
    }
}
