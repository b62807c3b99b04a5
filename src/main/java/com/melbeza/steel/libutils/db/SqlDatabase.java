package com.melbeza.steel.libutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

/**
 * Database operations used by table definitions and callbacks, so they do not depend on a concrete
 * SQLite implementation.
 */
public interface SqlDatabase {
    void beginTransaction();

    int delete(String table, String whereClause, String[] whereArgs);

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    /** Runs one statement with its ? placeholders bound to bindArgs, in order. */
    void execSQL(String sql, Object[] bindArgs) throws SQLException;

    long insert(String table, String nullColumnHack, ContentValues values);

    long insertOrThrow(String table, String nullColumnHack, ContentValues values)
            throws SQLException;

    /**
     * No groupBy or having parameters; queries that need them must go through rawQuery.
     */
    Cursor query(String table,
                  String[] projection,
                  String selection,
                  String[] selectionArgs,
                  String sortOrder);

    Cursor rawQuery(String sql, String[] selectionArgs);

    long replace(String table, String nullColumnHack,
                  ContentValues data);

    void setTransactionSuccessful();

    int update(String table, ContentValues values,
                String selection, String[] selectionArgs);
}
