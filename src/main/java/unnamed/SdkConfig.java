package unnamed;

/** The game SDK's switches, read from the cloud config. */
public class SdkConfig {
    public static boolean isRewardCardEnabled() {
        return CloudConfig.getValue("", "reward_card_enabled", true, Boolean.class);
    }
}
