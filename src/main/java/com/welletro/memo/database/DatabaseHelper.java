/*
 * Creates the notes table the first time the database file named in DatabaseManager is opened. The
 * table has an autoincrement _id key, text columns for title, description, type, time and date,
 * and an integer color column.
 */
package com.welletro.memo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 2 with the version stored in the file to choose
        // between onCreate and onUpgrade.
        super(context, com.welletro.memo.database.DatabaseManager.databaseName, null, 2);
    }

    private void createTable(SQLiteDatabase aDatabase) {
        StringBuilder CREATE_TABLE = new StringBuilder();
        CREATE_TABLE.append("create table if not exists ").
                append(NoteDao.tableName).append(" ( ").

                append("_id integer primary key autoincrement, ").

                append("title text, ").
        append("description text, ").
        append("type text, ").
        append("color integer, ").
        append("time text, ").
        append("date text)").
        toString();
        aDatabase.execSQL(CREATE_TABLE.toString());
    }



    @Override
    public void onCreate(SQLiteDatabase database) {
        createTable(database);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
