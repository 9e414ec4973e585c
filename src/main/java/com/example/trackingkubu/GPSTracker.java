package com.example.trackingkubu;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Follows the device's location from the GPS and network providers, from construction or, when
 * location is permitted later, from the next read.
 */
public class GPSTracker implements LocationListener {

    private final LocationManager locationManager;
    private Location location;
    private boolean listening;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startListening();
    }

    private void startListening() {
        if (listening) {
            return;
        }
        // Network first, so that a GPS fix known as well wins.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
                listening = true;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    location = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Not permitted (yet), or no such provider on this device.
            }
        }
    }

    /** The latest fix's latitude, or null before any. */
    public Double getLatitude() {
        startListening();
        return location == null ? null : location.getLatitude();
    }

    public Double getLongitude() {
        startListening();
        return location == null ? null : location.getLongitude();
    }

    /** Accuracy of the latest fix in metres, or null before any. */
    public Float getAccurecy() {
        startListening();
        return location == null ? null : location.getAccuracy();
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
        listening = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
