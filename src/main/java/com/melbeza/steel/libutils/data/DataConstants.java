package com.melbeza.steel.libutils.data;

/**
 * 数据相关的默认值
 */
public class DataConstants {
    /** 服务端未给出时，默认支持预览的文件类型 */
    public static final String[] DEFAULT_FILE_TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};
}
