/*
 * Tests DetailTPSActivity against the per-test server. The tests cover the heading, the photo
 * button and the period label, the month's log and the error toast, and the month picker reloading
 * the log. They also cover the map marker and circle, the checks made before a photo can be added,
 * the camera path that shrinks and posts a photo, and the toast after a permission denial.
 * Location fixes are simulated through Robolectric's LocationManager shadow, and permissions are
 * either granted up front or refused through the permission library's activity.
 */
package com.example.trackingkubu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

public class DetailTPSActivityTest extends AppTest {

    /**
     * With tipe TAMAN the map panel is hidden, and with an empty jenis the heading has no
     * bracketed part.
     */
    static final TPS TAMAN = new TPS("9", "Taman Kota", "-0.03", "109.34", "", "TAMAN");

    @Test
    public void showsHeadingButtonPeriodAndMapPanel() throws Exception {
        DetailTPSActivity tps = open(new TPS("7", "TPS Pasar", "-0.0263", "109.3425", "Organik", "TPS"));
        // The heading is tipe, then name, then jenis in brackets.
        assertEquals("TPS - TPS Pasar (Organik)", text(tps, R.id.tvNamaTPS));
        assertEquals("Tambah Foto Lokasi ini (" + TODAY + ")", text(tps, R.id.btnTambahFoto));
        // Dropping the first three characters of dd-MM-yyyy leaves MM-yyyy, the period shown by
        // default.
        assertEquals(TODAY.substring(3), text(tps, R.id.periodeLog));
        assertEquals(View.VISIBLE, tps.findViewById(R.id.lMap).getVisibility());

        DetailTPSActivity taman = open(TAMAN);
        assertEquals("TAMAN - Taman Kota", text(taman, R.id.tvNamaTPS));
        assertEquals(View.GONE, taman.findViewById(R.id.lMap).getVisibility());
    }

    @Test
    public void listsTheDatesOfThisMonthOrToastsWhenTheServerIsDown() throws Exception {
        storedPhoto("7", TODAY, "1.jpg");
        storedPhoto("7", TODAY, "2.jpg");
        // A photo in another month, which must not appear in this month's log.
        storedPhoto("7", "15-01-2019", "1.jpg");
        RecyclerView rvLog = open(PASAR).findViewById(R.id.rvLog);
        assertEquals(1, rvLog.getAdapter().getItemCount());
        assertEquals(TODAY, text(rvLog.getChildAt(0), R.id.tvTanggal));
        // The status counts the photos stored for that date.
        assertEquals("2 foto", text(rvLog.getChildAt(0), R.id.tvStatus));

        // With the server gone the request fails, and the error toast appears.
        server.stop(0);
        open(PASAR);
        assertEquals("Terjadi kesalahan teknis !!!", toast());
    }

    @Test
    public void pickedPeriodRelabelsAndReloads() throws Exception {
        storedPhoto("7", "15-01-2019", "1.jpg");
        DetailTPSActivity activity = open(PASAR);
        activity.findViewById(R.id.periodeLog).performClick();
        MonthPickerDialog dialog = (MonthPickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.MONTH), dialog.monthPicker.getValue());
        assertEquals(now.get(Calendar.YEAR), dialog.yearPicker.getValue());
        // The earliest year the picker offers is 2019.
        assertEquals(2019, dialog.yearPicker.getMinValue());

        dialog.yearPicker.setValue(2019);
        dialog.monthPicker.setValue(Calendar.JANUARY);
        dialog.getButton(MonthPickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The label shows the picked month as MM-yyyy, and the log reloads for that month.
        assertEquals("01-2019", text(activity, R.id.periodeLog));
        RecyclerView rvLog = activity.findViewById(R.id.rvLog);
        waitFor(() -> rvLog.getAdapter().getItemCount() == 1 && !activity.mProgressDialog.isShowing());
        assertEquals("15-01-2019", text(rvLog.getChildAt(0), R.id.tvTanggal));
    }

