/*
 * A mutable settings holder filled by setters: app id, host, enabled flag, a limit and an AdConfig
 * of ad unit ids. getAppId is its one getter; MiniGameLauncher.init copies that value into
 * ReportConfig.
 */
package unnamed;

/** The mini-game SDK's settings, set once by MiniGameSdkInitializer. */
public class MiniGameConfig {
    private String appId;
    private String appHost;
    private boolean enabled;
    private AdConfig adConfig;
    /**
     * MiniGameSdkInitializer sets this to 50.
     */
    private int limit;

    /** The ad units the games show. */
    public static class AdConfig {
        /**
         * The four ad unit ids are each set separately, and MiniGameSdkInitializer fills all four.
         */
        private String extraId;
        private String primaryId;
        private String secondaryId;
        private String tertiaryId;

        public void setExtraId(String extraId) {
            this.extraId = extraId;
        }

        public void setPrimaryId(String primaryId) {
            this.primaryId = primaryId;
        }

        public void setSecondaryId(String secondaryId) {
            this.secondaryId = secondaryId;
        }

        public void setTertiaryId(String tertiaryId) {
            this.tertiaryId = tertiaryId;
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
