/*
 * Keeps one process-wide open SQLite database and wraps its update, delete, insert and raw query
 * calls. getInstance builds the single instance on first use and opens the writable database
 * through DatabaseHelper. Each wrapper then works on that shared handle. The wrappers catch
 * failures and report them as -1 or null instead of throwing.
 */
package com.welletro.memo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.logging.Logger;

public class DatabaseManager {


    public static String databaseName = "memo.db";

    private static DatabaseManager instance = null;
    private Context context = null;
    public SQLiteDatabase database = null;

    private DatabaseManager() {
        // hiding the default constructor
    }



    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static DatabaseManager getInstance(Context aContext) {
        if (instance == null) {
            instance = new DatabaseManager();
            instance.initialize(aContext, null);
        }

        return instance;
    }

    private boolean openDatabase() {

        SQLiteOpenHelper helper = new DatabaseHelper(this.context);

        // getWritableDatabase runs DatabaseHelper.onCreate when the file is new, so the table
        // exists before any wrapper runs.
        this.database = helper.getWritableDatabase();

        helper.getReadableDatabase();
        this.database.setPageSize(4096);
        return true;
    }

    private boolean initialize(Context aContext, Logger logger) {
        if (aContext == null) {
            return false;
        }

        // Kept as the application context, so no screen stays held.
        this.context = aContext.getApplicationContext();

        this.openDatabase();

        return true;
    }

    public int update(String aTableName, ContentValues cv, String whereClause, String[] whereArgs) {
        int result = -1;
        try {
            result = DatabaseManager.instance.database.update(aTableName, cv, whereClause, whereArgs);
        } catch (Exception e) {
        }

        return result;
    }

    public int delete(String aTableName, String whereClause, String[] whereArgs) {
        int result = -1;
        try {
            result = DatabaseManager.instance.database.delete(aTableName, whereClause, whereArgs);
        } catch (Exception e) {
        }

        return result;
    }

    public long insert(String table, ContentValues values) {
        long result = -1;
        // A null values map skips the database and returns -1. CONFLICT_REPLACE deletes any row
        // whose key collides and then inserts the new one.
        if (values != null) {
            try {
                result = DatabaseManager.instance.database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return result;
            } catch (Exception e) {
                Log.v("insertInDB()", "Exception is : " + e);
            }
        }
        return result;
    }

    /**
     * Returns null if the query throws, so callers must check for null. Closing the cursor is left
     * to the caller.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor result = null;
        try {
            result = DatabaseManager.instance.database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}
