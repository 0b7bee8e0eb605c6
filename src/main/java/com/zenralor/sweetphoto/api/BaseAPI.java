/*
 * Base class for the app's HTTP API clients. It sends each call through the shared HttpClient
 * singleton. The constructor takes the OAuth token, app language, version code, device model and
 * OS release. Each send method runs the prepareParams hook, reports the call's short path to the
 * callback's onStart, and then hands the URL and serialized params to the client. GET params go
 * into the query string, while other methods send them as a map body. The static buildUrl rebuilds
 * a URL's query so the caller's token, language, client id and version replace any copies already
 * present.
 */
package com.zenralor.sweetphoto.api;

import android.text.TextUtils;

import com.renvozo.library.util.Debug.Debug;
import com.renvozo.secret.MtSecret;
import com.zenralor.sweetphoto.api.http.HttpClient;
import com.zenralor.sweetphoto.oauth.OauthBean;
import e.i.v.locale.LanguageUtils;

import java.io.File;
import java.util.HashMap;

public abstract class BaseAPI {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public static final String PRODUCT_NAME = "MakeupAPI";

    protected OauthBean oauth;

    protected String accessToken;

    /**
     * Read once in the constructor, so it never follows a version change during the object's
     * lifetime.
     */
    protected final int appVersion;

    protected String language;

    protected String deviceId;

    protected String deviceCode;
    protected String requestTag;

    /**
     * Both credentials are run through MtSecret.ToolMtEncode in the static block below. If that
     * call throws, the field keeps the literal shown here.
     */
    protected static String clientId = "10101011011101110110101011111100111011101010111111000110000001000100100011011010001000110000011011111000111001000001001011011111";// client_id;
    protected static String clientSecret = "010110100100111101111001101111101101011001110010001010100000000100101101101110010101100001100110010100101101001010010011110110011000100111110010000011010100010011110000010110100101100011010010";// client_secret;

    static {
        try {
            clientId = MtSecret.ToolMtEncode(clientId, false);
        } catch (Throwable e) {
            Debug.error("BaseAPI", "client_id, ToolMtEncode fail");
            e.printStackTrace();
        }
        try {
            clientSecret = MtSecret.ToolMtEncode(clientSecret, false);
        } catch (Throwable e) {
            Debug.error("BaseAPI", "client_secret, ToolMtEncode fail");
            e.printStackTrace();
        }

    }

    /**
     * Language, version and device fields are taken once here; later changes to the app language
     * do not reach an existing instance. deviceId holds the device model and deviceCode the OS
     * release version.
     */
    public BaseAPI(OauthBean oauth) {
        this.oauth = oauth;
        if (oauth != null)
            this.accessToken = oauth.getAccessToken();
        this.language = LanguageUtils.getAppLanguageCode();
        this.appVersion = com.renvozo.library.k.d.AppInfoUtils.getVersionCode();

        deviceId = com.renvozo.library.device.DeviceUtils.getModel();
        deviceCode = com.renvozo.library.device.DeviceUtils.getReleaseVersion();
    }

    /**
     * A non-null oauth is always stored, but the access token is replaced, and true returned, only
     * when the new token is non-empty. So an OauthBean with an empty token keeps the previous
     * token and returns false.
     */
    public boolean updateOauth(OauthBean oauth) {
        if (oauth != null) {
            this.oauth = oauth;
            if (!TextUtils.isEmpty(oauth.getAccessToken())) {
                this.accessToken = this.oauth.getAccessToken();
                return true;
            }
        }
        return false;

    }

    /**
     * A no-op hook that subclasses can override to add shared parameters. Each send method calls
     * it before serializing params, so whatever it adds goes out with the request.
     */
    protected void prepareParams(RequestParams params) {
    }

    /**
     * Order: params are completed first, then onStart gets the short path, then the map goes to
     * uploadFiles. With null params, a null map is sent.
     */
    protected void upload(String url, RequestParams params,
                          HashMap<String, File> files, ApiCallback callback) {
        if (params != null) {
            prepareParams(params);
        }
        if (callback != null)
            callback.onStart(this.getPathTail(url));
        HashMap<String, Object> dataMap = null;
        if (params != null) {
            dataMap = params.toMap();
        }
        HttpClient client = getHttpClient();
        client.uploadFiles(url, dataMap, files, callback);
    }

