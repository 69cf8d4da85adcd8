/*
 * Fluent builder for a share request. Each setter writes into one CmShareBean and returns this,
 * and with supplies the Context. to() replaces title, description, image and target URL with cloud
 * values for the action, then sends QQ and Qzone to a dedicated activity and every other media to
 * the WeChat helper, and finally reports the action. The showShareDialog overloads instead hand
 * the bean and this builder to a ShareDialog. with must be called first, because sharing and
 * dialogs read the context.
 */
package com.cmcm.cmgame.sharelib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import unnamed.ShareDialog;
import unnamed.ShareDialogCallback;

public class CmShare {
    public enum SHARE_TYPE {
        SEND_TEXT, SEND_IMAGE, SEND_WEB, SEND_VIDEO
    }

    public enum SHARE_MEDIA {
        QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, GIF_MAKER,DOUYIN,QRCODE

    }

    /**
     * A type must be set, because switching on a null enum throws NullPointerException. Only
     * WEIXIN uses the single-chat helper calls; every other media that reaches here, WEIXIN_CIRCLE
     * included, takes the _GROUP variants. The image URL is passed for web, image and video shares
     * alike.
     */
    private void shareToWx(SHARE_MEDIA media, int action) {
        String url = mCmShareBean.getImageUrl();
        SHARE_TYPE type = mCmShareBean.getType();
        switch (type) {
            case SEND_TEXT:
                if (media == SHARE_MEDIA.WEIXIN) {
                    mShareHelper.shareTextByMMS(mContext, mCmShareBean.getTitle(), action);
                } else {
                    mShareHelper.shareTextByMMS_GROUP(mContext, mCmShareBean.getTitle(), action);
                }
                break;
            case SEND_WEB:
                if (media == SHARE_MEDIA.WEIXIN) {
                    mShareHelper.downloadPicAndShareMMS(mContext, mCmShareBean.getToUrl(), mCmShareBean
                            .getTitle(), mCmShareBean.getDes(), url, action);
                } else {
                    mShareHelper.downloadPicAndMMS_GROUP(mContext, mCmShareBean.getToUrl(),
                            mCmShareBean.getTitle(), mCmShareBean.getDes(), url, action);
                }
                break;
            case SEND_IMAGE:
                if (media == SHARE_MEDIA.WEIXIN) {
                    mShareHelper.shareImageByMMS(mContext, url, action);
                } else {
                    mShareHelper.shareImageByMMS_GROUP(mContext, url, action);
                }
                break;
            case SEND_VIDEO:
                if (media == SHARE_MEDIA.WEIXIN) {
                    mShareHelper.shareVideoByMMS(mContext, url, action);
                } else {
                    mShareHelper.shareVideoByMMS_GROUP(mContext, url, action);
                }
                break;

        }
    }

    /**
     * State shared by all calls: the bean collects every setting, the helper performs the WeChat
     * shares, and the context comes from with.
     */
    public CmShareBean mCmShareBean;
    public ShareHelper mShareHelper;
    public Context mContext;

    public CmShare() {
        mCmShareBean = new CmShareBean();
        mShareHelper = new ShareHelper();
    }

    public CmShare action(int action) {
        mCmShareBean.setAction(action);
        return this;
    }

    public CmShare caseId(int caseId) {
        mCmShareBean.setCaseId(caseId);
        return this;
    }

    public CmShare des(String des) {
        mCmShareBean.setDes(des);
        return this;
    }

    public CmShare extParam(String urlExtParam) {
        mCmShareBean.setUrlExtParam(urlExtParam);
        return this;
    }

    public CmShare gameId(String gameId) {
        mCmShareBean.setGameId(gameId);
        return this;
    }

    public CmShare imageUrl(String imageUrl) {
        mCmShareBean.setImageUrl(imageUrl);
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        mCmShareBean.setMedia(media);
        return this;
    }

    public CmShare position(byte position) {
        mCmShareBean.setPosition(position);
        return this;
    }

    public CmShare title(String title) {
        mCmShareBean.setTitle(title);
        return this;
    }

    public CmShare toUrl(String toUrl) {
        mCmShareBean.setToUrl(toUrl);
        return this;
    }

    public void to() {
        int action = mCmShareBean.getAction();
        // An action of zero or less aborts with a RuntimeException before any cloud lookup or
        // share happens.
        if (action <= 0) {
            throw new RuntimeException("no share action");
        }
        // Each field is replaced by CmShareCloud's value for this action, and the lookup also
        // receives the caller's current value. The target URL lookup additionally gets the extra
        // URL parameter.
        mCmShareBean.setTitle(CmShareCloud.getShareCloudTitle(action, mCmShareBean.getTitle()));
        mCmShareBean.setDes(CmShareCloud.getShareCloudDes(action, mCmShareBean.getDes()));
        mCmShareBean.setImageUrl(CmShareCloud.getShareCloudImageUrl(action,
                mCmShareBean.getImageUrl()));
        mCmShareBean.setToUrl(CmShareCloud.getShareCloudToUrl(action,
                mCmShareBean.getToUrl(), mCmShareBean.getUrlExtParam()));
        // Routing depends only on media. QQ and QZONE open the QQ activity with the whole bean;
        // anything else, including a null media, goes to shareToWx.
        SHARE_MEDIA media = mCmShareBean.getMedia();
        if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
            QQShareEmptyActivity.startQQShareEmptyActivity(mContext, mCmShareBean);
        } else {
            shareToWx(media, action);
        }

        // The share is reported with code 2 right after dispatch, without waiting for any result.
        new gamemoneysdk_share_info().reportShareAction(mCmShareBean, "2");
    }

    public CmShare type(SHARE_TYPE type) {
        mCmShareBean.setType(type);
        return this;
    }

    public CmShare with(Context context) {
        this.mContext = context;
        return this;
    }

    public void showShareDialog() {
        // Requires an Activity context: the cast below throws ClassCastException for any other
        // context type.
        if (!(mContext instanceof Activity)) {
            new Throwable("dialog context not activity");
        }
        Activity activity = (Activity) mContext;
        ShareDialog dialog = new ShareDialog();
        dialog.show(activity, mCmShareBean, this, null);
    }

    public void showShareDialog(View locationView) {
        // The null literal resolves to the ShareDialogCallback overload, so this shows the dialog
        // at Gravity.BOTTOM with no callback.
        showShareDialog(locationView, null);
    }

    public void showShareDialog(View locationView, int gravity) {
        if (!(mContext instanceof Activity)) {
            new Throwable("dialog context not activity");
        }
        Activity activity = (Activity) mContext;
        ShareDialog dialog = new ShareDialog();
        // Places the dialog against locationView using the caller's gravity, with no callback.
        dialog.showAtView(activity, locationView, gravity, mCmShareBean, this, null);
    }

    public void showShareDialog(ShareDialogCallback callback) {
        if (!(mContext instanceof Activity)) {
            new Throwable("dialog context not activity");
        }
        Activity activity = (Activity) mContext;
        ShareDialog dialog = new ShareDialog();
        dialog.show(activity, mCmShareBean, this, callback);
    }

    public void showShareDialog(View locationView, ShareDialogCallback callback) {
        if (!(mContext instanceof Activity)) {
            new Throwable("dialog context not activity");
        }
        Activity activity = (Activity) mContext;
        ShareDialog dialog = new ShareDialog();
        dialog.showAtView(activity, locationView, Gravity.BOTTOM, mCmShareBean, this, callback);
    }
}
