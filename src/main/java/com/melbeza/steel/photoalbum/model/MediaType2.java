/*
 * Holds one media item's original path, display path, format and size through plain setters and
 * getters that do no checks, and converts format codes through the nested ImageFormat enum.
 */
package com.melbeza.steel.photoalbum.model;

public class MediaType2 {
    private String originalPath;
    private String displayPath;
    private ImageFormat format;
    private int size;

    public void setFormat(ImageFormat format) {
        this.format = format;
    }

    public void setOriginalPath(String photoOriginalPath) {
        this.originalPath = photoOriginalPath;
    }


    //查询文件大小
    public int getSize() {
        return size;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public void setDisplayPath(String photoPreSmallPath) {
        this.displayPath = photoPreSmallPath;
    }

    public enum ImageFormat {
        ORIGIN(0),
        NORMAL(1),
        GIF(2);
        private int code;
        ImageFormat(int code) {
            this.code = code;
        }
        public int getCode() {
            return code;
        }

        /**
         * Same value as getCode; fromValue likewise just calls fromCode.
         */
        public int getValue() {
            return code;
        }

        public static ImageFormat fromValue(int code) {
            return fromCode(code);
        }

        /**
         * Any code other than 0, 1 or 2 falls back to ORIGIN, so fromCode(7) gives ORIGIN and
         * fromCode(x).getCode() does not always equal x.
         */
        public static ImageFormat fromCode(int code){
            if(code == ORIGIN.getCode()){
                return ORIGIN;
            } else if(code == NORMAL.getCode()){
                return NORMAL;
            } else if(code == GIF.getCode()){
                return GIF;
            }
            return ORIGIN;
        }
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public ImageFormat getFormat() {
        return format;
    }
}
