package unnamed;

import android.app.Activity;

import com.cmcm.cmgame.sharelib.CmGameShareConstant;
import com.cmcm.cmgame.sharelib.WechatSDKUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * WeChat sign-in: sends the auth request (WechatSDKUtil.loginByWechat) and keeps the caller's
 * callback until WeChat's answer comes back through wxapi.WXEntryActivity. The sign-in server
 * turns the answer's code into the user's open id and nickname. Without WeChat nothing is sent and
 * the callback is not kept.
 */
public class WxAuthHelper {

    public interface AuthCallback {
        void onAuthorized(String openId, String nickName);
    }

    private static AuthCallback pending;

    private static final IWXAPIEventHandler ANSWER = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            if (!(resp instanceof SendAuth.Resp) || pending == null) {
                return;
            }
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            AuthCallback callback = pending;
            pending = null;
            // A refused or cancelled sign-in, or an answer to another request, reaches nobody.
            if (auth.errCode == BaseResp.ErrCode.ERR_OK && WechatSDKUtil.WECHAT_STATE.equals(auth.state)) {
                WxSignInServer.fetchUser(CmGameShareConstant.getWXShareId(), auth.code, callback);
            }
        }
    };

    public static void authorize(Activity activity, AuthCallback callback) {
        pending = null;
        if (!WechatSDKUtil.getInstance().loginByWechat()) {
            return;
        }
        pending = callback;
        WXCallbackActivity.responseHandler = ANSWER;
    }
}
