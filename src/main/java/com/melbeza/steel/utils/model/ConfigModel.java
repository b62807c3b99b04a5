/*
 * Carries configuration values as a Serializable bean: a skin name, a list of splash-screen
 * entries, two flags and a price-index URL. Every field has a getter, but only some have setters.
 */
package com.melbeza.steel.utils.model;

import java.io.Serializable;
import java.util.List;

public class ConfigModel implements Serializable {

    private String mainskin;

    /**
     * Null until set, as are all the object fields here.
     */
    private List<SplashScreenBean> splashScreen;

    private boolean useNewLogin;

    private boolean openReadStatus;

    private String priceIndexUrl;


    public String getMainskin() {
        return mainskin;
    }

    public String getPriceIndexUrl() {
        return priceIndexUrl;
    }

    public List<SplashScreenBean> getSplashScreen() {
        return splashScreen;
    }

    public boolean isOpenReadStatus() {
        return openReadStatus;
    }

    public boolean isUseNewLogin() {
        return useNewLogin;
    }

    public void setMainskin(String mainskin) {
        this.mainskin = mainskin;
    }

    public void setSplashScreen(List<SplashScreenBean> splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void setUseNewLogin(boolean useNewLogin) {
        this.useNewLogin = useNewLogin;
    }

    /**
     * One splash entry pairing an image URL with a link URL; it is also Serializable, so a whole
     * ConfigModel, list included, can be serialized.
     */
    public static class SplashScreenBean implements Serializable {

        private String imgUrl;

        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

}
