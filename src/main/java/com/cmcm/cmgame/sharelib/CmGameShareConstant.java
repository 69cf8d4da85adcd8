package com.cmcm.cmgame.sharelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorleza.base.BaseApplication;
import com.lorleza.jibubao.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Share settings of the game SDK: the app context, the WeChat app id (the app's wx_app_id
 * setting) and the callback that fetches a share picture.
 */
public class CmGameShareConstant {

    public interface ModuleCallBack {
        /** Runs off the main thread; null when the picture can't be had. */
        Bitmap getBitmap(String url);
    }

    private static final ModuleCallBack sModuleCallBack = new ModuleCallBack() {
        @Override
        public Bitmap getBitmap(String url) {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static String getWXShareId() {
        return getAppContext().getString(R.string.wx_app_id);
    }

    public static ModuleCallBack getModuleCallBack() {
        return sModuleCallBack;
    }
}
