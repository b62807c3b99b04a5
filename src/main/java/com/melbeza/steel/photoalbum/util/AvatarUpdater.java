/*
 * Reads a contact account by user ID from the contact content URI and writes an account's content
 * values back through DatabaseHelper.
 */
package com.melbeza.steel.photoalbum.util;

import android.content.Context;
import android.database.Cursor;

import com.melbeza.steel.libutils.db.ContactContract.ContactEntry;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

public class AvatarUpdater {

    /**
     * 读取账号，内部会关闭cursor
     */
    public static AccountHelper.Account loadAccount(Context context, String userId) {
        // Builds a new Account from each row, so the last row wins when there are several. A null
        // cursor or no rows gives null, and an exception returns whatever account was built before
        // it. The finally block closes any cursor that was opened.
        Cursor cursor = null;
        AccountHelper.Account account = null;
            try {
                cursor = DatabaseHelper.query(context.getApplicationContext(), ContactEntry.CONTENT_URI,
                        userId, null, null, null, null);
                if (cursor == null) {
                    return null;
                }
                while (cursor.moveToNext()) {
                    account = new AccountHelper.Account(userId).setUserinfo(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        return account;
    }

    public static void updateAvatarPath(Context context, String userId, AccountHelper.Account account, String originalPath) {
        // The account must be non-null because getContentValues is called on it; the selection
        // "headpath=?" is passed with originalPath as its only argument.
        DatabaseHelper.update(context.getApplicationContext(), ContactEntry.CONTENT_URI, userId, "headpath=?", new String[]{originalPath}, account.getContentValues());
    }

    /**
     * Same as updateAvatarPath.
     */
    public static void update(Context context, String userId, AccountHelper.Account account, String originalPath) {
        updateAvatarPath(context, userId, account, originalPath);
    }
}
