/*
 * Posts the app id and the device's country code to a promotion endpoint, on the beta or the
 * international host as AppTools.isLegacyMode() selects, and parses the reply as an
 * ArPromotionResponse. It is built only through the one-argument constructor, so the base callback
 * stays null. The result and error overrides only call super, so they deliver nothing.
 */
package com.elrovio.camera.ardata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.renvozo.grace.http.GraceHttpRequest;

import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.Map;

public class AddArPromotionApi extends BaseApi<ArPromotionResponse> {
    public AddArPromotionApi(Context context) {
        super(context);
    }

    @Override
    protected String getMethod() {
        return METHOD_POST;
    }

    @Override
    protected String getUrl(Context context) {
        if (AppTools.isLegacyMode()) {
            return "https://api-beta.service.example/v1/add_ar_promotion";
        }
        return "https://api-intl.service.example/v1/add_ar_promotion";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> data = new HashMap<>(4);
        data.put("app_id", "YOUR_APP_ID");
        data.put("country_code", LocationUtils.getCountryCode(AppContext.getContext()));
        return data;
    }

    @Override
    protected void handleResult(Context context, @Nullable ArPromotionResponse result) {
        super.handleResult(context, result);
    }

    @Override
    protected void handleError(GraceHttpRequest request, Exception exception) {
        super.handleError(request, exception);
    }

    @NonNull
    @Override
    protected String getTag() {
        // This is the same tag as ArPromotionApi's, so BaseApi's pending-request check makes
        // whichever of the two runs second return without sending while the other is still in
        // flight.
        return "IpArOperateApi";
    }
}
