/*
 * Content provider that keeps each user's data in a separate database and routes every request by
 * URI. The last path segment picks the user and so the database, which is opened once and cached.
 * The URI matcher code is the index of the table definition in TABLES, so TABLES.get(match) gives
 * the table. initUriMatcher, run from onCreate, must fill the shared static state before any
 * request or database upgrade. Most public entry points catch exceptions and return 0 or null,
 * while getType throws for an unknown URI.
 */
package com.melbeza.steel.libutils.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.melbeza.steel.libutils.db.TableContract.TableDefinition;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.Md5Utils;
import com.melbeza.steel.libutils.utils.ProviderChecker;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;

public class MelbezaProvider extends ContentProvider {
    private static final String TAG = "MelbezaProvider";

    /**
     * Schema version handed to the factory together with DbUpgradeHelper; raising it makes
     * existing databases run onUpgrade, whose handling splits at old version 27.
     */
    private static final int DB_VERSION = 41;

    /**
     * Static and shared by every instance. initUriMatcher replaces TABLES and URI_MATCHER on each
     * call, but sets AUTHORITY_URI only while it is still null.
     */
    private static List<TableDefinition> TABLES;
    private static UriMatcher URI_MATCHER;
    public static Uri AUTHORITY_URI;

    /**
     * Set only by onCreate. While it is false, getAppContext uses the constructor's context,
     * getResolver returns null and no change notifications are sent.
     */
    private static boolean enabled;

    public MelbezaProvider() {
    }

    /**
     * For use outside the platform lifecycle; the stored context serves getAppContext until
     * onCreate has run.
     */
    public MelbezaProvider(Context context) {
        this.context = context;
    }

    public static List<TableDefinition> getTables() {
        return TABLES;
    }

    public static UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    public static boolean isReady() {
        return enabled;
    }

    private Context context;

    private ContentResolver getResolver() {
        return isReady() ? getAppContext().getContentResolver() : null;
    }

    private Context getAppContext() {
        // Prefers the provider's own context once ready; otherwise it calls
        // context.getApplicationContext, which needs the two-argument constructor.
        return isReady() && getContext() != null ? getContext() : context.getApplicationContext();
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        int count = 0;
        try {
            // Returns the count of rows actually inserted, -1 for an empty array, and 0 when
            // insertRows throws, including for null input or an unknown URI.
            count = insertRows(uri, contentValues);
        } catch (Exception e) {
            LogUtils.error("WXProvider", "bulkInsert exception", e);
        }
        return count;
    }

