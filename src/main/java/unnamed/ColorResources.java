package unnamed;

/** Colour ids of the app's R under the name its callers use (one per line, sorted by name). */
public class ColorResources {
    public static final int font_color_2F2F2F = com.lorleza.jibubao.R.color.font_color_2F2F2F;
    public static final int font_color_35039D = com.lorleza.jibubao.R.color.font_color_35039D;
    public static final int transparent = com.lorleza.jibubao.R.color.transparent;
}
