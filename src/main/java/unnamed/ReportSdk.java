package unnamed;

public class ReportSdk {
    private static final String VERSION = "1.0";

    /** The version of the game SDK, sent with each report row. */
    public static String getVersion() {
        return VERSION;
    }
}
