package app.api;

import com.elrovio.util.LanguageUtils;
import com.elrovio.util.MainThreadHelper;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.renvozo.global.billing.util.AppContext;

import java.lang.reflect.Type;

import app.http.Callback2;
import app.http.HttpClientManager;
import app.http.HttpRequest;
import lib.common.net.ApiCallback;
import okhttp3.Response;

/**
 * The AR material search server (search, hot words, personal recommendations, the search robot
 * and the GIPHY event report) and the GIPHY client used for GIF stickers.
 */
public class ArSearchApi {

    private static GPHApiClient giphyClient;

    /**
     * One GIPHY client for the app, created on first use.
     */
    public synchronized GPHApiClient getGiphyApi() {
        if (giphyClient == null) {
            giphyClient = new GPHApiClient("YOUR_GIPHY_KEY");
        }
        return giphyClient;
    }

    public GPHApiClient getGiphyClient() {
        return getGiphyApi();
    }

    private static HttpRequest get(String path) {
        return HttpClientManager.getInstance().newGetRequest(HttpClientManager.getMrBaseUrl() + path)
                .addParam("app_id", "YOUR_APP_ID")
                .addParam("language", LanguageUtils.getLanguage(AppContext.getContext(), true));
    }

    public <T> void fetchPersonalRec(Callback2<T> callback) {
        get("/v1/ar/personal_rec").build().enqueue(callback);
    }

    public <T> void searchAr(String keyword, ApiCallback<T> callback) {
        get("/v1/ar/search").addParam("keyword", keyword).build()
                .enqueue(toCallback2(callback), HttpRequest.typeArgument(callback.getClass(), ApiCallback.class));
    }

    public <T> void getHotSearch(ApiCallback<T> callback) {
        get("/v1/ar/hot_search").build()
                .enqueue(toCallback2(callback), HttpRequest.typeArgument(callback.getClass(), ApiCallback.class));
    }

    /**
     * Tells the search robot about a keyword that found GIFs. The answer is not needed.
     */
    public void sendRobotMessage(String keyword) {
        get("/v1/ar/robot").addParam("keyword", keyword).build().enqueue(null, (Type) null);
    }

    /**
     * Reports a GIPHY sticker shown (click false) or used (click true), for the search response it
     * came from.
     */
    public void reportGiphyEvent(String responseId, boolean trending, String mediaId, boolean click) {
        get("/v1/ar/giphy_event")
                .addParam("response_id", responseId)
                .addParam("trending", trending ? 1 : 0)
                .addParam("media_id", mediaId)
                .addParam("event", click ? "click" : "show")
                .build()
                .enqueue(null, (Type) null);
    }

    private static <T> Callback2<T> toCallback2(final ApiCallback<T> callback) {
        return new Callback2<T>() {
            @Override
            public void onSuccess(T object) {
                MainThreadHelper.runOnMain(() -> callback.onSuccess(object));
            }

            @Override
            public void onError(Throwable throwable) {
                MainThreadHelper.runOnMain(() -> callback.onError(throwable));
            }

            @Override
            public boolean onResponse(Response response) {
                return false;
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
