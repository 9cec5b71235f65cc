/*
 * Fetches category rows from the server on its own thread and hands them to MainActivity. run
 * posts id=<kategori_id> as a form body to a fixed address, joins the response lines into gelen,
 * and reads the "kategoriler" array into Bilgi objects. It then always schedules ac_g.listele on
 * the UI thread. If anything throws, the activity is finished and listele still receives list as
 * it stands: null if the failure came before the list was created, or otherwise the rows parsed so
 * far.
 */
package com.jalnevia.jalnevia;

import android.content.Intent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Vericek extends Thread {


    JSONObject json,json2;
    String data = "";
    String gelen = "";
    JSONArray js_array;

    ArrayList<Bilgi> list;
    Intent ine;
    String kategori_id_g = "";
    MainActivity ac_g;



    public Vericek(MainActivity ac, String kategori_id)
    {
         ac_g = ac;
        kategori_id_g = kategori_id;
    }


    @Override
    public void run() {
        try
        {

            URL url = new URL("http://app-server.example/nameboard/index.php/site/kisiler");
            URLConnection connection = url.openConnection();

            //set to input and output mode
            connection.setDoInput(true);
            // setDoOutput(true) makes the HTTP connection send a request body, which turns the
            // request into a POST.
            connection.setDoOutput(true);

            connection.setUseCaches(false);

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            String urlParameters = "id="+kategori_id_g;

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream()); //get the output stream for writing out
            try {
                wr.writeBytes(urlParameters); //write the url string out
                wr.flush(); // do the write
            } finally {
                wr.close();
            }

            DataInputStream is = new DataInputStream(connection.getInputStream()); //get the input stream for reading

            try {
                // readLine drops line endings, so the lines are joined without separators; JSON
                // parsing does not need them.
                while ((data = is.readLine()) != null) //read a line and do something with it
                {
                    gelen+=data;
                }
            } finally {
                is.close();
            }

            json = new JSONObject(gelen);

            list =  new ArrayList<Bilgi>();

            js_array=json.getJSONArray("kategoriler");

            for (int i = 0; i < js_array.length(); i++) {
                json = js_array.getJSONObject(i);
                // The object's "id" is stored as id2. A missing key makes getString throw, which
                // ends the loop early.
                list.add(new Bilgi(json.getString("kategori"),json.getString("ust_id"),json.getString("id"),json.getString("resim2"),json.getString("resim3"),json.getString("page_type_id"),json.getString("background_image")));
            }

        }
        catch (Exception hata)
        {
            ac_g.finish();
        }

        ac_g.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ac_g.listele(list);
            }
        });
        super.run();
    }
}
