/*
 * Shows one TPS received through the intent's "tps" extra: its name, a map with a marker and a
 * radius circle, and a list of photo-log entries for one month that is fetched from the server.
 * The MM-YYYY text in tvPeriode is both what the month picker edits and the period parameter that
 * getDataLog sends, so each period change reloads the list. Adding a photo first checks
 * permissions. For types shown on a map it then checks that the device is within radiusPost of the
 * TPS. A bottom-sheet picker supplies the image, which is compressed, Base64-encoded and posted,
 * and a successful post reloads the log. Both network calls share one Volley queue and one
 * progress dialog.
 */
package com.example.trackingkubu;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.developers.imagezipper.ImageZipper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import gun0912.tedbottompicker.TedBottomPicker;
import gun0912.tedbottompicker.TedBottomSheetDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailTPSActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Copied from the TPS extra in onCreate and read later by the request parameters, the marker
     * title and the type checks; tipe decides whether the map and the distance check apply.
     */
    String idTPS, tipe, jenis, namaTPS;
    Double latTPS, lngTPS;
    /**
     * Serves two purposes: it is the radius of the circle drawn on the map and the largest allowed
     * distance when postFoto checks the device's position, so the visible circle matches the
     * allowed area.
     */
    int radiusPost = 200;
    LatLng posisiTPS;
    GPSTracker gpsTracker;
    TextView tvPeriode;
    RecyclerView rvLog;
    LogAdapter logAdapter;
    GoogleMap mMap;
    ProgressDialog mProgressDialog;
    RequestQueue requestQueue;
    /**
     * Request code for the camera intent; onActivityResult only handles results that carry this
     * code.
     */
    private final static int REQUEST_CAPTURE_IMAGE=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_tps);
        gpsTracker=new GPSTracker(DetailTPSActivity.this);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        Bundle b = getIntent().getExtras();
        // Expects a Serializable TPS under "tps"; its lat and lng strings are parsed with
        // Double.valueOf, which throws if they are not numeric.
        TPS data = (TPS) b.getSerializable("tps");
        namaTPS = data.getNamaTPS();
        idTPS = data.getIdTPS();
        latTPS = Double.valueOf(data.getLat());
        lngTPS = Double.valueOf(data.getLng());
        posisiTPS = new LatLng(latTPS, lngTPS);
        jenis = data.getJenis();
        tipe = data.getTipe();


        LinearLayout lMap = findViewById(R.id.lMap);
        // Types TAMAN and PENYISIRAN have no map section; postFoto uses the same two types to skip
        // the map and GPS checks.
        if (tipe.equals("TAMAN") || tipe.equals("PENYISIRAN")) {
            lMap.setVisibility(View.GONE);
        } else {
            lMap.setVisibility(View.VISIBLE);
        }

        TextView tvNamaTPS = findViewById(R.id.tvNamaTPS);
        tvPeriode = findViewById(R.id.periodeLog);
        rvLog = findViewById(R.id.rvLog);

        Button btnTambahFoto = findViewById(R.id.btnTambahFoto);


        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Pads month and day to two digits, so month 3 and day 5 become "03" and "05", giving the
        // DD-MM-YYYY label on the button and the MM-YYYY period.
        String monthSelected = String.valueOf(currentMonth);
        if (monthSelected.length() < 2) {
            monthSelected = "0" + monthSelected;
        }

        String daySelected = String.valueOf(currentDay);
        if (daySelected.length() < 2) {
            daySelected = "0" + daySelected;
        }
        String yearSelected = String.valueOf(currentYear);
        String todayDate=daySelected+"-"+monthSelected+"-"+yearSelected;

        btnTambahFoto.setText("Tambah Foto Lokasi ini ("+todayDate+")");

        tvPeriode.setText(monthSelected + "-" + yearSelected);
        tvPeriode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the period back from the label as month then year, so the label must keep
                // the MM-YYYY form that convertTanggal writes.
                String periode = tvPeriode.getText().toString();
                String[] split = periode.split("-");
                int selectedM = Integer.valueOf(split[0]);
                int selectedY = Integer.valueOf(split[1]);
                showDialogMonthPicker(selectedM, selectedY, currentYear);
            }
        });

        btnTambahFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        postFoto();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(getApplicationContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                // Location and camera permissions are requested before postFoto runs, because
                // postFoto reads the GPS position for map-based types.
                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("Izinkan akses ke GPS dan Kamera untuk menggunakan fitur ini.")
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CAMERA)
                        .check();
            }
        });
        // Starts the list empty; getDataLog swaps in a filled adapter once the response arrives.
        List<LogData> listData = new ArrayList<>();
        logAdapter = new LogAdapter(DetailTPSActivity.this, listData);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(DetailTPSActivity.this, LinearLayoutManager.VERTICAL, false);
        rvLog.setLayoutManager(layoutManager);
        rvLog.setAdapter(logAdapter);

        // An empty jenis leaves off the bracketed suffix, so the title reads "tipe - name" rather
        // than "tipe - name ()".
        if (jenis.equals("")) {
            tvNamaTPS.setText(tipe + " - " + namaTPS);
        } else {
            tvNamaTPS.setText(tipe + " - " + namaTPS + " (" + jenis + ")");
        }
        // The map loads asynchronously and onMapReady fills it later; the log request is sent
        // right away and does not wait for the map.
        setGoogleMaps();
        getDataLog();


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Any exception from stopping GPS is swallowed so that the queue still stops and
        // super.onDestroy still runs.
        try {
            gpsTracker.stopUsingGPS();
        } catch (Exception e) {
        }
        // Stopping the shared queue keeps pending requests from being dispatched after the
        // activity is gone.
        requestQueue.stop();
        super.onDestroy();
    }

    private void setGoogleMaps() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Registers this activity as the OnMapReadyCallback; mMap stays null until onMapReady
        // runs.
        mapFragment.getMapAsync(this);
    }

    /**
     * Fetches the dated status entries for the TPS in the period currently shown in tvPeriode and
     * replaces the list with them.
     */
    private void getDataLog() {
        String url = Konfigurasi.urlServer + "/getListTanggalFotoTPS.php";
        SharedPreferences sharedPreferences = getSharedPreferences(Konfigurasi.prefName, Context.MODE_PRIVATE);
        final String token = sharedPreferences.getString("token", null);
        // The period and the new list are captured when the request is built, so a later change to
        // the label does not affect a request already in flight.
        final String periode = tvPeriode.getText().toString();
        final List<LogData> listData = new ArrayList<>();

        showProgressDialog();
        StringRequest logRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "data" field is read as a string and parsed again as a JSON
                            // array; each element must have "tanggal" and "status".
                            JSONArray array = new JSONArray(jsonObject.getString("data"));
                            String tanggal, status;
                            int l = array.length();

                            for (int i = 0; i < l; i++) {
                                LogData data;
                                JSONObject object = array.getJSONObject(i);
                                tanggal = object.getString("tanggal");
                                status = object.getString("status");

                                data = new LogData();
                                data.setIdTPS(idTPS);
                                data.setTanggal(tanggal);
                                data.setStatus(status);
                                data.setNamaTPS(namaTPS);
                                listData.add(data);
                            }
                        } catch (Exception ex) {
                            Log.d("Error", ex.toString());
                        } finally {
                            // Runs even when parsing fails part way. The list then shows the
                            // entries parsed before the error, or none, and the progress dialog is
                            // always dismissed.
                            logAdapter = new LogAdapter(DetailTPSActivity.this, listData);
                            rvLog.setAdapter(logAdapter);
                            logAdapter.notifyDataSetChanged();
                            hideProgressDialog();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error leaves the previous adapter and its entries on screen.
                        Toast.makeText(DetailTPSActivity.this, "Terjadi kesalahan teknis !!!", Toast.LENGTH_LONG).show();
                        hideProgressDialog();
                    }
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new HashMap<String, String>();
                // The token comes from shared preferences and is null if none was ever stored.
                params.put("token", token);
                params.put("periode", periode);
                params.put("idTPS", idTPS);
                return params;
            }
        };

        // Zero retries, so a timed-out request fails once and the error listener shows a toast.
        logRequest.setRetryPolicy(new DefaultRetryPolicy(
                Konfigurasi.volleyTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        requestQueue.add(logRequest);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("ready", "ok");
        // mMap is assigned before the permission check, so postFoto counts the map as ready even
        // when this method returns early without adding a marker.
        mMap = googleMap;
        // setMyLocationEnabled needs a location permission; without either permission the method
        // stops before drawing anything.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.mipmap.container);
        Bitmap b = bitmapdraw.getBitmap();
        // Scales the container icon to 100x100 pixels for use as the marker image.
        Bitmap markerImage = Bitmap.createScaledBitmap(b, 100, 100, false);

        mMap.addMarker(new MarkerOptions().position(posisiTPS).title(namaTPS)
                .icon(BitmapDescriptorFactory.fromBitmap(markerImage)));

        drawCircle(posisiTPS);

        mMap.setMyLocationEnabled(true);
        float zoomLevel = 17;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posisiTPS, zoomLevel));
    }

    /**
     * Adds a circle of radiusPost metres around the given position, with a pink outline and a
     * transparent pink fill; mMap must already be set.
     */
    private void drawCircle(LatLng posisi) {

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(posisi);
        circleOptions.radius(radiusPost);
        circleOptions.strokeColor(getResources().getColor(R.color.pinkColor));
        circleOptions.fillColor(getResources().getColor(R.color.pinkColorTransparent));
        circleOptions.strokeWidth(2);
        mMap.addCircle(circleOptions);
    }


    /**
     * The dialog uses 0-based months. A label month of 3 is passed as index 2, and picking index 4
     * gives month 5, which is written back as "05" and triggers a reload.
     */
    public void showDialogMonthPicker(int selectedMonth, int selectedYear, final int currentYear) {
        int inSelectedMonth = selectedMonth - 1;
        new MonthPickerDialog.Builder(DetailTPSActivity.this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month) {
                tvPeriode.setText(convertTanggal(month + 1, year));
                getDataLog();
            }
        }, selectedYear, inSelectedMonth)
                .setActivatedMonth(inSelectedMonth)
                .setMinYear(2019)
                .setActivatedYear(selectedYear)
                .setMaxYear(currentYear)
                .setMinMonth(Calendar.JANUARY)
                .setTitle("Pilih Periode LogData")
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                    }
                }).build().show();

    }

    private Boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isEnabled;
    }

    /**
     * For TAMAN and PENYISIRAN it opens the picker at once. Other types need a ready map, GPS
     * switched on and a known position within radiusPost of the TPS. Each failed check shows a
     * toast and stops.
     */
    private void postFoto() {
        if(tipe.equals("TAMAN")||tipe.equals("PENYISIRAN")){
            showTedBtmPicker();
        }else {
            if (mMap == null) {
                Toast.makeText(this, "Belum bisa menambahkan foto, peta belum siap.", Toast.LENGTH_LONG).show();
                return;
            }

            if (!isGPSEnabled()) {
                Toast.makeText(this, "GPS anda tidak aktif, nyalakan GPS anda terlebih dahulu.", Toast.LENGTH_LONG).show();
                return;
            }

            Double currenLat = gpsTracker.getLatitude();
            Double currenLng = gpsTracker.getLongitude();
            Float accurecy = gpsTracker.getAccurecy();

            // Only the latitude is checked for null; the longitude is used on the assumption that
            // it is present whenever the latitude is.
            if (currenLat == null) {
                Toast.makeText(this, "Tidak dapat mendapatkan lokasi Anda", Toast.LENGTH_LONG).show();
                return;
            }

            if (accurecy == null) {
                accurecy = 0f;
            }

            // The Haversine result is multiplied by 1000 and compared with radiusPost, the same
            // value drawn as the circle's radius in metres. A result of 0.15 becomes 150, which is
            // within 200, so the picker opens; 0.25 becomes 250, which is refused.
            Double distance = Haversine.distance(currenLat, currenLng, latTPS, lngTPS) * 1000;
            boolean insTPS = distance <= radiusPost;


            if (insTPS) {
                showTedBtmPicker();
            } else {
                Toast.makeText(this, "Tidak bisa melakukan post foto TPS ini, karena anda belum berada dijangkauan TPS ini.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Pads the month to two digits and joins it to the year, so (3, year) gives "03-" followed by
     * the year; this is the period format the label and the server request use.
     */
    public String convertTanggal(int month, int year) {
        String monthSelected = String.valueOf(month);
        String yearSelected = String.valueOf(year);
        String dateSend = "";

        if (monthSelected.length() < 2) {
            monthSelected = "0" + monthSelected;
        }

        dateSend = monthSelected + "-" + yearSelected;
        return dateSend;
    }

    /**
     * Creates one non-cancelable dialog the first time and reuses it, so both requests show and
     * hide the same instance.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Tunggu Sebentar . . .");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Checks storage and camera permissions, then opens the camera app only if some activity can
     * handle the capture intent; the result comes back through onActivityResult.
     */
    private void capturePhoto(){
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent ambilFoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (ambilFoto.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(ambilFoto, REQUEST_CAPTURE_IMAGE);
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getApplicationContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("Izinkan akses Ke Storage untuk menggunakan fitur ini.")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Requests storage permissions, then opens a bottom-sheet picker with no gallery tile and no
     * preview strip; the chosen image is compressed and posted.
     */
    private void showTedBtmPicker(){
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    TedBottomPicker.with(DetailTPSActivity.this).showGalleryTile(false).setPreviewMaxCount(0).show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(Uri uri) {
                            // Builds a File from the URI's path, which works only when the picker
                            // returns a URI whose path is a real file path.
                            File file = new File(uri.getPath());
                            Bitmap bitmapFoto = null;
                            try {
                                //compress  image file using image zipper
                                bitmapFoto = new ImageZipper(DetailTPSActivity.this)
                                        .setQuality(20)
                                        .setMaxWidth(800)
                                        .setMaxHeight(800)
                                        .compressToBitmap(file);

                            } catch (Exception ex) {
                                Toast.makeText(DetailTPSActivity.this, "Terjadi kesalahan pada saat pengambilan foto", Toast.LENGTH_LONG).show();
                                return;
                            }
                            postFotoToServer(bitmapFoto);
                        }
                    });
                }catch (Exception e){
                    Log.d("errtedbtm",String.valueOf(e));
                }

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getApplicationContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("Izinkan akses Ke Storage untuk menggunakan fitur ini.")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Returns an empty string for a null bitmap and null if encoding throws. Otherwise the bitmap
     * is re-encoded as JPEG at quality 100, and Base64.DEFAULT inserts line breaks into the
     * output.
     */
    private String convertFotoToBase64(Bitmap bitmap){
        String valueToReturn;

        if(bitmap == null){
            valueToReturn = "";
        }else{
            try{
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                valueToReturn = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }catch(Exception e){
                valueToReturn = null;
            }
        }
        return valueToReturn;
    }


    /**
     * Encodes the bitmap once before building the request, then posts it with the token and TPS
     * id; the server's "msg" is shown as a toast and the log is reloaded.
     */
    public void postFotoToServer(Bitmap bitmap) {
        String urlRequest = Konfigurasi.urlServer + "/postFoto.php";
        final String b64Foto = convertFotoToBase64(bitmap);
        SharedPreferences sharedPreferences = getSharedPreferences(Konfigurasi.prefName, Context.MODE_PRIVATE);
        final String token = sharedPreferences.getString("token", null);

        showProgressDialog();
        StringRequest fotoRequest = new StringRequest(Request.Method.POST, urlRequest,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden before the response is parsed, so it also closes
                        // when parsing fails; getDataLog then shows it again while reloading.
                        hideProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            final String msg = jsonObject.getString("msg");


                            Toast.makeText(DetailTPSActivity.this, msg, Toast.LENGTH_LONG).show();
                            getDataLog();

                        } catch (Exception ex) {
                            Toast.makeText(DetailTPSActivity.this, "Terjadi kesalahan teknis!!!", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(DetailTPSActivity.this, "Terjadi kesalahan teknis !!!", Toast.LENGTH_LONG).show();
                        hideProgressDialog();
                    }
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("foto", b64Foto);
                params.put("idTPS", idTPS);
                return params;
            }
        };

        // Uploads get 10 extra seconds over the normal Volley timeout and, like the log request,
        // no retries.
        fotoRequest.setRetryPolicy(new DefaultRetryPolicy(
                (Konfigurasi.volleyTimeout + 10000),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(fotoRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CAPTURE_IMAGE&&resultCode==RESULT_OK){
            if(data!=null && data.getExtras()!=null){
                // Without an output URI, the camera intent returns only a small thumbnail bitmap
                // under the "data" extra; that bitmap is what gets posted.
                Bitmap bitmapImage = (Bitmap) data.getExtras().get("data");
                postFotoToServer(bitmapImage);

            }else{
                Toast.makeText(DetailTPSActivity.this,"Terjadi kesalahan teknis.",Toast.LENGTH_LONG).show();
            }
        }
    }
}
