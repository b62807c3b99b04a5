/*
 * Defines the conversation table: column-name constants, its create SQL, and a directory and an
 * item TableDefinition for the provider. Both definitions share the table name, SQL and cached
 * URI. Only the directory one creates the table, and the item one reports isItem true so the
 * provider reads a row id from the URI.
 */
package com.melbeza.steel.libutils.db;

import android.net.Uri;

public class ConversationContract implements TableContract {
    public static final class ConversationEntry implements ConversationColumns, BaseTableColumns {
        /**
         * Filled lazily by getUri from MelbezaProvider.AUTHORITY_URI and never rebuilt afterwards.
         */
        public static Uri CONTENT_URI;

        public static final String TABLE_NAME = "conversation";

        private ConversationEntry() {
        }

    }

    /**
     * Names used by callers building ContentValues and, because ConversationDirTable implements
     * this interface, used unqualified inside the create SQL.
     */
    public interface ConversationColumns {

        // 会话的唯一id
        String CONVERSATION_ID = "conversation_id";

        // 会话的内容
        String CONTENT = "content";

        // 会话的显示名称
        String DISPLAY_NAME = "displayname";

        // 最新消息的作者id
        String LATEST_AUTHOR_ID = "latest_author_id";

        // 会话最新消息的时间
        String MESSAGE_TIME = "message_time";

        // 未读时间戳
        String READ_TIMESTAMP = "readtimestamp";

        // 未读数
        String UNREAD_COUNT = "unreadcount";

        // 会话的类型
        String TYPE = "type";

        // 置顶
        String TOP = "top";

        // 置顶时间
        String TOP_TIME = "top_time";

        // 草稿
        String DRAFT = "draft";

        // 草稿更新时间
        String DRAFT_TIME = "draft_time";

        // 删除标志
        String DEL_FLAG = "del_flag";

        // 会话激活时间
        String ACTIVE_TIME = "active_time";

        // 头像
        String AVATAR = "avatar";

        //会话所在组
        String USER_GROUP = "user_group";
    }

    public static class ConversationDirTable implements TableDefinition, ConversationColumns {

        /**
         * Some columns are written as literals with no constant here. member_id and unreadcount
         * are not null with no default, so an insert that omits either fails its constraint, while
         * top and del_flag default to 0. conversation_id is unique, so a repeated id needs the
         * replace path. The upgrade helper splits this string on commas, so each column definition
         * must stay free of commas.
         */
        private static final String CREATE_TABLE_SQL = new StringBuilder(256)
                .append("create table if not exists ")
                .append(ConversationEntry.TABLE_NAME)
                .append(" (")
                .append("_id")
                .append(" integer primary key autoincrement,")
                .append(CONVERSATION_ID).append(" text not null unique,") // 会话的唯一id
                .append(CONTENT).append(" text,") // 最新消息
                .append(DISPLAY_NAME).append(" text,") // displayname
                .append(AVATAR).append(" text,") // 头像
                .append(LATEST_AUTHOR_ID).append(" text,") // latest_author_id
                .append("member_id").append(" text not null,")
                .append(MESSAGE_TIME).append(" long,") // 最新消息的时间戳
                .append(READ_TIMESTAMP).append(" long,") // 未读时间戳
                .append(UNREAD_COUNT).append(" integer not null,") // 未读数
                .append(TYPE).append(" integer,") // type会话的类型
                .append(TOP).append(" long default 0,") // 置顶
                .append(TOP_TIME).append(" long,") // 置顶时间
                .append(DRAFT).append(" text,") // 草稿内容
                .append(DRAFT_TIME).append(" long,") // 草稿时间
                .append(DEL_FLAG).append(" integer default 0,") // 删除标志
                .append(ACTIVE_TIME).append(" long,") // 会话激活时间
                .append("string_data1").append(" text,") // 扩展字段
                .append("string_data2").append(" text,") // 扩展字段
                .append("string_data3").append(" text,") // 扩展字段
                .append("userSourceType").append(" integer,") // 扩展字段
                .append(USER_GROUP).append(" integer,") //组信息
                .append("int_data1").append(" integer") // 扩展字段
                .append(");")

                .toString();

        @Override
        public Uri getUri() {
            if (ConversationEntry.CONTENT_URI == null) {
                ConversationEntry.CONTENT_URI = Uri.withAppendedPath(MelbezaProvider.AUTHORITY_URI, ConversationEntry
                        .TABLE_NAME);
            }
            return ConversationEntry.CONTENT_URI;
        }

        @Override
        public String getCreateSql() {
            return CREATE_TABLE_SQL;
        }

        @Override
        public void createTable(SqlDatabase database) {
            // Because of "if not exists", calling this on a database that already has the table
            // changes nothing.
            database.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public String getTableName() {
            return ConversationEntry.TABLE_NAME;
        }

        @Override
        public boolean isItem() {
            return false;
        }

        @Override
        public String getType() {
            return "vnd.android.cursor.dir/conversation";
        }
    }

    public static class ConversationItemTable extends ConversationDirTable {

        /**
         * Left empty so the shared table is only created through ConversationDirTable.
         */
        @Override
        public void createTable(SqlDatabase database) {

        }

        @Override
        public boolean isItem() {
            return true;
        }

        @Override
        public String getType() {
            return "vnd.android.cursor.item/conversation";
        }
    }
}
