package com.melbeza.steel.libutils.data;

import android.content.Context;

import com.melbeza.steel.libutils.MelbezaBaseApplication;

/**
 * 默认的本地存储，与 PreferenceStore.getInstance 同一个文件；
 * 按账号和编号区分的开关存在 "账号_名称_编号" 下
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final PreferenceStore store;

    private PreferenceHelper(PreferenceStore store) {
        this.store = store;
    }

    public static PreferenceHelper getInstance() {
        return getInstance(MelbezaBaseApplication.appContext);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(PreferenceStore.getInstance(context));
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public boolean putString(String key, String value) {
        return store.putString(key, value);
    }

    public boolean getBoolean(String account, String name, String id, boolean defValue) {
        return store.getBoolean(buildKey(account, name, id), defValue);
    }

    public boolean putBoolean(String account, String name, String id, boolean value) {
        return store.putBoolean(buildKey(account, name, id), value);
    }

    private static String buildKey(String account, String name, String id) {
        return account + "_" + name + "_" + id;
    }
}
