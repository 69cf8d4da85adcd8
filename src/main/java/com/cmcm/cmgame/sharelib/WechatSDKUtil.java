/*
 * Wraps the WeChat open SDK for sharing text, images and web pages, for WeChat login, and for
 * sending a video through an explicit intent. Each instance registers the app id at construction
 * and keeps the IWXAPI; getInstance hands out one shared instance. Every share builds a
 * SendMessageToWX request, and when sendReq returns false it re-registers and sends once more.
 * Image and web shares need a thumbnail, which buildReq shrinks by area until its PNG bytes fit in
 * 32 KB. The share methods are synchronized, so shares on one instance run one at a time.
 */
package com.cmcm.cmgame.sharelib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WechatSDKUtil {

    public Context mContext;
    /**
     * Set by registerToWechat. It stays null if creating the API threw, which is why the public
     * share methods check it.
     */
    public IWXAPI mApi;
    /**
     * Caller-side scene codes, which transformScene maps to SDK scene constants.
     */
    public static final int SEND_SCENE_SESSION = 1;
    public static final int SEND_SCENE_TIMELINE = 2;
    public static final String TAG = "CMWX";
    /**
     * Sent as the state of every login request.
     */
    public static final String WECHAT_STATE = "wechat_state";


    public static WechatSDKUtil mInstance = null;

    /**
     * Builds the shared instance from the app context on the first call and returns that same
     * instance afterwards.
     */
    public static WechatSDKUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WechatSDKUtil(CmGameShareConstant.getAppContext());
        }
        return mInstance;
    }


    public WechatSDKUtil(Context context) {
        mContext = context;
        registerToWechat();
    }

    private void registerToWechat(){
        try {
            // A null context falls back to the application context before the API is created.
            if (mContext == null) {
                mContext = CmGameShareConstant.getAppContext();
            }
            mApi =
                    WXAPIFactory.createWXAPI(mContext, CmGameShareConstant.getWXShareId(),
                            true);
            // 将应用的appId注册到微信
            mApi.registerApp(CmGameShareConstant.getWXShareId());
        } catch (Error e) {
            // Both Error and Exception are caught, so a failure here is only printed and
            // construction still completes.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendWechatRequest(SendMessageToWX.Req req) {
        if (req == null) {
            return;
        }
        // A false result gets one retry after re-registering the app id; the retry's result is
        // ignored.
        if (!mApi.sendReq(req)) {
            mApi.registerApp(CmGameShareConstant.getWXShareId());
            mApi.sendReq(req);
        }
    }

    /**
     * 转换分享场景
     *
     * @param scene 分享场景
     * @return 分享场景
     */
    private int transformScene(int scene) {
        // Scene 2 maps to the timeline; 1 and any unknown value fall back to a chat session.
        switch (scene) {
            case SEND_SCENE_TIMELINE:
                //微信朋友圈
                return SendMessageToWX.Req.WXSceneTimeline;
            case SEND_SCENE_SESSION:
            default:
                return SendMessageToWX.Req.WXSceneSession;
        }
    }

    /**
     * bitmap转换成byte数据
     *
     * @param needRecycle 是否要回收
     * @return 返回byte数组
     */
    private byte[] bmpToByteArray(final Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the byte size depends only on pixel
        // count and content.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The stream already holds the encoded bytes, so recycling before toByteArray loses
        // nothing.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成唯一Id
     */
    private String buildTransaction(final String type) {
        // The type prefix followed by the current millis, for example "img" then the millis value.
        // A null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Returns false, with req still unfilled, when the bitmap is null or scaling fails. On success
     * it sets thumbData, transaction, message and scene, and recycles the source bitmap.
     */
    private boolean buildReq(SendMessageToWX.Req req, WXMediaMessage msg, Bitmap bitmap, int scene, String type) {
        if (bitmap == null) {
            Log.e(TAG, "bitmap create failed.");
            return false;
        }
        byte[] thumbData = compressBitmap(bitmap, 1f);
        if(thumbData == null) {
            Log.e(TAG, "bitmap compress failed.");
            return false;
        }
        float scale = 1.0f;
        // Each pass raises scale by one, which divides the target pixel area: scale 2 halves it,
        // scale 3 cuts it to a third. The loop stops once the PNG is at most 32768 bytes.
        while(thumbData.length > 32 * 1024) {
            scale += 1;
            thumbData = compressBitmap(bitmap, scale);
            if(thumbData == null) {
                Log.e(TAG, "bitmap compress failed.");
                return false;
            }
        }
        bitmap.recycle();

        msg.thumbData = thumbData;

        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = transformScene(scene);

        return true;
    }

    private byte[] compressBitmap(Bitmap src, float scale) {
        int targetWidth = src.getWidth();
        int targetHeight = src.getHeight();
        // Solves for a size with the source's aspect ratio whose area is 7680/scale pixels, that
        // is 30 KB at 4 bytes per pixel. For a 1080x720 source at scale 1: ratio 1.5, k = 5120,
        // height 71, width 106, about 7526 pixels.
        float ratio = (float)targetWidth / targetHeight;

        //每像素4字节
        float unitSize = (float)(30*1024)/4/scale;
        float k = unitSize/ratio;
        targetHeight = (int)Math.sqrt(k);
        // Truncation keeps the area at or just under the target. A very thin source can truncate a
        // side to 0; createScaledBitmap then throws IllegalArgumentException, which sendImage and
        // sendUrlWebpage catch and turn into false.
        targetWidth = (int)(targetHeight * ratio);
        Bitmap scaled = Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true);
        if(scaled == null) {
            return null;
        }
        // The source bitmap stays usable for a retry at a smaller scale; buildReq recycles it once
        // the thumbnail fits.
        return bmpToByteArray(scaled, true);
    }

    /**
     * 判断手机是否安装微信客户端
     *
     * @return true 安装, false 未安装
     */
    public boolean IsInstallWX() {
        // Returns false both when the API was never created and when WeChat is not installed.
        if (mApi != null && mApi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

    //调用微信客户端
    public void downLoadImg(final String toUrl, final int scene, final String title, final String des, final String iconUrl) {
        // All four inputs must be non-empty, or nothing happens; the caller never learns the
        // outcome.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(toUrl) || TextUtils.isEmpty(iconUrl)
                || TextUtils.isEmpty(des)) {
            return;
        }
        // The icon is fetched on a new background thread through the module callback and then
        // shared. The boolean from sendUrlWebpage is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendUrlWebpage(toUrl, scene, title, des, CmGameShareConstant.getModuleCallBack().getBitmap(iconUrl));
            }
        }).start();
    }

    public IWXAPI getApi() {
        return mApi;
    }


    /**
     * 根据微信登录
     */
    public boolean loginByWechat(){
        // Returns true once the auth request is handed over. The result of sendReq is not
        // checked.
        if(mApi == null || !mApi.isWXAppInstalled()){
            Log.d("TAG", "没有安装微信");
            return false;
        }
        // Requests the snsapi_userinfo scope and attaches the fixed WECHAT_STATE as the state
        // value.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = WECHAT_STATE;
        mApi.sendReq(req);

        return true;
    }

    /**
     * 分享图片到会话
     *
     * @param scene session or timeline
     * @return 分享成功与否
     */
    public synchronized boolean sendImage(String path, int scene) {
        // An empty path and a missing API are rejected alike, with the same log line.
        if (TextUtils.isEmpty(path) || mApi == null) {
            Log.e(TAG, "image path is empty.");
            return false;
        }
        final File imageFile = new File(path);
        // The path must name an existing regular file; a directory is rejected.
        if (!imageFile.exists() || !imageFile.isFile()) {
            Log.e(TAG, "image not exist.");
            return false;
        }

        // The SDK receives the image by path; the decoded copy below only supplies the thumbnail.
        WXImageObject imageObj = new WXImageObject();
        imageObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        try {
            // decodeFile returns null for a file it cannot decode, and buildReq then returns
            // false.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            if(!buildReq(req, msg, bmp, scene, "img")) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "share image exception:" + e.getMessage());
            return false;
        }

        boolean result = mApi.sendReq(req);
        if (!result) {
            mApi.registerApp(CmGameShareConstant.getWXShareId());
            result = mApi.sendReq(req);
        }
        if(result) {
            Log.e(TAG, "share image success.");
        } else {
            Log.e(TAG, "share image failed.");
        }
        return result;
    }

    public boolean sendImageToSession(String path) {
        // Empty paths are rejected here as well, before taking the synchronized lock.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return sendImage(path, SEND_SCENE_SESSION);
    }

    public boolean sendImageToTimeline(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return sendImage(path, SEND_SCENE_TIMELINE);
    }

    /**
     *分享文本到会话
     *
     * @return 分享成功与否
     */
    public synchronized boolean sendText(String text, int scene) {
        if (TextUtils.isEmpty(text) || mApi == null) {
            Log.e(TAG, "text is empty.");
            return false;
        }

        WXTextObject txtObj = new WXTextObject();
        txtObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = txtObj;
        // The text also serves as the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = transformScene(scene);

        boolean result = mApi.sendReq(req);
        if (!result) {
            mApi.registerApp(CmGameShareConstant.getWXShareId());
            result = mApi.sendReq(req);
        }
        if(result) {
            Log.e(TAG, "share text success.");
        } else {
            Log.e(TAG, "share text failed.");
        }
        return result;
    }


    public boolean sendTextToSession(String text) {
        return sendText(text, SEND_SCENE_SESSION);
    }


    public boolean sendTextToTimeline(String text) {
        return sendText(text, SEND_SCENE_TIMELINE);
    }


    /**
     * 分享网页
     */
    public synchronized boolean sendUrlWebpage(String toUrl, int scene, String title, String des, Bitmap bmp) {
        // title, description and toUrl must all be non-empty, and bmp must be non-null. buildReq
        // recycles bmp.
        if (TextUtils.isEmpty(toUrl) || bmp == null || mApi == null) {
            Log.e(TAG, "image path is empty.");
            return false;
        }
        // An empty title or description returns false without logging.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(toUrl)
                || TextUtils.isEmpty(des)) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = toUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = des;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        try {
            if(!buildReq(req, msg, bmp, scene, "webpage")) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "share webpage exception:" + e.getMessage());
            return false;
        }

        boolean result = mApi.sendReq(req);
        if (!result) {
            mApi.registerApp(CmGameShareConstant.getWXShareId());
            result = mApi.sendReq(req);
        }
        if(result) {
            Log.e(TAG, "share image success.");
        } else {
            Log.e(TAG, "share image failed.");
        }
        return result;
    }

    /**
     * 分享video
     *
     * @return 分享成功与否
     */
    public synchronized boolean sendVideo(String videoPath, int scene) {
        // This path bypasses the API: it sends a file uri with a fixed component through a
        // chooser. It returns false when startActivity throws.
        if (TextUtils.isEmpty(videoPath) || mApi == null) {
            Log.e(TAG, "image path is empty.");
            return false;
        }
        final File videoFile = new File(videoPath);
        if (!videoFile.exists() || !videoFile.isFile()) {
            Log.e(TAG, "image not exist.");
            return false;
        }

        Uri uri = Uri.fromFile(videoFile);
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI");
        Intent intent = new Intent();
        // NEW_TASK is set on both intents because mContext may be the application context, and
        // Android requires the flag when an activity is started from outside an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        Intent chooser = Intent.createChooser(intent, "分享视频");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Writes a JPEG thumbnail from bmp without recycling it. A null bmp leaves msg.thumbData
     * unchanged.
     */
    public void setMsgThumbData(Context context, WXMediaMessage msg, Bitmap bmp, Object thumData) {
        byte[] thumbData = bmpToByteArray(bmp, false, Bitmap.CompressFormat.JPEG);
        if(thumbData != null) {
            msg.thumbData = thumbData;
        }
    }

    /**
     * bitmap转换成byte数据并且进行适当的压缩
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, final Bitmap.CompressFormat format) {
        // A null bitmap or format returns null.
        if (null == bmp || null == format) {
            return null;
        }

        int quality = 100;
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(format, quality, output);

        // Lowers quality by 10, starting from 100, while the output exceeds 32000 bytes, stopping
        // at 10, so at most nine re-encodes. Output still too large at quality 10 is returned as
        // is. For PNG the quality is ignored, so the loop cannot shrink it.
        while (output.size() > (32000) && quality > 10) {
            output.reset();
            quality -= 10;
            bmp.compress(format, quality, output);
        }

        byte[] result = output.toByteArray();
        if (needRecycle) {
            bmp.recycle();
        }

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
