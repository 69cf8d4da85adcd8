/*
 * Serializable report payload with public fields and matching accessors: two strings for the apk
 * name and size, two int status codes, a nested AdBean and a sign string. It holds no logic; the
 * int fields default to 0, and the object fields default to null until set.
 */
package com.lorleza.network.report.bean;

import com.lorleza.base.bean.AdBean;

import java.io.Serializable;

public class AdReportRequest implements  Serializable {

    public String apksize;
    public int adStatus;
    public int downloadStatus;
    public String apkname;
    /**
     * The nested AdBean is serialized with this object, so AdBean itself must be serializable for
     * Java serialization to succeed.
     */
    public AdBean ad;
    public String sign;

    public AdBean getAd() {
        return ad;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public String getApkname() {
        return apkname;
    }

    public String getApksize() {
        return apksize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getSign() {
        return sign;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


}
