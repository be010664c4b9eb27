/*
 * Lists the adab entries of one category, taking the category id and name from the launching
 * intent and reading the rows through AdabIsiRepo. It also shows a navigation drawer whose adapter
 * gets every kategori row from KategoriRepo. The add button and the settings menu item open
 * AdabIsiForm with entry id 0. A long press on a row opens the form with that row's id. Each form
 * launch also passes the current category id and name.
 */
package com.pellafen.aai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class AdabIsi extends ActionBarActivity implements View.OnClickListener {

    // Declaring Your View and Variables

    private Toolbar toolbar;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    DrawerLayout Drawer;                                  // Declaring DrawerLayout

    ActionBarDrawerToggle mDrawerToggle;

    String TITLES[] ={"Home","About","Back"};
    int ICONS[] = {R.mipmap.ic_menu_home, R.mipmap.ic_menu_allfriends,
            R.mipmap.exit};

    String NickName = "A.A.I";
    String FullName = "Adab - Adab Islami";
    int PROFILE = R.drawable.ic_launcher;

    ImageButton btnAdd;
    TextView student_Id;
    ImageView img;
    /**
     * Category id read from the "adab_id" extra, or 0 when absent; it is passed on as text, both
     * to the query and as "adab_kat_id".
     */
    Integer int_adab_id;
    String str_adab_nama;
    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity against the add button looked up by id.
        if (view == findViewById(R.id.btnAdd)){
            Intent objInd = new Intent(this, AdabIsiForm.class);
            // 0 is never a row id the AUTOINCREMENT id column hands out, so this is distinct from
            // any id sent on a long press.
            objInd.putExtra("adab_id", 0);
            objInd.putExtra("adab_kat_id", int_adab_id.toString());
            objInd.putExtra("adab_kat_nama", str_adab_nama);
            startActivity(objInd);
            // Finishing here means this list is not kept behind the form.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adab_isi);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        Intent i = getIntent();
        // In this activity the "adab_id" extra carries the category id, not an entry id.
        int_adab_id = i.getIntExtra("adab_id",0); //kategori
        str_adab_nama = i.getStringExtra("adab_nama");
        setTitle(str_adab_nama);
        /* Assinging the RecyclerView Object to the xml View */
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mRecyclerView.setHasFixedSize(true);

        KategoriRepo repo = new KategoriRepo(this);
        // The drawer adapter gets the whole kategori table, whichever category is being shown.
        ArrayList<HashMap<String, String>> kategoriList = repo.getKategoriList();
        mAdapter = new MyAdapterIsi(TITLES,ICONS , NickName,FullName,PROFILE,kategoriList);
        mRecyclerView.setAdapter(mAdapter);
        /* Setting the layout Manager */
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        }; // Drawer Toggle Object Made
        Drawer.setDrawerListener(mDrawerToggle); // Drawer Listener set to the Drawer toggle
        // Aligns the toolbar toggle icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();               // Finally we set the drawer toggle sync State

        btnAdd = (ImageButton)findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        // Must run after setContentView, because autoList looks up the list and placeholder views
        // by id.
        autoList();
        img = (ImageView)findViewById(R.id.imgImg);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_adab_isi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent objInd = new Intent(this, AdabIsiForm.class);
            objInd.putExtra("adab_id", 0);
            objInd.putExtra("adab_kat_id", int_adab_id.toString());
            objInd.putExtra("adab_kat_nama", str_adab_nama);
            startActivity(objInd);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void autoList() {
        AdabIsiRepo repo = new AdabIsiRepo(this);
        // The category id is sent as a string because the kat column is declared TEXT.
        ArrayList<HashMap<String, String>> adabList = repo.getAdabList(int_adab_id.toString());

        // On an empty result, the placeholder image stays visible, a toast is shown and the list
        // gets no adapter.
        if (adabList.size()!=0) {
            ImageView img = (ImageView) findViewById(R.id.imageView);
            img.setVisibility(View.GONE);
            ListView lv = (ListView) findViewById(R.id.list);
            lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long id) {
                    // The row's id comes from a TextView that the SimpleAdapter below fills from
                    // the "id" map key. parseInt then expects digits, which INTEGER PRIMARY KEY
                    // values give.
                    student_Id = (TextView) view.findViewById(R.id.student_Id);
                    String studentId = student_Id.getText().toString();
                    Intent objIndent = new Intent(getApplicationContext(), AdabIsiForm.class);
                    objIndent.putExtra("adab_id", Integer.parseInt(studentId));
                    objIndent.putExtra("adab_kat_id", int_adab_id.toString());
                    objIndent.putExtra("adab_kat_nama", str_adab_nama);
                    startActivity(objIndent);
                    finish();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });


            // Binds the keys "id", "isi" and "img" to the three view ids in the same order. They
            // must match the keys that getAdabList puts in each map.
            ListAdapter adapter1 = new SimpleAdapter(AdabIsi.this, adabList, R.layout.view_adab_isi_entry, new String[]{"id", "isi", "img"}, new int[]{R.id.student_Id, R.id.student_name, R.id.imgImg});
            lv.setAdapter(adapter1);
        }else{
            Toast.makeText(this,"No data bro!",Toast.LENGTH_SHORT).show();}
    }

    /**
     * Relaunches with the extras this instance was started with, so the same category shows.
     */
    public void restart(){
        // putExtras copies every extra of the current intent, so the category id and name carry
        // over to the new instance.
        Intent intent = new Intent(AdabIsi.this, AdabIsi.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
