/*
 * Loads the SQLCipher native libraries, which must happen before any SQLCipher database call, and
 * returns a helper-backed SqlDatabase; no file is opened until its first operation.
 */
package com.melbeza.steel.libutils.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlCipherDatabaseFactory implements DatabaseFactory {
	@Override
	public SqlDatabase open(Context context, String databaseName, String password, int version, DatabaseCallback callback) {
		SQLiteDatabase.loadLibs(context);
		return new SqlCipherDatabase(context, databaseName, password, version, callback);
	}
}
