/*
 * Supplies shared request headers, an authorization value, signed form parameters and an encrypted
 * token parameter for the app's HTTP calls. A static initializer fills one ConcurrentHashMap with
 * device, locale and app headers when the class loads. getHeadersWithAuth then refreshes the
 * Authorization entry in that same map on each call, and buildOkHttpHeaders copies the map into
 * OkHttp Headers. buildFormBody and signParams collect parameter values in map iteration order and
 * pass them, with the path part of the URL, to generateSig, then append the signature fields it
 * returns. addSecretParams and buildUserHeaders work apart from the shared map.
 */
package com.elrovio.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.renvozo.countrylocation.LocationBean;
import com.renvozo.countrylocation.util.SimUtils;
import com.renvozo.library.eva.ChannelReader;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.hmacsha.HmacSHA1Sign;
import com.renvozo.mtlab.hmacsha.NetTimeIntentService;
import com.renvozo.secret.MtSecret;
import com.renvozo.secret.SigEntity;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Headers;

public class MeituRequestHelper {

    public static final String OS_ANDROID = "android";

    public static final String HEADER_VERSION = "Meitu-Version";
    public static final String HEADER_OS_TYPE = "Meitu-Os-Type";
    public static final String HEADER_OS_VERSION = "Meitu-Os-Version";
    public static final String HEADER_LANGUAGE = "Meitu-Language";
    public static final String HEADER_MODEL = "Meitu-Model";
    public static final String HEADER_CHANNEL = "Meitu-Channel";
    public static final String HEADER_TIMEZONE = "Meitu-Timezone";
    public static final String HEADER_COUNTRY_CODE = "Meitu-Country-Code";

    public static final String AUTHORIZATION_TYPE_KEY = "AuthorizationType";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String SOFT_ID_KEY = "softid";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String SIGN_KEY = "sign";
    public static final String SECRET_KEY = "secret";
    public static final String SIG_TIME_KEY = "";
    public static final String SIG_KEY = "";

    public static final String SIG_VERSION_KEY = "sigVersion";

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String HMAC_ACCESS_KEY = "";
    public static final String HMAC_SECRET_KEY = "";
    public static final String SIG_APP_KEY = "";

    public static final String HTTP_CHANNEL_KEY = "HTTP_MEITU_CHANNEL";
    public static final String AUTHORIZATION_TYPE = "1";

    public static final String RAM_HEADER = "MEITU-RAM";
    public static final String CPU_HEADER = "MEITU-CPU";

    public static final String SCREEN_HEIGHT_HEADER = "MEITU-SCREEN-HEIGHT";
    public static final String SCREEN_WIDTH_HEADER = "MEITU-SCREEN-WIDTH";

    public static final String LAUNCH_TIME_HEADER = "MEITU-LAUNCH-TIME";

    /**
     * Filled once in the static block and shared by every caller; afterwards only the
     * Authorization entry is replaced.
     */
    private static Map<String, String> commonHeaders;

