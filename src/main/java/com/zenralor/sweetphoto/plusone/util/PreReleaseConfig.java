/*
 * Keeps pre-release verification state and two switches in one shared preferences instance.
 * verifyPreReleasePw posts a password from a background task, reads the data object of a
 * successful reply into PreVerifyResult, and stores a verified flag and an expiry in seconds. The
 * query methods read those values through getPrefs with the application context and combine them:
 * isPreReleaseValid needs the formal switch off, the flag set and the expiry not yet passed.
 * shouldUseIap adds the IAP switch to that check or to legacy mode.
 */
package com.zenralor.sweetphoto.plusone.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.AppTools;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.PrefsBase;
import com.elrovio.util.download.TimedTask;
import com.renvozo.hwbusinesskit.core.utils.SingleInstanceUtil;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 预发布相关配置
 */
public class PreReleaseConfig extends PrefsBase {

    /**
     * The trailing space is part of the preferences name, so removing it would read a different,
     * empty store.
     */
    private final static String PREF_NAME = "PreReleaseConfig ";
    /**
     * 认证状态，1 为有效，0为无效
     */
    public static final int STATUS_VERIFIED = 1;
    /**
     * 认证状态
     */
    private static final String KEY_VERIFY_STATUS = "KEY_VERIFY_STATUS";
    /**
     * 认证失效时间
     */
    private static final String KEY_VERIFY_EXPIRE_AT = "KEY_VERIFY_EXPIRE_AT";
    /**
     * 正式环境开关
     */
    private static final String KEY_FORMAL_ENVIRONMENT_SWITCH = "KEY_FORMAL_EVIRONMENT_SWITCH";
    /**
     * 支付流程开关
     */
    private static final String KEY_IAP_SWITCH = "KEY_IAP_SWITCH";
    /**
     * 单例
     */
    private static PreReleaseConfig instance;

    /**
     * 用于预发布的类
     *
     * @param context 上下文
     * @param name    PreReleaseConfig的文件名字符串
     */
    public PreReleaseConfig(Context context, String name) {
        super(context, name);
    }

    /**
     * 获取当前上下文的偏好设置
     *
     * @param context 上下文
     * @return 当前上下文的偏好设置
     */
    private static synchronized PrefsBase getPrefs(Context context) {
        // Synchronized lazy singleton. The first context passed creates it, and every accessor
        // here passes AppContext.getContext().
        if (instance == null) {
            instance = new PreReleaseConfig(context, PREF_NAME);
        }
        return instance;
    }

    /**
     * 验证回调接口，在验证认证完成后使用
     */
    public interface VerifyCallback {
        void onVerifyFinished();
    }

