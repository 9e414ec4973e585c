/*
 * Shows, in a grid, the photos a server lists for one TPS on one date. onCreate reads the TPS id,
 * name and date from the starting intent and titles the screen "name (date)". It then calls
 * getDataFoto, which posts the token, id and date to getListFotoTPS.php on a Volley queue owned by
 * this activity. A blocking progress dialog stays up until the response or the error listener
 * closes it. A parsed list of Foto goes to a FotoAdapter on the grid, while a failed request only
 * shows a toast.
 */
package com.example.trackingkubu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The photos of one TPS on one date (extras idTPS, namaTPS, tanggal), opened from the photo log.
 */
public class FotoTPSActivity extends AppCompatActivity {

    String idTPS, tanggal;
    GridView gvFoto;
    ProgressDialog mProgressDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foto_tps);
        idTPS = getIntent().getStringExtra("idTPS");
        tanggal = getIntent().getStringExtra("tanggal");
        setTitle(getIntent().getStringExtra("namaTPS") + " (" + tanggal + ")");
        gvFoto = findViewById(R.id.gvFoto);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getDataFoto();
    }

    @Override
    protected void onDestroy() {
        // The queue built in onCreate is stopped here, before super.onDestroy, so its dispatchers
        // do not keep running after the activity.
        requestQueue.stop();
        super.onDestroy();
    }

    private void getDataFoto() {
        String url = Konfigurasi.urlServer + "/getListFotoTPS.php";
        // Null when no token has been saved under prefName; it is read once, before the request is
        // built, and getParams captures it.
        final String token = getSharedPreferences(Konfigurasi.prefName, Context.MODE_PRIVATE).getString("token", null);
        final List<Foto> listFoto = new ArrayList<>();

        // Indeterminate and not cancelable, so the user cannot close it; each of the two listeners
        // must dismiss it.
        mProgressDialog = ProgressDialog.show(this, null, "Tunggu Sebentar . . .", true, false);
        StringRequest fotoRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects an object whose "data" array holds entries with "judul",
                            // "foto" and "thumb"; malformed JSON or a missing key jumps to the
                            // catch.
                            JSONArray array = new JSONObject(response).getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Foto foto = new Foto();
                                foto.setJudul(object.getString("judul"));
                                foto.setUrlFoto(object.getString("foto"));
                                foto.setUrlThumb(object.getString("thumb"));
                                listFoto.add(foto);
                            }
                        } catch (Exception ex) {
                            // A parse failure is only logged, and any photos read before the bad
                            // entry stay in listFoto.
                            Log.d("Error", ex.toString());
                        } finally {
                            // Runs after success and after a parse failure alike, so the grid gets
                            // an adapter, possibly an empty one, and the dialog closes.
                            gvFoto.setAdapter(new FotoAdapter(FotoTPSActivity.this, listFoto));
                            mProgressDialog.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error no adapter is set on the grid, and the user
                        // only sees this toast.
                        Toast.makeText(FotoTPSActivity.this, "Terjadi kesalahan teknis !!!", Toast.LENGTH_LONG).show();
                        mProgressDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("idTPS", idTPS);
                params.put("tanggal", tanggal);
                return params;
            }
        };
        // Zero retries means one attempt with Konfigurasi.volleyTimeout (15000 ms) as its timeout,
        // so an unreachable server leads to the error toast instead of a second try.
        fotoRequest.setRetryPolicy(new DefaultRetryPolicy(Konfigurasi.volleyTimeout, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(fotoRequest);
    }
}
