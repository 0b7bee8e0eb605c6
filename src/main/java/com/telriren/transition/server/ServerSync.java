/*
 * Sends subscription data to a backend over HTTP and reports failures back to it. Each request
 * starts from a form map of device fields (device id used as both gid and equipment_id, sanitized
 * model, OS release, app version, country code) plus fields for that call. syncTokenToServer posts
 * a purchase token with the stored expiry and returns whether the server answered 200;
 * saveReceiptToServer runs it on a TaskExecutor slow task. requestManualUnlock asks the server for
 * a VIP expiry and writes it into SubscribePrefs, the same expiry syncTokenToServer later sends.
 * Its failures, and those passed to reportRecoveryErrorAsync, go through reportRecoveryError,
 * which posts a form with OkHttp and swallows every exception.
 */
package com.telriren.transition.server;

import android.os.Build;
import android.text.TextUtils;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.RequestHeaderHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.global.billing.purchase.data.MTGPurchase;
import com.renvozo.grace.http.HttpExecutor;
import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.hwbusinesskit.core.utils.TestLog;
import com.renvozo.library.common.app.AppInfoUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.database.DatabaseManager;
import com.telriren.transition.PurchaseRecord;
import com.telriren.transition.SubscriptionUrls;
import com.telriren.transition.bean.ManualUnlockStatusInfo;

