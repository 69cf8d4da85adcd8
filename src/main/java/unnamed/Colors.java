package unnamed;

/** Colour ids of the app's R under the name its callers use (one per line, sorted by name). */
public class Colors {
    public static final int font_color_F898DF = com.lorleza.jibubao.R.color.font_color_F898DF;
    public static final int font_color_FFBB27 = com.lorleza.jibubao.R.color.font_color_FFBB27;
    public static final int transparent = com.lorleza.jibubao.R.color.transparent;
    public static final int white = com.lorleza.jibubao.R.color.white;
}
