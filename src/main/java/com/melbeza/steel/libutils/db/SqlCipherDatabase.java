/*
 * Implements SqlDatabase on an SQLCipher open helper keyed by a password. Every operation fetches
 * a handle through openDatabase: writes and transactions ask for a writable one, query and
 * rawQuery for a readable one. While the helper runs onCreate or onUpgrade, the handle it passes
 * is kept in a field, so the DatabaseCallback, which receives this object, sends its statements to
 * that handle instead of asking the helper to open again. If opening fails because the file is not
 * encrypted, migrateToEncrypted converts it and the open is retried.
 */
package com.melbeza.steel.libutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SqlCipherDatabase extends SQLiteOpenHelper implements SqlDatabase {
	/**
	 * Non-null only during onCreate and onUpgrade; openDatabase prefers it over the helper.
	 */
	private SQLiteDatabase database;
	private Context context;

	private String password;
	private String databaseName;
	private int version;

	/**
	 * Called without a null check in onCreate and onUpgrade, so it must be set.
	 */
	DatabaseCallback callback;

	public SqlCipherDatabase(Context context, String databaseName, String password, int version,
	                         DatabaseCallback callback) {
		// A null cursor factory selects the library's default cursors.
		super(context, databaseName, null, version);
		this.context = context;
		this.password = password;
		this.databaseName = databaseName;
		this.version = version;
		this.callback = callback;
	}

	@Override
	public void beginTransaction() {
		openDatabase(false).beginTransaction();
	}

	@Override
	public void setTransactionSuccessful() {
		openDatabase(false).setTransactionSuccessful();
	}

	@Override
	public void endTransaction() {
		openDatabase(false).endTransaction();
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Publishes the helper's handle so calls the callback makes on this object reach it;
		// clearing it afterwards sends later calls back through the helper.
		database = sqLiteDatabase;
		callback.onCreate(this);
		database = null;
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		database = sqLiteDatabase;
		callback.onUpgrade(this, oldVersion, newVersion);
		database = null;
	}

	@Override
	public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
		openDatabase(false);
		return openDatabase(false).insertOrThrow(table, nullColumnHack, values);
	}

	@Override
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return openDatabase(false).insert(table, nullColumnHack, values);
	}

	@Override
	public long replace(String table, String nullColumnHack, ContentValues values) {
		return openDatabase(false).replace(table, nullColumnHack, values);
	}

	@Override
	public int delete(String table, String whereClause, String[] whereArgs) {
		return openDatabase(false).delete(table, whereClause, whereArgs);
	}

	@Override
	public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
		return openDatabase(false).update(table, values, selection, selectionArgs);
	}

	@Override
	public void execSQL(String sql) throws SQLException {
		openDatabase(false).execSQL(sql);
	}

	@Override
	public void execSQL(String sql, Object[] bindArgs) throws SQLException {
		openDatabase(false).execSQL(sql, bindArgs);
	}

	@Override
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return openDatabase(true).rawQuery(sql, selectionArgs);
	}

	@Override
	public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return openDatabase(true).query(table, projection, selection, selectionArgs, null, null, sortOrder);
	}

	/**
	 * Rethrows the open error when it does not trigger a migration, and wraps an IOException
	 * thrown by the migration in a RuntimeException.
	 */
	private SQLiteDatabase openDatabase(boolean readonly) {
		SQLiteDatabase db = null;
		try {
			// Checked first, so calls made inside onCreate or onUpgrade reuse the handle being
			// created.
			if (database != null) {
				db = database;
			} else if (readonly) {
				db = getReadableDatabase(password);
			} else {
				db = getWritableDatabase(password);
			}
		} catch (SQLiteException e) {
			// Serialises the conversion so only one thread rewrites the file at a time.
			synchronized (this) {
				String msg = e.getMessage();
				// An unencrypted database file cannot be opened with a key: encrypt it and retry
				if (msg != null && msg.contains("encrypt") && msg.contains("sqlite_master")) {
					try {
						migrateToEncrypted(context, databaseName, password);

						// The open is retried once after conversion; if the retry fails, its
						// exception propagates to the caller.
						if (readonly) {
							db = getReadableDatabase(password);
						} else {
							db = getWritableDatabase(password);
						}
					} catch (IOException ex) {
						throw new RuntimeException(ex);
					}
				} else {
					// Other open errors reach the caller unchanged.
					throw e;
				}
			}
		}

		return db;
	}

	// Replaces a plaintext database file with an encrypted copy keyed by the passphrase
	public static void migrateToEncrypted(Context context, String dbName, String passphrase) throws IOException {

		File originalFile = context.getDatabasePath(dbName);
		// A missing file is left alone and the method returns without error.
		if (originalFile.exists()) {
			// The encrypted copy is built in a temporary file in the cache directory and later
			// moved over the original.
			File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());


			// The empty key opens the file as plain, unencrypted SQLite.
			SQLiteDatabase db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);


			// Single quotes in the passphrase are doubled so it stays one SQL string literal, e.g.
			// it's becomes it''s.
			db.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", newFile.getAbsolutePath(),
			                            String.valueOf(passphrase).replace("'", "''")));


			// Copies the schema and data of the main database into the attached, encrypted one.
			db.rawExecSQL("SELECT sqlcipher_export('encrypted')");


			db.rawExecSQL("DETACH DATABASE encrypted;");

			// The schema version is read from the plain file and written to the encrypted copy, so
			// the helper compares the same version and does not treat the copy as new.
			int version = db.getVersion();
			db.close();

			db = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE);
			db.setVersion(version);
			db.close();

			// The original is deleted before the rename so the encrypted copy can take its path.
			originalFile.delete();
			newFile.renameTo(originalFile);
		}
	}
}
