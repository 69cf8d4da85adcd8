package unnamed;

/** Dimension ids of the app's R under the name its callers use (one per line, sorted by name). */
public class DimenResources {
    public static final int qb_px_206 = com.lorleza.jibubao.R.dimen.qb_px_206;
    public static final int qb_px_290 = com.lorleza.jibubao.R.dimen.qb_px_290;
    public static final int qb_px_514 = com.lorleza.jibubao.R.dimen.qb_px_514;
}
