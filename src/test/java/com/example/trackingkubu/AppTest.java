/*
 * Base for the Robolectric tests. Before each test it starts a TpsServer on a free port that
 * serves a temporary folder, points Konfigurasi at it and saves a login token; afterwards it stops
 * the server. Helpers write photos into the folder in the server's idTPS/date layout, read text
 * from views and run the main looper. They also poll for asynchronous Volley results, open
 * DetailTPSActivity for a TPS and launch the activities the app starts.
 */
package com.example.trackingkubu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import tpsserver.TpsServer;

/** Each test has its own server stand-in, and the token the app's login leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    static final TPS PASAR = new TPS("7", "TPS Pasar", "-0.0263", "109.3425", "", "TPS");
    /**
     * Uses the same dd-MM-yyyy form the app shows, so tests can compare labels and folder names
     * with it.
     */
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    static final String[] ALL_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = TpsServer.start(0, folder.getRoot().toPath());
        Konfigurasi.urlServer = "http://localhost:" + server.getAddress().getPort();
        // urlFoto is derived from urlServer only when Konfigurasi loads, so it must be rebuilt
        // here; both fields are static and persist between tests.
        Konfigurasi.urlFoto = Konfigurasi.urlServer + "/foto/";
        app.getSharedPreferences(Konfigurasi.prefName, 0).edit().putString("token", "t").commit();
        Robolectric.setupContentProvider(TedPermissionProvider.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A photo of the TPS on the date, kept as the server keeps them. */
    void storedPhoto(String idTPS, String tanggal, String name) throws Exception {
        Path dir = Files.createDirectories(folder.getRoot().toPath().resolve(idTPS).resolve(tanggal));
        try (OutputStream out = Files.newOutputStream(dir.resolve(name))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static String text(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms, about 10 s. Each round runs main-looper tasks so Volley
        // responses get delivered, and the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    DetailTPSActivity open(TPS tps) throws InterruptedException {
        Intent intent = new Intent(app, DetailTPSActivity.class).putExtra("tps", tps);
        DetailTPSActivity activity = Robolectric.buildActivity(DetailTPSActivity.class, intent).setup().get();
        // waitFor fails the test if the progress dialog is still showing after about 10 s.
        waitFor(() -> !activity.mProgressDialog.isShowing());
        return activity;
    }

    /** Android's part: launches the activity started last. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T launchStarted() throws Exception {
        // Takes the next unconsumed started intent, so each call launches a different activity.
        // With none left, intent is null and the following line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }
}
