/*
 * Home screen: it draws a start page from locally stored rows, downloads category data from the
 * server, and opens the category lists and the instruction screen. data_guncelle shows a progress
 * dialog and starts a Vericek thread, which later calls listele on the UI thread. listele closes
 * that dialog, queues image downloads, saves rows not yet stored and redraws. load_images is the
 * single redraw path: it reloads liste and switches between four arrangements of the activity_main
 * views, and the text-size buttons rely on the liste it leaves behind.
 */
package com.jalnevia.jalnevia;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    sql vt;
    /**
     * Shown by data_guncelle and dismissed in listele, so listele must only run after
     * data_guncelle has set it.
     */
    ProgressDialog dialog;
    ProgressDialog dialog2;

    EditText middle_text;

    EditText yazi;





    LinearLayout middle_layout;
    LinearLayout header_layout;
    LinearLayout bottom_layout;
    LinearLayout background_image_layout;

    /**
     * Rows loaded by load_images; only the first element drives the start page and the text-size
     * buttons.
     */
    ArrayList<Bilgi> liste;


    EditText backgroundText;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        header_layout = findViewById(R.id.header_linear);
        middle_layout = findViewById(R.id.middle_linear);
        bottom_layout = findViewById(R.id.bottom_linear);
        background_image_layout = findViewById(R.id.background_image_linear);

        backgroundText = findViewById(R.id.backgroundText);
        middle_text = findViewById(R.id.middle_text);



        load_images();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so after a refusal the request is made again the next
        // time the activity comes back.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)
        {
            requestStoragePermission();
        }
    }

    private int STORAGE_PERMISSION_CODE = 1;

    //Asks the user for the storage read permission
    private void requestStoragePermission() {
        //If the user has denied the permission previously your code will come to this block
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        } else {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    public void hepsini_sil(View v)
    {
        vt = new sql(this);
        // After the sql helper's SilmeToplu call, the screen is redrawn from whatever rows are
        // left; with none left, it falls back to the bundled start image.
        vt.SilmeToplu();
        Toast.makeText(this,"Transactions Are Successful",Toast.LENGTH_LONG).show();
        load_images();
    }

    public void kategori_getir(View v)
    {
        vt = new sql(this);
        int say = vt.varmi();
        // Only a positive count opens Kategoriler; otherwise a toast is shown and the user stays
        // on this screen.
        if (say <= 0)
        {
            Toast.makeText(this,"There was no data to upload data",Toast.LENGTH_LONG).show();

        }
        else
        {
            Intent git = new Intent(this,Kategoriler.class);
            startActivity(git);
        }
        load_images();
    }

    public void data_guncelle(View v)
    {
        // The dialog must exist before the thread starts, because the thread's callback listele
        // dismisses it. "0" is the id the thread posts to the server.
        dialog = ProgressDialog.show(this,"Please wait", "Loading...");
        Vericek cek = new Vericek(this,"0");
        cek.start();
        requestStoragePermission();
        // This redraw uses the rows already stored, because the fetch is still running; listele
        // redraws again when it finishes.
        load_images();
    }


    public void listele(ArrayList<Bilgi> liste)
    {
        // Dismissed before the null check, so the dialog closes even when the fetch failed before
        // building a list.
        dialog.dismiss();
        if (liste == null)
        {
            return;
        }
        vt = new sql(this);
        int size = liste.size();
        // Each image name is queued only if depolama_icinde accepts it. DownloadMusicfromInternet
        // then gets a URL made of a fixed upload folder plus the name, with the name itself as the
        // second argument.
        for (int i=0;i<size;i++)
        {
            //Download the Image Start
            if (depolama_icinde(liste.get(i).resim2))
            {
                new DownloadMusicfromInternet().execute("http://app-server.example/nameboard/uploads/en_kategori/"+liste.get(i).resim2,liste.get(i).resim2);
            }
            if (depolama_icinde(liste.get(i).resim3))
            {
                new DownloadMusicfromInternet().execute("http://app-server.example/nameboard/uploads/en_kategori/"+liste.get(i).resim3,liste.get(i).resim3);
            }
            if (depolama_icinde(liste.get(i).background_image))
            {
                new DownloadMusicfromInternet().execute("http://app-server.example/nameboard/uploads/en_kategori/"+liste.get(i).background_image,liste.get(i).background_image);
            }

            // Download the Image End

            int say = vt.varmi_id(liste.get(i).id2);
            // Rows are saved only when the count for their id2 is zero or less. A row already
            // stored keeps its old values, because nothing here updates it.
            if (say <= 0)
            {
                vt.Kaydet(liste.get(i).kategori,liste.get(i).ust_id,liste.get(i).id2,liste.get(i).resim2,liste.get(i).resim3,liste.get(i).page_type_id,liste.get(i).background_image);
            }
        }
        load_images();
    }

    /**
     * Returns true only when the name, once canonicalised, resolves to a path under the external
     * storage directory. With storage at /sd, "img/a.jpg" gives /sd/img/a.jpg and passes, while
     * "../x.jpg" gives /x.jpg and fails. A null name or an IOException also gives false.
     */
    private static boolean depolama_icinde(String ad)
    {
        if (ad == null)
        {
            return false;
        }
        try {
            File klasor = Environment.getExternalStorageDirectory().getCanonicalFile();
            File dosya = new File(klasor, ad).getCanonicalFile();
            // The separator is appended so that a sibling path such as /sdx/a.jpg does not count
            // as inside /sd.
            return dosya.getPath().startsWith(klasor.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void bilgi_getir(View v)
    {
        Intent git = new Intent(this,Talimat.class);
        startActivity(git);

    }

    public void yazi_buyut(View v)
    {
        // Guards the get(0) below. With no rows, or with a first row of type "3" or any other
        // value, the text size does not change.
        if(liste.size() == 0)
        {
            return;
        }
        if(liste.get(0).page_type_id.equals("1"))
        {
            // Each tap adds 10 px, because getTextSize returns pixels and COMPLEX_UNIT_PX keeps
            // that unit; for example, 40 px becomes 50 px.
            float boyut = middle_text.getTextSize();
            boyut += 10;
            middle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, boyut);

        }
        else if(liste.get(0).page_type_id.equals("2"))
        {
            float boyut = backgroundText.getTextSize();
            boyut += 10;
            backgroundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, boyut);
        }

    }

    public void yazi_kucult(View v)
    {

        if(liste.size() == 0)
        {
            return;
        }
        if(liste.get(0).page_type_id.equals("1"))
        {
            float boyut = middle_text.getTextSize();
            boyut -=10;
            middle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, boyut);
        }
        else if(liste.get(0).page_type_id.equals("2"))
        {
            float boyut = backgroundText.getTextSize();
            boyut -=10;
            backgroundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, boyut);
        }

    }

    public void load_images()
    {

        // Everything is hidden first so that only the views the chosen branch turns on are
        // visible. A first row with a type other than "1" to "3" leaves the screen blank.
        header_layout.setVisibility(View.GONE);
        middle_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.GONE);
        background_image_layout.setVisibility(View.GONE);
        backgroundText.setVisibility(View.GONE);

        vt = new sql(this);
        // Rows are read under the fixed key "18", and only liste.get(0) is used below.
        liste = vt.kategori_getir("18");

        if(liste.size() == 0)
        {
            background_image_layout.setVisibility(View.VISIBLE);
            backgroundText.setVisibility(View.GONE);
            InputStream ims = null;
            try {
                // With no stored rows, the start page is the firstpageinfo.jpg asset, drawn as the
                // background.
                ims = getAssets().open("firstpageinfo.jpg");
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                // set image as the layout background
                background_image_layout.setBackground(d);
                ims.close();

            } catch (IOException e) {
                // On a read error the method returns with the background layout visible but no
                // image set.
                return;
            }



        }
        else if(liste.get(0).page_type_id.equals("2"))
        {

            background_image_layout.setVisibility(View.VISIBLE);
            Drawable background = Drawable.createFromPath(Environment.getExternalStorageDirectory()+"/"+liste.get(0).background_image);
            background_image_layout.setBackground(background);

            backgroundText.setVisibility(View.VISIBLE);
            backgroundText.setGravity(Gravity.CENTER);

        }
        else if(liste.get(0).page_type_id.equals("3"))
        {
            background_image_layout.setVisibility(View.VISIBLE);
            Drawable background = Drawable.createFromPath(Environment.getExternalStorageDirectory()+"/"+liste.get(0).background_image);
            background_image_layout.setBackground(background);

            backgroundText.setVisibility(View.GONE);
        }
        else if(liste.get(0).page_type_id.equals("1"))
        {
            header_layout.setVisibility(View.VISIBLE);
            middle_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);

            middle_text.setGravity(Gravity.CENTER);

            ImageView header_image = findViewById(R.id.header_image);
            ImageView footer_image = findViewById(R.id.footer_image);
            // resim2 is drawn in the header and resim3 in the footer, with the editable middle
            // text between them.
            Drawable header_dr = Drawable.createFromPath(Environment.getExternalStorageDirectory()+"/"+liste.get(0).resim2);
            Drawable footer_dr = Drawable.createFromPath(Environment.getExternalStorageDirectory()+"/"+liste.get(0).resim3);
            header_image.setBackground(header_dr);
            footer_image.setBackground(footer_dr);
        }
    }
}
