/*
 * Tests sharing to WeChat and signing in with WeChat through the game share library and
 * WxAuthHelper, with WeChat faked as an installed package. installWeChat makes the SDK accept the
 * fake package, and sentToWeChat collects what the app started toward it. answer and sendAnswer
 * play WeChat's reply back into WXEntryActivity. WechatSDKUtil's shared instance is cleared before
 * each test, so whether WeChat is installed is judged afresh each time.
 */
package com.lorleza.jibubao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.WechatSDKUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import unnamed.WxAuthHelper;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private Application app;
    /**
     * Set by the sign-in callback to openId and nickName; staying null shows that the callback
     * never ran.
     */
    private String[] user;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the singleton so that a client built in an earlier test, with or without WeChat
        // installed, is not reused.
        WechatSDKUtil.mInstance = null;
    }

    /** Installs a package as WeChat, signed as the SDK expects WeChat to be. */
    public static void installWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's expected WeChat signature is read from its private static field, so the fake
        // package passes the SDK's signature check.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** What reached WeChat, waiting for a send made on another thread. */
    public static Bundle sentToWeChat() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Polls up to 200 times at 50 ms, about 10 s, because the share is sent on another thread.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Only intents aimed at WeChat's package count as sent to WeChat.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    private String picture() throws Exception {
        File file = File.createTempFile("share", ".png");
        // A 400×200 black PNG, so the shares have a real image file to copy and to thumbnail.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        // Returned as a file URI, the form passed to imageUrl in these tests.
        return file.toURI().toString();
    }

    @Test
    public void sharesTextImageAndWebPageToWeChat() throws Exception {
        installWeChat();
        // A text share to WEIXIN goes to the chat scene and must also log a statistics line for
        // action 3 that ends in state=2.
        new CmShare().with(app).action(3).type(CmShare.SHARE_TYPE.SEND_TEXT).media(CmShare.SHARE_MEDIA.WEIXIN)
                .title("走路赚金币").to();
        SendMessageToWX.Req text = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneSession, text.scene);
        assertEquals("走路赚金币", ((WXTextObject) text.message.mediaObject).text);
        assertTrue(ShadowLog.getLogsForTag("statistics").stream()
                .anyMatch(l -> l.msg.contains("gamemoneysdk_share_info action=3") && l.msg.endsWith("state=2")));

        new CmShare().with(app).action(3).type(CmShare.SHARE_TYPE.SEND_IMAGE)
                .media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE).imageUrl(picture()).to();
        SendMessageToWX.Req image = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, image.scene);
        File copy = new File(((WXImageObject) image.message.mediaObject).imagePath);
        assertEquals(app.getCacheDir(), copy.getParentFile());
        assertTrue(copy.length() > 0 && image.message.thumbData.length <= 32 * 1024);

        new CmShare().with(app).action(3).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN)
                .toUrl("http://localhost/game?id=7").extParam("from=share").title("小游戏").des("来玩")
                .imageUrl(picture()).to();
        SendMessageToWX.Req page = new SendMessageToWX.Req(sentToWeChat());
        // The extra parameter is joined with & because the URL already has a query: "?id=7" plus
        // "from=share" gives "?id=7&from=share".
        assertEquals("http://localhost/game?id=7&from=share", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
        assertEquals("小游戏", page.message.title);
        assertEquals("来玩", page.message.description);
        assertTrue(page.message.thumbData.length > 0 && page.message.thumbData.length <= 32 * 1024);
    }

    @Test
    public void withoutWeChatNothingIsSentAndSignInWaitsForNoAnswer() throws Exception {
        new CmShare().with(app).action(1).type(CmShare.SHARE_TYPE.SEND_TEXT).media(CmShare.SHARE_MEDIA.WEIXIN)
                .title("走路赚金币").to();
        WxAuthHelper.authorize(null, (openId, nickName) -> user = new String[]{openId, nickName});

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag(WechatSDKUtil.TAG).stream().anyMatch(l -> l.msg.equals("share text failed.")));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("没有安装微信")));
        installWeChat();
        answer("code1");
        assertNull(user);
    }

    @Test
    public void aShareWithoutActionIsRefusedAndSignInWithoutARegisteredClientSendsNothing() throws Exception {
        installWeChat();
        CmShare share = new CmShare().with(app).type(CmShare.SHARE_TYPE.SEND_TEXT).media(CmShare.SHARE_MEDIA.WEIXIN)
                .title("走路赚金币");
        // A share with no action set throws when sent.
        assertThrows(RuntimeException.class, share::to);
        // the app id's registration failed, so there is no client
        WechatSDKUtil.getInstance().mApi = null;
        WxAuthHelper.authorize(null, (openId, nickName) -> user = new String[]{openId, nickName});
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInAnswerReachesTheWaitingCaller() throws Exception {
        installWeChat();
        // The request asks for the snsapi_userinfo scope, and the callback stays unset until
        // WeChat's answer arrives.
        WxAuthHelper.authorize(null, (openId, nickName) -> user = new String[]{openId, nickName});
        SendAuth.Req req = new SendAuth.Req(sentToWeChat());
        assertEquals("snsapi_userinfo", req.scope);
        assertNull(user);

        WXEntryActivity entry = answer("code1");
        assertTrue(entry.isFinishing());
        // The openId comes back starting with "o", and the nickname comes back as an empty string.
        assertTrue(user[0], user[0].startsWith("o"));
        assertEquals("", user[1]);
    }

    /** WeChat answers an auth request with code: it starts the app's WXEntryActivity. */
    public static WXEntryActivity answer(String code) {
        // Carries the library's own WECHAT_STATE back in the answer; sendAnswer takes any other
        // state.
        sendAnswer(code, WechatSDKUtil.WECHAT_STATE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded intent is launched as a real WXEntryActivity, which handles the answer
        // during setup.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** WeChat's answer to an auth request, sent as WeChat sends it: it starts the app's WXEntryActivity. */
    public static void sendAnswer(String code, String state) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token marks the bundle as a WeChat message, so the SDK on the app's side accepts it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message appears to come from WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }
}
