// Stand-in for Google Maps, which needs Google Play services: keeps what it is given.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static class BitmapDescriptor {
        public final Bitmap bitmap;

        BitmapDescriptor(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
