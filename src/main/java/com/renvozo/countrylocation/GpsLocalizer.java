package com.renvozo.countrylocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position from its location providers (needs a location permission).
 * Used alone it is a locate of its own; startLocate reports through the listener.
 */
public class GpsLocalizer implements Localizer {
    private final Context context;
    private final LocalizerManager manager;

    public GpsLocalizer(Context context, LocalizerConfig config) {
        this.context = context;
        this.manager = new LocalizerManager(context, config, Type.GPS) {
            @Override
            protected Localizer createLocalizer(Type type) {
                return GpsLocalizer.this;
            }
        };
    }

    public void setLocalizerListener(LocalizerListener listener) {
        manager.setLocalizerListener(listener);
    }

    public void startLocate() {
        manager.startLocate();
    }

    @SuppressLint("MissingPermission")
    @Override
    public LocationBean locate() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        LocationBean bean = new LocationBean();
        bean.setLatitude(best.getLatitude());
        bean.setLongitude(best.getLongitude());
        return bean;
    }
}
