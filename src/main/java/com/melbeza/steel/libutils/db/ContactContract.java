/*
 * Describes the contact table: its column-name constants, the SQL that creates it, and two
 * TableDefinition classes the provider registers for it. ContactDirTable serves whole-table URIs
 * and owns table creation. ContactItemTable reuses its name, SQL and URI but reports isItem true,
 * which makes the provider expect a row id segment and add an _id filter; it creates nothing, so
 * the table is built once. The shared CONTENT_URI is only valid after
 * MelbezaProvider.AUTHORITY_URI is set.
 */
package com.melbeza.steel.libutils.db;

import android.net.Uri;

public class ContactContract implements TableContract {

    /**
     * Holds the table name and the cached content URI; the private constructor keeps it from being
     * instantiated.
     */
    public static final class ContactEntry implements ContactColumns, BaseTableColumns {

        /**
         * Filled lazily by getUri from MelbezaProvider.AUTHORITY_URI and never rebuilt afterwards.
         */
        public static Uri CONTENT_URI;
        public static final String TABLE_NAME = "contact";

        private ContactEntry() {

        }
    }

    /**
     * Column names shared by callers and the create SQL. A name here becomes a real column only
     * when CREATE_TABLE_SQL also lists it, because table creation and the upgrade column check
     * both work from that string.
     */
    public interface ContactColumns {

        // 用于显示的昵称
        String DISPLAY_NAME = "displayname";

        // 联系人的昵称
        String NICKNAME = "nickname";

        // 联系人的id
        String USER_ID = "user_id";

        // 好友类型
        String FRIENDSHIP_TYPE = "friendship_type";

        // 公司介绍
        String COMPANY_DESC = "company_desc";

        // 公司产品
        String COMPANY_PROD = "company_prod";

        // 公司类型
        String COMPANY_TYPE = "company_type";

        // 公司名
        String COMPANY_NAME = "company_name";

        // 地区
        String REGION = "region";

        // 联系人的性别
        String SEX = "sex";

        // 联系人的电话
        String PHONE = "phone";

        // 会员类型
        String MEMBER_TYPE = "member_type";

        /**
         * string_data1 to string_data3 are declared as text in CREATE_TABLE_SQL, and int_data1 as
         * integer.
         */
        String STRING_DATA1 = "string_data1";

        String STRING_DATA2 = "string_data2";

        String STRING_DATA3 = "string_data3";

        String INT_DATA1 = "int_data1";

        String HEAD_PATH = "headpath";

        String MELBEZA_BUSINESS = "melbezaBusiness";

        String SELF_DESC = "self_desc";

        String TYPE = "type";

        String IDENTIFY_STATUS = "identify_status";

        String IDENTITY_TYPE = "identity_type";

        /**
         * Not listed in CREATE_TABLE_SQL, and neither is NEW_BUYER_IDENTITY, so the created
         * contact table has no column of either name.
         */
        String NEW_SELLER_IDENTITY = "new_seller_identity";

        String NEW_BUYER_IDENTITY = "new_buyer_identity";

        String MAIN_MEMBER_ID = "main_member_id";

        String IS_TEMP = "is_temp";

        String IS_SERVICE = "is_service";

        String COMPANY_INDUSTRY = "company_industry";

        String REMARKS_NAME = "remarks_name";

        //是否是合伙人
        String COMPANY_IS_PARTNER = "company_is_partner";

        //是否是钢铁合伙人
        String COMPANY_IS_STEEL_PARTNER = "company_is_steel_partner";

        //是否是品牌合伙人
        String COMPANY_IS_PINPAI_PARTNER = "company_is_pinpai_partner";

        //是否是质量合伙人
        String COMPANY_IS_QUALITY_PARTNER = "company_is_quality_partner";

        //卖家合伙人等级
        String COMPANY_SELLER_PARTNER_LEVEL = "company_seller_partner_level";

        //卖家合伙人年份
        String COMPANY_SELLER_PARTNER_YEAR = "company_seller_partner_year";

        String COMPANY_TP_YEAR = "company_tp_year";

        //买家保障
        String COMPANY_BUYER_PROTECTION = "company_buyer_protection";

        //大客户
        String BIG_BUYER = "big_buyer";
    }

    public static class ContactDirTable implements TableDefinition {