import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;
import app.http.HttpClientManager;
import com.zenralor.browone.utils.GsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServerSync {

    private static final String LOG_TAG = ServerSync.class.getSimpleName();
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String PRODUCT_ID_KEY = "product_id";
    private static final String APP_ID_KEY = "app_id";
    private static final String GID_KEY = "gid";
    /**
     * Only this exact status counts as success for the HttpExecutor calls; other 2xx codes are
     * treated as failures.
     */
    private static final int HTTP_OK = 200;
    private static final int STATUS_OK = 1;

    // 出错上报的来源
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncSourceType {}
    /**
     * Source values for reportRecoveryError; any value other than SOURCE_RESTORE also fires an
     * analytics event.
     */
    public static final int SOURCE_RESTORE = 1;
    public static final int SOURCE_MANUAL_UNLOCK = 2;

    /**
     * 只对token和相关参数进行同步
     *
     * @param token 购买token
     * @return 服务器是否返回成功
     */
    public static boolean syncTokenToServer(final String token) {
        // An empty or null token returns false before any request is built, so no network call
        // happens.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        TestLog.log(">>>Store2ServerSync start: " + SubscriptionUrls.getSubscriptionUrl());
        HashMap<String, String> map = new HashMap<>(16);
        map.put(ACCESS_TOKEN_KEY, token);
        String gid = AnalyticsAgent2.getDeviceId();
        map.put(GID_KEY, gid);
        // Receipt and signature are sent as empty strings; the token alone identifies the
        // purchase.
        map.put("receipt", "");
        map.put("signature", "");
        map.put(APP_ID_KEY, "YOUR_APP_ID");
        map.put("equipment", sanitizeModel(Build.MODEL));
        map.put("equipment_id", gid);
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("version", "" + AppInfoUtils.getAppVersion());
        map.put("country_code", LocationUtils.getLocationInfo(AppContext.getContext()).getCountry_code());
        // Preferences hold milliseconds and the server gets whole seconds, e.g. 1700000000999 ms
        // divided by 1000L becomes 1700000000, dropping the remainder.
        map.put("expiry_date", "" + SubscribePrefs.getExpiryTime() / 1000L);//到期日期

        HttpRequest request = new HttpRequest("POST",
                SubscriptionUrls.getSubscriptionUrl(), RequestHeaderHelper.getHeaders(),
                map);

        HttpResponse response = HttpExecutor.getInstance().execute(request);
        // Success depends on the status code only; the body is logged, never parsed.
        if (response != null && response.getCode() == HTTP_OK) {
            TestLog.log(">>>Store2Server result :" + response.getBody());
            return true;
        } else {
            TestLog.log(">>>Store2Server result not ok ");
            if (response != null) {
                TestLog.log(">>>Store2Server code=" + response.getCode());
                TestLog.log(">>>Store2Server body=" + response.getBody());
            }
        }
        return false;
    }

    /**
     * 保存购买记录到服务器
     */
    public static void saveReceiptToServer(MTGPurchase purchase) {

        // A null purchase is ignored silently, and nothing is queued.
        if (purchase == null) {
            return;
        }
        try {
            TaskExecutor.submitSlow(new TimedTask("购买记录存储到服务端") {
                @Override
                public void execute() {

                    try {
                        // The true or false result is dropped, so a failed sync leaves no trace
                        // beyond the log inside syncTokenToServer.
                        syncTokenToServer(purchase.getPurchaseToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Debug.error(LOG_TAG, "购买记录存储服务器失败");
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures of submitting the task itself, so callers never see an exception
            // from this method.
            e.printStackTrace();
        }
    }

    /**
     * 异步上传服务端出错上报
     *
     * @param source    上报来源
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */

    public static void reportRecoveryErrorAsync(int source, int errorCode, String errorMsg) {
        // Empty messages are dropped here before queuing; reportRecoveryError repeats the check
        // for direct callers.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        TaskExecutor.submitSlow(new TimedTask("ReportRecoveryErrorTask") {

            @Override
            public void execute() {
                reportRecoveryError(source, errorCode, errorMsg);
            }
        });
    }

    /**
     * 恢复出错上报
     */
    public static void reportRecoveryError(@SyncSourceType int source, int errorCode,
                                       String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }
        TestLog.log(">>>reportRecoveryError start: " + SubscriptionUrls.getCollectRecoveryErrUrl());
        // SOURCE_MANUAL_UNLOCK, or any unknown source, logs the restore_server_fail event with the
        // message; SOURCE_RESTORE only posts to the server.
        if (source != SOURCE_RESTORE) {
            AnalyticsAgent2.logEventWithParam("restore_server_fail",
                    "失败原因",
                    errorMessage);
        }
        HashMap<String, String> map = new HashMap<>(16);
        // No token exists for an error report, so the key is sent empty.
        map.put(ACCESS_TOKEN_KEY, "");
        map.put(APP_ID_KEY, "YOUR_APP_ID");
        map.put(GID_KEY, AnalyticsAgent2.getDeviceId());
        // Only equipment_id turns a null device id into ""; gid on the line above takes the value
        // as returned.
        map.put("equipment_id", AnalyticsAgent2.getDeviceId() == null ? "" : AnalyticsAgent2.getDeviceId());
        map.put("equipment", sanitizeModel(Build.MODEL));
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("version", "" + AppInfoUtils.getAppVersion());
        map.put("country_code", LocationUtils.getLocationInfo(AppContext.getContext()).getCountry_code());
        map.put("err_message", errorMessage);
        map.put("err_code", String.valueOf(errorCode));
        try {
            OkHttpClient client = HttpClientManager.getInstance()
                    .getOkHttpClient();

            FormBody.Builder builder = new FormBody.Builder();
            // Every map entry becomes one form field; the iteration order of HashMap decides the
            // field order.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (null != entry) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }

            Request request = new Request.Builder()
                    .url(SubscriptionUrls.getCollectRecoveryErrUrl())
                    .headers(RequestHeaderHelper.getOkHttpHeaders())
                    .post(builder.build())
                    .build();
            // OkHttp's execute() blocks until the response arrives, so direct callers must already
            // be off the main thread; reportRecoveryErrorAsync and the manual-unlock task provide
            // that.
            Response response = client.newCall(request).execute();
            // isSuccessful() accepts any 2xx code, wider than the 200 check used elsewhere here.
            if (response != null && response.isSuccessful()) {
                TestLog.log(">>>ReportRecoveryError result ok");
            } else {
                TestLog.log(">>>ReportRecoveryError result not ok");
            }
        } catch (Exception e) {
            TestLog.log(e.toString());
            e.printStackTrace();
        }
    }

    // 只保留可打印的ASCII字符
    private static String sanitizeModel(String s) {
        // Keeps only characters from 32 to 126; e.g. "Pixel" followed by a non-breaking space
        // (160) and "7" becomes "Pixel7".
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = s.length(); i < len; i++) {
            char ch = s.charAt(i);
            if (ch > 31 && ch < 127) {
                sb.append(ch);
            } else {
                sb.append("");
            }
        }
        // A model made only of dropped characters becomes the fixed text "UNKOWN", so the
        // equipment field is never sent empty.
        if(sb.length() == 0) {
            sb.append("UNKOWN");
        }
        return sb.toString();
    }

    public interface QueryCallback {
        void onSuccess(List<String> result);

        void onFailure();
    }

    public interface ReceiptCallback {
        void onPurchased(String token);
        void onNotPurchased(String token);

        void onError(String msg);
    }

    private static void saveRecord(PurchaseRecord record) {
        // A record without an access token is skipped, so each stored row holds a non-empty token.
        if (record == null || TextUtils.isEmpty(record.getAccessToken())) {
            return;
        }
        DatabaseManager.getPurchaseRecordDao(AppContext.getContext()).insert(record);
    }

    public static void requestManualUnlock() {
        // The whole exchange runs inside one TaskExecutor slow task, so the call returns before
        // the server answers.
        TaskExecutor.submitSlow(new TimedTask("ManualUnlockTask") {
            @Override
            public void execute() {
                TestLog.log(">>>Manual Unlock start: " + SubscriptionUrls.getManualUnlockUrl());
                HashMap<String, String> map = new HashMap<>(16);
                map.put(APP_ID_KEY, "YOUR_APP_ID");
                map.put(GID_KEY, AnalyticsAgent2.getDeviceId());

                // The GET sends app_id and gid in the query string built here.
                String finalUrl = SubscriptionUrls.getManualUnlockUrl() + "?app_id=YOUR_APP_ID&gid=" + AnalyticsAgent2.getDeviceId();

                HttpRequest request = new HttpRequest("GET",
                        finalUrl, RequestHeaderHelper.getHeaders());

                try {
                    HttpResponse response = HttpExecutor.getInstance().execute(request);
                    TestLog.log(">>>Manual Unlock result :" + response.getCode());
                    if (response != null && response.getCode() == HTTP_OK) {
                        String body = response.getBody();
                        TestLog.log(">>>Manual Unlock result :" + body);
                        ManualUnlockStatusInfo info = GsonUtils.getGson()
                                .fromJson(body, ManualUnlockStatusInfo.class);
                        // A zero expiry, or a body without vip_expires_date, leaves the stored
                        // time unchanged; a value of 1700000000 seconds is stored as 1700000000000
                        // ms.
                        if (info != null && info.getVip_expires_date() != 0) {
                            SubscribePrefs.setExpiryTime(AppContext.getContext(), info.getVip_expires_date() * 1000L);
                        }
                    } else {
                        // Non-200 answers are reported with the HTTP code and body, and a null
                        // response with code -1; all are tagged SOURCE_MANUAL_UNLOCK, so each also
                        // logs the analytics event.
                        if (response == null) {
                            reportRecoveryError(SOURCE_MANUAL_UNLOCK, -1, "Response is null");
                        } else {
                            reportRecoveryError(SOURCE_MANUAL_UNLOCK, response.getCode(), response.getBody());
                        }
                        TestLog.log(">>>Manual Unlock result not ok");
                    }
                } catch (Exception e) {
                    // Exceptions during the request or JSON parsing are reported with code -1;
                    // reportRecoveryError is called directly because this already runs on the
                    // task's thread.
                    reportRecoveryError(SOURCE_MANUAL_UNLOCK, -1, "Manual Unlock from Server - Exception:"+ e.getMessage());
                    TestLog.log(e.toString());
                }
            }
        });
    }
}