    public void initUriMatcher() {
        String authorities = getAppContext().getPackageName() + ".wuageprovider";
        // Left alone when already set, so a value from setAuthority or an earlier call wins.
        if (AUTHORITY_URI == null) {
            AUTHORITY_URI = Uri.parse("content://" + authorities);
        }

        TABLES = new ArrayList<TableDefinition>();
        TABLES.add(new ConversationContract.ConversationDirTable());
        TABLES.add(new ConversationContract.ConversationItemTable());
        TABLES.add(new MessageContract.MessageTable());
        TABLES.add(new MessageContract.MessageItemTable());
        TABLES.add(new ContactContract.ContactDirTable());
        TABLES.add(new ContactContract.ContactItemTable());
        TABLES.add(new DemandOrderContract.DemandOrderTable());
        TABLES.add(new CompanyContract.CompanyTable());

        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

        int currentTableIndex = 0;

        for (TableDefinition definition : TABLES) {
            // Called for its side effect of caching each entry's CONTENT_URI from the
            // AUTHORITY_URI set above.
            definition.getUri();
            if (definition.isItem()) {
                // Item URIs carry a row id and then the user id, e.g. conversation/12/<user id>;
                // dir URIs carry only the user id, e.g. conversation/<user id>.
                URI_MATCHER.addURI(authorities, definition.getTableName() + "/#/*", currentTableIndex++);
            } else {
                URI_MATCHER.addURI(authorities, definition.getTableName() + "/*", currentTableIndex++);
            }
        }
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        int count = 0;
        try {
            // Any exception, including an unknown URI, yields 0 and nothing is logged.
            count = deleteRows(uri, s, strings);
        } catch (Exception e) {

        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        int match = URI_MATCHER.match(uri);
        // The bounds check covers NO_MATCH (-1) and any code outside the registry.
        if (match < 0 || match >= TABLES.size()) {
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + " 请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }
        TableDefinition definition = TABLES.get(match);
        return definition.getType();
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri newUri = null;
        try {
            newUri = insertRow(uri, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUri;
    }

    @Override
    public boolean onCreate() {
        // Must come before initUriMatcher so getAppContext uses getContext() rather than the unset
        // constructor context.
        enabled = true;
        initUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        Cursor cursor = null;
        try {
            // On failure the URI, projection and selection arguments are logged and null is
            // returned; the where clause and sort order are not logged.
            cursor = queryTable(uri, strings, s, strings1, s1);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(" uri:");
            sb.append(uri == null ? "null" : uri.toString());
            sb.append(" projection:");
            if (strings != null) {
                for (String string : strings) {
                    sb.append(" ");
                    sb.append(string);
                }
            }
            sb.append("selectionArgs:");
            if (strings1 != null) {
                for (String string : strings1) {
                    sb.append(" ");
                    sb.append(string);
                }
            }
            LogUtils.error("WXProvider", "query exception" + sb.toString(), e);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        int count = 0;
        try {
            count = updateRows(uri, contentValues, s, strings);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Unlike initUriMatcher, this always overwrites AUTHORITY_URI, but CONTENT_URI values already
     * cached by the contracts keep the old authority.
     */
    public static void setAuthority(Context context) {
        if (null == context) {
            return;
        }

        String authorities = context.getPackageName() + ".wuageprovider";
        AUTHORITY_URI = Uri.parse("content://" + authorities);
    }

    /**
     * Runs any SQL on the database picked by the URI's last segment. The URI is not checked
     * against the matcher and is used only to choose the database and for change notification.
     */
    public Cursor rawQuery(Uri uri, String sql, String[] bindArgs) {
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        SqlDatabase database = getDatabase(uri);
        try {
            cursor = database.rawQuery(sql, bindArgs);
            if (null != getResolver()) {
                cursor.setNotificationUri(getResolver(), uri);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayStoreException e) {
            e.printStackTrace();
        }
        // A non-null cursor is returned wrapped in UriCursorWrapper with the request URI; null
        // stays null.
        return cursor == null ? cursor : new UriCursorWrapper(cursor, uri);
    }

    private Cursor queryTable(Uri uri, String[] projection, String whereClause, String[] whereArgs, String orderBy) {
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        SqlDatabase database = getDatabase(uri);
        int match = URI_MATCHER.match(uri); // 获取URI对应的TABLES数组的索引
        if (match < 0 || match >= TABLES.size()) {// 判断URI是否匹配数据表,如果不能......
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + "  请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }
        TableDefinition definition = TABLES.get(match);
        // ProviderChecker decides which selections are refused before the query runs.
        ProviderChecker.checkSelection(uri, whereClause, whereArgs);
        try {
            // Item URIs query the whole table with only the caller's where clause; the _id
            // narrowing applies in delete, update and batchUpdateRows.
            cursor = database.query(definition.getTableName(), projection, whereClause, whereArgs, orderBy);
            if (null != getResolver()) {
                cursor.setNotificationUri(getResolver(), uri);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayStoreException e) {
            e.printStackTrace();
        }

        return cursor == null ? cursor : new UriCursorWrapper(cursor, uri);
    }

    /**
     * Applies values[i] with whereArgsList.get(i), so the list needs at least values.length
     * entries. An exception skips setTransactionSuccessful, and endTransaction then closes the
     * transaction unmarked. Null values throws; an empty array returns -1 before the database is
     * opened.
     */
    private int batchUpdateRows(Uri uri, ContentValues[] values, String where, List<String[]> whereArgsList) {
        if (values == null) {
            throw new IllegalArgumentException("invalid values");
        }

        if (values.length == 0) {
            return -1;
        }

        SqlDatabase database = getDatabase(uri);
        int match = URI_MATCHER.match(uri);
        if (match < 0 || match >= TABLES.size()) {
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + "  请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }
        TableDefinition definition = TABLES.get(match);
        String tableName = definition.getTableName();
        String offset = where;
        int result = 0;

        if (definition.isItem()) {
            String id = uri.getPathSegments().get(1);
            // Same id narrowing as updateRows; the combined clause is reused for every values
            // entry.
            offset = "_id=" + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
        }

        try {
            database.beginTransaction();
            int index = 0;
            for (ContentValues value : values) {
                // The same where clause takes a different argument array per entry, e.g. values[1]
                // with whereArgsList.get(1).
                String[] whereArgs = whereArgsList.get(index);

                ProviderChecker.checkSelection(uri, offset, whereArgs);
                ProviderChecker.checkValues(uri, value);

                result += database.update(tableName, value, offset, whereArgs);
                index++;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    public void execSql(Uri uri, String sql, String[] sqlArgs) {
        // The statement runs without matcher or ProviderChecker checks; only the URI's last
        // segment is used, to pick the database.
        if (uri == null) {
            return;
        }
        SqlDatabase database = getDatabase(uri);
        try {
            // The platform's execSQL refuses a null argument array, so a statement without
            // arguments goes through the one-argument form.
            if (sqlArgs == null || sqlArgs.length == 0) {
                database.execSQL(sql);
            } else {
                database.execSQL(sql, sqlArgs);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private Uri insertRow(Uri uri, ContentValues values) {
        if (values == null) {
            throw new IllegalArgumentException("invalid contentvalues");
        }

        SqlDatabase database = getDatabase(uri);
        int match = URI_MATCHER.match(uri); // 获取URI对应的TABLES数组的索引
        if (match < 0 || match >= TABLES.size()) {// 判断URI是否匹配数据表,如果不能......
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + "  请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }
        ProviderChecker.checkValues(uri, values);

        TableDefinition definition = TABLES.get(match);
        String tableName = definition.getTableName();
        Uri tableUri = definition.getUri();

        long rowId = -1;
        boolean sqlReplace = false;
        // "_sqlReplace" is a control flag, not a column. It is removed from the caller's values
        // before writing, and true switches the write from insertOrThrow to replace.
        if (values.containsKey("_sqlReplace")) {
            sqlReplace = values.getAsBoolean("_sqlReplace");
            values.remove("_sqlReplace");
        }

        if (sqlReplace) {
            rowId = database.replace(tableName, null, values);// 插入一条语句
        } else {
            try {
                rowId = database.insertOrThrow(tableName, null, values); // 插入一条语句
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }


        // Notifies on the new row's URI, e.g. <table URI>/7, only for a positive row id. A caught
        // constraint failure leaves rowId at -1, and the method returns null.
        if (rowId > 0) {
            Uri newUri = ContentUris.withAppendedId(tableUri, rowId); // 生成新的Uri
            if (isReady()) {
                getResolver().notifyChange(newUri, null); // 发送通知
            }
            return newUri;
        }
        return null;
    }

    private int insertRows(Uri uri, ContentValues[] valuesMass) {
        if (valuesMass == null) {
            throw new IllegalArgumentException("invalid values");
        }

        if (valuesMass.length == 0) {
            return -1;
        }

        boolean sqlReplace = false;
        // The flag is read from every entry and removed from each; the last entry carrying it
        // decides replace or insert for the whole batch.
        for (ContentValues values : valuesMass) {
            if (values.containsKey("_sqlReplace")) {
                sqlReplace = values.getAsBoolean("_sqlReplace");
                values.remove("_sqlReplace");
            }
        }

        SqlDatabase database = getDatabase(uri);
        int match = URI_MATCHER.match(uri); // 获取URI对应的TABLES数组的索引
        if (match < 0 || match >= TABLES.size()) {// 判断URI是否匹配数据表,如果不能......
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + " 请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }

        TableDefinition definition = TABLES.get(match);
        String tableName = definition.getTableName();

        Uri tableUri = definition.getUri();

        int result = 0;

        ContentResolver resolver = null;
        // Resolved once outside the loop, so a null resolver skips all per-row notifications.
        if (isReady()) {
            resolver = getResolver();
        }
        try {
            database.beginTransaction();

            // All rows run inside one transaction. A constraint failure on one row is logged and
            // skipped while the others continue. Any other exception leaves the transaction
            // unmarked before endTransaction.
            for (ContentValues values : valuesMass) {

                ProviderChecker.checkValues(uri, values);

                long rowId = -1;
                if (sqlReplace) {
                    rowId = database.replace(tableName, null, values);
                } else {
                    try {
                        rowId = database.insertOrThrow(tableName, null, values);
                    } catch (SQLiteConstraintException e) {
                        LogUtils.error("WXProvider", "insertOrThrow", e);
                    }
                }

                if (rowId > 0) {
                    if (resolver != null) {
                        Uri newUri = ContentUris.withAppendedId(tableUri, rowId); // 生成新的Uri
                        resolver.notifyChange(newUri, null); // 发送通知
                    }
                    // Only rows with a positive row id count, so the result can be lower than
                    // valuesMass.length.
                    result++;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return result;
    }

    private SqlDatabase getDatabase(Uri uri) {
        // 最后一段路径是用户id,每个用户一个数据库
        List<String> segmentList = uri.getPathSegments();
        // A URI without path segments has no user id and is refused.
        if (segmentList.size() <= 0) {
            throw new IllegalArgumentException("userid invalid");
        }

        String userId = segmentList.get(segmentList.size() - 1);

        // Double-checked: the ConcurrentHashMap read avoids locking once a user's database is
        // open, and the second read inside the lock keeps two threads from opening the same
        // database twice.
        SqlDatabase db = databases.get(userId);
        if (db == null) {
            synchronized (databases) {
                db = databases.get(userId);
                if (db == null) {
                    // The database name is Md5Utils.md5 of the user id, so each user id maps to
                    // one fixed name.
                    String datasePath = Md5Utils.md5(userId);
                    DatabaseFactory dbFactor = DatabaseFactoryHolder.getInstance().getFactory();
                    // With no factory registered, SqlCipherDatabaseFactory becomes the default;
                    // any other registered factory first goes through
                    // ProviderChecker.checkFactory.
                    if (dbFactor == null) {
                        DatabaseFactoryHolder.getInstance().setFactory(new SqlCipherDatabaseFactory());
                        dbFactor = DatabaseFactoryHolder.getInstance().getFactory();
                    } else if (!(dbFactor instanceof SqlCipherDatabaseFactory)) {
                        ProviderChecker.checkFactory();
                    }
                    db = dbFactor.open(getAppContext(), datasePath, hashUserId(userId), DB_VERSION,
                                       new DbUpgradeHelper());
                    databases.put(userId, db);
                }
            }
        }

        return db;
    }

    private String hashUserId(String userId) {
        String hash = Md5Utils.md5(userId);
        // Characters 2 to 8 of the hash, seven in all; getDatabase passes them to open along with
        // the name.
        return hash.substring(2, 9);
    }

    /**
     * Keyed by user id. Nothing here removes an entry, so a user's database is reused for every
     * later request.
     */
    private Map<String, SqlDatabase> databases = new ConcurrentHashMap<String, SqlDatabase>();

    private int deleteRows(Uri uri, String where, String[] whereArgs) {
        SqlDatabase database = getDatabase(uri);
        int match = URI_MATCHER.match(uri); // 获取URI对应的TABLES数组的索引
        if (match < 0 || match >= TABLES.size()) {// 判断URI是否匹配数据表,如果不能......
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + " 请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }

        ProviderChecker.checkSelection(uri, where, whereArgs);

        TableDefinition definition = TABLES.get(match);
        String tableName = definition.getTableName();
        String offset = where;

        // For an item URI such as contact/42/<user id>, segment 1 is "42" and a where clause of
        // "type=?" becomes "_id=42 AND (type=?)"; the # pattern only matches digits in that
        // segment.
        if (definition.isItem()) {
            String id = uri.getPathSegments().get(1);
            offset = "_id=" + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
        }

        // Notifies the request URI even when nothing was deleted.
        int count = database.delete(tableName, offset, whereArgs);
        if (isReady()) {
            getResolver().notifyChange(uri, null); // 发送通知
        }

        return count;
    }

    private int updateRows(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SqlDatabase database = getDatabase(uri);
        int match = URI_MATCHER.match(uri); // 获取URI对应的TABLES数组的索引
        if (match < 0 || match >= TABLES.size()) {// 判断URI是否匹配数据表,如果不能......
            throw new IllegalArgumentException(
                    "Unknown URI " + uri + "  请确认androidmanifest中配置的provider是否是  应用包名+.aliwxprovider");
        }

        ProviderChecker.checkSelection(uri, where, whereArgs);
        ProviderChecker.checkValues(uri, values);

        TableDefinition definition = TABLES.get(match); // 取出右数据表名
        String tableName = definition.getTableName();
        String offset = where;

        if (definition.isItem()) {
            String id = uri.getPathSegments().get(1);
            offset = "_id=" + id + (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
        }

        // Returns the updated row count; no change notification is sent here, unlike insert and
        // delete.
        return database.update(tableName, values, offset, whereArgs);
    }

    /**
     * Returns batchUpdateRows' total of updated rows, -1 for an empty array, and 0 after an
     * SQLite, SQL or argument exception; other exceptions reach the caller.
     */
    public int batchUpdate(final Uri uri, final ContentValues[] values, final String where,
                           final List<String[]> whereArgsList) {
        try {
            return batchUpdateRows(uri, values, where, whereArgsList);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {

        } catch (SQLException e) {

        }
        return 0;
    }

}
