/*
 * Keeps category entries in one SQLite table, where each row names its parent through ust_id and
 * is identified to callers by id2. Kaydet inserts rows, kategori_getir lists the children of a
 * parent, and getir_detay returns the rows for one id2. The count methods report whether anything,
 * a given id2, or children of a parent exist. Silme and SilmeToplu delete rows.
 */
package com.jalnevia.jalnevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class sql extends SQLiteOpenHelper {
  public sql(Context _context) {
    // Database file "kategoriler" at version 1; raising the version makes onUpgrade run, which
    // discards every stored row.
    super(_context, "kategoriler", null, 1);
  }
    @Override
    public void onCreate(SQLiteDatabase db) {
      // Every column but id is TEXT, so ust_id and id2 are matched as strings; the numeric id is
      // used only by Silme.
      db.execSQL("CREATE TABLE jalnevia (id INTEGER PRIMARY KEY AUTOINCREMENT, kategori TEXT, ust_id TEXT, id2 TEXT, resim2 TEXT, resim3 TEXT, page_type_id TEXT, background_image TEXT);");
      }
    
    @Override
		public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
			// Upgrades keep no data: the table is dropped and rebuilt empty.
			db.execSQL("DROP TABLE IF EXISTS jalnevia");
			onCreate(db);
			}
        
        public ArrayList<Bilgi> kategori_getir(String ust_id){
           SQLiteDatabase dp = this.getReadableDatabase();
           String[] columns = new String[] {"kategori", "ust_id", "resim2", "resim3", "id2", "page_type_id", "background_image"};
           String[] args = new String[] {ust_id};
           // Exact string match on ust_id; a parent with no children yields an empty list rather
           // than null.
           Cursor c = dp.query("jalnevia", columns, "ust_id = ?", args, null,null,null);
           ArrayList<Bilgi> list = new ArrayList<Bilgi>();
           while (c.moveToNext()){
            // Values are read by column name, so the Bilgi argument order (kategori, ust_id, id2,
            // resim2, resim3, page_type_id, background_image) need not follow the columns array
            // order.
            list.add(new Bilgi(c.getString(c.getColumnIndex("kategori")), c.getString(c.getColumnIndex("ust_id")), c.getString(c.getColumnIndex("id2")), c.getString(c.getColumnIndex("resim2")), c.getString(c.getColumnIndex("resim3")) , c.getString(c.getColumnIndex("page_type_id")) , c.getString(c.getColumnIndex("background_image")) ));
           }
           c.close();
           dp.close();
           return list;
           }
           
           public ArrayList<Bilgi> getir_detay(String id2){
           SQLiteDatabase dp = this.getReadableDatabase();
           String[] columns = new String[] {"kategori", "ust_id", "resim2", "resim3", "id2", "page_type_id", "background_image"};
           String[] args = new String[] {id2};
           // The schema does not make id2 unique, so every row sharing this id2 is returned.
           Cursor c = dp.query("jalnevia", columns, "id2 = ?", args, null,null,null);
           ArrayList<Bilgi> list = new ArrayList<Bilgi>();
           while (c.moveToNext()){
           list.add(new Bilgi(c.getString(c.getColumnIndex("kategori")), c.getString(c.getColumnIndex("ust_id")), c.getString(c.getColumnIndex("id2")), c.getString(c.getColumnIndex("resim2")), c.getString(c.getColumnIndex("resim3")) , c.getString(c.getColumnIndex("page_type_id")) , c.getString(c.getColumnIndex("background_image")) ));
           }
           c.close();
           dp.close();
           return list;
           }
    
           public int varmi(){
			String countQuery = "SELECT  * FROM  jalnevia";
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			// The query has no filter, so this is the total row count; 0 means the table is empty.
			int cnt = cursor.getCount();
			cursor.close();
			return cnt;
			}
			
			public int varmi_id(String id2){
           SQLiteDatabase dp = this.getReadableDatabase();
           String[] columns = new String[] {"id"};
           String[] args = new String[] {id2};
           // Counts rows with this id2; inserting the same id2 twice through Kaydet makes this
           // return 2.
           Cursor c = dp.query("jalnevia", columns,  "id2 = ?", args, null,null,null);
           int Toplam = c.getCount();
           
           c.close();
           dp.close();
           return Toplam;
           }
           
           public int varmi_ust_id(String id){
           SQLiteDatabase dp = this.getReadableDatabase();
           String[] columns = new String[] {"id"};
           String[] args = new String[] {id};
           Cursor c = dp.query("jalnevia", columns,  "ust_id = ?", args, null,null,null);
           int Toplam = c.getCount();
           c.close();
           dp.close();
           return Toplam;
           }
    
           public void Kaydet(String kategori, String ust_id, String id2, String resim2, String resim3, String page_type_id, String background_image){
    
  	SQLiteDatabase dp = this.getWritableDatabase();
  	ContentValues v = new ContentValues();
  	v.put("kategori", kategori);
  	v.put("ust_id", ust_id);
  	v.put("id2", id2);
  	v.put("resim2", resim2);
  	v.put("resim3", resim3);
  	v.put("page_type_id", page_type_id);
  	v.put("background_image", background_image);

  
  	        // Inserts without checking for an existing id2; callers can test with varmi_id first.
  	        dp.insert("jalnevia", null, v);
  	dp.close();
  	}
  
  	public void Silme(int id){
  	  	  SQLiteDatabase dp = this.getWritableDatabase();
  	  	  // The int key is bound as text, for example 5 becomes "5".
  	  	  dp.delete("jalnevia", "id=?", new String[] {id + ""});
  	  	  dp.close();
  	  	}
  	  	public void SilmeToplu(){
  	  	SQLiteDatabase dp = this.getWritableDatabase();
  	  	// A null where clause deletes every row; AUTOINCREMENT keeps its counter, so later ids
  	  	// continue past the old maximum.
  	  	dp.delete("jalnevia", null, null);
}
}
