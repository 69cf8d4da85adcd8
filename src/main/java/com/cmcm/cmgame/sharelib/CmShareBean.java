/*
 * Carries one share request's fields between callers through plain getters and setters. Nothing is
 * checked or defaulted: action, caseId and position start at 0 and every other field at null until
 * set. position is a byte, so callers must narrow any larger value into -128 to 127 themselves.
 */
package com.cmcm.cmgame.sharelib;

/**
 * What one share sends: the content, where it goes and the fields of its report.
 */
public class CmShareBean {
    private int action;
    private int caseId;
    private String des;
    private String urlExtParam;
    private String gameId;
    private String imageUrl;
    /**
     * Which share target this is, as a CmShare enum. QQShareEmptyActivity puts its string form
     * into the launch intent, so null arrives there as "null".
     */
    private CmShare.SHARE_MEDIA media;
    private byte position;
    private String title;
    private String toUrl;
    private CmShare.SHARE_TYPE type;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUrlExtParam() {
        return urlExtParam;
    }

    public void setUrlExtParam(String urlExtParam) {
        this.urlExtParam = urlExtParam;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public CmShare.SHARE_MEDIA getMedia() {
        return media;
    }

    public void setMedia(CmShare.SHARE_MEDIA media) {
        this.media = media;
    }

    public byte getPosition() {
        return position;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public CmShare.SHARE_TYPE getType() {
        return type;
    }

    public void setType(CmShare.SHARE_TYPE type) {
        this.type = type;
    }
}
