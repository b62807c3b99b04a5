package com.melbeza.steel.libutils.utils;

import android.util.Base64;

/**
 * data: 地址（data:[mime][;base64],内容）的解析
 */
public class DataUrl {
    private final String mimeType;
    private final boolean base64;
    private final String data;

    public DataUrl(String url) {
        int comma = url.indexOf(',');
        String header = comma < 0 ? url.substring(5) : url.substring(5, comma);
        data = comma < 0 ? "" : url.substring(comma + 1);
        base64 = header.endsWith(";base64");
        String type = base64 ? header.substring(0, header.length() - ";base64".length()) : header;
        int semicolon = type.indexOf(';');
        if (semicolon >= 0) {
            type = type.substring(0, semicolon);
        }
        mimeType = type.isEmpty() ? "text/plain" : type;
    }

    public static boolean isDataUrl(String url) {
        return url != null && url.startsWith("data:");
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getBytes() {
        if (base64) {
            return Base64.decode(data, Base64.DEFAULT);
        }
        return android.net.Uri.decode(data).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
