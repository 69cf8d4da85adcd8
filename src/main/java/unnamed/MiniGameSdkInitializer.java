/*
 * Builds the SDK's settings and ad units and passes them to MiniGameLauncher.init.
 * MiniGameLauncher.prepare calls this whenever no config is set yet.
 */
package unnamed;

import com.lorleza.base.BaseApplication;

public class MiniGameSdkInitializer {
    /**
     * 初始化小游戏sdk
     */
    public static void initSdk() {
        //初始化游戏参数配置
        MiniGameConfig config = new MiniGameConfig();
        config.setAppId("YOUR_APP_ID");
        config.setAppHost("https://minigame.example");
        config.setEnabled(false);
        MiniGameConfig.AdConfig adConfig = new MiniGameConfig.AdConfig();
        adConfig.setExtraId("YOUR_AD_UNIT_ID_1");
        adConfig.setPrimaryId("YOUR_AD_UNIT_ID_2");
        adConfig.setSecondaryId("YOUR_AD_UNIT_ID_3");
        adConfig.setTertiaryId("YOUR_AD_UNIT_ID_3");
        config.setAdConfig(adConfig);
        config.setLimit(50);

        // init stores the config and starts X5, so later prepare calls skip this method.
        MiniGameLauncher.init(BaseApplication.getInstance(), config, new MiniGameListener());
    }
}
