package com.cmcm.cmgame.sharelib;

import unnamed.Logger;

/**
 * Report row of table gamemoneysdk_share_info. The statistics service is not part of the app: the
 * row goes to the log.
 */
public class gamemoneysdk_share_info {

    public void reportShareAction(CmShareBean bean, String shareState) {
        Logger.debug("statistics", "table=gamemoneysdk_share_info action=" + bean.getAction()
                + " caseid=" + bean.getCaseId() + " gameid=" + bean.getGameId()
                + " media=" + bean.getMedia() + " position=" + bean.getPosition()
                + " state=" + shareState);
    }
}
