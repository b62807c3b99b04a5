package com.melbeza.steel.im.model;

/**
 * 营业执照上传并识别（OCR）的结果。
 */
public class UploadImageAndAnalysisResult {
    public String code;
    public boolean businessFlag;
    public OCRModel OCRModel;

    public static class OCRModel {
        public String imgUrl;
        public String imgId;
        public String name;
        public String regNum;
        public String person;
    }
}
