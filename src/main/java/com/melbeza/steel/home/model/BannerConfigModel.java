/*
 * Groups the banner settings for the home screen: three BannerBean slots and one AlterDialogInfo,
 * each reached only through its own getter and setter. BannerBean pairs an image URL with an
 * action URL. Its isLegal check is the only logic here, so a caller can test a slot before using
 * it.
 */
package com.melbeza.steel.home.model;

import android.text.TextUtils;

public class BannerConfigModel {
    private BannerBean bannber;
    private BannerBean demandsave;
    private BannerBean luckybanner;
    private AlterDialogInfo alertdialog;

    public BannerBean getBannber() {
        return bannber;
    }

    public void setBannber(BannerBean bannber) {
        this.bannber = bannber;
    }

    public BannerBean getDemandsave() {
        return demandsave;
    }

    public void setDemandsave(BannerBean demandsave) {
        this.demandsave = demandsave;
    }

    public BannerBean getLuckybanner() {
        return luckybanner;
    }

    public void setLuckybanner(BannerBean luckybanner) {
        this.luckybanner = luckybanner;
    }

    public AlterDialogInfo getAlertdialog() {
        return alertdialog;
    }

    public void setAlertdialog(AlterDialogInfo alertdialog) {
        this.alertdialog = alertdialog;
    }

    public static class BannerBean {
        private String imgUrl;
        private String actionUrl;

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * True only when both URLs are non-null and non-empty, because TextUtils.isEmpty treats
         * null as empty; for example imgUrl "a.png" with actionUrl "" gives false.
         */
        public boolean isLegal() {
            return !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(actionUrl);
        }
    }

}
