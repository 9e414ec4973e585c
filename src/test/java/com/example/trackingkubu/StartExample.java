package com.example.trackingkubu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start, run by the README against the server stand-in on this machine: does what the app's
 * login and Android do (a token under prefName's "token", DetailTPSActivity started with a TPS),
 * prints what the screen shows and saves it as target/start.png.
 */
public class StartExample extends AppTest {

    @Override
    public void startServer() {
        app.getSharedPreferences(Konfigurasi.prefName, 0).edit().putString("token", "contoh").commit();
    }

    @Override
    public void stopServer() {
    }

    @Test
    public void start() throws Exception {
        DetailTPSActivity activity = open(PASAR);
        System.out.println(text(activity, R.id.tvNamaTPS) + "\nPeriode: " + text(activity, R.id.periodeLog));
        RecyclerView rvLog = activity.findViewById(R.id.rvLog);
        for (int i = 0; i < rvLog.getChildCount(); i++) {
            System.out.println("  " + text(rvLog.getChildAt(i), R.id.tvTanggal) + "  " + text(rvLog.getChildAt(i), R.id.tvStatus));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + toast());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
