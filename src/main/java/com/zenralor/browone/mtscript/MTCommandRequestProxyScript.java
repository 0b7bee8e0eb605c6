/*
 * Proxies HTTP requests for a web page. The command URI host selects GET or POST and plain or "mt"
 * mode, and the page's JSON parameters arrive as a Model through ProxyRequestCallback.
 * handleRequest runs the request on a worker thread through scriptHandler and posts the JSON reply
 * back through MTJs.postMessage, optionally storing it under cache_key. Result code 110 is posted
 * instead when there is no network, no reply or the reply is not valid JSON. Loading and error UI
 * go through scriptHandler on the UI thread, and the requestUrl field carries the final URL from
 * handleRequest to the worker and to reportError.
 */
package com.zenralor.browone.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.application.BaseApplication;
import com.zenralor.browone.core.CommonWebView;
import com.zenralor.browone.utils.BrowserUtils;
import com.zenralor.browone.utils.DataUtils;
import com.zenralor.browone.utils.UnProguard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 代为请求 网络请求
 * MTJs.getproxy
 */
public class MTCommandRequestProxyScript extends BaseCommandScript {
    private static final String logTag = "CommonWebView[MTCommandRequestProxyScript]";

    /**
     * Host values compared case-insensitively in handleRequest. The two post names select POST.
     * The two mt names require isWebPage() to pass and set request.showProgress.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String GET_PROXY = "getproxy";
    @SuppressWarnings("WeakerAccess")
    public static final String POST_PROXY = "postproxy";
    @SuppressWarnings("WeakerAccess")
    public static final String MT_GET_PROXY = "mtgetproxy";
    @SuppressWarnings("WeakerAccess")
    public static final String MT_POST_PROXY = "mtpostproxy";

    /**
     * 数据
     */
    private static final String KEY_DATA = "data";

    /**
     * url
     */
    private static final String KEY_URL = "url";

    /**
     * cache key
     */
    private static final String KEY_CACHE_KEY = "cache_key";

    /**
     * loading
     */
    private static final String KEY_SHOW_LOADING = "show_loading";

    /**
     * 错误提示
     */
    private static final String KEY_SHOW_ERROR = "show_error";

    /**
     * header
     */
    private static final String KEY_HEADERS = "headers";

    /**
     * 超时时间
     */
    private static final String KEY_TIMEOUT_INTERVAL = "timeoutInterval";

    public MTCommandRequestProxyScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    @Override
    public boolean needsUiThread() {
        return false;
    }

    /**
     * 初始化解析
     */
    @Override
    public boolean isAvailable() {
        // Always reports true. The real work happens when dispatchParams delivers the parameters
        // to ProxyRequestCallback, which calls handleRequest.
        dispatchParams(new ProxyRequestCallback(this, Model.class));
        return true;
    }

