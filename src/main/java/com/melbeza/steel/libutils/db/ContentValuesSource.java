/*
 * Implemented by objects that can turn themselves into a ContentValues row.
 */
package com.melbeza.steel.libutils.db;

import android.content.ContentValues;

public interface ContentValuesSource {
    ContentValues getContentValues();
}
