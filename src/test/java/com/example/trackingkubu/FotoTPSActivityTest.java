/*
 * Tests the path from a log row to the photo grid and from a thumbnail to the full-size photo. The
 * path includes a pinch zoom on TouchImageView and closing with the home button. Photos are
 * written into the server's folder first, and each screen is launched from the intent the previous
 * one started.
 */
package com.example.trackingkubu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class FotoTPSActivityTest extends AppTest {

    /** Two photos posted today for TPS Pasar, opened from today's row of its log. */
    GridView openTodaysPhotos() throws Exception {
        storedPhoto("7", TODAY, "1.jpg");
        storedPhoto("7", TODAY, "2.jpg");
        RecyclerView rvLog = open(PASAR).findViewById(R.id.rvLog);
        // Today's date is the only row, so child 0 is that row.
        rvLog.getChildAt(0).performClick();
        final FotoTPSActivity fotos = launchStarted();
        waitFor(() -> !fotos.mProgressDialog.isShowing());
        assertEquals("TPS Pasar (" + TODAY + ")", fotos.getTitle());
        return fotos.findViewById(R.id.gvFoto);
    }

    @Test
    public void logRowOpensTheGridOfThatDatesPhotos() throws Exception {
        assertEquals(2, openTodaysPhotos().getAdapter().getCount());
    }

    @Test
    public void thumbnailOpensThePhotoFullSizeAndUpClosesIt() throws Exception {
        GridView grid = openTodaysPhotos();
        // Position 1 is the second photo, 2.jpg.
        grid.getAdapter().getView(1, null, grid).performClick();
        final FullScreenImage full = launchStarted();
        assertEquals(Konfigurasi.urlFoto + "7/" + TODAY + "/2.jpg", full.urlFoto);
        assertEquals("Foto 2 " + TODAY, text(full, R.id.sender));

        final TouchImageView image = full.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The radius of a unit circle mapped through the matrix, which gives its current scale.
        float fitted = image.getImageMatrix().mapRadius(1);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        // Puts the second finger down, with pointer index 1 packed into the action bits.
        image.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0));
        for (int i = 1; i <= 5; i++) {
            // Spreads of 20 to 100 widen the span from 240 to 400 pixels, up from 200, so the
            // image must end up larger than the fitted size.
            image.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, i * 20));
        }
        assertTrue(image.getImageMatrix().mapRadius(1) > fitted);

        // The home item finishes the activity.
        full.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(full.isFinishing());
    }

    /** Two fingers spread apart by 200 + 2 * spread pixels. */
    static MotionEvent twoFingers(long downTime, int action, int spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer 0 moves left and pointer 1 moves right by spread, both at y 0.
        coords[0].x = 100 - spread;
        coords[1].x = 300 + spread;
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
