/*
 * Keeps the latest Location from LocationManager. getGps registers this listener on every provider
 * for one-second updates with no minimum distance, delivered on the main looper, and
 * onLocationChanged stores each fix. Until a fix arrives, getLocation falls back to the newest
 * last-known fix; stop unregisters.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * The device's latest position, from Android's LocationManager (every provider it has).
 */
public class GPSUtils implements LocationListener {
    private LocationManager locationManager;
    private Location location;

    public GPSUtils getGps(Context context) {
        // Calling getGps again first drops the previous registration, so the listener is not
        // registered twice.
        stop();
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getAllProviders()) {
                locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing permission ends the loop and is only logged, so providers after the
            // failing one are not registered.
            Log.e("GPSUtils", "getGps: " + e);
        }
        return this;
    }

    /**
     * Ends the updates getGps asked for.
     */
    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Null until a provider has a fix.
     */
    public Location getLocation() {
        if (location == null && locationManager != null) {
            try {
                for (String provider : locationManager.getAllProviders()) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    // Among the providers' cached fixes, the one with the latest time wins.
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            } catch (SecurityException e) {
                Log.e("GPSUtils", "getLocation: " + e);
            }
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }
}
