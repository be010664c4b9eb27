/*
 * Edits one entry of a category from the extras adab_id, adab_kat_id and adab_kat_nama. onCreate
 * loads the entry when adab_id is nonzero, and onClick saves or deletes it through AdabIsiRepo.
 * Every exit, Back included, goes through backToList.
 */
package com.pellafen.aai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Adds (adab_id 0), edits or deletes an entry, then opens a fresh AdabIsi: the list may have closed.
 */
public class AdabIsiForm extends ActionBarActivity implements View.OnClickListener {

    Button btnSave, btnDelete;
    EditText editTextIsi, editTextImg;
    private int _Adab_Id = 0;
    String str_kat_id;
    String str_kat_nama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adab_isi_form);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnDelete = (Button) findViewById(R.id.btnDelete);
        editTextIsi = (EditText) findViewById(R.id.editTextIsi);
        editTextImg = (EditText) findViewById(R.id.editTextImg);
        btnSave.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        Intent intent = getIntent();
        // An absent adab_id falls back to 0, so the form opens empty and Save inserts.
        _Adab_Id = intent.getIntExtra("adab_id", 0);
        str_kat_id = intent.getStringExtra("adab_kat_id");
        str_kat_nama = intent.getStringExtra("adab_kat_nama");

        if (_Adab_Id != 0) {
            Adab adab = new AdabIsiRepo(this).getAdabById(_Adab_Id);
            editTextIsi.setText(adab.isi);
            editTextImg.setText(adab.img);
        }
    }

    @Override
    public void onClick(View view) {
        AdabIsiRepo repo = new AdabIsiRepo(this);
        if (view == btnSave) {
            Adab adab = new Adab();
            adab.adab_id = _Adab_Id;
            adab.isi = editTextIsi.getText().toString();
            adab.img = editTextImg.getText().toString();
            // The category id string from the intent becomes the entry's kat, so the saved row
            // shows up in the list that opened the form.
            adab.kat = str_kat_id;
            if (_Adab_Id == 0) {
                repo.insert(adab);
            } else {
                repo.update(adab);
            }
        } else if (view == btnDelete) {
            repo.delete(_Adab_Id);
        }
        backToList();
    }

    @Override
    public void onBackPressed() {
        backToList();
    }

    private void backToList() {
        Intent intent = new Intent(this, AdabIsi.class);
        // The list reads its category id as an int under adab_id, so adab_kat_id must parse as a
        // decimal integer: "3" gives 3. The name goes back under adab_nama as the list's title.
        intent.putExtra("adab_id", Integer.parseInt(str_kat_id));
        intent.putExtra("adab_nama", str_kat_nama);
        startActivity(intent);
        // Finishing closes the form, so Back from the new list does not return to it.
        finish();
    }
}
