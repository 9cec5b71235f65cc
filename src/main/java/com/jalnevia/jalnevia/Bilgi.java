package com.jalnevia.jalnevia;

public class Bilgi {
    public String bilgi_1; //kategori
    public String bilgi_2;// üst Id
    public String bilgi_3;// id
    public String bilgi_4;// resim2
    public String bilgi_5;// resim3
    public String page_type_id;// page type Id
    public String background_image;

    public Bilgi(String bilgi_1, String bilgi_2, String bilgi_3, String bilgi_4, String bilgi_5, String page_type_id,String background_image) {
        this.bilgi_1 = bilgi_1;
        this.bilgi_2 = bilgi_2;
        this.bilgi_3 = bilgi_3;
        this.bilgi_4 = bilgi_4;
        this.bilgi_5 = bilgi_5;
        this.page_type_id = page_type_id;
        this.background_image = background_image;
    }
}
