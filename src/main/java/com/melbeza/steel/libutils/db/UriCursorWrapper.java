/*
 * Wraps a Cursor and forwards each Cursor method to it, carrying a URI alongside. All state,
 * including position, column values, observers, extras and the closed flag, lives in the wrapped
 * cursor, so moving or closing through the wrapper and through the wrapped cursor act on the same
 * object. Only setExtras adds a check of its own, skipping the call below API 23.
 */
package com.melbeza.steel.libutils.db;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class UriCursorWrapper implements Cursor {
    private Cursor cursor;
    private Uri notificationUri;

    /**
     * Fails fast with a RuntimeException when either argument is null, so every forwarded call can
     * use the cursor without a null check.
     */
    public UriCursorWrapper(Cursor cursor, Uri uri) {
        if (cursor == null) {
            throw new RuntimeException("cursor is null");
        }
        if (uri == null) {
            throw new RuntimeException("uri is null");
        }
        this.cursor = cursor;
        this.notificationUri = uri;
    }

    /**
     * Closes the wrapped cursor itself, so the wrapper owns it once constructed and the original
     * must not be used after this call.
     */
    @Override
    public void close() {
        this.cursor.close();
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {
        this.cursor.copyStringToBuffer(i, charArrayBuffer);
    }

    @Override
    public void deactivate() {
        this.cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int i) {
        return this.cursor.getBlob(i);
    }

    @Override
    public int getColumnCount() {
        return this.cursor.getColumnCount();
    }

    /**
     * Returns -1 for an unknown name, as the wrapped cursor does; getColumnIndexOrThrow throws
     * IllegalArgumentException instead.
     */
    @Override
    public int getColumnIndex(String str) {
        return this.cursor.getColumnIndex(str);
    }

    @Override
    public int getColumnIndexOrThrow(String str) throws IllegalArgumentException {
        return this.cursor.getColumnIndexOrThrow(str);
    }

    @Override
    public String getColumnName(int i) {
        return this.cursor.getColumnName(i);
    }

    @Override
    public String[] getColumnNames() {
        return this.cursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return this.cursor.getCount();
    }

    @Override
    public double getDouble(int i) {
        return this.cursor.getDouble(i);
    }

    @Override
    public Bundle getExtras() {
        return this.cursor.getExtras();
    }

    @Override
    public float getFloat(int i) {
        return this.cursor.getFloat(i);
    }

    @Override
    public int getInt(int i) {
        return this.cursor.getInt(i);
    }

    @Override
    public long getLong(int i) {
        return this.cursor.getLong(i);
    }

    /**
     * Reports the URI held by the wrapped cursor, which setNotificationUri on this wrapper also
     * sets; the URI given to the constructor is a separate value.
     */
    @Override
    @TargetApi(19)
    public Uri getNotificationUri() {
        return this.cursor.getNotificationUri();
    }

    @Override
    public int getPosition() {
        return this.cursor.getPosition();
    }

    @Override
    public short getShort(int i) {
        return this.cursor.getShort(i);
    }

    @Override
    public String getString(int i) {
        return this.cursor.getString(i);
    }

    /**
     * Cursor.getType exists from API 11; the annotation only quiets lint and adds no runtime
     * check.
     */
    @Override
    @TargetApi(11)
    public int getType(int i) {
        return this.cursor.getType(i);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return this.cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return this.cursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return this.cursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return this.cursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return this.cursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return this.cursor.isLast();
    }

    @Override
    public boolean isNull(int i) {
        return this.cursor.isNull(i);
    }

    /**
     * Moves relative to the wrapped cursor's current position, e.g. from position 2, move(-3)
     * lands on -1, before the first row, and returns false.
     */
    @Override
    public boolean move(int i) {
        return this.cursor.move(i);
    }

    @Override
    public boolean moveToFirst() {
        return this.cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return this.cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return this.cursor.moveToNext();
    }

    @Override
    public boolean moveToPosition(int i) {
        return this.cursor.moveToPosition(i);
    }

    @Override
    public boolean moveToPrevious() {
        return this.cursor.moveToPrevious();
    }

    /**
     * Observers are attached to the wrapped cursor, so they fire on its changes and can be
     * unregistered through either the wrapper or the wrapped cursor.
     */
    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        this.cursor.registerContentObserver(contentObserver);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.cursor.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public boolean requery() {
        return this.cursor.requery();
    }

    @Override
    public Bundle respond(Bundle bundle) {
        return this.cursor.respond(bundle);
    }

    @Override
    @TargetApi(23)
    public void setExtras(Bundle bundle) {
        // Below API 23 the call is skipped, so extras set on older devices are dropped and
        // getExtras returns whatever the wrapped cursor already had.
        if (Build.VERSION.SDK_INT >= 23) {
            this.cursor.setExtras(bundle);
        }
    }

    @Override
    public void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        this.cursor.setNotificationUri(contentResolver, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {
        this.cursor.unregisterContentObserver(contentObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.cursor.unregisterDataSetObserver(dataSetObserver);
    }
}
