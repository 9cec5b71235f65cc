/*
 * Feeds a ListView from a list of Bilgi rows, drawing each row as the ozel_main layout with that
 * row's kategori text. Kategoriler and KategorilerDetay each build it over their own list and look
 * rows up in that list themselves when one is tapped.
 */
package com.jalnevia.jalnevia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter extends BaseAdapter{

    Activity ac_g;
    ArrayList<Bilgi> liste_g;

    public Adapter(Activity ac, ArrayList<Bilgi> list) {
        ac_g = ac;
        liste_g = list;
    }

    @Override
    public int getCount() {
        return liste_g.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Bilgi, so click handlers fetch the row from their
        // own list by that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View Satir = ((LayoutInflater) ac_g.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ozel_main, null);
        TextView yazi = Satir.findViewById(R.id.yazi);
        yazi.setText(liste_g.get(position).kategori);
        return Satir;
    }
}
