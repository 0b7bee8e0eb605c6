/*
 * Runs a single background load for a material source and exposes its progress as a packed int.
 * load queues a task on TaskExecutor that calls checkPrepared and then fetchData, setting state to
 * a fixed value at each step and calling the one LoadListener after each change. The three getters
 * read separate bit fields of that int. The URL helpers block on a synchronous OkHttp call and
 * return the response text or null, so they belong on that background task.
 */
package com.elrovio.materialmanager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.MeituRequestHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.countrylocation.Localizer;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import app.beauty.prefs.ArMaterialConfig;
import com.renvozo.global.billing.util.AppContext;

import java.io.File;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 数据爬取器
 */
public abstract class MaterialLoader {

    /**
     * These values match the fields read by the getters: 1 to 3 in the load bits, 4 to 12 in the
     * download bits, and 16 to 48 in the phase bits.
     */
    public static final int STAGE_1 = 1;
    public static final int STAGE_2 = 2;
    public static final int STAGE_3 = 3;
    public static final int STAGE_4 = 4;
    public static final int PHASE_8 = 8;
    public static final int PHASE_12 = 12;
    public static final int PHASE_16 = 16;
    public static final int PHASE_32 = 32;
    public static final int PHASE_48 = 48;

    protected final OkHttpClient httpClient;
    protected DownloadQueue worker;

    /**
     * Guards against overlapping runs: a load issued while one is running only notifies the
     * listener and returns.
     */
    private boolean loading = false;
    /**
     * The start value 1 reads as load 1, download 0 and phase 0.
     */
    private int state = STAGE_1;

    public interface LoadListener {
        void onStateChanged();
    }

    /**
     * There is only one listener; setListener replaces any earlier one, and callbacks arrive on
     * the executor thread.
     */
    private LoadListener listener;

    protected MaterialLoader() {
        httpClient = new OkHttpClient();
        worker = new DownloadQueue();
    }

    // 初始化
    public void load(@NonNull Context context) {
        TaskExecutor.submitFast(new TimedTask(getClass().getSimpleName() + "LoadDataTask") {

            @Override
            public void execute() {
                if (loading) {
                    if (listener != null) {
                        listener.onStateChanged();
                    }
                    return;
                }
                loading = true;
                // 21 is 0b010101, which reads as load 1, download 4 and phase 16.
                state = 21;
                if (listener != null) {
                    listener.onStateChanged();
                }
                boolean isRun = checkPrepared(context);
                if (isRun) {
                    // 29 is 0b011101, which reads as load 1, download 12 and phase 16.
                    state = 29;
                    if (listener != null) {
                        listener.onStateChanged();
                    }
                    //开经下载数据
                    if (fetchData(context)) {
                        // 63 is 0b111111, which reads as load 3, download 12 and phase 48.
                        state = 63;
                        if (listener != null) {
                            listener.onStateChanged();
                        }
                    } else {
                        // 46 is 0b101110, which reads as load 2, download 12 and phase 32.
                        state = 46;
                        if (listener != null) {
                            listener.onStateChanged();
                        }
                    }
                } else {
                    //未准备
                    state = 42;
                    // The 42 just set is 0b101010, which reads as load 2, download 8 and phase 32.
                    // Both failure ends share load 2 and phase 32, and the download bits tell
                    // whether fetchData was reached (12) or not (8).
                    if (listener != null) {
                        listener.onStateChanged();
                    }
                }
                loading = false;
            }
        });
    }

    public int getDownloadState() {
        // Bits 2 and 3 only.
        return state & 0b1100;
    }

    public int getLoadState() {
        return state & 0b0011;
    }

    public int getPhaseState() {
        return state & 0b110000;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * 检查是否满足加载条件
     */
    protected abstract boolean checkPrepared(@NonNull Context context);

    protected abstract boolean fetchData(@NonNull Context context);

    protected String buildTimedUrl(int url, int timedUrl) {
        String url_suffix;
        Context context = AppContext.getContext();
        // The location is an empty string when the localizer type is TIMEZONE, and the country
        // code otherwise.
        String location = Localizer.Type.TIMEZONE == LocationUtils.getLocalizerType(context) ? "" : LocationUtils.getCountryInfo(context).getCountry_code();
        String lang = LanguageUtils.getLanguage(context);
        // Outside test mode the resource is formatted with location and language. Test mode
        // instead uses timedUrl with the current time in milliseconds as a third argument, so each
        // request URL differs.
        if (!AppTools.isTestMode()) {
            url_suffix = context.getString(url, location, lang);
            return requestUrl(url_suffix);
        }
        url_suffix = context.getString(timedUrl, location, lang, String.valueOf(System.currentTimeMillis()));
        return requestUrl(url_suffix);
    }

    protected String buildRegionUrl(int envUrl, int envTimeUrl, int preUrl, int preTimeUrl) {
        String url_suffix;
        Context context = AppContext.getContext();
        // Non-test mode, and test mode with the AR environment switch on, build the same URL: the
        // pre-release resource, or the API base plus the envUrl path. The remaining test case uses
        // the timed variants.
        if (!AppTools.isTestMode()) {
            url_suffix = PreReleaseConfig.isPreReleaseValid() ?
                    context.getString(preUrl) :
                    AppTools.getApiBaseUrl(context) + context.getString(envUrl);
            return requestUrl(url_suffix);
        }
        if (ArMaterialConfig.isArSwitchEnvironment(context)) {
            url_suffix = PreReleaseConfig.isPreReleaseValid() ?
                    context.getString(preUrl) :
                    AppTools.getApiBaseUrl(context) + context.getString(envUrl);
            return requestUrl(url_suffix);
        }
        url_suffix = PreReleaseConfig.isPreReleaseValid() ?
                context.getString(preTimeUrl, String.valueOf(System.currentTimeMillis())) :
                context.getString(envTimeUrl, String.valueOf(System.currentTimeMillis()));
        return requestUrl(url_suffix);
    }

    protected String buildUrl(int url) {
        String session = AnalyticsAgent2.getSessionId();
        // A null session becomes an empty string, because formatting null would put the text null
        // into the URL.
        String url_suffix = AppContext.getContext().getString(url,
                session != null ? session : "",
                LocationUtils.getCountryInfo(AppContext.getContext()).getCountry_code());
        return requestUrl(url_suffix);
    }

    /**
     * 根据指定的请求URL地址及前缀，请求JSON数据
     */
    private String requestUrl(String urlSuffix) {
        Debug.debug("Domain: " + urlSuffix);
        Headers headers = MeituRequestHelper.buildOkHttpHeaders();
        Request request =
                new Request.Builder().url(urlSuffix).headers(headers).build();
        // try-with-resources closes the response. A non-success code, a missing body or any
        // exception all end in the null return below.
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
        } catch (Exception e) {
            Debug.error(e);
        }
        return null;
    }

    protected String getZipPath(Context context, int codeId) {
        // For example, codeId 105 gives the external files directory followed by /105.zip.
        return com.renvozo.library.k.g.StorageUtils.getExternalFilesDir(context).getPath() + File.separator + codeId + ".zip";
    }

    public void cancel(){
        // Acts only on the download queue; the task submitted by load is not referenced here.
        worker.cancelAll();
    }
}
