/*
 * Plain data holder for one photo entry: a title plus full-image and thumbnail path suffixes,
 * which FotoAdapter prefixes with Konfigurasi.urlFoto before loading.
 */
package com.example.trackingkubu;

public class Foto {

    String judul;
    String urlFoto;
    String urlThumb;

    public String getJudul() {
        return judul;
    }

    public String getUrlFoto() {
        return urlFoto;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public void setUrlFoto(String urlFoto) {
        this.urlFoto = urlFoto;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }
}
