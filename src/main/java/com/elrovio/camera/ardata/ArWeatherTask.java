/*
 * Weather request for an AR location whose outcome goes to a WeatherCallback instead of the base
 * class. getUrl gives null unless the location has valid coordinates. Neither handleResult nor
 * handleError calls the base implementation. Both report only through the callback, and nothing
 * happens when the callback is null.
 */
package com.elrovio.camera.ardata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.sweetphoto.bean.ArLocation;
import com.zenralor.sweetphoto.bean.WeatherBean;

public class ArWeatherTask extends BaseApi<WeatherBean> {

    private ArLocation location;
    private WeatherCallback callback2;

    public ArWeatherTask(Context context, ArLocation location, WeatherCallback callback2) {
        super(context);
        this.location = location;
        this.callback2 = callback2;
    }

    @Override
    protected String getUrl(Context context) {
        return (location != null && location.isValidCoordinate()) ? context.getString(R.string.ar_weather, location.getLatitude(), location.getLongitude()) : null;
    }

    @Override
    protected void handleResult(Context context, @Nullable WeatherBean json) {
        if (callback2 != null) {
            if (json != null && !json.getWeathers().isEmpty()) {
                callback2.onWeatherLoaded(json);
            } else {
                callback2.onWeatherFailed("JsonBean is Empty");
            }
        }
    }

    @Override
    protected void handleError(com.renvozo.grace.http.GraceHttpRequest response, Exception exception) {
        // Forwards only the exception's message; the request object is not used.
        if (callback2 != null) {
            callback2.onWeatherFailed(exception.getMessage());
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "GetArWeatherTask";
    }

    public interface WeatherCallback {

        void onWeatherLoaded(@NonNull WeatherBean model);

        void onWeatherFailed(String msg);

    }

}
