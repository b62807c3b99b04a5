/*
 * Stores per-user string and boolean settings in SQLite, one row per (userId, section, key),
 * through a lazily created singleton. initialize must run first, since the constructor passes the
 * stored application context to UserDataDbHelper; booleans are kept as text and parsed back on
 * read.
 */
package com.melbeza.steel.im.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class UserDataStore {

    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "data";
    /**
     * Placeholders bind in the order userId, section, key, which whereArgs in getString follows.
     */
    private static final String WHERE_CLAUSE = "userId=? and section= ? and key=?";
    private static final String[] PROJECTION = {"value"};
    private static final String COLUMN_USER_ID = "userId";
    private static final String COLUMN_SECTION = "section";
    private static final String COLUMN_KEY = "key";
    private static final String COLUMN_VALUE = "value";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UserDataStore sInstance;
    /**
     * Read by the constructor once; calling initialize after the instance exists does not change
     * its helper.
     */
    private static Context appContext;

    private final SQLiteOpenHelper dbHelper;

    /**
     * should call initialize(Context) before first call of method
     */
    private UserDataStore() {
        dbHelper = new UserDataDbHelper(this, appContext, "user_data", null, DB_VERSION);
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Stored as the text "true" or "false" via putString.
     */
    public void putBoolean(String userId, String section, String key, boolean value) {
        putString(userId, section, key, Boolean.toString(value));
    }

    public static UserDataStore getInstance() {
        if (sInstance == null) {
            synchronized (UserDataStore.class) {
                if (sInstance == null) {
                    sInstance = new UserDataStore();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    public String getString(String userId, String section, String key) {
        String[] whereArgs = new String[]{userId, section, key};

        // The first open creates the database and runs UserDataDbHelper.onCreate.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(TABLE_NAME, PROJECTION, WHERE_CLAUSE, whereArgs, null, null, null);
        if (c == null) return null;

        String results = null;
        try {
            // The unique constraint allows at most one matching row, so reading the first
            // suffices; null comes back when there is no row, the value is null, or reading fails.
            if (c.moveToNext()) {
                results = c.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return results;
    }

    public void putString(String userId, String section , String key, String value) {
        ContentValues cv = new ContentValues(4);
        cv.put(COLUMN_USER_ID, userId);
        cv.put(COLUMN_SECTION, section);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, value);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // REPLACE deletes any row with the same triple before inserting, so the row gets a new _id
        // rather than being updated in place.
        db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean getBoolean(String userId, String section, String key, boolean defaultValue) {
        String s = getString(userId, section, key);
        if (s != null) {
            // parseBoolean ignores case, so "TRUE" gives true, but any other stored text such as
            // "yes" gives false, not defaultValue.
            return Boolean.parseBoolean(s);
        } else {
            return defaultValue;
        }
    }
}
