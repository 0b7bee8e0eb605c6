package app.api;

import com.elrovio.util.LanguageUtils;
import com.renvozo.global.billing.util.AppContext;

import app.http.Callback2;
import app.http.HttpClientManager;

/**
 * The home page's content (logo, background and modules), asked for with the update tag of the
 * copy the app holds.
 */
public class HomeMediaApi {

    public <T> void fetchHomeMedia(String update, Callback2<T> callback) {
        HttpClientManager.getInstance().newGetRequest(HttpClientManager.getMrBaseUrl() + "/v1/home_media")
                .addParam("app_id", "YOUR_APP_ID")
                .addParam("language", LanguageUtils.getLanguage(AppContext.getContext(), true))
                .addParam("update", update)
                .build()
                .enqueue(callback);
    }
}