    /**
     * 解析头部
     */
    private HashMap<String, String> unescapeHash(String string) {
        // Returns null for empty input, for "{}", or when no entry has both a non-empty key and a
        // non-empty value. Example: {"A":"1","B":""} gives {A=1}. On a parse error, the entries
        // collected so far are returned.
        if (TextUtils.isEmpty(string) || "{}".equals(string)) {
            return null;
        }
        HashMap<String, String> map = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (map == null) {
                        map = new HashMap<String, String>();
                    }
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Fields match the JSON keys read by ProxyRequestCallback. data and headers hold JSON object
     * text that is parsed again later by parseParams and unescapeHash.
     */
    public static class Model implements UnProguard {
        public String data;
        public String url;
        public String cache_key;
        public boolean show_loading;
        public boolean show_error;
        public String headers;
        public int timeoutInterval;

        @Override
        public String toString() {
            return "Model{" +
                    "data='" + data + '\'' +
                    ", url='" + url + '\'' +
                    ", cache_key='" + cache_key + '\'' +
                    ", show_loading=" + show_loading +
                    ", show_error=" + show_error +
                    ", headers='" + headers + '\'' +
                    ", timeoutInterval=" + timeoutInterval +
                    '}';
        }
    }

    /**
     * escape {handler: 'xx',data: 'xx'}
     */
    private String escapeHash(String data) {
        // An empty body becomes the JS literal '' so the generated call stays valid. Otherwise
        // data is spliced in raw as a JS expression. Example: with data {"a":1}, the result is
        // javascript:MTJs.postMessage({handler: H, data: {"a":1}}); where H is getHandler()
        // inserted as-is.
        if (TextUtils.isEmpty(data)) {
            data = " '' ";
        }

        return "javascript:MTJs.postMessage({handler: " + getHandler() + ", data: " + data + "});";
    }

    /**
     * 解析参数
     *
     * @param string 参数
     */
    private HashMap<String, String> parseParams(String string) {
        // Unlike unescapeHash, this keeps entries whose value is empty. It returns null for empty
        // input, for an object with no keys, or when parsing fails before any key is added.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        HashMap<String, String> map = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                if (!TextUtils.isEmpty(key)) {
                    if (map == null) {
                        map = new HashMap<String, String>();
                    }
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 隐藏载入层
     */
    private void hideLoading() {
        // Ends the fullscreen loading state that handleRequest turned on. It is posted to the UI
        // thread because the worker thread calls it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (scriptHandler != null) {
                    scriptHandler.setFullscreen(getActivity(), false);
                }
            }

        });
    }

    /**
     * 上报错误
     */
    private void reportError() {
        // Passes the URL that failed, including any appended GET query, to
        // scriptHandler.injectScript on the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (scriptHandler != null) {
                    scriptHandler.injectScript(getActivity(), getWebView(), requestUrl);
                }
            }

        });
    }

    /**
     * Written on each handleRequest call and read later by the worker thread and reportError, so a
     * newer request on the same instance replaces it.
     */
    private String requestUrl;

    /**
     * 执行请求
     *
     * @param model 请求参数
     */
    boolean handleRequest(final Model model) {
        final Uri localUri = getUri();
        if (localUri == null) {
            BrowserUtils.logError(logTag, "uri == null , return");
            return false;
        }
        // "postproxy" and "mtpostproxy" mean POST, and "mtgetproxy" and "mtpostproxy" mean mt
        // mode. Any other host, or a null host, is a plain GET.
        final boolean post;
        boolean mt;
        String host = localUri.getHost();
        if (host != null && (POST_PROXY.equalsIgnoreCase(host) || MT_POST_PROXY.equalsIgnoreCase(host))) {
            post = true;
        } else {
            post = false;
        }
        if (host != null && (MT_GET_PROXY.equalsIgnoreCase(host) || MT_POST_PROXY.equalsIgnoreCase(host))) {
            mt = true;
        } else {
            mt = false;
        }
        // 如果是命令，判断是否是白名单
        if (mt && !isWebPage()) {
            BrowserUtils.logError(logTag, "current url is not in WHITE LIST.");
            return true;
        }

        this.requestUrl = model.url;
        // An empty url returns false before any loading UI is shown, so there is nothing to undo.
        if (TextUtils.isEmpty(requestUrl)) {
            BrowserUtils.logError(logTag, "mRequestURL isEmpty , return");
            return false;
        }
        final boolean showError = model.show_error;
        final boolean showLoading = model.show_loading;
        final String cacheKey = model.cache_key;
        final ScriptRequest request = new ScriptRequest();
        request.showProgress = mt;
        request.commandName = model.url;
        if (showLoading && scriptHandler != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    scriptHandler.setFullscreen(getActivity(), true);
                }

            });
        }
        final HashMap<String, String> postData;
        // POST sends the parsed data as the body. GET appends it to the URL as a query and also
        // keeps the map in request.params.
        if (post) {
            postData = parseParams(model.data);
            request.params = postData;
        } else {
            HashMap<String, String> params = parseParams(model.data);
            String query = buildQueryString(params);

            request.params = params;

            postData = null;
            if (!TextUtils.isEmpty(query)) {
                this.requestUrl += requestUrl.contains("?") ? "&" + query.substring(1) : query;
            }
        }
        int timeoutInterval = model.timeoutInterval;
        // A missing timeoutInterval is read as 0 by optInt. Zero or negative values leave
        // request.timeoutMs unchanged.
        if (timeoutInterval > 0) {
            request.timeoutMs = timeoutInterval;
        }
        final HashMap<String, String> headers = unescapeHash(model.headers);
        new Thread(new Runnable() {

            @Override
            public void run() {
                BrowserUtils.logDebug(logTag, "start request");
                String data = null;
                // With no network, or with no scriptHandler, data stays null and the failure
                // branch below runs.
                if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    if (post) {
                        if (scriptHandler != null) {
                            data = scriptHandler.executeScriptWithHeaders(getActivity(), requestUrl, postData, headers, request);
                        }
                    } else {
                        if (scriptHandler != null) {
                            data = scriptHandler.executeScript(getActivity(), requestUrl, headers, request);
                        }
                    }
                } else {
                    BrowserUtils.logWarning(logTag, "NetUtils.canNetworking == false");
                }

                // The failure path still hides the loading layer, so the page is not left covered
                // after code 110 is posted.
                if (data == null || !DataUtils.isValidJson(data)) {
                    BrowserUtils.logError(logTag, "request data is not valid");
                    loadUrl(JavaScriptFactory.buildResultCodeScript(getHandler(), 110));
                    if (showLoading) {
                        hideLoading();
                    }
                    if (showError) {
                        reportError();
                    }
                    return;
                } else {
                    BrowserUtils.logDebug(logTag, "request data is valid");
                }

                // Only replies that passed the JSON check reach here, so only successful responses
                // are cached.
                if (!TextUtils.isEmpty(cacheKey) && !TextUtils.isEmpty(data)) {
                    DataUtils.putValue(cacheKey, data);
                }

                loadUrl(escapeHash(data));
                if (showLoading) {
                    hideLoading();
                }
            }
        }, "CommonWebView-" + MTCommandRequestProxyScript.class.getSimpleName()).start();

        return true;
    }


    /**
     * Builds "?k1=v1&k2=v2" with keys and values passed through Uri.encode, skipping entries with
     * an empty key or value. Returns null when params is null or no entry qualifies. Parameter
     * order follows HashMap iteration.
     */
    private String buildQueryString(HashMap<String, String> params) {
        if (params == null) {
            return null;
        }
        String query = null;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                if (TextUtils.isEmpty(query)) {
                    query = "?" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue());
                } else {
                    query += "&" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue());
                }
            }
        }
        return query;
    }
}
