/*
 * Contract for a location source: start and stop updates, then read the latest fix and its country
 * code, either of which may be null.
 */
package com.seltezo.location;

import android.location.Location;

import androidx.annotation.Nullable;

public interface LocationSource {
    @Nullable
    Location getLastLocation();

    void stopUpdates();

    @Nullable
    String getCountryCode2();

    void startUpdates();
}
