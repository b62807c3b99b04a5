/*
 * Describes the demandorder table, which keeps one row per demand id with an integer read status.
 * DemandOrderTable builds its create SQL from the column constants, caches its content URI in the
 * static field of DemandOrderUri on first request, and reports a directory MIME type.
 */
package com.melbeza.steel.libutils.db;

import android.net.Uri;

public class DemandOrderContract implements TableContract {

    public interface DemandOrderColumns {
        String demandIdColumn = "demandid";
        String readStatusColumn = "readstatus";
    }

    public static class DemandOrderTable implements TableDefinition {

        private static final String tableName = "demandorder";
        /**
         * demandid is NOT NULL UNIQUE, so the table holds at most one read-status row per demand
         * id; readstatus may be null.
         */
        private static final String createTableSql = new StringBuilder(256)
                .append("create table if not exists ")
                .append(tableName)
                .append(" (")
                .append(BaseTableColumns._ID)
                .append(" integer primary key autoincrement,")
                .append(DemandOrderColumns.demandIdColumn)
                .append(" text not null unique,")
                .append(DemandOrderColumns.readStatusColumn)
                .append(" integer")
                .append(");").toString();

        @Override public Uri getUri() {
            if (DemandOrderUri.uri == null) {
                DemandOrderUri.uri = Uri.withAppendedPath(MelbezaProvider.AUTHORITY_URI, tableName);
            }
            return DemandOrderUri.uri;
        }

        @Override public String getCreateSql() {
            return createTableSql;
        }

        @Override public void createTable(SqlDatabase db) {
            db.execSQL(createTableSql);
        }

        @Override public String getTableName() {
            return tableName;
        }

        @Override public boolean isItem() {
            return false;
        }

        @Override public String getType() {
            // For example this yields vnd.android.cursor.dir/demandorder.
            return dirTypePrefix + tableName;
        }
    }

    
    public static final class DemandOrderUri implements DemandOrderColumns {
        public static Uri uri;
    }
}
