/*
 * Shared MIME prefixes and the TableDefinition contract each table fills in: URI, create SQL,
 * table name, single-row flag and MIME type; BaseTableColumns adds a replace marker name to _ID
 * and _COUNT.
 */
package com.melbeza.steel.libutils.db;

import android.net.Uri;
import android.provider.BaseColumns;

public interface TableContract {
    String dirTypePrefix = "vnd.android.cursor.dir/";
    String itemTypePrefix = "vnd.android.cursor.item/";

    interface TableDefinition {
        Uri getUri();

        String getCreateSql();

        void createTable(SqlDatabase db);

        String getTableName();

        boolean isItem();

        String getType();
    }

    interface BaseTableColumns extends BaseColumns {
        String sqlReplaceColumn = "_sqlReplace";
    }

}
