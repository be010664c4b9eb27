/*
 * Maps each adapter position to one of three sources by offsetting the position: the header
 * fields, the parallel title and icon arrays, or the kategori maps. The view type only separates
 * the header layout from the row layout that titles and kategori share.
 */
package com.pellafen.aai;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The drawer's rows: position 0 is the header (profile image, name, email), then one row per
 * title with its icon, then one row per kategori name.
 */
public class MyAdapterIsi extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private String mNavTitles[];
    private int mIcons[];
    private String name;
    private String email;
    private int profile;
    private ArrayList<HashMap<String, String>> kategoriList;

    MyAdapterIsi(String Titles[], int Icons[], String Name, String Email, int Profile,
                 ArrayList<HashMap<String, String>> kategoriList) {
        mNavTitles = Titles;
        mIcons = Icons;
        name = Name;
        email = Email;
        profile = Profile;
        this.kategoriList = kategoriList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Titles and kategori names both use item_row; only position 0 gets header, as
        // getItemViewType decides.
        int layout = viewType == TYPE_ITEM ? R.layout.item_row : R.layout.header;
        // An anonymous, empty ViewHolder is enough, because onBindViewHolder looks its views up in
        // itemView on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        if (position == 0) {
            ((ImageView) v.findViewById(R.id.circleView)).setImageResource(profile);
            ((TextView) v.findViewById(R.id.name)).setText(name);
            ((TextView) v.findViewById(R.id.email)).setText(email);
            return;
        }
        ImageView icon = (ImageView) v.findViewById(R.id.rowIcon);
        TextView text = (TextView) v.findViewById(R.id.rowText);
        // mIcons must be at least as long as mNavTitles, since position - 1 indexes both. With 3
        // titles, positions 1 to 3 read titles 0 to 2, and position 4 falls to the else branch and
        // reads kategori 4 - 3 - 1 = 0.
        if (position <= mNavTitles.length) {
            text.setText(mNavTitles[position - 1]);
            icon.setImageResource(mIcons[position - 1]);
            // VISIBLE is set again because a recycled holder may come from a kategori row, where
            // the icon was hidden.
            icon.setVisibility(View.VISIBLE);
        } else {
            // A kategori row has no icon of its own.
            text.setText(kategoriList.get(position - mNavTitles.length - 1).get("name"));
            icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One position for the header plus one for each title and each kategori: 3 titles and 2
        // kategori give 6 positions, 0 to 5.
        return mNavTitles.length + kategoriList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
