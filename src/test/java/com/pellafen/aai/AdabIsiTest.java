/*
 * Drives both screens under Robolectric against the app's DBHelper database. Helpers insert
 * entries through AdabIsiRepo and start AdabIsi or AdabIsiForm with the extras each reads. The
 * tests then check which activity was started next and whether the current one is finishing. List
 * and drawer contents come from AppRunner's listRows and drawerRows. Each form test ends by
 * starting the reopened list, so it checks the database write and what the list then shows.
 */
package com.pellafen.aai;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What a user does on both screens, AdabIsi (the list) and AdabIsiForm. */
@RunWith(RobolectricTestRunner.class)
public class AdabIsiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int addAdab(String isi, String kat) {
        Adab adab = new Adab();
        adab.isi = isi;
        adab.kat = kat;
        // img holds a drawable id as a decimal string; the list test reads it back as the image's
        // resource.
        adab.img = String.valueOf(R.mipmap.exit);
        // The edit and long-press tests use the returned int as the new row's database id.
        return new AdabIsiRepo(context).insert(adab);
    }

    private static AdabIsi start(Intent intent) {
        // setup() runs the lifecycle through to a resumed, visible activity, so the list is
        // already filled when a test reads it.
        return Robolectric.buildActivity(AdabIsi.class, intent).setup().get();
    }

    private AdabIsi startMakan() {
        // The list takes its category id as an int under adab_id and its toolbar title under
        // adab_nama.
        return start(new Intent(context, AdabIsi.class).putExtra("adab_id", 3).putExtra("adab_nama", "Makan"));
    }

    /** Checks that the activity opened a fresh list of category 3 and closed; starts that list. */
    private static AdabIsi reopened(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call in the same test sees the
        // next one started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdabIsi.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("adab_id", 0));
        assertEquals("Makan", intent.getStringExtra("adab_nama"));
        assertTrue(activity.isFinishing());
        return start(intent);
    }

    private void assertOpensForm(AdabIsi activity, boolean finishing, int adabId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdabIsiForm.class.getName(), intent.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from 0, the value for a new entry.
        assertEquals(adabId, intent.getIntExtra("adab_id", -1));
        // The form gets the category id back as the string "3", while the list received it as int
        // 3.
        assertEquals("3", intent.getStringExtra("adab_kat_id"));
        assertEquals("Makan", intent.getStringExtra("adab_kat_nama"));
        // The add button finishes the list, while the menu item leaves it running, as the two
        // tests below check.
        assertEquals(finishing, activity.isFinishing());
    }

    @Test
    public void startShowsTitleAndCategoryOfItsExtras() {
        addAdab("in zero", "0");
        addAdab("in three", "3");
        AdabIsi activity = startMakan();
        assertEquals("Makan", ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
        assertEquals(asList("in three"), AppRunner.listRows(activity));
        // With no extras, the list falls back to category 0 and shows only the entry filed there.
        assertEquals(asList("in zero"), AppRunner.listRows(start(new Intent(context, AdabIsi.class))));
    }

    @Test
    public void listShowsRowsOfTheCategoryOldestFirst() {
        addAdab("Baca doa", "3");
        // The category 4 entry sits between the two, so the result shows both the category filter
        // and insertion order.
        addAdab("Other category", "4");
        addAdab("Tangan kanan", "3");
        AdabIsi activity = startMakan();
        assertEquals(asList("Baca doa", "Tangan kanan"), AppRunner.listRows(activity));
        ListView list = (ListView) activity.findViewById(R.id.list);
        ImageView img = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imgImg);
        assertEquals(R.mipmap.exit, shadowOf(img.getDrawable()).getCreatedFromResId());
        // imageView is the empty-list placeholder, and it is hidden once rows exist.
        assertEquals(View.GONE, activity.findViewById(R.id.imageView).getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void emptyCategoryKeepsPlaceholderAndToasts() {
        AdabIsi activity = startMakan();
        // null means no adapter was set, which is how an empty category shows.
        assertNull(AppRunner.listRows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals("No data bro!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonOpensNewFormAndCloses() {
        AdabIsi activity = startMakan();
        activity.findViewById(R.id.btnAdd).performClick();
        assertOpensForm(activity, true, 0);
    }

    @Test
    public void menuItemOpensNewFormAndStays() {
        AdabIsi activity = startMakan();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertOpensForm(activity, false, 0);
    }

    @Test
    public void longPressEditsThatEntry() {
        addAdab("first", "3");
        int id = addAdab("second", "3");
        AdabIsi activity = startMakan();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Position 1 and id 1 pick the second row. The expected extra is the database id from
        // addAdab, not the position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        assertOpensForm(activity, true, id);
    }

    @Test
    public void drawerOpensFromToolbarAndShowsItsRows() {
        ContentValues kategori = new ContentValues();
        kategori.put(Kategori.KEY_name, "Makan");
        // One kategori row, inserted straight into the table, becomes the drawer's last row.
        new DBHelper(context).getWritableDatabase().insert(Kategori.TABLE, null, kategori);
        AdabIsi activity = startMakan();

        ((ViewGroup) activity.findViewById(R.id.tool_bar)).getChildAt(1).performClick(); // the toggle
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.DrawerLayout);
        // Robolectric draws no frames: step the slide as each frame would.
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        // Thirty frames of 20 ms give the slide 600 ms to finish before the open state is checked.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The header yields its name and email joined by " | ". The three titles follow, then the
        // single kategori.
        assertEquals(asList("A.A.I | Adab - Adab Islami", "Home", "About", "Back", "Makan"),
                AppRunner.drawerRows(activity));
    }

    @Test
    public void restartReopensTheSameCategory() {
        AdabIsi activity = startMakan();
        activity.restart();
        // After restart, the list must start a fresh copy of itself for category 3 and finish, as
        // reopened asserts.
        reopened(activity);
    }

    @Test
    public void olderDatabaseWithBothTablesUpgrades() {
        // Creates the app's database file at version 6 with bare tables before DBHelper opens it,
        // so the next open goes through the upgrade path. addAdab then works only if the adab
        // table has its full columns afterwards.
        SQLiteDatabase old = context.openOrCreateDatabase(DBHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE kategori (id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE adab (id INTEGER PRIMARY KEY)");
        old.setVersion(6);
        old.close();
        addAdab("after upgrade", "3");
        assertEquals(asList("after upgrade"), AppRunner.listRows(startMakan()));
    }

    /** Opens the form with the extras that AdabIsi sends for category 3, "Makan". */
    private AdabIsiForm open(int adabId) {
        // The category id goes as a string, matching the form's getStringExtra.
        Intent intent = new Intent(context, AdabIsiForm.class).putExtra("adab_id", adabId)
                .putExtra("adab_kat_id", "3").putExtra("adab_kat_nama", "Makan");
        return Robolectric.buildActivity(AdabIsiForm.class, intent).setup().get();
    }

    @Test
    public void saveNewEntryShowsInItsCategory() {
        AdabIsiForm form = open(0);
        ((EditText) form.findViewById(R.id.editTextIsi)).setText("Baca doa");
        ((EditText) form.findViewById(R.id.editTextImg)).setText(String.valueOf(R.mipmap.exit));
        form.findViewById(R.id.btnSave).performClick();

        // Id 1 assumes a fresh database for each test, so the first insert gets row id 1.
        assertEquals(String.valueOf(R.mipmap.exit), new AdabIsiRepo(context).getAdabById(1).img);
        assertEquals(asList("Baca doa"), AppRunner.listRows(reopened(form)));
    }

    @Test
    public void editShowsEntryAndSavesItsNewText() {
        int id = addAdab("old", "3");
        AdabIsiForm form = open(id);
        EditText isi = (EditText) form.findViewById(R.id.editTextIsi);
        assertEquals("old", isi.getText().toString());
        // The form is prefilled from the stored row, img included, before any edit.
        assertEquals(String.valueOf(R.mipmap.exit), ((EditText) form.findViewById(R.id.editTextImg)).getText().toString());
        isi.setText("new");
        form.findViewById(R.id.btnSave).performClick();

        assertEquals(asList("new"), AppRunner.listRows(reopened(form)));
    }

    @Test
    public void deleteRemovesEntry() {
        AdabIsiForm form = open(addAdab("gone", "3"));
        form.findViewById(R.id.btnDelete).performClick();
        // null shows that the category is empty again after the delete.
        assertNull(AppRunner.listRows(reopened(form)));
    }

    @Test
    public void backReturnsToListWithoutSaving() {
        AdabIsiForm form = open(0);
        ((EditText) form.findViewById(R.id.editTextIsi)).setText("unsaved");
        // Back skips the repository, so the unsaved text never reaches the list.
        form.onBackPressed();
        assertNull(AppRunner.listRows(reopened(form)));
    }
}
