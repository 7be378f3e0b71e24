/*
 * Maps MemoEntry objects to and from rows of the notes table through static insert, read-all,
 * delete-by-id and update methods. Each method gets the shared DatabaseManager from the given
 * context. Column values are keyed by the same names DatabaseHelper uses to create the table, and
 * _id identifies a row throughout.
 */
package com.welletro.memo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.welletro.memo.entry.MemoEntry;

import java.util.ArrayList;

public class NoteDao {

    /**
     * DatabaseHelper's CREATE statement and every query here use this same table name.
     */
    public static String tableName = "contacts";



    /**
     * Each field goes to the column of the same name.
     * _id is left out, so the autoincrement key assigns a new one. Returns the
     * new row id, or -1 when note is null or the insert fails.
     */
    public static long insertNote(Context context, MemoEntry note) {
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        ContentValues cNote = null;
        if (note != null) {
            try {
                cNote = new ContentValues();
                cNote.put("title", note.getTitle());
                cNote.put("description", note.getDescription());
                cNote.put("type", note.getType());
                cNote.put("time", note.getTime());
                cNote.put("date", note.getDate());
                cNote.put("color", note.getColor());
            } catch (Exception e) {
                Log.v("insertData()", "Exception is : " + e);
            }
        }
        return databaseManager.insert(tableName, cNote);
    }


    /**
     * Reads every row with no ORDER BY, so the list follows whatever order SQLite returns. An
     * empty table or a null cursor yields an empty list. An exception partway through returns the
     * notes read so far, and the finally block closes the cursor in both cases.
     */
    public static ArrayList<MemoEntry> getAllNotes(Context context) {
        ArrayList<MemoEntry> alNote = new ArrayList<MemoEntry>();
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        Cursor cursor = null;

        StringBuilder selectQuery = new StringBuilder();
        selectQuery.append("SELECT  * FROM ").append(tableName);

        cursor = databaseManager.rawQuery(selectQuery.toString(), null);
        // looping through all rows and adding to list
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MemoEntry note = new MemoEntry();

                    // Columns are looked up by name, so their position in the table does not
                    // matter.
                    note.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    note.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    note.setType(cursor.getString(cursor.getColumnIndex("type")));
                    note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    note.setColor(cursor.getInt(cursor.getColumnIndex("color")));


                    alNote.add(note);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return alNote;
    }

    /**
     * The id is bound as a string to _id=?, so noteID 7 gives whereArgs {"7"}. The method returns
     * true whenever the reported count is nonzero.
     */
    public static boolean deleteNote(int noteID, Context context) {
        boolean result = false;
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        String[] whereArgs = new String[]{noteID + ""};
        int r = databaseManager.delete(tableName, "_id=?", whereArgs);
        if (r != 0) {
            result = true;
        }

        return result;
    }


    /**
     * Writes title, description, type, time and date to the row whose _id equals note.getId(). If
     * no row matches, nothing changes. A null note throws inside the try, and the exception is
     * only printed.
     */
    public static void updateNote(Context context, MemoEntry note) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("title", note.getTitle());
            cv.put("description", note.getDescription());
            cv.put("type", note.getType());
            cv.put("time", note.getTime());
            cv.put("date", note.getDate());
            DatabaseManager dm = DatabaseManager.getInstance(context);
            dm.update(tableName, cv, "_id=?", new String[]{String.valueOf(note.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
