/*
 * Creates and opens the user_data SQLite database that UserDataStore reads and writes, keeping a
 * reference back to that store. The schema is made once in onCreate, and onUpgrade leaves existing
 * tables as they are.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class UserDataDbHelper extends SQLiteOpenHelper {

    /**
     * @see SQLiteOpenHelper#SQLiteOpenHelper(android.content.Context, String, android.database.sqlite.SQLiteDatabase.CursorFactory, int)
     * @param name database name
     * @param version database version
     */
    UserDataDbHelper(UserDataStore dataStore, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.owner = dataStore;
    }

    /**
     * create data table and index
     * @see SQLiteOpenHelper#onCreate(SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE(userId, section, key) constraint lets UserDataStore.putString replace a row
        // instead of duplicating it; the NOT NULL columns reject a null user id, section or key.
        db.execSQL("CREATE TABLE data(_id integer primary key autoincrement, userId TEXT NOT NULL, section TEXT NOT NULL, key TEXT NOT NULL, value TEXT, UNIQUE(userId, section, key))");
        db.execSQL("CREATE UNIQUE INDEX data_index on data(userId ASC, section ASC, key ASC)");
    }

    /** Do nothing */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    final UserDataStore owner;
}