    protected void request(String url, RequestParams params, String method,
                           ApiCallback callback) {
        if (params != null) {
            prepareParams(params);
        }
        if (callback != null)
            callback.onStart(this.getPathTail(url));
        HttpClient client = getHttpClient();
        // Any method string other than exactly "GET" takes the body branch.
        if (METHOD_GET.equals(method)) {
            if (params != null) {
                // Params are serialized into the query, and the body and file arguments stay null.
                String utl_params = params.toQueryString();
                url += "?" + utl_params;
            }

            client.execute(url, null, null, callback);

        } else {
            HashMap<String, Object> dataMap = null;
            if (params != null) {
                dataMap = params.toMap();
            }
            client.execute(url, dataMap, null, callback);
        }

    }

    private HttpClient getHttpClient() {
        return HttpClient.getInstance();
    }

    /**
     * Like a body request, but it passes files to execute together with the map, where upload uses
     * uploadFiles.
     */
    protected void requestMultipart(String url, RequestParams params,
                                    HashMap<String, File> files, ApiCallback callback) {
        if (params != null) {
            prepareParams(params);
        }
        if (callback != null)
            callback.onStart(this.getPathTail(url));
        HttpClient client = getHttpClient();

        HashMap<String, Object> dataMap = null;
        if (params != null) {
            dataMap = params.toMap();
        }
        client.execute(url, dataMap, files, callback);
    }

    public static final String getClientId() {
        return clientId;
    }


    private String getPathTail(String url) {
        String paramUrl = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                int tailpos = url.lastIndexOf("/");
                String tail = url.substring(0, tailpos);
                int privpos = tail.lastIndexOf("/");
                paramUrl = url.substring(privpos, url.length());
            }
        } catch (Exception e) {
            Debug.debug(e);
        }
        return paramUrl;
    }


    public static String buildUrl(String url, String accessToken) {
        // The "?" is escaped because split takes a regex. Any text after a second "?" is not kept.
        String[] urls = url.split("\\?");
        StringBuffer result = null;
        if (urls.length < 2) {// 没有参数或参数格式不正确
            result = new StringBuffer(url);// 不追加参数
        } else {
            result = new StringBuffer(urls[0]);
            String[] params = urls[1].split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].toLowerCase().contains("access_token=")
                    || params[i].toLowerCase().contains("language=")
                    || params[i].toLowerCase().contains("client_id=")
                    || params[i].toLowerCase().contains("device_id=")
                    || params[i].toLowerCase().contains("version=")) {
                    continue; // 屏蔽的参数名
                } else {
                    if (result.lastIndexOf("?") < 0) {// 之前没有跟任何参数
                        result.append("?");// add ? to be append string
                    }
                    // The separator depends on the last character: a params list that is still
                    // empty gets no leading "&".
                    if (result.charAt(result.length() - 1) == '?') {
                        result.append(params[i]);
                    } else {
                        result.append("&" + params[i]);
                    }
                }
            }
        }

        // Ensures a "?" exists so that the appends below can join with either nothing or "&".
        if (result.lastIndexOf("?") < 0) {// 之前没有跟任何参数
            result.append("?");// add ? to be append string
        }

        if (!TextUtils.isEmpty(accessToken)) {
            if (result.charAt(result.length() - 1) == '?') {
                result.append("access_token=");
                result.append(accessToken);
            } else {
                result.append("&access_token=");
                result.append(accessToken);
            }
        }
        String appLanguage = LanguageUtils.getAppLanguageCode();
        if (!TextUtils.isEmpty(appLanguage)) {
            if (result.charAt(result.length() - 1) == '?') {
                result.append("language=");
                result.append(appLanguage);
            } else {
                result.append("&language=");
                result.append(appLanguage);
            }
        }
        if (!TextUtils.isEmpty(clientId)) {
            if (result.charAt(result.length() - 1) == '?') {
                result.append("client_id=");
                result.append(clientId);
            } else {
                result.append("&client_id=");
                result.append(clientId);
            }
        }
        // The version is always appended with "&", unlike the earlier fields.
        int version = com.renvozo.library.k.d.AppInfoUtils.getVersionCode();
        result.append("&version=" + version);
        return result.toString();
    }

}