    @Test
    public void mapMarksTheTpsWithA200MetreCircle() throws Exception {
        // Without location permission no marker is placed.
        assertTrue(open(PASAR).mMap.markers.isEmpty());

        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        GoogleMap map = open(PASAR).mMap;
        MarkerOptions marker = map.markers.get(0);
        assertEquals("TPS Pasar", marker.title);
        assertEquals(-0.0263, marker.position.latitude, 0);
        // The marker icon is scaled to 100 pixels wide.
        assertEquals(100, marker.icon.bitmap.getWidth());
        assertEquals(200, map.circles.get(0).radius, 0);
        assertEquals(marker.position, map.circles.get(0).center);
        assertTrue(map.myLocationEnabled);
        assertEquals(17, map.camera.zoom, 0);
    }

    /**
     * Clicks the photo button and launches the activity it starts, which is the permission
     * library's activity.
     */
    void tapTambahFoto(DetailTPSActivity activity) throws Exception {
        activity.findViewById(R.id.btnTambahFoto).performClick();
        idle();
        launchStarted();
    }

    void fixNorthOfPasar(int metres) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Uses 111195 metres per degree of latitude, the same spherical Earth as Haversine, so 300
        // metres becomes about 0.0027 degrees due north.
        location.setLatitude(-0.0263 + metres / 111195.0);
        location.setLongitude(109.3425);
        // GPSTracker takes at most one fix a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stamped after the clock moves, so the fix carries the current time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    @Test
    public void postFotoNeedsMapGpsAndAFixWithin200Metres() throws Exception {
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        DetailTPSActivity activity = open(PASAR);
        tapTambahFoto(activity);
        // No fix has reached GPSTracker yet.
        assertEquals("Tidak dapat mendapatkan lokasi Anda", toast());

        fixNorthOfPasar(300);
        tapTambahFoto(activity);
        // 300 metres is outside the 200-metre circle.
        assertTrue(toast().contains("belum berada dijangkauan"));

        fixNorthOfPasar(150);
        tapTambahFoto(activity);
        // Within range a further activity is started, and it is launched here before the picker
        // dialog is checked.
        launchStarted();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kamera", picker.getListView().getAdapter().getItem(0));

        // Even with a fix in range, a disabled GPS provider stops the photo and gives this toast.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tapTambahFoto(activity);
        assertTrue(toast().startsWith("GPS anda tidak aktif"));

        // Without a map the button is refused as well.
        activity.mMap = null;
        tapTambahFoto(activity);
        assertTrue(toast().contains("peta belum siap"));
    }

    @Test
    public void photoTakenOnATamanIsShrunkPostedAndLogged() throws Exception {
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        DetailTPSActivity activity = open(TAMAN);
        // No fix is simulated here, yet a TAMAN still reaches the source picker.
        tapTambahFoto(activity);
        launchStarted();
        // Item 0 is Kamera, which starts the camera for a result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();

        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera app by writing a 1600x1200 JPEG to the file the intent named.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        RecyclerView rvLog = activity.findViewById(R.id.rvLog);
        waitFor(() -> rvLog.getAdapter().getItemCount() == 1);
        assertEquals("Foto berhasil disimpan.", toast());
        assertEquals(TODAY, text(rvLog.getChildAt(0), R.id.tvTanggal));

        BitmapFactory.Options stored = new BitmapFactory.Options();
        stored.inJustDecodeBounds = true;
        // The server stores the upload as the first photo of today in the TPS's folder.
        BitmapFactory.decodeFile(folder.getRoot() + "/9/" + TODAY + "/1.jpg", stored);
        assertEquals("image/jpeg", stored.outMimeType);
        // The photo is halved to 800x600 before posting, which keeps its 4:3 shape.
        assertEquals(800, stored.outWidth);
        assertEquals(600, stored.outHeight);
    }

    @Test
    public void deniedPermissionToasts() throws Exception {
        open(PASAR).findViewById(R.id.btnTambahFoto).performClick();
        idle();
        TedPermissionActivity permission = launchStarted();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(toast().startsWith("Permission Denied"));
    }
}
