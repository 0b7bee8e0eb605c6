/*
 * Holds seven boolean feature switches: hardware encoding, import, recording and saving, plus AR,
 * live AR and background replacement. Each switch starts on. When the singleton is first created,
 * it loads the last persisted values from shared preferences. Later, init may fetch fresh values
 * on a new thread, persist them with the fetch time and notify the listener. A fetch happens only
 * when the SDK is at least API 18, a network is available and the request interval has passed.
 * Every public query combines its own switch with the SDK check and the encoding switch, so
 * turning encoding off disables all the others too.
 */
package app.core.hardware;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.library.util.sp.SharedPreferencesUtils;

/**
 * 硬解配置类
 */
public class HardwareSwitchAdapter {

    public static final String TAG = "b";
    private static final boolean ENABLE_LOG = true;

    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a partly
     * constructed instance.
     */
    private static volatile HardwareSwitchAdapter INSTANCE;
    /**
     * Invoked from the worker thread that init starts, not from the thread that called init.
     */
    private ConfigCallback listener;

    /**
     * 硬解开关: 音视频编码
     */
    private boolean hdEncodingEnabled = true;
    /**
     * 硬解开关: 音视频导入
     */
    private boolean hdImportEnabled = true;
    /**
     * 硬解开关: 视频保存
     */
    private boolean hdSaveEnabled = true;
    /**
     * 硬解开关: 视频录制
     */
    private boolean hdRecordEnabled = true;
    /**
     * AR全局开关，默认打开
     */
    private boolean arEnabled = true;
    /**
     * 直播AR开关，默认打开
     */
    private boolean liveArEnabled = true;
    /**
     * Fabby开关，默认打开
     */
    private boolean variousBackgroundEnabled = true;

    /**
     * 默认请求间隔 1 个小时
     */
    public static final long DEFAULT_INTERVAL = 1000 * 60 * 60;
    /**
     * Milliseconds that must pass after the last successful fetch before init fetches again; set
     * it before init for it to take effect.
     */
    private long requestInterval = DEFAULT_INTERVAL;

    private static final String URL_ONLINE = "https://api.hardware-switch.example/update/hardware_switch/data";
    private static final String URL_BETA = "http://betaapi.hardware-switch.example/update/hardware_switch/data";

    private static final String KEY_OS_VERSION = "osversion";
    /**
     * Name of the preferences store that holds every cached switch and the last fetch time.
     */
    public static final String CONFIG_NAME = "HardwareOnlineSwitchAdapter";
    private static final String KEY_LAST_REQUEST_TIME = "last_request_time";

    /**
     * These names serve both as fields of the server's data object and as preference keys, so a
     * renamed key changes both sides.
     */
    private static final String KEY_HD_ENCODING = "hd_encoding";
    private static final String KEY_HD_IMPORT = "hd_import";
    private static final String KEY_HD_RECORD = "hd_record";
    private static final String KEY_HD_SAVE = "hd_save";

    private static final String KEY_AR = "ar";
    private static final String KEY_LIVE_AR = "live_ar";
    /* fabby 换背景*/
    private static final String KEY_VARIOUS_BACKGROUND = "various_background";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_SOFTID = "softid";

    /**
     * Only gates Log output; it never changes which switches are used.
     */
    private boolean debugEnabled = false;

    /**
     * One client shared by all fetches made through buildRequestUrl.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    private HardwareSwitchAdapter() {
        // Loading here means cached server values replace the field defaults before any query
        // runs; a key never stored falls back to the current field value, which is true.
        loadCachedSwitches();
    }

    /**
     * Decides whether init may fetch, from the time stored after the last successful fetch. With
     * no stored time the default -1 makes the elapsed time huge, so the first run always fetches.
     * Stored 10:00 with a one-hour interval: 10:30 gives 30 minutes, which is not over 60, so
     * false; 11:05 gives true.
     */
    private boolean shouldRequestApi() {
        long lastRequestTime = SharedPreferencesUtils.getLong(CONFIG_NAME, KEY_LAST_REQUEST_TIME, -1L);
        long timeInterval = System.currentTimeMillis() - lastRequestTime;
        if (debugEnabled) {
            Log.d(TAG, "isNeedRequestAPI timeInterval = " + timeInterval + " mRequestInterval = " + requestInterval);
        }
        // A zero or negative difference means the clock is at or before the stored time, and that
        // also allows a fetch.
        return timeInterval <= 0 || timeInterval > requestInterval;
    }

