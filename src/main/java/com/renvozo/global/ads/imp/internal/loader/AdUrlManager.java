/*
 * Builds ad request URIs by collecting query parameters in a builder. Its constructor adds device,
 * locale, network and app values, plus identifiers that GdprDataUtil gates on consent. Callers add
 * size, name, posid or arbitrary map entries, then build a URI in one of two ways: from the stored
 * or default scheme plus the BaseRequest fields, or from another URL's scheme, host, port and
 * path. Either way, a build failure returns null instead of throwing.
 */
package com.renvozo.global.ads.imp.internal.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renvozo.global.ads.AdSdkManager;
import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.http.QueryParam;
import com.renvozo.global.ads.http.UriUtils;
import com.renvozo.global.ads.http.UrlEncodedUtils;
import com.renvozo.global.ads.util.AdCommons;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.DeviceUtils;
import com.renvozo.global.ads.util.NetworkUtil;

import java.net.URI;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AdUrlManager {
    private static AdUrlManager instance = new AdUrlManager();
    public static final boolean IS_DEBUG = AdSdkManager.DEBUG;
    public static final boolean DEBUG = IS_DEBUG;
    public static final int MAX_FLAG = 1;
    /**
     * When non-empty, each new builder adds it as the "test_country" parameter.
     */
    public static String testCountry = "";
    private Runnable pendingTask;

    private AdUrlManager() {
    }

    public static class AdUrlBuilder extends BaseRequest {
        String plainScheme;
        String secureScheme;

        /**
         * Skips empty keys and sends a null value as an empty string, so the parameter name is
         * still present even without a value.
         */
        private void addParam(String str, Object obj) {
            if (!TextUtils.isEmpty(str)) {
                this.params.add(new QueryParam(str, obj != null ? String.valueOf(obj) : ""));
            }
        }

        public AdUrlBuilder setWidth(int width) {
            addParam("w", Integer.valueOf(width));
            return this;
        }

        public AdUrlBuilder setHeight(int height) {
            addParam("h", Integer.valueOf(height));
            return this;
        }

        public AdUrlBuilder setAdName(String str) {
            addParam("na", str);
            return this;
        }

        public AdUrlBuilder setPosid(String str) {
            addParam("posid", str);
            return this;
        }

        /**
         * A null or empty map adds nothing. Any exception while iterating is swallowed, and the
         * params added before it stay in place.
         */
        public void addParams(Map<String, String> map) {
            try {
                if (map != null) {
                    if (map.size() <= 0) {
                        return;
                    }
                    for (String str : map.keySet()) {
                        addParam(str, map.get(str));
                    }
                }
            } catch (Exception unused) {
            }
        }

        /**
         * Parameter order is fixed here: language en with country US yields lan=en_US, and nt is 1
         * on Wi-Fi and 2 otherwise. aid, ifa, lat and lon come out empty unless GdprDataUtil's
         * consent checks pass. If URL-encoding appn fails, bud is skipped as well, the error is
         * logged, and os is still added.
         */
        public AdUrlBuilder() {
            this.secureScheme = "https";
            this.plainScheme = "http";
            Context context = AdContext.getContext();
            String language = AdCommons.getLanguage(context);
            String country = AdCommons.getCountry(context);
            addParam("sdk", "1");
            addParam("lan", String.format("%s_%s", language, country));
            String str = Build.BRAND;
            if (!TextUtils.isEmpty(str)) {
                addParam("mak", str);
            }
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                addParam("mod", model);
            }
            addParam("aid", GdprDataUtil.getAndroidIdIfConsented());
            addParam("cver", Integer.valueOf(AdCommons.getVersionCode(context)));
            addParam("mcc", AdCommons.getMcc(context));
            addParam("mnc", AdCommons.getMnc(context));
            addParam("osv", Integer.valueOf(Build.VERSION.SDK_INT));
            addParam("nt", Integer.valueOf(NetworkUtil.isWifi(context) ? 1 : 2));
            addParam("ch", AdContext.getChannel());
            addParam("res", DeviceUtils.getResolution(context));
            addParam("ifa", GdprDataUtil.getAdvertisingId());
            addParam("tag", 3);
            addParam("per", GdprDataUtil.getPersonalizationFlag());
            addParam("eu", GdprDataUtil.getEuFlag());
            if (!TextUtils.isEmpty(AdUrlManager.testCountry)) {
                addParam("test_country", AdUrlManager.testCountry);
            }
            if (AdContext.isTestMode()) {
                addParam("test", 1);
            }
            addParam("lat", GdprDataUtil.getLatitude());
            addParam("lon", GdprDataUtil.getLongitude());
            addParam("us_privacy", AdContext.getUsPrivacy(context));
            try {
                addParam("appn", URLEncoder.encode(AdCommons.getAppName(context), "UTF-8"));
                addParam("bud", URLEncoder.encode(AdCommons.getPackageName(context), "UTF-8"));
            } catch (Exception unused) {
                AdLog.error("encode error");
            }
            addParam("os", "android");
        }

        /**
         * A stored scheme is used only if it equals http or https ignoring case, so "HTTPS" is
         * kept. "ftp" or an empty value becomes http when useHttp is set and https otherwise. Any
         * Throwable yields null, which toString renders as "null".
         */
        public URI buildRequestUri() {
            try {
                String str = this.sdkVersion;
                String channel = this.channel;
                String scheme = AdConfigPrefs.getScheme();
                if (!this.plainScheme.equalsIgnoreCase(scheme) && !this.secureScheme.equalsIgnoreCase(scheme)) {
                    if (AdConfigPrefs.useHttp) {
                        scheme = this.plainScheme;
                    } else {
                        scheme = this.secureScheme;
                    }
                }
                return UriUtils.createUri(scheme, str, this.requestType, channel, UrlEncodedUtils.format(this.params, "UTF-8"), null);
            } catch (Throwable unused) {
                return null;
            }
        }

        /**
         * Only the scheme, host, port and path of the given URL are passed on, with this builder's
         * params as the query. A malformed string makes URI.create throw, and the method returns
         * null.
         */
        public URI buildUriFrom(String str) {
            try {
                URI create = URI.create(str);
                if (create != null) {
                    return UriUtils.createUri(create.getScheme(), create.getHost(), create.getPort(), create.getPath(), UrlEncodedUtils.format(this.params, "UTF-8"), null);
                }
                return null;
            } catch (Throwable unused) {
                return null;
            }
        }

        @Override
        public String toString() {
            return String.valueOf(buildRequestUri());
        }

        private String getTimeZoneOffset() {
            // Pattern "Z" formats the default zone's current offset in RFC 822 form, such as
            // +0530.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(new Date());
        }
    }

    /**
     * The instance is created when the class loads and the constructor is private, so this method
     * is the only way to obtain one.
     */
    public static AdUrlManager getInstance() {
        return instance;
    }
}
