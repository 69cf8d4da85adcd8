package com.cmcm.cmgame.sharelib;

import android.text.TextUtils;

/**
 * Share texts the cloud config may set per share action. No cloud config is kept, so each value
 * stays as given; the target url gets the ext param appended as a query part.
 */
public class CmShareCloud {

    public static String getShareCloudTitle(int action, String title) {
        return title;
    }

    public static String getShareCloudDes(int action, String des) {
        return des;
    }

    public static String getShareCloudImageUrl(int action, String imageUrl) {
        return imageUrl;
    }

    public static String getShareCloudToUrl(int action, String toUrl, String extParam) {
        if (TextUtils.isEmpty(toUrl) || TextUtils.isEmpty(extParam)) {
            return toUrl;
        }
        return toUrl + (toUrl.contains("?") ? "&" : "?") + extParam;
    }
}