    private void loadCachedSwitches() {
        hdEncodingEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_HD_ENCODING, hdEncodingEnabled);
        hdImportEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_HD_IMPORT, hdImportEnabled);
        hdRecordEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_HD_RECORD, hdRecordEnabled);
        hdSaveEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_HD_SAVE, hdSaveEnabled);

        arEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_AR, arEnabled);
        liveArEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_LIVE_AR, liveArEnabled);
        variousBackgroundEnabled = SharedPreferencesUtils.getBoolean(CONFIG_NAME, KEY_VARIOUS_BACKGROUND, variousBackgroundEnabled);
    }

    public static HardwareSwitchAdapter getInstance() {
        // The first null check skips the lock once the instance exists; the second stops two
        // threads that both passed the first from building two instances.
        if (INSTANCE == null) {
            synchronized (HardwareSwitchAdapter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HardwareSwitchAdapter();
                }
            }
        }

        return INSTANCE;
    }

    private boolean isSdkSupported() {
        // API 18 and above; below it, every query returns false and init does nothing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public boolean isVariousBackgroundEnabled() {
        return isHardwareEnabled() && variousBackgroundEnabled;
    }

    /**
     * Master switch: every other public query is ANDed with this result.
     */
    public boolean isHardwareEnabled() {
        return isSdkSupported() && hdEncodingEnabled;
    }

    public boolean isHdImportEnabled() {
        return isHardwareEnabled() && hdImportEnabled;
    }

    public boolean isHdRecordEnabled() {
        return isHardwareEnabled() && hdRecordEnabled;
    }

    public boolean isHdSaveEnabled() {
        return isHardwareEnabled() && hdSaveEnabled;
    }

    public boolean isLiveArEnabled() {
        return isHardwareEnabled() && liveArEnabled;
    }

    public void setListener(ConfigCallback listener) {
        this.listener = listener;
    }

    /**
     * 打开日志开关
     */
    public void setDebug(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * 设置请求间隔时间，默认 1 小时
     */
    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    /**
     * Returns at once. Any fetch runs on a new thread, so switch values can change after this
     * returns while other threads read them. softId and beta only shape the request URL.
     */
    public void init(final int softId, final boolean beta, Context context) {
        if (!isSdkSupported()) {
            if (debugEnabled) {
                Log.d(TAG, "init AndroidVersion = " + Build.VERSION.SDK_INT + " < " + Build.VERSION_CODES.JELLY_BEAN_MR2);
            }
            return;
        }
        boolean canNetwork = NetworkUtils.isNetworkAvailable(context);
        if (debugEnabled) {
            Log.d(TAG, "init canNetwork = " + canNetwork + " HardwareEncode = " + hdEncodingEnabled
                    + " HardwareImport = " + hdImportEnabled
                    + " HardwareRecord = " + hdRecordEnabled
                    + " HardwareSave = " + hdSaveEnabled
                    + " AR = " + arEnabled
                    + " LiveAR = " + liveArEnabled
                    + " Fabby = " + variousBackgroundEnabled);
        }

        // Both the network and the interval must allow it; otherwise the cached values loaded in
        // the constructor stay in use.
        if (canNetwork && shouldRequestApi()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocking call, which is why it runs inside this thread; a failed or non-2xx
                    // request yields no text and skips parsing.
                    String response = buildRequestUrl(softId, beta);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int code = jsonObject.optInt("code");
                            // Only code 0 applies new values; any other code leaves the switches
                            // and the stored time unchanged, so the next init tries again.
                            if (code == 0) {
                                // getJSONObject throws when "data" is missing or not an object;
                                // the catch below then leaves every switch and the stored time as
                                // they were.
                                jsonObject = jsonObject.getJSONObject("data");
                                // A key absent from data turns that switch on, not back to its
                                // previous value.
                                final boolean defaultHardwareEncodeEnabled = true;

                                hdEncodingEnabled = jsonObject.optBoolean(KEY_HD_ENCODING, defaultHardwareEncodeEnabled);
                                hdImportEnabled = jsonObject.optBoolean(KEY_HD_IMPORT, defaultHardwareEncodeEnabled);
                                hdRecordEnabled = jsonObject.optBoolean(KEY_HD_RECORD, defaultHardwareEncodeEnabled);
                                hdSaveEnabled = jsonObject.optBoolean(KEY_HD_SAVE, defaultHardwareEncodeEnabled);
                                arEnabled = jsonObject.optBoolean(KEY_AR, defaultHardwareEncodeEnabled);
                                liveArEnabled = jsonObject.optBoolean(KEY_LIVE_AR, defaultHardwareEncodeEnabled);
                                variousBackgroundEnabled = jsonObject.optBoolean(KEY_VARIOUS_BACKGROUND, defaultHardwareEncodeEnabled);

                                // Persisted so the constructor of the next process start loads
                                // these values.
                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_HD_ENCODING, hdEncodingEnabled);
                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_HD_IMPORT, hdImportEnabled);
                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_HD_RECORD, hdRecordEnabled);
                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_HD_SAVE, hdSaveEnabled);

                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_AR, arEnabled);
                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_LIVE_AR, liveArEnabled);
                                SharedPreferencesUtils.putBoolean(CONFIG_NAME, KEY_VARIOUS_BACKGROUND, variousBackgroundEnabled);

                                // Stored only after a successful parse, which restarts the
                                // interval that shouldRequestApi measures.
                                SharedPreferencesUtils.putLong(CONFIG_NAME, KEY_LAST_REQUEST_TIME, System.currentTimeMillis());
                                if (listener != null) {
                                    // Gets the raw response text, and runs on this worker thread.
                                    listener.onConfigUpdated(response);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (debugEnabled) {
                        Log.d(TAG, "after requestOnlineConfigs HardwareEncode = " + hdEncodingEnabled
                                + " HardwareImport = " + hdImportEnabled
                                + " HardwareRecord = " + hdRecordEnabled
                                + " HardwareSave = " + hdSaveEnabled
                                + " AR = " + arEnabled
                                + " LiveAR = " + liveArEnabled
                                + " Fabby = " + variousBackgroundEnabled);
                    }
                }

            }).start();
        }
    }

    /**
     * 拼接请求地址并同步请求在线配置，返回响应内容，失败时返回空字符串
     */
    private String buildRequestUrl(int softId, boolean beta) {
        // Picks the beta or live base URL and adds device, softid and osversion, for example
        // device=<model>&softid=12&osversion=30.
        StringBuilder urlBuilder = new StringBuilder(beta ? URL_BETA : URL_ONLINE);
        urlBuilder.append("?");
        urlBuilder.append(KEY_DEVICE);
        urlBuilder.append("=");
        urlBuilder.append(Build.MODEL);
        urlBuilder.append("&");
        urlBuilder.append(KEY_SOFTID);
        urlBuilder.append("=");
        urlBuilder.append(softId);
        urlBuilder.append("&");
        urlBuilder.append(KEY_OS_VERSION);
        urlBuilder.append("=");
        urlBuilder.append(Build.VERSION.SDK_INT);
        if (debugEnabled) {
            Log.d(TAG, urlBuilder.toString());
        }
        Request request = new Request.Builder().url(urlBuilder.toString()).build();
        String result = "";
        try {
            // execute is synchronous and blocks the calling thread until the server answers or an
            // IOException is thrown.
            Response response = httpClient.newCall(request).execute();
            // A non-2xx status leaves the result empty.
            if (response.isSuccessful()) {
                result = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (debugEnabled) {
            Log.d(TAG, result);
        }
        return result;
    }

    /**
     * Like the other queries, it is false whenever the SDK check or the encoding switch fails.
     */
    public boolean isArEnabled() {
        return isHardwareEnabled() && arEnabled;
    }

    /**
     * Notified once per successful fetch with the full response text.
     */
    public interface ConfigCallback {
        void onConfigUpdated(String response);
    }
}
