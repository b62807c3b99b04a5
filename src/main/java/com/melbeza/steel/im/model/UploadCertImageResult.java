package com.melbeza.steel.im.model;

/**
 * 证件图片上传结果：imgId 为服务端路径，imgUrl 为可显示的地址，businessFlag 表示识别为营业执照。
 */
public class UploadCertImageResult {
    public String imgUrl;
    public String imgId;
    public boolean businessFlag;
}
