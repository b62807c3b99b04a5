package com.melbeza.steel.libutils.utils;

import android.util.Base64;

import java.net.MalformedURLException;

/**
 * data: 地址（data:[mime][;base64],内容）的解析
 */
public class DataUrl {
    private final String mimeType;
    private final boolean base64;
    private final String data;

    /** 不是 data: 地址或缺少逗号时抛出 MalformedURLException */
    public DataUrl(String url) throws MalformedURLException {
        int comma = url == null ? -1 : url.indexOf(',');
        if (!isDataUrl(url) || comma < 0) {
            throw new MalformedURLException("not a data url");
        }
        String header = url.substring(5, comma);
        data = url.substring(comma + 1);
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

    public byte[] getBytes() throws MalformedURLException {
        if (base64) {
            try {
                return Base64.decode(data, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new MalformedURLException("bad base64 data");
            }
        }
        return android.net.Uri.decode(data).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
