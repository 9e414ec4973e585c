package com.example.trackingkubu;

/**
 * Where the app finds its server: by default the server stand-in (stubs/server) on this machine.
 */
public class Konfigurasi {

    public static String urlServer = "http://localhost:8765";
    /** Photo paths from the server are relative to this. */
    public static String urlFoto = urlServer + "/foto/";
    /** SharedPreferences holding the login's "token". */
    public static final String prefName = "trackingkubu";
    /** Volley timeout in milliseconds. */
    public static final int volleyTimeout = 15000;
}
