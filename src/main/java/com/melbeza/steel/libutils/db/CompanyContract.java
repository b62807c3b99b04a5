/*
 * Describes the company table: its column names, the SQL that creates it, its content URI under
 * the provider authority and its directory MIME type. CompanyTable builds each value from the
 * shared column constants, so renaming a constant changes the create SQL and every lookup that
 * uses it. The URI is computed on first request and cached in the static field of CompanyUri,
 * which also re-exposes the column names through the interface it implements.
 */
package com.melbeza.steel.libutils.db;

import android.net.Uri;

public class CompanyContract implements TableContract {

    public interface CompanyColumns {
        String companyNameColumn = "company_name";
        String accountNoColumn = "account_no";
        String bankNoColumn = "bank_no";
        String bankNameColumn = "bank_name";
    }

    public static class CompanyTable implements TableDefinition {

        private static final String tableName = "qcc_company_info";
        /**
         * company_name is NOT NULL UNIQUE, so SQLite rejects a second row with the same name or a
         * row without one; IF NOT EXISTS makes running the statement on an existing table a no-op.
         */
        private static final String createTableSql = new StringBuilder(256)
                .append("create table if not exists ")
                .append(tableName)
                .append(" (")
                .append(BaseTableColumns._ID)
                .append(" integer primary key autoincrement,")
                .append(CompanyColumns.companyNameColumn)
                .append(" text not null unique,")
                .append(CompanyColumns.accountNoColumn)
                .append(" text,")
                .append(CompanyColumns.bankNoColumn)
                .append(" text,")
                .append(CompanyColumns.bankNameColumn)
                .append(" text")
                .append(");").toString();

        @Override public Uri getUri() {
            if (CompanyUri.uri == null) {
                CompanyUri.uri = Uri.withAppendedPath(MelbezaProvider.AUTHORITY_URI, tableName);
            }
            return CompanyUri.uri;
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
            // For example this yields vnd.android.cursor.dir/qcc_company_info.
            return dirTypePrefix + tableName;
        }
    }

    
    public static final class CompanyUri implements CompanyColumns {
        public static Uri uri;
    }
}
