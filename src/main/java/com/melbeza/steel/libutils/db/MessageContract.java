/*
 * Describes the message table in two forms that share one table name, one create statement and one
 * cached URI: MessageTable stands for the whole table and MessageItemTable for a single row,
 * differing only in isItem and the MIME prefix. createTable runs the create statement and then the
 * extra statements in array order. MessageUri gathers the table name, the base columns and the
 * message columns as constants for callers.
 */
package com.melbeza.steel.libutils.db;

import android.net.Uri;
import android.text.TextUtils;

public class MessageContract implements TableContract {
    protected interface MessageColumns {
        String messageIdColumn = "message_id";
        String conversationIdColumn = "conversation_id";
        String contentColumn = "content";
        String summaryColumn = "summary";
        String readStatusColumn = "read_status";
        String sendStatusColumn = "send_status";
        String timeColumn = "time";
        String degradeTextColumn = "degrade_text";
        String delFlagColumn = "del_flag";
        String isCloudColumn = "iscloud";
        String subtypeColumn = "subtype";
        String fromIdColumn = "from_id";
        String toIdColumn = "to_id";
    }
    

    public static class MessageTable implements TableDefinition {
        private static final String tableName = "message";
        /**
         * Besides the MessageColumns names, this adds client_message_id, stringData1 to
         * stringData3, is_read and intData1 as literal names with no constants. Columns declared
         * long have no INT in their type name, so SQLite gives them NUMERIC affinity, which still
         * stores whole numbers as integers.
         */
        private static final String createTableSql = new StringBuilder(256)
                .append("create table if not exists ")
                .append(tableName)
                .append(" (")
                .append(BaseTableColumns._ID)
                .append(" integer primary key autoincrement,")
                .append("client_message_id")
                .append(" long not null,")
                .append(MessageColumns.messageIdColumn)
                .append(" long not null,")
                .append(MessageColumns.conversationIdColumn)
                .append(" text not null,")
                .append(MessageColumns.contentColumn)
                .append(" text,")
                .append(MessageColumns.summaryColumn)
                .append(" text,")
                .append(MessageColumns.readStatusColumn)
                .append(" integer,")
                .append(MessageColumns.sendStatusColumn)
                .append(" integer,")
                .append(MessageColumns.timeColumn)
                .append(" long,")
                .append(MessageColumns.degradeTextColumn)
                .append(" text,")
                .append(MessageColumns.delFlagColumn)
                .append(" integer,")
                .append(MessageColumns.isCloudColumn)
                .append(" integer,")
                .append(MessageColumns.subtypeColumn)
                .append(" integer,")
                .append(MessageColumns.fromIdColumn)
                .append(" text,")
                .append(MessageColumns.toIdColumn)
                .append(" text,")
                .append("stringData1")
                .append(" text,")
                .append("stringData2")
                .append(" text,")
                .append("stringData3")
                .append(" text,")
                .append("is_read")
                .append(" integer,")
                .append("intData1").append(" integer").append(");").toString();
        /**
         * Statements here run after the create statement; with the array empty, createTable runs
         * only the create statement.
         */
        private final String[] extraSql = new String[]{};

        @Override public Uri getUri() {
            // The URI is cached in a static field, so MessageTable and MessageItemTable, which
            // inherits this method, return the same URI object.
            if (MessageUri.uri == null) {
                MessageUri.uri = Uri.withAppendedPath(MelbezaProvider.AUTHORITY_URI, tableName);
            }
            return MessageUri.uri;
        }

        @Override public String getCreateSql() {
            return createTableSql;
        }

        @Override public void createTable(SqlDatabase db) {
            db.execSQL(createTableSql);
            // The extra statements run only after the table exists, so they may refer to it.
            execExtraSql(db);
        }

        private void execExtraSql(SqlDatabase db) {
            for (String sql : extraSql) {
                // Null and empty entries are skipped rather than passed to execSQL.
                if (!TextUtils.isEmpty(sql)) {
                    db.execSQL(sql);
                }
            }
        }

        @Override public String getTableName() {
            return tableName;
        }

        @Override public boolean isItem() {
            return false;
        }

        @Override public String getType() {
            return dirTypePrefix + tableName;
        }
    }

    public static class MessageItemTable extends MessageTable {

        @Override public boolean isItem() {
            return true;
        }

        @Override public String getType() {
            // Gives vnd.android.cursor.item/message; the private tableName is reachable because
            // both classes are nested in MessageContract.
            return itemTypePrefix + MessageTable.tableName;
        }
    }
    
    /**
     * Exposes _ID, _COUNT, the replace marker column name and every message column as constants,
     * e.g. MessageUri.contentColumn; the private constructor blocks instances.
     */
    public static final class MessageUri
            implements BaseTableColumns, MessageColumns {
        public static final String tableName = "message";

        public static Uri uri;

        private MessageUri() {
        }
    }
}
