/*
 * Prints what AdabIsi shows when started as a launcher would start it. The system properties
 * adab_id and adab_nama become the intent extras. run() writes the toolbar title, then each list
 * row or the toast shown instead, then each drawer row, to standard output. listRows, drawerRows
 * and texts ask each adapter for its views directly, so they work under Robolectric without layout
 * or drawing. AdabIsiTest reuses them.
 */
package com.pellafen.aai;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts AdabIsi as the launcher would and prints what the screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdabIsi.class);
        // Without -Dadab_id the extra stays absent, since parseInt cannot take null. adab_nama is
        // always put, possibly as null.
        if (System.getProperty("adab_id") != null) {
            intent.putExtra("adab_id", Integer.parseInt(System.getProperty("adab_id")));
        }
        intent.putExtra("adab_nama", System.getProperty("adab_nama"));
        AdabIsi activity = Robolectric.buildActivity(AdabIsi.class, intent).setup().get();

        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
        List<String> rows = listRows(activity);
        // No adapter means the category was empty, and the screen shows a toast instead of rows.
        if (rows == null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        } else {
            rows.forEach(row -> System.out.println("Row: " + row));
        }
        drawerRows(activity).forEach(row -> System.out.println("Drawer: " + row));
    }

    /** The text of each list row, or null when the list has no adapter. */
    static List<String> listRows(AdabIsi activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        if (list.getAdapter() == null) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row each time, so each row is read on
            // its own, apart from any on-screen recycling.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static List<String> drawerRows(AdabIsi activity) {
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        RecyclerView.Adapter adapter = drawer.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // createViewHolder and bindViewHolder are called directly, so each position is
            // inflated and bound once, whether or not the RecyclerView has laid it out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(drawer, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** The texts that a row shows, joined by " | ". */
    static String texts(View row) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            // Only direct, VISIBLE TextView children count, so text nested in child layouts is
            // skipped. A header showing name and email gives "name | email".
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                shown.add(((TextView) child).getText().toString());
            }
        }
        return String.join(" | ", shown);
    }
}
