/*
 * Opens aai.db and creates the kategori and adab tables on first use. On any version change it
 * drops both tables and recreates them through onCreate, so every stored row is lost.
 */
package com.pellafen.aai;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "aai.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, wiping both tables.
	 */
	private static final int DATABASE_VERSION = 7;


	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String CREATE_TABLE_KATEGORI = "CREATE TABLE " + Kategori.TABLE + "("
	            + Kategori.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," 
	            + Kategori.KEY_name + " TEXT, " 
	            + Kategori.KEY_age +  " INTEGER, " 
	            + Kategori.KEY_email + " TEXT )";
	  db.execSQL(CREATE_TABLE_KATEGORI);

        String CREATE_TABLE_ADAB = "CREATE TABLE " + Adab.TABLE + "("
                + Adab.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + Adab.KEY_isi + " TEXT, "
                + Adab.KEY_kat +  " TEXT, "
                + Adab.KEY_img + " TEXT )";
      db.execSQL(CREATE_TABLE_ADAB);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables are dropped, since onCreate creates them both.
		db.execSQL("DROP TABLE IF EXISTS " + Kategori.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + Adab.TABLE);
		// Create tables again
		onCreate(db);

	}
}
