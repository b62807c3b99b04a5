/*
 * Hooks that SqlCipherDatabase forwards from its open helper when the schema is created or its
 * version changes.
 */
package com.melbeza.steel.libutils.db;

public interface DatabaseCallback {
    void onCreate(SqlDatabase db);

    void onUpgrade(SqlDatabase db, int oldVersion, int newVersion);
}
