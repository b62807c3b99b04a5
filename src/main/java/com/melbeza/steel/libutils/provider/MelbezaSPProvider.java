/*
 * Exposes SharedPreferences files through a content provider, where the URI's last path segment
 * names the file and query parameters pick a key, a type code and a default. query reads one typed
 * value, or every entry when search_all is set, into a two-column key/value cursor. update writes
 * ContentValues into the file, treating Byte values as removal markers, and after a successful
 * commit notifies observers of the URI, with removed keys added as a parameter. buildUri asks
 * UrlUtils for a content URI under AUTHORITY with the given name as its only path segment.
 */
package com.melbeza.steel.libutils.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class MelbezaSPProvider extends ContentProvider {
    private static final String TAG = "MelbezaSPProvider";

    public static final String AUTHORITY = "com.melbeza.im.spProvider";

    public static final String PARAM_SEARCH_ALL = "search_all";
    public static final String PARAM_DATATYPE = "datatype";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_VALUE = "value";
    public static final String PARAM_DEF_VALUE = "defValue";
    /**
     * Query parameter added to the notified URI, holding each removed key followed by SEPARATOR.
     */
    public static final String PARAM_REMOVE = "#remove#";

    public static final String SEPARATOR = ",";
    /**
     * Type codes are compared case-insensitively in query; any other code, or an unknown one, is
     * read as a string.
     */
    public static final String TYPE_STRING = "s";
    public static final String TYPE_BOOLEAN = "b";
    public static final String TYPE_INT = "i";
    public static final String TYPE_LONG = "l";
    public static final String TYPE_FLOAT = "f";

    @Override
    public boolean onCreate() {
        return true;
    }

    public static Uri buildUri(String name, Bundle bundle) {
        ArrayList<String> pathSegments = new ArrayList<>(1);
        pathSegments.add(name);
        return UrlUtils.buildUri("content", AUTHORITY, pathSegments, bundle);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Non-hierarchical URIs are refused here because getSpName would give no file name for
        // them.
        if (!UrlUtils.isHierarchicalUri(uri)) {
            return null;
        }

        String isSearchAll = uri.getQueryParameter(PARAM_SEARCH_ALL);
        //类型
        String type = uri.getQueryParameter(PARAM_DATATYPE);
        String key = uri.getQueryParameter(PARAM_KEY);
        String defValue = uri.getQueryParameter(PARAM_DEF_VALUE);

        //获取数据
        SharedPreferences sp = getContext().getSharedPreferences(getSpName(uri),
                Context.MODE_PRIVATE);
        // Any non-empty search_all value, even "false", selects the full dump, and type and key
        // are then ignored.
        if (!TextUtils.isEmpty(isSearchAll)) {
            //全量查询
            MatrixCursor cursor = createCursor();
            Map<String, ?> all = sp.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                // Values keep their stored Java types, such as Integer, Float or a string set.
                cursor.addRow(new Object[]{entry.getKey(), entry.getValue()});
            }
            return cursor;
        } else if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) {
            // A missing type or key yields null rather than an empty cursor.
            return null;
        }

        //查询指定key
        Object value;
        // Numeric types need a parseable defValue: a missing one makes Integer or Long.valueOf
        // throw NumberFormatException and Float.valueOf throw NullPointerException;
        // Boolean.valueOf treats it as false.
        if (TYPE_BOOLEAN.equalsIgnoreCase(type)) {
            value = sp.getBoolean(key, Boolean.valueOf(defValue));
        } else if (TYPE_INT.equalsIgnoreCase(type)) {
            value = sp.getInt(key, Integer.valueOf(defValue));
        } else if (TYPE_LONG.equalsIgnoreCase(type)) {
            value = sp.getLong(key, Long.valueOf(defValue));
        } else if (TYPE_FLOAT.equalsIgnoreCase(type)) {
            value = sp.getFloat(key, Float.valueOf(defValue));
        } else {
            // The literal text "null" becomes a real null default, so a missing string key returns
            // null.
            value = sp.getString(key, "null".equals(defValue) ? null : defValue);
        }

        //封装数据
        MatrixCursor cursor = createCursor();
        cursor.addRow(new Object[]{key, value});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!UrlUtils.isHierarchicalUri(uri)) {
            return 0;
        }

        SharedPreferences sp = getContext().getSharedPreferences(getSpName(uri), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Collects keys that were removed, so they can be announced in the change notification
        // after the commit.
        ArrayList<String> removeKeys = new ArrayList<>();
        Object v;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            v = entry.getValue();
            if (v instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(entry.getKey(), (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) v);
            } else if (v instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) v);
            } else if (v instanceof Byte) {
                removeKeys.add(entry.getKey());
                editor.remove(entry.getKey());
            } else {
                // Other types, including Double, Short and null, are stored as text; a null value
                // becomes "null".
                editor.putString(entry.getKey(), v+"");
            }
        }


        // commit writes synchronously; on failure nothing is notified and 0 is returned, otherwise
        // 1 whatever the number of values.
        if (editor.commit()) {
            StringBuilder removeParams = new StringBuilder();
            for (String key : removeKeys) {
                removeParams.append(key);
                removeParams.append(SEPARATOR);
            }
            // Only when keys were removed is the URI rebuilt; e.g. removing a and b adds
            // #remove#=a,b, to it.
            if (removeParams.toString().length() > 0) {
                Uri.Builder builder = uri.buildUpon();
                builder.clearQuery();
                Set<String> paramNames = uri.getQueryParameterNames();
                for(String paramName : paramNames) {
                    // Existing parameters whose names equal a removed key are dropped from the
                    // rebuilt URI.
                    if (!removeKeys.contains(paramName)) {
                        //非多余参数，都加到最新的uri中
                        builder.appendQueryParameter(paramName, uri.getQueryParameter(paramName));
                    }
                }
                //清理多余的数据列表
                builder.appendQueryParameter(PARAM_REMOVE,removeParams.toString());
                uri = builder.build();
            }

            getContext().getContentResolver().notifyChange(uri, null);
            return 1;
        }
        return 0;
    }



    /**
     * Insert, delete and getType are unsupported and return null or 0; all writes go through
     * update.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Columns are named "key" and "value", matching PARAM_KEY and PARAM_VALUE, for both single and
     * full queries.
     */
    private MatrixCursor createCursor() {
        String[] columns = new String[]{PARAM_KEY, PARAM_VALUE};
        return new MatrixCursor(columns);
    }

    private String getSpName(Uri uri) {
        if (uri.isHierarchical()) {
            return uri.getLastPathSegment();
        }
        return null;
    }
}
