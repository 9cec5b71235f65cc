/*
 * Same list screen as Kategoriler, but it lists the rows the sql helper returns for the key passed
 * in the "id2" extra. A tap repeats the same routing. Rows with a positive varmi_ust_id count
 * start KategorilerDetay again for their own id2, so the category tree can be walked any number of
 * levels deep. Every other row opens Gosterim.
 */
package com.jalnevia.jalnevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class KategorilerDetay extends AppCompatActivity {

    sql veri_tabani;
    ArrayList<Bilgi> liste;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kategoriler_main);

        // getExtras() is read directly, so this screen must be started with the "id2" extra, as
        // both list screens do.
        String id2 = getIntent().getExtras().getString("id2");

        veri_tabani = new sql(this);

        liste = veri_tabani.kategori_getir(id2);

        ListView list = findViewById(R.id.listView);
        Adapter yeni = new Adapter(this,liste);
        list.setAdapter(yeni);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // eğer alt kategori varsa KategorilerDetay a gönderiyoruz.
                String ust_id = liste.get(position).id2;
                int say = veri_tabani.varmi_ust_id(ust_id);
                if (say <= 0)
                {
                    Intent git = new Intent(KategorilerDetay.this,Gosterim.class);
                    // resimi sdcard den alarak gönderiyorum
                    git.putExtra("resim2",liste.get(position).resim2);
                    git.putExtra("resim3",liste.get(position).resim3);
                    git.putExtra("page_type_id",liste.get(position).page_type_id);
                    git.putExtra("background_image",liste.get(position).background_image);
                    startActivity(git);
                }
                else
                {
                    Intent git = new Intent(KategorilerDetay.this,KategorilerDetay.class);
                    git.putExtra("id2",liste.get(position).id2);
                    startActivity(git);
                }

            }
        });
    }
}
