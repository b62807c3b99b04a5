/*
 * Builds a URL with an encrypted parameter: the input gets a random suffix, is AES-encrypted with
 * a fixed key through AESUtil, encoded as URL-safe Base64, URL-encoded and appended to
 * ApiEndpoints.PERSONAL_CARD_URL.
 */
package com.melbeza.steel.im.tracking;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.melbeza.imcore.util.crypto.AESUtil;
import com.melbeza.steel.im.net.ApiEndpoints;

import java.net.URLEncoder;

public class SecureUrlBuilder {

    private static final String ENCRYPTION_KEY = "YOUR_AES_KEY_16B";

    @Nullable
    public static String buildEncryptedUrl(String param) {
        // Any exception during encryption or encoding is printed and null returned.
        String encryptedUrl = null;
        try {
            String encrypted = encryptParam(param);
            encryptedUrl = ApiEndpoints.PERSONAL_CARD_URL + URLEncoder.encode(encrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedUrl;
    }

    private static String encryptParam(String param) throws Exception {
        String suffixed = appendRandomSuffix(param);
        byte[] encryptedBytes = AESUtil.encrypt(suffixed.getBytes("utf-8"), ENCRYPTION_KEY.getBytes("utf-8"));
        return Base64.encodeToString(encryptedBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * 返回加上随机后缀的参数字符串
     * eg: 输入"12345678", 返回 如"123456785613"
     */
    private static String appendRandomSuffix(String s) {
        // Math.random() lies in [0,1), so the product lies in [1000,10000) and the cast gives 1000
        // to 9999, always four digits; e.g. 0.25 gives 3.25*1000 = 3250. A null s becomes "null"
        // plus the digits.
        int randomNum = (int)((Math.random()*9+1)*1000);
        return s + randomNum;
    }
}
