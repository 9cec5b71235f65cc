/*
 * Plain holder for one category row. Vericek fills it from a server JSON object, putting that
 * object's "id" into id2, sql returns lists of it, and the screens read its image names and page
 * type.
 */
package com.jalnevia.jalnevia;

public class Bilgi {
    public String kategori;
    public String ust_id;
    public String id2;
    public String resim2;
    public String resim3;
    public String page_type_id;// page type Id
    public String background_image;

    public Bilgi(String kategori, String ust_id, String id2, String resim2, String resim3, String page_type_id,String background_image) {
        this.kategori = kategori;
        this.ust_id = ust_id;
        this.id2 = id2;
        this.resim2 = resim2;
        this.resim3 = resim3;
        this.page_type_id = page_type_id;
        this.background_image = background_image;
    }
}
