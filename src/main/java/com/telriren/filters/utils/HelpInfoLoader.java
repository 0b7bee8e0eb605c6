/*
 * Fetches help entries over HTTP in a slow background task and checks a JSON envelope through its
 * code field. It turns data.list into a map from string keys to BeautyHelpInfo and hands it to the
 * caller's callback. After a successful parse, the raw list JSON is saved in a preferences store
 * that getCachedHelpInfo reads back later. Every request carries one fixed tag, so cancelHelpInfo
 * can cancel it through the shared HTTP client. The callback runs on the executor's thread, not on
 * the caller's.
 */
package com.telriren.filters.utils;

import android.content.Context;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.PrefsBase;
import com.elrovio.util.download.TimedTask;
import com.google.gson.reflect.TypeToken;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.data.BeautyHelpInfo;
import com.zenralor.browone.utils.GsonUtils;

import com.renvozo.global.billing.util.AppContext;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HelpInfoLoader {
    /**
     * Every request gets this same tag, so cancelHelpInfo cancels all help-info requests in
     * flight, not just the latest one.
     */
    private static final String PULL_TAG = "PULL_HELP_INFO";

    private static final String CACHE_NAME = "HelpInfo";

    private static final String METHOD_GET = "GET";
    private static final String KEY_CODE = "code";
    private static final String KEY_DATA = "data";
    private static final String KEY_MSG = "msg";
    private static final String KEY_LIST = "list";

    public static final String KEY_HELP_INFO = "KEY_HELP_INFO";

    /**
     * Returns at once, and the outcome arrives through helpInfoCallback. A nonzero server code
     * goes to onError with the server's msg. A null response or any exception gives onError(-1,
     * "").
     */
    public static void loadHelpInfo(final String requestUrl, final HelpInfoCallback helpInfoCallback) {

        TaskExecutor.submitSlow(new TimedTask("LoadBeautyHelpInfoTask") {
            @Override
            public void execute() {
                com.renvozo.grace.http.GraceHttpRequest request = new com.renvozo.grace.http.GraceHttpRequest(METHOD_GET, requestUrl);
                request.setTag(PULL_TAG);

                try {
                    com.renvozo.grace.http.HttpResponse response = com.renvozo.grace.http.GraceHttpClient.getInstance().execute(request);
                    if (response != null) {
                        String responseContent = response.getBody();
                        // A body that is not a JSON object, or that has no code field, throws and
                        // ends in onError(-1, "").
                        JSONObject jsonObjectRoot = new JSONObject(responseContent);
                        int code = jsonObjectRoot.getInt(KEY_CODE);

                        if (code == 0) {     //数据获取成功
                            // data and list are each read as text and parsed again. list must be a
                            // JSON object, and its keys become the map keys.
                            String dataJson = jsonObjectRoot.getString(KEY_DATA);
                            JSONObject jsonObjectData = new JSONObject(dataJson);
                            String listJson = jsonObjectData.getString(KEY_LIST);


                            Type listType = new TypeToken<HashMap<String, BeautyHelpInfo>>() {}.getType();
                            Map<String, BeautyHelpInfo> map = GsonUtils.getGson().fromJson(listJson, listType);
                            // The callback runs before the cache write. If onSuccess throws, the
                            // catch below also calls onError and the cache keeps its old value.
                            helpInfoCallback.onSuccess(map);

                            //更新本地缓存
                            getCache(AppContext.getContext()).putString(KEY_HELP_INFO, listJson);
                        } else {
                            String msg = jsonObjectRoot.getString(KEY_MSG);
                            helpInfoCallback.onError(code, msg);
                        }

                    } else {    //response为空
                        helpInfoCallback.onError(-1, "");
                    }

                } catch (Exception e) {
                    Debug.error(e);
                    helpInfoCallback.onError(-1, "");
                }


            }
        });
    }

    public static void cancelHelpInfo() {
        com.renvozo.grace.http.GraceHttpClient.getInstance().cancel(PULL_TAG);
    }

    private static PrefsBase cache;

    /**
     * Lazily creates one shared store, and synchronized keeps concurrent first calls from building
     * two. The context passed on the first call is the one that is kept.
     */
    private static synchronized PrefsBase getCache(Context context) {
        if (cache == null) {
            cache = new PrefsBase(context, CACHE_NAME);
        }
        return cache;
    }

    /**
     * Returns the raw list JSON from the last successful load, or an empty string if nothing was
     * saved; the caller must parse it.
     */
    public static String getCachedHelpInfo() {
        return getCache(AppContext.getContext()).getString(KEY_HELP_INFO, "");
    }

    public interface HelpInfoCallback {
        void onSuccess(Map<String, BeautyHelpInfo> map);

        void onError(int code, String msg);
    }
}
