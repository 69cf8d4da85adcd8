package unnamed;

/** Colour ids of the app's R under the name its callers use (one per line, sorted by name). */
public class ColorRes {
    public static final int font_color_8A8A8A = com.lorleza.jibubao.R.color.font_color_8A8A8A;
    public static final int font_color_F4388A = com.lorleza.jibubao.R.color.font_color_F4388A;
}
