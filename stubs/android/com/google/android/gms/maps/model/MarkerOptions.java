// Stand-in for Google Maps, which needs Google Play services: keeps what it is given.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.BitmapDescriptorFactory.BitmapDescriptor;

public class MarkerOptions {

    public LatLng position;
    public String title;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
