/*
 * Creates and upgrades the per-user database tables listed in the provider's table registry.
 * onCreate asks each definition to create its table. onUpgrade either rebuilds everything when the
 * old version is 27 or lower, or, for later versions, compares the live columns of each directory
 * table with the columns named in its create SQL and adds the missing ones with ALTER TABLE. Both
 * paths finish with a full onCreate pass, so any table still absent is built.
 */
package com.melbeza.steel.libutils.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.melbeza.steel.libutils.db.TableContract.TableDefinition;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Table list comes from MelbezaProvider.getTables, so initUriMatcher must have run before any
 * database is opened or upgraded.
 */
public class DbUpgradeHelper implements DatabaseCallback {

    private List<TableDefinition> getTables() {
        return MelbezaProvider.getTables();
    }

    /**
     * Reads every table name from sqlite_master, so the upgrade can tell whether a table must be
     * created or only altered.
     */
    private List<String> getTableNames(SqlDatabase database) {
        List<String> names = new ArrayList<String>();
        Cursor cursor = null;
        String sql = "select name from sqlite_master where type='table'";
        cursor = database.rawQuery(sql, null);
        if (null != cursor) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LogUtils.debug("cong", " column name " + cursor.getString(0));
                names.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return names;
    }

    @Override
    public void onCreate(SqlDatabase database) {
        List<TableDefinition> tables = getTables();
        for (TableDefinition table : tables) {
            LogUtils.debug("cong", " create " + table.getTableName());
            table.createTable(database);
        }
    }

    @Override
    public void onUpgrade(SqlDatabase database, int oldVersion, int newVersion) {
        LogUtils.debug("cong", " onUpgrade ");
        List<String> existTables = getTableNames(database);

        if (null != database) {
            for (TableDefinition table : getTables()) {
                // Rebuild path: every registered table loses its data. For the contact and
                // conversation pairs, the item entry drops the same table its directory entry has
                // just recreated and creates nothing, so the onCreate pass at the end is what
                // leaves those tables in place.
                if (oldVersion <= 27) {
                    database.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
                    LogUtils.debug("cong", " <=27 " + table.getTableName());
                    table.createTable(database);
                    continue;
                }

                // Item entries share a directory entry's table, so only directory entries are
                // altered or created here.
                if (!table.isItem()) {
                    if (existTables.contains(table.getTableName())) {
                        // alter table
                        List<String> missColumns = findMissingColumns(database, table.getTableName(),
                                                                      table.getCreateSql());
                        if (null != missColumns && missColumns.size() > 0) {
                            LogUtils.debug("cong", " >27 alert " + table.getTableName());
                            addColumns(database, table.getTableName(), missColumns);
                        }
                    } else {
                        LogUtils.debug("cong", " >27 " + table.getTableName());
                        table.createTable(database);
                    }
                }
            }
            // Runs every createTable again; with the contracts' "if not exists" SQL this only
            // builds tables that are still absent.
            onCreate(database);
        }
    }

    private void addColumns(SqlDatabase db, String tableName, List<String> missingColumns) {
        if (null != db && !TextUtils.isEmpty(tableName) && null != missingColumns && missingColumns.size() > 0) {
            for (String column : missingColumns) {
                // Each entry is a full definition taken from the create SQL, e.g. "remarks_name
                // text", giving ALTER TABLE contact ADD remarks_name text.
                String sql = "ALTER" + " TABLE " + tableName + " ADD " + column;
                db.execSQL(sql);
            }
        }
    }

    /**
     * Returns null when the name or SQL is empty or the probe query fails. Otherwise it returns
     * the create-SQL pieces, type included, whose first word is not a current column name.
     */
    private List<String> findMissingColumns(SqlDatabase db, String tableName, String sql) {
        ArrayList<String> missColumn = null;
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(sql)) {
            return missColumn;
        }

        // _id=0 normally matches no autoincrement row; only the cursor's column names are read,
        // and they are present even with no rows.
        String query = "select * from " + tableName + " where " + "_id" + "=0";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
        } catch (SQLiteException e) {
        }
        if (null == cursor) {
            return missColumn;
        }

        // Find missing columns.
        String[] exsitColumns = cursor.getColumnNames();

        // Splitting on commas and trimming the ends turns "create table if not exists contact (_id
        // integer primary key autoincrement,user_id text not null unique,...,int_data1 integer);"
        // into pieces such as "_id integer primary key autoincrement" and "int_data1 integer".
        String[] createColumns = sql.split(",");
        if (!TextUtils.isEmpty(createColumns[0])) {
            int post = createColumns[0].indexOf("(");
            if (post != -1 && post + 1 < createColumns[0].length()) {
                String column = createColumns[0].substring(post + 1);
                createColumns[0] = column;
            }
        }

        String lastColumn = createColumns[createColumns.length - 1];
        if (!TextUtils.isEmpty(lastColumn)) {
            int pos = lastColumn.indexOf(")");
            if (pos != -1) {
                String column = lastColumn.substring(0, pos);
                createColumns[createColumns.length - 1] = column;
            }
        }

        missColumn = new ArrayList<String>();
        for (String createColumn : createColumns) {

            boolean exist = false;
            String column = createColumn.trim();
            // Parsing stops at the first table-level constraint, since later pieces are not column
            // definitions.
            if (createColumn.contains("CONSTRAINT ")) {
                break;
            }

            // The column name is the text before the first space, e.g. user_id from "user_id text
            // not null unique".
            int position = column.indexOf(" ");
            if (position != -1) {
                column = column.substring(0, position);
            }

            for (String field : exsitColumns) {
                if (column.equals(field.trim())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                missColumn.add(createColumn);
            }
        }
        cursor.close();
        return missColumn;
    }
}