    static {
        // These values reflect device and locale state when the class is first used, so later
        // changes such as a new language, SIM or time zone are not picked up.
        commonHeaders = new ConcurrentHashMap<>();
        Context context = AppContext.getContext();

        commonHeaders.put(AUTHORIZATION_TYPE_KEY, AUTHORIZATION_TYPE);
        commonHeaders.put(HEADER_VERSION, com.renvozo.library.k.d.AppInfoUtils.getVersionCode() + "");
        commonHeaders.put(HEADER_OS_TYPE, OS_ANDROID);
        commonHeaders.put(HEADER_OS_VERSION, Build.VERSION.RELEASE);
        commonHeaders.put(HEADER_LANGUAGE, LanguageUtils.getLanguage(context));
        // The SIM country is tried first, then a stored location. When neither yields a value, the
        // header is left out rather than sent empty.
        String country = SimUtils.getSimCountryCode(context);

        if (TextUtils.isEmpty(country) && LocationUtils.hasLocation(context)) {
            LocationBean bean = LocationUtils.getLocation(context);
            country = (bean != null ? bean.getCountry_code() : null);
        }

        if (!TextUtils.isEmpty(country))
            commonHeaders.put(HEADER_COUNTRY_CODE, country);

        // The model string is filtered to printable ASCII before it becomes a header value.
        commonHeaders.put(HEADER_MODEL, sanitizeHeaderValue(Build.MODEL));
        String channel = AppTools.getChannel(context);

        if (!TextUtils.isEmpty(channel))
            commonHeaders.put(HEADER_CHANNEL, channel);


        TimeZone tz = TimeZone.getDefault();
        // getRawOffset excludes daylight saving, so a zone at UTC+1 still reports GMT+1 while DST
        // is active.
        commonHeaders.put(HEADER_TIMEZONE, formatGmtOffset(tz.getRawOffset()));

        // RAM and CPU headers are added only for positive readings.
        int ram = (int) DeviceUtils.getTotalMemoryMb();//内存大小

        if (ram > 0)
            commonHeaders.put(RAM_HEADER, String.valueOf(ram));

        int maxFreq = CpuFreqReader.getMaxFreq();

        // The reading is divided twice by 1024 in float arithmetic, so 2097152 becomes "2.0".
        if (maxFreq > 0)
            commonHeaders.put(CPU_HEADER, String.valueOf(maxFreq / 1024f / 1024f));


        commonHeaders.put(SCREEN_HEIGHT_HEADER, String.valueOf(DeviceUtils.getDisplayScreenMax(context)));
        commonHeaders.put(SCREEN_WIDTH_HEADER, String.valueOf(DeviceUtils.getScreenMinSide(context)));

        commonHeaders.put(LAUNCH_TIME_HEADER, "1");


        //add channel_name
        try {
            // A failure reading the channel is logged and leaves this header absent, without
            // stopping the rest of the initialization.
            String channel_name = ChannelReader.getChannel(context);
            commonHeaders.put(HTTP_CHANNEL_KEY, channel_name);
            Debug.error("", "channel_name: " + channel_name);
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * Returns the shared map itself, not a copy, after replacing its Authorization entry with a
     * value computed from the cached network time. Anything the caller puts into it affects every
     * later request.
     */
    public static Map<String, String> getHeadersWithAuth() {

        commonHeaders.put(AUTHORIZATION_HEADER, HmacSHA1Sign.a("", "", NetTimeIntentService.cachedNetTime));

        return commonHeaders;
    }

    public static Headers buildOkHttpHeaders() {

        // Each map entry becomes one header. Headers.Builder.add throws IllegalArgumentException
        // for a name or value OkHttp does not accept.
        Headers.Builder builder = new Headers.Builder();
        Map<String, String> headerMap = MeituRequestHelper.getHeadersWithAuth();

        for (Map.Entry<String, String> next : headerMap.entrySet()) {
            builder.add(next.getKey(), next.getValue());
        }


        Headers headers = builder.build();
        return headers;
    }




    /**
     * Computes the same Authorization value as getHeadersWithAuth but does not store it in the
     * shared map.
     */
    public static String getAuthorization() {
        return HmacSHA1Sign.a("", "", NetTimeIntentService.cachedNetTime);
    }


    /**
     * Falls back to the current time in milliseconds when no push token is stored, so two calls
     * without a token return different values.
     */
    public static String getDeviceIdOrTimestamp() {
        String unifiedPushToken = AppSettings.getUnifiedPushToken(AppContext.getContext());

        if (TextUtils.isEmpty(unifiedPushToken)) {
            unifiedPushToken = System.currentTimeMillis() + "";
        }

        return unifiedPushToken;
    }

    /**
     * 组装表单，并追加签名参数
     */
    public static FormBody buildFormBody(String requestUrl, Map<String, String> formBodyParamMap) {
        FormBody.Builder formBody = new FormBody.Builder();
        ArrayList<String> list = new ArrayList<>();

        // Only the values are signed, in the map's iteration order; keys are not part of the
        // signature input.
        for (Map.Entry<String, String> next : formBodyParamMap.entrySet()) {
            if (next == null) continue;
            formBody.add(next.getKey(), next.getValue());
            list.add(next.getValue());
        }

        SigEntity sigEntity = generateSig(requestUrl, list);

        // When generateSig returns null, because the URL is empty or there are no parameters, the
        // form is sent without signature fields.
        if (sigEntity != null) {
            formBody.add(SIG_TIME_KEY, sigEntity.sigTime);
            formBody.add(SIG_VERSION_KEY, sigEntity.sigVersion);
            formBody.add(SIG_KEY, sigEntity.sig);
        }

        return formBody.build();
    }

    /**
     * Signs the same way as buildFormBody, but puts the three signature entries into the caller's
     * map, which is modified and returned. A null map returns null.
     */
    public static Map<String, String> signParams(String requestUrl, Map<String, String> formBodyParamMap) {
        if(formBodyParamMap == null){
            return null;
        }
        ArrayList<String> list = new ArrayList<>();

        for (Map.Entry<String, String> next : formBodyParamMap.entrySet()) {
            if (next == null) {
                continue;
            }
            list.add(next.getValue());
        }
        SigEntity sigEntity = generateSig(requestUrl, list);

        if (sigEntity != null) {
            formBodyParamMap.put(SIG_TIME_KEY, sigEntity.sigTime);
            formBodyParamMap.put(SIG_VERSION_KEY, sigEntity.sigVersion);
            formBodyParamMap.put(SIG_KEY, sigEntity.sig);
        }
        return formBodyParamMap;
    }

    private static SigEntity generateSig(String requestUrl, ArrayList<String> list) {
        // An empty URL or an empty value list yields null, which both callers treat as "no
        // signature".
        if (TextUtils.isEmpty(requestUrl) || list == null || list.isEmpty()) {
            return null;
        }
        String[] params = list.toArray(new String[list.size()]);
        String host = Uri.parse(requestUrl).getHost();

        if (!TextUtils.isEmpty(host) & !TextUtils.isEmpty(requestUrl)) {
            int domainIndex = requestUrl.indexOf(host);
            int domainIndexEnd = domainIndex + host.length();
            int end = requestUrl.indexOf("/", domainIndexEnd) + 1;

            if (end <= requestUrl.length()) {
                requestUrl = requestUrl.substring(end);
            }
        }

        return SigEntity.generatorSig(requestUrl, params, "", AppContext.getContext());
    }


    /**
     * A null map is replaced by a new one, so callers must use the return value rather than the
     * argument.
     */
    public static Map<String, String> addSecretParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>(4);
        }

        String pushToken = MeituRequestHelper.getDeviceIdOrTimestamp();
        String pushTokenMd5 = Md5Util.md5(pushToken);

        // The DES key is six characters taken from the token's MD5 string at indices 2, 4, 7, 9,
        // 12 and 22, followed by the two-digit hour computed below, for eight characters in all.
        StringBuffer encodeKeyBuffer = new StringBuffer()
                .append(pushTokenMd5.charAt(2))
                .append(pushTokenMd5.charAt(4))
                .append(pushTokenMd5.charAt(7))
                .append(pushTokenMd5.charAt(9))
                .append(pushTokenMd5.charAt(12))
                .append(pushTokenMd5.charAt(22));

        // One millis value feeds both the hour in the key and the timestamp parameter, so the two
        // cannot disagree across an hour boundary. The hour is taken in GMT+08 whatever the device
        // zone (16:00 UTC gives "00"), and the timestamp is sent in whole seconds (12345678 ms
        // becomes "12345").
        long millis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", new Locale(""));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        final String dateStr = simpleDateFormat.format(new Date(millis));

        String encodePush = MtSecret.DesEnCrypt(pushToken, encodeKeyBuffer.toString() + dateStr);
        params.put(SECRET_KEY, encodePush);
        params.put(TIMESTAMP_KEY, millis / 1000 + "");

        return params;
    }

