package com.example.trackingkubu;

/**
 * One date of a TPS's photo log, with its status as the server gives it.
 */
public class LogData {

    String idTPS;
    String tanggal;
    String status;
    String namaTPS;

    public String getIdTPS() {
        return idTPS;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getStatus() {
        return status;
    }

    public String getNamaTPS() {
        return namaTPS;
    }

    public void setIdTPS(String idTPS) {
        this.idTPS = idTPS;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNamaTPS(String namaTPS) {
        this.namaTPS = namaTPS;
    }
}
