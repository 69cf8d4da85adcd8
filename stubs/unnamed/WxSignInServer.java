package unnamed;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in server (the access token and user info calls that turn an auth
 * code into a user), which is not rebuilt. It gives one open id per app id and code, and no
 * nickname; an empty code gets no user.
 */
public class WxSignInServer {

    public static void fetchUser(String appId, String code, WxAuthHelper.AuthCallback callback) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String key = appId + ":" + code;
        String openId = "o" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        callback.onAuthorized(openId, "");
    }
}
