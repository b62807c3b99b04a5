package com.melbeza.steel.hrd.model;

import java.io.Serializable;

/**
 * 报价附件(图片或文件)信息，上传报价图片的返回值，也随报价一起提交
 */
public class QuoteImageInfo implements Serializable {

    /**
     * fileName : 文件名
     * filePath : 文件地址
     * fileType : 文件类型(后缀)
     * key : oss key
     * resizeFilePath : 缩略图地址
     */
    private String fileName;
    private String filePath;
    private String fileType;
    private String key;
    private String resizeFilePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResizeFilePath() {
        return resizeFilePath;
    }

    public void setResizeFilePath(String resizeFilePath) {
        this.resizeFilePath = resizeFilePath;
    }
}