        /**
         * Built once at class load. user_id is not null and unique, so a second insert with the
         * same user_id fails its constraint unless the provider's replace path is used.
         * DbUpgradeHelper splits this string on commas to find each column definition, so a
         * definition must not contain a comma of its own. A new column is picked up on upgrade
         * just by adding its definition here; for example "big_buyer text" becomes ALTER TABLE
         * contact ADD big_buyer text.
         */
        private static final String CREATE_TABLE_SQL = new StringBuilder(256).append("create table if not exists ")
                .append(ContactEntry.TABLE_NAME).append(" (").append("_id")
                .append(" integer primary key autoincrement,").append(ContactColumns.USER_ID)
                .append(" text not null unique,").append(ContactColumns.NICKNAME).append(" text,")
                .append(ContactColumns.DISPLAY_NAME).append(" text,").append(ContactColumns.HEAD_PATH).append(" text,")
                .append(ContactColumns.MELBEZA_BUSINESS).append(" integer,").append(ContactColumns.SELF_DESC)
                .append(" text,").append(ContactColumns.SEX).append(" integer,")
                .append(ContactColumns.REGION).append(" text,").append(ContactColumns.TYPE).append(" integer,")
                .append(ContactColumns.IDENTIFY_STATUS).append(" text,").append(ContactColumns.IDENTITY_TYPE).append(" text,")
                .append(ContactColumns.MAIN_MEMBER_ID).append(" text,").append(ContactColumns.COMPANY_NAME)
                .append(" text,").append(ContactColumns.COMPANY_TYPE).append(" text,").append(ContactColumns.COMPANY_PROD)
                .append(" text,").append(ContactColumns.COMPANY_DESC).append(" text,")
                .append(ContactColumns.COMPANY_INDUSTRY).append(" text,").append(ContactColumns.PHONE).append(" text,")
                .append(ContactColumns.FRIENDSHIP_TYPE).append(" integer,").append(ContactColumns.IS_TEMP).append(" integer,")
                .append(ContactColumns.IS_SERVICE).append(" integer,").append(ContactColumns.MEMBER_TYPE).append(" integer,")
                .append(ContactColumns.STRING_DATA1).append(" text,").append(ContactColumns.STRING_DATA2)
                .append(" text,").append(ContactColumns.STRING_DATA3).append(" text,").append(ContactColumns.REMARKS_NAME)
                .append(" text,").append(ContactColumns.COMPANY_IS_PARTNER).append(" integer,")
                .append(ContactColumns.COMPANY_IS_PINPAI_PARTNER).append(" integer,")
                .append(ContactColumns.COMPANY_IS_STEEL_PARTNER).append(" integer,")
                .append(ContactColumns.COMPANY_SELLER_PARTNER_YEAR).append(" integer,")
                .append(ContactColumns.COMPANY_IS_QUALITY_PARTNER).append(" integer,")
                .append(ContactColumns.COMPANY_SELLER_PARTNER_LEVEL).append(" integer,")
                .append(ContactColumns.COMPANY_TP_YEAR).append(" integer,")
                .append(ContactColumns.COMPANY_BUYER_PROTECTION).append(" integer,")
                .append(ContactColumns.BIG_BUYER).append(" text,")
                .append(ContactColumns.INT_DATA1).append(" integer").append(");").toString();

        @Override
        public Uri getUri() {
            if (ContactEntry.CONTENT_URI == null) {
                ContactEntry.CONTENT_URI = Uri.withAppendedPath(MelbezaProvider.AUTHORITY_URI, ContactEntry.TABLE_NAME);
            }
            return ContactEntry.CONTENT_URI;
        }

        @Override
        public String getCreateSql() {
            return CREATE_TABLE_SQL;
        }

        @Override
        public void createTable(SqlDatabase database) {
            // The statement uses "if not exists", so repeated calls from onCreate and onUpgrade
            // leave an existing table untouched.
            database.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public String getTableName() {
            return ContactEntry.TABLE_NAME;
        }

        @Override
        public boolean isItem() {
            return false;
        }

        @Override
        public String getType() {
            return "vnd.android.cursor.dir/user";
        }

    }

    /**
     * Row-level view of the same contact table, registered right after ContactDirTable in the
     * provider's list.
     */
    public static class ContactItemTable extends ContactDirTable {

        /**
         * Left empty because the dir table already creates the shared table, so this entry adds no
         * SQL of its own.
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
            return "vnd.android.cursor.item/user";
        }
    }
}
