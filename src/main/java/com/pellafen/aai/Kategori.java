package com.pellafen.aai;

/**
 * One category row; kategori_id maps to column id and name is the category name shown in lists.
 */
public class Kategori {
    public int kategori_id;
    public String name;
    public String email;
    public int age;

    // Table name
    public static final String TABLE = "kategori";

    // Table Columns names
    public static final String KEY_ID = "id";
    public static final String KEY_name = "name";
    public static final String KEY_email = "email";
    public static final String KEY_age = "age";

}
