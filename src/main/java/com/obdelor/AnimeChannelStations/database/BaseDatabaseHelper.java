package com.obdelor.AnimeChannelStations.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * What the four helpers share: a database of one table, where each id has one row and the rows come
 * newest first.
 */
public abstract class BaseDatabaseHelper<T> extends SQLiteOpenHelper {

    final String table;
    private final String columns;

    BaseDatabaseHelper(Context context, String table, String columns) {
        // Each table gets its own file, named after it, e.g. favouritevideo.db. With version 1,
        // onUpgrade does not run.
        super(context, table + ".db", null, 1);
        this.table = table;
        this.columns = columns;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes the row of that id in place of any earlier one, so that it comes first.
     */
    public void addFavouriteRecent(String table, ContentValues values, String nullColumnHack, int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps one row per id. The new insert then gets the highest rowid, so it
        // sorts first.
        db.delete(table, "id = ?", new String[]{String.valueOf(id)});
        db.insert(table, nullColumnHack, values);
    }

    public ArrayList<T> getFavouriteRecent() {
        ArrayList<T> rows = new ArrayList<>();
        // rowid DESC gives the last inserted row first.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "rowid DESC");
        while (cursor.moveToNext()) {
            rows.add(read(cursor));
        }
        cursor.close();
        return rows;
    }

    abstract T read(Cursor cursor);

    static String column(Cursor cursor, String name) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }
}
