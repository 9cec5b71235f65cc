/*
 * Shows the screen for a category with no children, using the image names and page type passed in
 * as intent extras by Kategoriler or KategorilerDetay. onCreate picks one of three layouts from
 * page_type_id. Each image is loaded from a path built as the external storage directory plus "/"
 * plus the stored name, so the files must already be on storage. yazi_buyut and yazi_kucult then
 * resize the text field that onCreate set up.
 */
package com.jalnevia.jalnevia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Gosterim extends AppCompatActivity {



    EditText yazi;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String resim2 = getIntent().getExtras().getString("resim2");
        String resim3 = getIntent().getExtras().getString("resim3");

        String page_type_id = getIntent().getExtras().getString("page_type_id");

        String background_image_string = getIntent().getExtras().getString("background_image");

        // Type "2" uses background_with_text, with background_image behind a centred text field.
        // Type "3" uses only_background, with just the image. Any other value, including "1",
        // falls through to the two-image layout.
        if(page_type_id.equals("2"))
        {
            setContentView(R.layout.background_with_text);
            LinearLayout background_img = findViewById(R.id.background_image);
            Drawable background = Drawable.createFromPath(Environment.getExternalStorageDirectory()+"/"+background_image_string);
            background_img.setBackground(background);
            yazi = findViewById(R.id.editText);
            yazi.setGravity(Gravity.CENTER);
        }
        else if(page_type_id.equals("3"))
        {
            setContentView(R.layout.only_background);
            ImageView background_img = findViewById(R.id.background_image);
            Drawable background = Drawable.createFromPath(Environment.getExternalStorageDirectory()+"/"+background_image_string);
            background_img.setBackground(background);
        }
        else {
            setContentView(R.layout.activity_main_2);
            yazi = findViewById(R.id.editText);
            yazi.setGravity(Gravity.CENTER);
            ImageView image_1 = findViewById(R.id.image_1);
            ImageView image_2 = findViewById(R.id.image_2);
            // resim2 becomes the upper image (image_1) and resim3 the lower one (image_2).
            Drawable ust = Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/" + resim2);
            Drawable alt = Drawable.createFromPath(Environment.getExternalStorageDirectory() + "/" + resim3);
            image_1.setBackground(ust);
            image_2.setBackground(alt);
        }
    }

    /**
     * Sizes are in pixels: getTextSize returns px and COMPLEX_UNIT_PX keeps that unit, so a 40 px
     * text becomes 50 px. The View parameter matches the form a layout onClick attribute needs.
     */
    public void yazi_buyut(View v)
    {
        float boyut = yazi.getTextSize();
        boyut +=10;
        yazi.setTextSize(TypedValue.COMPLEX_UNIT_PX,boyut);
    }

    public void yazi_kucult(View v)
    {
        float boyut = yazi.getTextSize();
        boyut -=10;
        yazi.setTextSize(TypedValue.COMPLEX_UNIT_PX,boyut);
    }


}
