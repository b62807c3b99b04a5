/*
 * Creates a SqlDatabase for a named, password-keyed file at a given schema version.
 */
package com.melbeza.steel.libutils.db;

import android.content.Context;

public interface DatabaseFactory {
    SqlDatabase open(Context context, String databaseName, String password, int version, DatabaseCallback callback);
}
