/*
 * Weather request built from an IP-derived location. The result goes to the ApiCallback given to
 * the base class.
 */
package com.elrovio.camera.ardata;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

public class ArWeatherDetailTask extends BaseApi<WeatherResponse> {

    private IpLocationInfo location;

    public ArWeatherDetailTask(Context context, IpLocationInfo location, ApiCallback<WeatherResponse> callback) {
        super(context, callback);
        this.location = location;
    }


    @Override
    protected String getUrl(Context context) {
        // Formats the latitude and longitude into the URL template; a null location gives a null
        // URL.
        return location != null ? context.getString(R.string.ar_weather2, location.getLatitude(), location.getLongitude()) : null;
    }

    @NonNull
    @Override
    protected String getTag() {
        return ArWeatherDetailTask.class.getSimpleName();
    }

    /**
     * Turns on logging for this request.
     */
    @Override
    protected boolean shouldLog() {
        return true;
    }
}
