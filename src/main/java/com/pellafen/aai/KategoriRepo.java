/*
 * Reads every kategori row through its own DBHelper and returns the rows as string maps, the shape
 * that the drawer adapter reads its "name" key from.
 */
package com.pellafen.aai;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class KategoriRepo {
    private DBHelper dbHelper;

    public KategoriRepo(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Rows come back ordered by id; each map has keys id and name, as strings.
     */
    public ArrayList<HashMap<String, String>> getKategoriList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery =  "SELECT  " +
                Kategori.KEY_ID + "," +
                Kategori.KEY_name +
                " FROM " + Kategori.TABLE +
                " ORDER BY " + Kategori.KEY_ID;

        ArrayList<HashMap<String, String>> kategoriList = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list comes
        // back rather than null.
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> kategori = new HashMap<>();
                kategori.put("id", cursor.getString(cursor.getColumnIndex(Kategori.KEY_ID)));
                kategori.put("name", cursor.getString(cursor.getColumnIndex(Kategori.KEY_name)));

                kategoriList.add(kategori);
            } while (cursor.moveToNext());
        }

        // The cursor and database are closed before returning; the maps hold plain strings, so
        // nothing needs either afterwards.
        cursor.close();
        db.close();

        return kategoriList;
    }
}
