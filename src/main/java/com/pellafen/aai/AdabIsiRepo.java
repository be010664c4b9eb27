/*
 * Performs insert, delete, update and query on the adab table through a DBHelper. Each method
 * opens the database, runs one statement and closes it again, so no connection is held between
 * calls. getAdabList returns rows as string maps keyed for list adapters, while getAdabById fills
 * an Adab object.
 */
package com.pellafen.aai;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class AdabIsiRepo {
    /**
     * Its own DBHelper, built from the given context; each call opens and closes its own database
     * handle.
     */
    private DBHelper dbHelper;

    public AdabIsiRepo(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * adab.adab_id is ignored, because the id column is AUTOINCREMENT. The result is
     * SQLiteDatabase.insert's new row id, which is -1 on failure, narrowed to int.
     */
    public int insert(Adab adab) {

        //Open connection to write data
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Adab.KEY_isi, adab.isi);
        values.put(Adab.KEY_kat, adab.kat);
        values.put(Adab.KEY_img, adab.img);

        // Inserting Row
        long adab_id = db.insert(Adab.TABLE, null, values);
        db.close(); // Closing database connection

        return (int) adab_id;
    }

    /**
     * Deleting an id that matches no row changes nothing and raises nothing.
     */
    public void delete(int adab_id) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // It's a good practice to use parameter ?, instead of concatenate string
        db.delete(Adab.TABLE, Adab.KEY_ID + "= ?", new String[] { String.valueOf(adab_id) });
        db.close(); // Closing database connection
    }

    /**
     * Selects the row by adab.adab_id and overwrites all three data columns, including any that
     * are null on the object.
     */
    public void update(Adab adab) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Adab.KEY_isi, adab.isi);
        values.put(Adab.KEY_kat, adab.kat);
        values.put(Adab.KEY_img, adab.img);

        // It's a good practice to use parameter ?, instead of concatenate string
        db.update(Adab.TABLE, values, Adab.KEY_ID + "= ?", new String[] { String.valueOf(adab.adab_id) });
        db.close(); // Closing database connection
    }

    /**
     * Returns the rows whose kat text equals the argument, in ascending id order. Every value is
     * read as a string, so the id arrives as text such as "3". The result is an empty list when
     * nothing matches.
     */
    public ArrayList<HashMap<String, String>> getAdabList(String kat) {
        //Open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery =  "SELECT  " +
                Adab.KEY_ID + "," +
                Adab.KEY_isi + "," +
                Adab.KEY_kat + "," +
                Adab.KEY_img +
                " FROM " + Adab.TABLE +
                " WHERE "+Adab.KEY_kat+"=?" +
                " ORDER BY " + Adab.KEY_ID+"";

        ArrayList<HashMap<String, String>> adabList = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(kat)});
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> adab = new HashMap<>();
                adab.put("id", cursor.getString(cursor.getColumnIndex(Adab.KEY_ID)));
                adab.put("isi", cursor.getString(cursor.getColumnIndex(Adab.KEY_isi)));
                adab.put("kat", cursor.getString(cursor.getColumnIndex(Adab.KEY_kat)));
                adab.put("img", cursor.getString(cursor.getColumnIndex(Adab.KEY_img)));

                adabList.add(adab);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();

        return adabList;

    }
    /**
     * When no row has this id, the result is a fresh Adab with adab_id 0 and null strings. Since
     * id is the primary key, the loop sees at most one row.
     */
    public Adab getAdabById(int Id){
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery =  "SELECT  " +
                Adab.KEY_ID + "," +
                Adab.KEY_isi + "," +
                Adab.KEY_kat + "," +
                Adab.KEY_img +
                " FROM " + Adab.TABLE
                + " WHERE " +
                Adab.KEY_ID + "=?";

        Adab adab = new Adab();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Id) });

        if (cursor.moveToFirst()) {
            do {
                adab.adab_id =cursor.getInt(cursor.getColumnIndex(Adab.KEY_ID));
                adab.isi =cursor.getString(cursor.getColumnIndex(Adab.KEY_isi));
                adab.kat =cursor.getString(cursor.getColumnIndex(Adab.KEY_kat));
                adab.img =cursor.getString(cursor.getColumnIndex(Adab.KEY_img));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return adab;
    }
}
