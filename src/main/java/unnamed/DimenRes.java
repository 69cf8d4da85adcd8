package unnamed;

/** Dimension ids of the app's R under the name its callers use (one per line, sorted by name). */
public class DimenRes {
    public static final int qb_px_20 = com.lorleza.jibubao.R.dimen.qb_px_20;
    public static final int qb_px_200 = com.lorleza.jibubao.R.dimen.qb_px_200;
    public static final int qb_px_240 = com.lorleza.jibubao.R.dimen.qb_px_240;
    public static final int qb_px_36 = com.lorleza.jibubao.R.dimen.qb_px_36;
}
