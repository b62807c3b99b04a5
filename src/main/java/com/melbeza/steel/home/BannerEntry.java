/*
 * Immutable pair of a banner image address and its tap target. Only the image address passes
 * through UrlUtils.ensureHttps; the target is kept as given.
 */
package com.melbeza.steel.home;

import com.melbeza.steel.libutils.utils.UrlUtils;

public class BannerEntry {
    private final String imageUrl;
    private final String targetUrl;

    private BannerEntry(String imageUrl, String targetUrl) {
        this.imageUrl = UrlUtils.ensureHttps(imageUrl);
        this.targetUrl = targetUrl;
    }

    public static BannerEntry of(String imageUrl, String targetUrl) {
        return new BannerEntry(imageUrl, targetUrl);
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
