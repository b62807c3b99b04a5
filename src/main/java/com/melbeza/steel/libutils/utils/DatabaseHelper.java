package com.melbeza.steel.libutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.melbeza.steel.libutils.db.ContentValuesSource;
import com.melbeza.steel.libutils.db.MelbezaProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地数据库入口：每个用户一个库，用户 id 作为 uri 的最后一段。
 * 系统 ContentProvider 已就绪时经 ContentResolver 访问，否则直接使用自建的 MelbezaProvider。
 * 读写都在调用线程上同步完成（调用方随后会查询刚写入的行）；带 async 参数的写操作可交给数据库线程。
 */
public class DatabaseHelper {
    /** 未经系统创建时直接使用的 provider（database 与 provider 是同一个实例） */
    static MelbezaProvider database;
    static MelbezaProvider provider;

    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    public interface BulkInsertCallback {
        void onSuccess();
    }

    public static synchronized void init(Context context) {
        if (provider == null) {
            MelbezaProvider.setAuthority(context.getApplicationContext());
            MelbezaProvider p = new MelbezaProvider(context.getApplicationContext());
            p.initUriMatcher();
            provider = p;
            database = p;
        }
    }

    public static void ensureInit(Context context) {
        init(context);
    }

    public static Handler getMainHandler() {
        return MainHandler.get();
    }

    private static void execute(Runnable task, boolean async) {
        if (async) {
            dbExecutor.execute(task);
        } else {
            task.run();
        }
    }

    public static Cursor query(Context context, Uri uri, String userId, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        Uri target = Uri.withAppendedPath(uri, userId);
        if (MelbezaProvider.isReady()) {
            return context.getContentResolver().query(target, projection, selection, selectionArgs, sortOrder);
        }
        init(context);
        return provider.query(target, projection, selection, selectionArgs, sortOrder);
    }

    public static void update(Context context, Uri uri, String userId, String selection, String[] selectionArgs,
                              ContentValues values) {
        execute(new UpdateTask(context, uri, userId, values, selection, selectionArgs), false);
    }

    /** 按主键整行写入（存在则替换）；async 为 false 时在当前线程执行 */
    public static void update(Context context, Uri uri, String userId, ContentValues values, boolean async) {
        values.put("_sqlReplace", true);
        execute(new InsertTask(context, uri, userId, values), async);
    }

    public static void upsert(Context context, Uri uri, String userId, ContentValues values, boolean async) {
        update(context, uri, userId, values, async);
    }

    public static void insert(Context context, Uri uri, String userId, ContentValues values) {
        execute(new InsertTask(context, uri, userId, values), false);
    }

    public static void insert(Context context, Uri uri, String userId, ContentValuesSource source) {
        execute(new DbInsertTask(context, uri, userId, source), false);
    }

    public static void insertOrReplace(Context context, Uri uri, String userId, ContentValues values) {
        update(context, uri, userId, values, false);
    }

    public static void saveContentValues(Context context, Uri uri, String userId, ContentValues values) {
        insertOrReplace(context, uri, userId, values);
    }

    public static void insertMessage(Context context, Uri uri, String userId, ContentValuesSource message) {
        execute(new ReplaceInsertTask(message, context, uri, userId), false);
    }

    public static void bulkInsert(Context context, Uri uri, String userId, ContentValues[] values) {
        execute(new BulkInsertTask(context, uri, userId, values), false);
    }
}
