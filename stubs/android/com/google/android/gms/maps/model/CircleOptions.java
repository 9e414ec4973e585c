// Stand-in for Google Maps, which needs Google Play services: keeps what it is given.
package com.google.android.gms.maps.model;

public class CircleOptions {

    public LatLng center;
    public double radius;
    /**
     * Stroke starts transparent, width 0 here; real default: black, width 10.
     */
    public int strokeColor;
    public int fillColor;
    public float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
