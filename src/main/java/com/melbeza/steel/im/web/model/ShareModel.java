/*
 * Share payload parsed by Gson; the JSON key pic fills imgUrl.
 */
package com.melbeza.steel.im.web.model;

import com.google.gson.annotations.SerializedName;

public class ShareModel {
    public String title;
    @SerializedName("pic")
    public String imgUrl;
    public String url;
    public String desc;
}
