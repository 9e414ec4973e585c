/*
 * Holds one TPS's id, name, coordinates, jenis and tipe, all as strings. Implementing Serializable
 * lets a whole TPS be put into an intent extra.
 */
package com.example.trackingkubu;

import java.io.Serializable;

/**
 * One TPS, handed to DetailTPSActivity in the "tps" extra; lat and lng parse as doubles.
 */
public class TPS implements Serializable {

    String idTPS;
    String namaTPS;
    String lat;
    String lng;
    String jenis;
    String tipe;

    /**
     * The arguments follow field order. jenis may be empty, as it is in the tests' TPS values.
     */
    public TPS(String idTPS, String namaTPS, String lat, String lng, String jenis, String tipe) {
        this.idTPS = idTPS;
        this.namaTPS = namaTPS;
        this.lat = lat;
        this.lng = lng;
        this.jenis = jenis;
        this.tipe = tipe;
    }

    public String getIdTPS() {
        return idTPS;
    }

    public String getNamaTPS() {
        return namaTPS;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getJenis() {
        return jenis;
    }

    public String getTipe() {
        return tipe;
    }
}