    /**
     * 将GMT偏移毫秒数格式化为GMT+xx或GMT-xx（仅小时）
     *
     * @param offset 毫秒数
     */
    private static String formatGmtOffset(int offset) {
        // The offset is cut to whole hours: 19800000 ms is 330 minutes, giving "GMT+5", and
        // -18000000 ms gives "GMT-5", so any half-hour part is dropped.
        StringBuilder buffer = new StringBuilder(9);
        buffer.append("GMT");
        int minutes = offset / 60000;

        if (minutes < 0) {
            buffer.append('-');
            minutes = -minutes;
        } else {
            buffer.append('+');
        }

        int hour = minutes / 60;
        buffer.append("" + hour);
        return buffer.toString();
    }

    /**
     * 移除不可见字符
     *
     * @param value 需要处理的值
     */
    private static String sanitizeHeaderValue(String value) {
        // Keeps only characters from 0x20 to 0x7E; tabs, line breaks, other control characters and
        // all non-ASCII characters are dropped, so "A\tB" becomes "AB". If every character is
        // dropped, the result is "UNKOWN", so the header is never empty.
        StringBuilder buf = new StringBuilder();

        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);

            if ((c > 0x1F) && (c < 0x7F)) {
                buf.append(c);
            } else {
                buf.append(""); // drop tabs, carriage returns, control
                // chars...
            }
        }

        if (buf.length() == 0) {
            buf.append("UNKOWN");
        }
        return buf.toString();
    }

    //构建用户相关的请求头
    public static Map<String, String> buildUserHeaders(Context context) {

        // A new map is built on each call, unlike the shared common headers.
        Map<String, String> headerMap = new ConcurrentHashMap<>();
        // Language is read through AppContext rather than the context parameter, which is used
        // only for the country lookup.
        String language = LanguageUtils.getLanguage(AppContext.getContext());

        if (!TextUtils.isEmpty(language)) {
            headerMap.put(HEADER_LANGUAGE, language);
        } else {
            headerMap.put(HEADER_LANGUAGE, "");
        }

        headerMap.put("User-ID", "");

        if (!TextUtils.isEmpty("")) {
            headerMap.put("User-Name", "");
        } else {
            headerMap.put("User-Name", "");
        }

        if (!TextUtils.isEmpty("")) {
            headerMap.put("User-Avatar", "");
        } else {
            headerMap.put("User-Avatar", "");
        }

        if (!TextUtils.isEmpty("")) {
            headerMap.put("", "");
        } else {
            headerMap.put("", "");
        }

        // User-Time uses the device's default time zone and locale, unlike the GMT+08 hour in
        // addSecretParams.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        if (!TextUtils.isEmpty(time)) {
            headerMap.put("User-Time", time);
        } else {
            headerMap.put("User-Time", "");
        }

        if (!TextUtils.isEmpty("")) {
            headerMap.put("User-Token", "");
        }

        // The country comes from LocationUtils.getCountry first, then from the stored location's
        // country code. With neither, the header is omitted.
        String country = LocationUtils.getCountry(context);

        if (!TextUtils.isEmpty(country)) {
            headerMap.put("Meitu-Country", country);
        } else {
            LocationBean location = LocationUtils.getLocation(context);

            if (location != null) {
                headerMap.put("Meitu-Country", location.getCountry_code());
            }
        }

        // The version header here holds the version name, while the shared common headers put the
        // version code under the same header name.
        headerMap.put("Meitu-Os-Type", "android");
        headerMap.put("Meitu-Version", com.renvozo.library.k.d.AppInfoUtils.getVersionName());
        return headerMap;
    }
}
