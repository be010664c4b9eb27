/*
 * Holds one adab table row in public fields, plus the table and column names that the repository
 * and schema use.
 */
package com.pellafen.aai;

public class Adab {
    public int adab_id;
    public String isi;
    public String kat;
    public String img;

    public static final String TABLE = "adab";
    // Table Columns names
    public static final String KEY_ID = "id";
    public static final String KEY_isi = "isi";
    public static final String KEY_kat = "kat";
    public static final String KEY_img = "img";
}
