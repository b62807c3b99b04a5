package com.melbeza.steel.libutils.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 加密类型（PreferenceStore.typeEncrypted）使用的存储，与普通存储分开保存在 "<name>_encrypted" 文件中。
 * 目前没有调用方使用加密类型，内容按普通 SharedPreferences 保存。
 */
public class EncryptSharedPreferences {

    public static SharedPreferences getInstance(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name + "_encrypted", Context.MODE_PRIVATE);
    }
}
