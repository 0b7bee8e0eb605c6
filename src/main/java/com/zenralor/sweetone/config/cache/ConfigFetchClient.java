/*
 * Base for fetching remote configuration. The constructor fixes the app id, the fetch interval and
 * timeout, and an endpoint URL built from the options' base URL, the project id and the namespace.
 * create chooses the concrete subclass. Each subclass implements doFetch and can use
 * buildRequestBody and requestHeaders to form the request, and readResponse to turn the reply into
 * a FetchResponse. parseResponse builds a ConfigSnapshot from a response's entries, experiment
 * descriptions, fetch date and ETag.
 */
package com.zenralor.sweetone.config.cache;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.zenralor.sweetone.common.util.AppInfo;
import com.zenralor.sweetone.config.RemoteConfigClientException;
import com.zenralor.sweetone.config.RemoteConfigServerException;
import remote.app.RemoteAppOptions;
import analytics.abtest.AbTestProvider.AbConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现了Config 数据的拉取功能
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class ConfigFetchClient {

    protected final Context context;
    final String endpointUrl;
    private final String appId;

    /**
     * Both limits are stored as passed and returned by the getters below; nothing here checks or
     * converts them.
     */
    final long minFetchInterval;
    final long fetchTimeout;
    static final String ABT_REQUEST_HEADER = "X-Example-Abt-Req";
    static final String ABT_RESPONSE_HEADER = "X-Example-Abt-Res";
    static final String APP_PACKAGE_HEADER = "X-Android-Package";
    static final String APP_CERT_HEADER = "X-Android-Cert";

    /**
     * Standard HTTP conditional-request header; it carries the last ETag so the server can compare
     * it with its current version.
     */
    static final String IF_NONE_MATCH_HEADER = "If-None-Match";
    static final String ETAG_HEADER = "ETag";

    /**
     * The endpoint is base/v1/projects/project/namespaces/namespace/fetch. For example, base B,
     * project p1 and namespace main give B/v1/projects/p1/namespaces/main/fetch.
     */
    ConfigFetchClient(Context context, RemoteAppOptions options, String namespace, long minFetchInterval, long fetchTimeout) {
        this.context = context;
        this.appId = options.getApplicationId();
        this.minFetchInterval = minFetchInterval;
        this.fetchTimeout = fetchTimeout;
        String projectId = options.getProjectId();
        this.endpointUrl = String.format("%s/v1/projects/%s/namespaces/%s/fetch", options.getBaseUrl(),
                projectId, namespace);
    }

    /**
     * A missing entries object or experimentDescriptions array is skipped, so a response with
     * neither yields a snapshot holding only the date and ETag. Only a JSONException raised by the
     * builder steps becomes a RemoteConfigClientException.
     */
    protected static ConfigSnapshot parseResponse(JSONObject jsonObject, Date date, String eTag)
            throws RemoteConfigClientException {
        try {
            ConfigSnapshot.Builder builder = ConfigSnapshot.newBuilder().withDate(date);
            JSONObject entries = null;
            try {
                // getJSONObject throws when the key is absent or is not an object; the empty catch
                // turns that case into having no entries.
                entries = jsonObject.getJSONObject("entries");
            } catch (JSONException e) {

            }

            if (entries != null) {
                builder.withEntries(entries);
            }

            JSONArray experimentDesc = null;
            try {
                experimentDesc = jsonObject.getJSONArray("experimentDescriptions");
            } catch (JSONException e) {

            }
            if (experimentDesc != null) {
                builder.withExperimentDescriptions(experimentDesc);
            }

            // The ETag is set whatever its value, including null.
            builder.withETag(eTag);
            return builder.build();

        } catch (JSONException e) {
            throw new RemoteConfigClientException("Fetch failed: fetch response could not be parsed.", e);
        }
    }

    @VisibleForTesting
    public long getFetchTimeout() {
        return this.fetchTimeout;
    }

    @VisibleForTesting
    public long getMinFetchInterval() {
        return this.minFetchInterval;
    }

    /**
     * When HttpConfigClient.isAvailable() (OkHttp can be loaded) is true the HTTP client is built;
     * otherwise the fallback client (the platform's HttpURLConnection) gets the same arguments.
     */
    public static ConfigFetchClient create(Context context, RemoteAppOptions options, String namespace, long minFetchInterval, long fetchTimeout) {
        return HttpConfigClient.isAvailable() ? new HttpConfigClient(context, options, namespace, minFetchInterval, fetchTimeout) : new FallbackConfigClient(context, options, namespace, minFetchInterval, fetchTimeout);
    }

    /**
     * Declares no checked exceptions, so a subclass reports failures inside the FetchResponse, as
     * readResponse does.
     */
    abstract FetchResponse doFetch(String instanceId, Map<String, String> headers, AbConfig abConfig, String eTag, Map<String, String> userProperties, Date currentTime);

    /**
     * A null instanceId is rejected before anything else is read. Otherwise the body is filled
     * from the current locale, the default time zone, the SDK level and the device utilities. For
     * example, a French-Canada locale gives countryCode CA and languageCode fr-CA.
     */
    JSONObject buildRequestBody(String instanceId, Map<String, String> userProperties) throws RemoteConfigClientException {
        Map requestBody = new HashMap();
        if (instanceId == null) {
            throw new RemoteConfigClientException("Fetch failed: instance id is null.");
        } else {
            requestBody.put("appInstanceId", instanceId);
            requestBody.put("appId", this.appId);
            Locale locale = this.context.getResources().getConfiguration().locale;
            requestBody.put("countryCode", locale.getCountry());
            requestBody.put("languageCode", locale.toLanguageTag());
            requestBody.put("platformVersion", Integer.toString(Build.VERSION.SDK_INT));
            requestBody.put("timeZone", TimeZone.getDefault().getID());
            requestBody.put("modelCode", com.zenralor.sweetone.common.util.DeviceUtils.getModel());
            requestBody.put("appVersion", com.zenralor.sweetone.common.util.DeviceUtils.getAppVersion(this.context));
            requestBody.put("packageName", com.zenralor.sweetone.common.util.DeviceUtils.getPackageName(this.context));
            requestBody.put("sdkVersion", "1.0");
            // User properties are nested as their own JSON object under analyticsUserProperties.
            requestBody.put("analyticsUserProperties", new JSONObject(userProperties));
            JSONObject body = new JSONObject(requestBody);
            return body;
        }
    }

    /**
     * The headers of a fetch: package, certificate and JSON type, the A/B codes when there are
     * any, the last ETag when there is one, then the caller's headers, which win on a clash.
     */
    Map<String, String> requestHeaders(Map<String, String> headers, AbConfig abConfig, String eTag) {
        Map<String, String> all = new HashMap<>();
        all.put(APP_PACKAGE_HEADER, AppInfo.getPackageName(this.context));
        all.put(APP_CERT_HEADER, AppInfo.getCertificateHash(this.context));
        all.put("Content-Type", "application/json");
        all.put("Accept", "application/json");
        // joinCodes is called only when abConfig exists; a null result leaves the A/B header out.
        String abCodes = abConfig == null ? null : abConfig.joinCodes();
        if (abCodes != null) {
            all.put(ABT_REQUEST_HEADER, abCodes);
        }
        if (eTag != null) {
            all.put(IF_NONE_MATCH_HEADER, eTag);
        }
        if (headers != null) {
            all.putAll(headers);
        }
        return all;
    }

    /**
     * A 200 answer's body becomes a snapshot (none when it says NO_CHANGE) with the answer's ETag
     * and A/B codes; any other status is a server error, an unreadable body a client error.
     */
    FetchResponse readResponse(int status, String message, String body, String eTag, String abCodes, Date fetchTime) {
        // Any status other than 200, including 304, yields a server error with neither a snapshot
        // nor A/B codes.
        if (status != 200) {
            return new FetchResponse(null, null, new RemoteConfigServerException(status, message));
        }
        try {
            JSONObject json = new JSONObject(body);
            // A NO_CHANGE answer gives a null snapshot but still carries the A/B codes and no
            // error.
            return new FetchResponse(hasChanges(json) ? parseResponse(json, fetchTime, eTag) : null, abCodes, null);
        } catch (JSONException e) {
            return new FetchResponse(null, null, new RemoteConfigClientException("Fetch failed: fetch response could not be parsed.", e));
        } catch (RemoteConfigClientException e) {
            return new FetchResponse(null, null, e);
        }
    }

    /**
     * Only a state field equal to NO_CHANGE counts as unchanged. A missing state keeps the default
     * of true, so a body such as {} is treated as changed.
     */
    boolean hasChanges(JSONObject response) {
        boolean changed = true;

        try {
            changed = !response.get("state").equals("NO_CHANGE");
        } catch (JSONException e) {
        }

        return changed;
    }

}
