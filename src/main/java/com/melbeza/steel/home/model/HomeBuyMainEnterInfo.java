/*
 * Holds one entry for the buy section: a title, a target URL, an icon URL and an int resource ID,
 * each set and read through a plain accessor pair with no checks.
 */
package com.melbeza.steel.home.model;

public class HomeBuyMainEnterInfo {

    private String targetURL;
    private String iconURL;
    /**
     * Reads 0 until setResourceId is called.
     */
    private int resourceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }
}
