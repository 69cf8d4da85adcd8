/*
 * Maps each share kind to a WechatSDKUtil call: the plain methods use the session scene and the
 * _GROUP ones the timeline scene. Text and link shares call WechatSDKUtil directly. Image and
 * video shares go through shareFile, which works out a local path on a background thread and then
 * sends it. The image and video pairs differ only in the flag passed to shareFile, which picks the
 * send call and the cache file name.
 */
package com.cmcm.cmgame.sharelib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shares through WechatSDKUtil: the MMS methods send to a chat, the _GROUP methods to the
 * timeline. A picture or video given by url is first copied to the cache on a new thread, since
 * WeChat takes them as local files.
 */
public class ShareHelper {

    public void shareTextByMMS(Context context, String text, int action) {
        WechatSDKUtil.getInstance().sendText(text, WechatSDKUtil.SEND_SCENE_SESSION);
    }

    public void shareTextByMMS_GROUP(Context context, String text, int action) {
        WechatSDKUtil.getInstance().sendText(text, WechatSDKUtil.SEND_SCENE_TIMELINE);
    }

    public void downloadPicAndShareMMS(Context context, String toUrl, String title, String des,
                                       String imageUrl, int action) {
        WechatSDKUtil.getInstance().downLoadImg(toUrl, WechatSDKUtil.SEND_SCENE_SESSION, title, des, imageUrl);
    }

    public void downloadPicAndMMS_GROUP(Context context, String toUrl, String title, String des,
                                        String imageUrl, int action) {
        WechatSDKUtil.getInstance().downLoadImg(toUrl, WechatSDKUtil.SEND_SCENE_TIMELINE, title, des, imageUrl);
    }

    public void shareImageByMMS(Context context, String url, int action) {
        shareFile(context, url, WechatSDKUtil.SEND_SCENE_SESSION, false);
    }

    public void shareImageByMMS_GROUP(Context context, String url, int action) {
        shareFile(context, url, WechatSDKUtil.SEND_SCENE_TIMELINE, false);
    }

    public void shareVideoByMMS(Context context, String url, int action) {
        shareFile(context, url, WechatSDKUtil.SEND_SCENE_SESSION, true);
    }

    public void shareVideoByMMS_GROUP(Context context, String url, int action) {
        shareFile(context, url, WechatSDKUtil.SEND_SCENE_TIMELINE, true);
    }

    private void shareFile(final Context context, final String url, final int scene, final boolean video) {
        // A null or empty url returns at once: nothing is sent and no thread is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Uses one new thread per share, so the network copy stays off the caller's thread. The
        // WeChat send call also runs on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache file names are fixed, so each share of a kind overwrites the previous
                // file of that kind.
                String path = localPath(context, url, video ? "share_video" : "share_image");
                if (video) {
                    WechatSDKUtil.getInstance().sendVideo(path, scene);
                } else {
                    WechatSDKUtil.getInstance().sendImage(path, scene);
                }
            }
        }).start();
    }

    /** A plain path stays as it is; a url is copied to the cache. Null when the copy fails. */
    private String localPath(Context context, String url, String name) {
        // A string with no scheme, such as "/sdcard/a.png", is used as a local path unchanged.
        // Anything with a scheme, including file and http urls, is opened through URL and copied.
        if (Uri.parse(url).getScheme() == null) {
            return url;
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // try-with-resources closes both streams before the caller uses the path, so the file
            // is complete by then.
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
