package com.melbeza.steel.libutils.utils;

import android.os.Bundle;

/**
 * 查询串解析，与 UrlUtils.parseQueryToBundle 相同
 */
public class BundleUtil {

    public static Bundle parse(String query) {
        return UrlUtils.parseQueryToBundle(query);
    }
}
