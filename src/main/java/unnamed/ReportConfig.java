package unnamed;

/** The game SDK's report settings; MiniGameLauncher.init sets the app id. */
public class ReportConfig {
    private static final ReportConfig INSTANCE = new ReportConfig();

    public String appId;

    public static ReportConfig getInstance() {
        return INSTANCE;
    }
}
