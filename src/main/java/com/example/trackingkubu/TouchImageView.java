/*
 * Draws its image through a matrix built from two parts. The first is a fit that centres the
 * drawable in the view, recomputed whenever the drawable or the view size changes. The second is
 * zoomMatrix, which pinch and drag gestures build up in view coordinates. applyMatrix joins the
 * two and is the only place the image matrix is set.
 */
package com.example.trackingkubu;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its image in the view, zooms it with a two-finger pinch (1x to 5x) and
 * pans it with a drag while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 5f;
    private final Matrix zoomMatrix = new Matrix();
    private final PointF last = new PointF();
    /**
     * The product of all applied scale factors, kept between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total, then turns it back into a step. At zoom 4 a pinch factor
                // of 1.5 gives min(5, 6) / 4 = 1.25, ending at 5. At zoom 1 a factor of 0.8 gives
                // 1, so nothing changes.
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                && event.getPointerCount() == 1 && zoom > 1f) {
            // Pans only for a one-finger move while no pinch is under way and zoom is above 1; the
            // step is the movement since the previous event.
            zoomMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
            applyMatrix();
        }
        // Updated on every event, ACTION_DOWN included, so the first drag step is measured from
        // where the finger landed.
        last.set(event.getX(), event.getY());
        return true;
    }

    /** The image fitted to the view, then the zoom and pan on top. */
    private void applyMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // Post-concatenating applies zoom and pan after the fit, in view pixels, so they carry
        // over to a new drawable or view size.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