    /**
     * 验证预发布认证密码，结果保存到偏好设置
     *
     * @param context  上下文
     * @param pw       预发布认证的密码
     * @param callback 验证回调接口
     */
    public static void verifyPreReleasePw(final Context context, final String pw, final VerifyCallback callback) {
        // The network call runs on the slow executor, so the caller returns at once and learns of
        // completion only through the callback.
        TaskExecutor.submitSlow(new TimedTask("VerifyPreReleasePWTask") {
            @Override
            public void execute() {
                try {
                    // An empty password skips the request, leaves the stored state unchanged and
                    // still reaches the finally block.
                    if (!TextUtils.isEmpty(pw)) {
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("phrase_word", pw);
                        FormBody body = builder.build();
                        OkHttpClient client = new OkHttpClient();
                        String domain = context.getString(R.string.pre_verify_debug);
                        // Outside legacy mode, the debug address is replaced by the API base url
                        // followed by the pre_verify path.
                        if (!AppTools.isLegacyMode()) {
                            domain = AppTools.getApiBaseUrl(context) + context.getString(R.string.pre_verify);
                        }
                        Debug.debug("Domain: " + domain);
                        Request request = new Request.Builder().url(domain)
                                .post(body)
                                .build();
                        Response response = client.newCall(request).execute();
                        if (null != response && response.isSuccessful() && response.body() != null) {
                            String result = response.body().string();
                            // Stores anything only on HTTP 200 with a body that contains the text
                            // "success".
                            if (response.code() == 200 && result.contains("success")) {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing data field gives an empty string, for which Gson
                                // returns null. The status read then throws, and the catch below
                                // leaves both values unstored.
                                String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
                                PreVerifyResult verifyResult = SingleInstanceUtil.getGson().fromJson(data, PreVerifyResult.class);
                                int status = verifyResult.status;
                                // Only status 1 is stored as verified; 0 or any other value stores
                                // false. The expiry is stored as received.
                                setVerifyStatus(status == STATUS_VERIFIED);
                                setVerifyExpireAt(verifyResult.expire_at);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("abc log", e.getMessage());
                } finally {
                    // Called on the worker thread after success, a skipped request or an exception
                    // alike, so the callback must reread the stored values to learn the outcome.
                    if (callback != null) {
                        callback.onVerifyFinished();
                    }
                }
            }
        });

    }

    /**
     * 设置预发布使用的支付流程开关
     *
     * @param enable 是否开启
     */
    public static void setIapSwitch(boolean enable) {
        getPrefs(AppContext.getContext()).setBoolean(KEY_IAP_SWITCH, enable);
    }

    /**
     * 用于设置当前设备预览状态
     *
     * @param status 是否认证通过
     */
    public static void setVerifyStatus(boolean status) {
        getPrefs(AppContext.getContext()).setBoolean(KEY_VERIFY_STATUS, status);
    }

    /**
     * 获取支付流程开关
     *
     * @return 是否开启
     */
    public static boolean isIapEnabled() {
        return getPrefs(AppContext.getContext()).getBoolean(KEY_IAP_SWITCH, false);
    }

    /**
     * 判断预发布状态是否有效：非正式环境、已认证且未过期
     *
     * @return 预发布状态是否有效
     */
    public static boolean isPreReleaseValid() {
        // With the formal switch off, the flag true and the expiry in the future, this is true;
        // turning on the formal switch makes it false whatever the verification state.
        return !isFormalEnvironment() && getVerifyStatus() && isVerifyNotExpired();
    }

    /**
     * 判断设备认证状态
     *
     * @return 是否通过
     */
    public static boolean isVerifyValid() {
        // Same as isPreReleaseValid but ignores the formal-environment switch.
        return getVerifyStatus() && isVerifyNotExpired();
    }

    /**
     * 预览过期时间
     *
     * @return 过期时间（秒）
     */
    public static long getVerifyExpireAt() {
        // Defaults to 0, which isVerifyNotExpired treats as already expired.
        return getPrefs(AppContext.getContext()).getLong(KEY_VERIFY_EXPIRE_AT, 0);
    }

    /**
     * 获取当前设备预览状态
     *
     * @return 是否预览认证
     */
    public static boolean getVerifyStatus() {
        return getPrefs(AppContext.getContext()).getBoolean(KEY_VERIFY_STATUS, false);
    }

    /**
     * 判断是否使用支付流程开关
     *
     * @return 是否使用
     */
    public static boolean shouldUseIap() {
        // The IAP switch is needed in both branches. For example, legacy mode with the switch on
        // gives true even when unverified, and a valid pre-release with the switch off gives
        // false.
        return (isPreReleaseValid() && isIapEnabled()) || (AppTools.isLegacyMode() && isIapEnabled());
    }

    /**
     * 判断认证是否未过期
     *
     * @return 是否未过期
     */
    public static boolean isVerifyNotExpired() {
        // Compares whole seconds. At 1700000000999 ms, now is 1700000000, so an expiry of
        // 1700000000 still counts as not expired, because the test is <=.
        return System.currentTimeMillis() / 1000 <= getVerifyExpireAt();
    }

    /**
     * 判断是否为正式环境
     *
     * @return 是否为正式环境
     */
    public static boolean isFormalEnvironment() {
        // Defaults to false, so a fresh install counts as non-formal.
        return getPrefs(AppContext.getContext()).getBoolean(KEY_FORMAL_ENVIRONMENT_SWITCH, false);
    }

    /**
     * 设置过期时间
     *
     * @param verifyExpireAt 过期时间（秒）
     */
    public static void setVerifyExpireAt(long verifyExpireAt) {
        // The value is in seconds, matching the division in isVerifyNotExpired.
        getPrefs(AppContext.getContext()).setLong(KEY_VERIFY_EXPIRE_AT, verifyExpireAt);
    }

    /**
     * 设置正式环境开关
     */
    public static void setFormalEnvironment(boolean formalEnvironment) {
        getPrefs(AppContext.getContext()).setBoolean(KEY_FORMAL_ENVIRONMENT_SWITCH, formalEnvironment);
    }

}
