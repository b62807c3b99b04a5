// Stand-in for SQLCipher for Android (net.sqlcipher.database). Its AAR is served, but its native
// library is built for devices and cannot load here: a database error.
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message) {
        super(message);
    }

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
