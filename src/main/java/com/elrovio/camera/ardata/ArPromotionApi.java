/*
 * Posts the app id and country code to the promotion endpoint, on a host chosen by legacy mode,
 * and reports the outcome to an optional listener as a success flag plus the response status. A
 * successful reply, even an empty one, also resets the use counts in ArMaterialConfig before the
 * listener runs. A failure leaves those counts alone.
 */
package com.elrovio.camera.ardata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.renvozo.grace.http.GraceHttpRequest;

import app.beauty.prefs.ArMaterialConfig;
import com.renvozo.global.billing.util.AppContext;

import java.util.HashMap;
import java.util.Map;

public class ArPromotionApi extends BaseApi<ArPromotionResponse> {

    private ArPromotionListener listener;

    public ArPromotionApi(Context context) {
        super(context);
    }

    @Override
    protected String getMethod() {
        return METHOD_POST;
    }

    @Override
    protected String getUrl(Context context) {
        if (AppTools.isLegacyMode()) {
            return "https://api-beta.service.example/v1/ar_promotion";
        }
        return "https://api-intl.service.example/v1/ar_promotion";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> data = new HashMap<>(4);
        data.put("app_id", "YOUR_APP_ID");
        data.put("country_code", LocationUtils.getCountryCode(AppContext.getContext()));
        return data;

    }

    public void setListener(ArPromotionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void handleResult(Context context, @Nullable ArPromotionResponse result) {
        super.handleResult(context, result);
        // This stays 0 when the body was empty and handleResult got null, so the listener cannot
        // tell that case apart from a real status of 0.
        int status = 0;
        if (result != null) {
            status = result.getStatus();
        }
        ArMaterialConfig.resetUseCounts();
        if (listener != null) {
            listener.onResult(true, status);
        }
    }

    @Override
    protected void handleError(GraceHttpRequest request, Exception exception) {
        super.handleError(request, exception);
        if (listener != null) {
            listener.onResult(false, 0);
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        // Shares its tag with AddArPromotionApi, so the two never run at the same time.
        return "IpArOperateApi";
    }

    public interface ArPromotionListener {
        void onResult(boolean success, int status);
    }
}
