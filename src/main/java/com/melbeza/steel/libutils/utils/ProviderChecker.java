package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.net.Uri;

import com.melbeza.steel.libutils.db.DatabaseFactoryHolder;

/**
 * MelbezaProvider 读写前的参数检查，不合规时抛出 IllegalArgumentException / IllegalStateException
 */
public class ProviderChecker {

    /** 条件中 "?" 的个数必须与参数个数一致 */
    public static void checkSelection(Uri uri, String selection, String[] selectionArgs) {
        int placeholders = 0;
        if (selection != null) {
            for (int i = 0; i < selection.length(); i++) {
                if (selection.charAt(i) == '?') {
                    placeholders++;
                }
            }
        }
        int args = selectionArgs == null ? 0 : selectionArgs.length;
        if (placeholders != args) {
            throw new IllegalArgumentException("selection args mismatch for " + uri + ": " + selection);
        }
    }

    public static void checkValues(Uri uri, ContentValues values) {
        if (values == null) {
            throw new IllegalArgumentException("no values for " + uri);
        }
    }

    public static void checkFactory() {
        if (DatabaseFactoryHolder.getInstance().getFactory() == null) {
            throw new IllegalStateException("no database factory");
        }
    }
}
