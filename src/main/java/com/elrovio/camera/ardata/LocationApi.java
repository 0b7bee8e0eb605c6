/*
 * Sends a GET, the base default, to a URL taken from the string resources, then parses the body
 * into a raw Map for the callback and logs the formatted response. The tag is the class's simple
 * name.
 */
package com.elrovio.camera.ardata;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ResourceUtils;

import java.util.Map;

public class LocationApi extends BaseApi<Map> {

    public LocationApi(Context context, ApiCallback<Map> callback) {
        super(context, callback);
    }

    @Override
    protected String getUrl(Context context) {
        return ResourceUtils.getString(R.string.url_location);
    }


    @NonNull
    @Override
    protected String getTag() {
        return LocationApi.class.getSimpleName();
    }

    @Override
    protected boolean shouldLog() {
        return true;
    }
}
