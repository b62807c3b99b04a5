// Stand-in for the Aliyun AMS common library (com.alibaba.sdk.android.ams), not served by Maven
// Central: whether the external storage is mounted and writable.
package com.alibaba.sdk.android.ams.common.util;

import android.os.Environment;

public class FileUtil {
    public static boolean isCanUseSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
