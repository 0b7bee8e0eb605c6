/*
 * Backs a mini-app launcher screen. It builds the list of editor features, orders them by a
 * server-supplied sort cached as JSON, and publishes the list through LiveData with a Premium
 * entry first for users who have not purchased. A tap goes to openFeature, which opens the
 * matching screen or deep link and usually finishes the calling activity. The HandoverMode feature
 * may first need a resource archive: startHandoverDownload queues it on this instance's
 * DownloadQueue and reports [position, percent] pairs and a boolean outcome through LiveData.
 * refreshFeatureCache only rewrites the stored JSON, so a new order appears on a later first load.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebLinkRouter;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVm;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.materialmanager.DownloadQueue;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.download.TimedTask;
import com.elrovio.util.TaskExecutor;
import com.elrovio.widget.ArUtils;
import com.google.gson.reflect.TypeToken;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.telriren.cropper.TelriRen6Activity;
import com.telriren.fotoeditor.TelriRen13Activity;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.styles.TelriRen7Activity;
import com.telriren.styles.HelpSelfieConfig;
import com.telriren.transition.activity.TelriRen2Activity;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.col.ColSdk;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.MiniConfig;
import app.beauty.prefs.SubscribePrefs;
import app.material.MaterialUtils;
import app.api.SwitchApi;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;
import app.toast.ToastUtils;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Response;

public class MiniAppViewModel extends BaseVm {

    public void onDestroy() {

    }

    /**
     * Plain int constants used as an annotation on int parameters. AUTO changes the analytics
     * label and keeps a successful download from posting downloadResult unless handoverPending is
     * set.
     */
    public @interface TriggerType {
        int AUTO = 1;
        int MANUAL = 2;
        int OTHER = 3;
    }

    /**
     * Holds the list shown on screen. publishFeatures may post it from a worker thread;
     * applyFeatures sets it directly.
     */
    private MutableLiveData<List<EditorFeature>> featureList = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Receives true after a handover archive unzips successfully and false after any failure.
     */
    private MutableLiveData<Boolean> downloadResult = new MutableLiveData<>();
    /**
     * Each value is {list position, percent}: 1 when queued, 1..100 while downloading, 100 on
     * success, 0 on failure.
     */
    private MutableLiveData<int[]> progress = new MutableLiveData<>();
    /**
     * Kept per instance, so only the first loadFeatures call on a view model reads the cached
     * JSON.
     */
    private boolean firstLoad = true;
    private DownloadQueue downloader = new DownloadQueue();
    /**
     * Latest array posted to progress, kept so a screen can read the current state without waiting
     * for the next post.
     */
    private int[] lastProgress;
    /**
     * Set by the screen. When true, an AUTO-triggered download still reports success through
     * downloadResult.
     */
    private boolean handoverPending;
    /**
     * Starts from the persisted magnet-mode setting; setHandoverSwitch writes changes back to it.
     */
    private boolean handoverSwitch = AppSettings.isMagnetModeOn(AppContext.getContext());


    /**
     * Syncs the subscription flags of ColSdk and ArSubsManager before any feature is opened.
     */
    public MiniAppViewModel(@NonNull Application application) {
        super(application);
        ColSdk.getInstance().setSubsEnabled(MiniConfig.isIpStoreSwitch());
        ArSubsManager.refreshSubsState();
    }

    /**
     * Returns a fresh list on every call, so inserting Premium or changing sort values never
     * affects another caller's list. This order is also the fallback order and decides ties after
     * sorting.
     */
    private List<EditorFeature> buildDefaultFeatures() {
        List<EditorFeature> defaultFeatures = new ArrayList<>();
        defaultFeatures.add(EditorFeature.forName("EasyEditor"));
        defaultFeatures.add(EditorFeature.forName("PhotoRestore"));
        defaultFeatures.add(EditorFeature.forName("ColorPlus"));
        defaultFeatures.add(EditorFeature.forName("GroupPhoto"));
        defaultFeatures.add(EditorFeature.forName("HandoverMode"));
        defaultFeatures.add(EditorFeature.forName("RemoveBackground"));
        defaultFeatures.add(EditorFeature.forName("NightPhoto"));
        defaultFeatures.add(EditorFeature.forName("IPStore"));
        defaultFeatures.add(EditorFeature.forName("TravelPlus"));
        defaultFeatures.add(EditorFeature.forName("RemovePeople"));
        return defaultFeatures;
    }

    public void setHandoverPending(boolean handoverPending) {
        this.handoverPending = handoverPending;

    }

    public void setHandoverSwitch(boolean open) {
        handoverSwitch = open;
        AppSettings.setMagnetModeOn(AppContext.getContext(), handoverSwitch);
    }

    public MutableLiveData<List<EditorFeature>> getFeatureList() {
        return featureList;
    }

    public MutableLiveData<Boolean> getDownloadResult() {
        return downloadResult;
    }

    public MutableLiveData<int[]> getProgress() {
        return progress;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * The first call uses postValue and may parse JSON on a worker thread. Later calls use
     * setValue and must run on the main thread.
     */
    public void loadFeatures() {
        if (firstLoad) {
            firstLoad = false;
            //加载缓存列表
            String json = MiniConfig.getInstance().getOrderListJson();
            // With no cached order, the defaults are published unchanged.
            if (TextUtils.isEmpty(json)) {
                //发布列表
                publishFeatures(buildDefaultFeatures());
            } else {
                //加载服务端缓存
                TaskExecutor.submitFast(new TimedTask("json") {
                    @Override
                    public void execute() {
                        try {
                            // Any parse failure, or a JSON null that leaves cache null, lands in
                            // the catch below and falls back to the defaults.
                            List<EditorFeature> cache = GsonUtils.getGson().fromJson(json, new TypeToken<ArrayList<EditorFeature>>() {
                            }.getType());
                            List<EditorFeature> defaultFeatureList = buildDefaultFeatures();
                            // Only features already in the default list are kept. Cached entries
                            // with unknown keys are dropped, and defaults missing from the cache
                            // keep their own sort value.
                            for (EditorFeature config : cache) {
                                for (EditorFeature def : defaultFeatureList) {
                                    if (config.getKey().equals(def.getKey())) {
                                        def.setSort(config.getSort());
                                    }
                                }
                            }
                            // Sorts ascending by sort. Because Collections.sort is stable, equal
                            // values keep the default order; for example, sorts 3, 1, 3 give the
                            // middle item first, then the other two in their original order.
                            Collections.sort(defaultFeatureList, new Comparator<EditorFeature>() {
                                @Override
                                public int compare(EditorFeature o1, EditorFeature o2) {
                                    if (o2.getSort() == o1.getSort()) {
                                        return 0;
                                    }
                                    return o1.getSort() > o2.getSort() ? 1 : -1;
                                }
                            });
                            //发布
                            publishFeatures(defaultFeatureList);
                        } catch (Exception e) {
                            // Falls back to the defaults so the screen never stays empty after a
                            // bad cache.
                            publishFeatures(buildDefaultFeatures());
                        }
                    }
                });
            }
        } else {
            if (getFeatureList().getValue() != null) {
                // The current list already went through publishFeatures or applyFeatures, so
                // Premium is not inserted again.
                applyFeatures(getFeatureList().getValue(), true);
            } else {
                // Passing false lets applyFeatures prepend Premium for non-purchasers.
                applyFeatures(buildDefaultFeatures(), false);
            }
        }
    }

    public boolean isHandoverPending() {
        return handoverPending;
    }

    public boolean isHandoverSwitch() {
        return handoverSwitch;
    }

    /**
     * The server list is only stored, not published. Null results and errors are ignored, so the
     * previous cache stays in place.
     */
    public void refreshFeatureCache() {
        HttpClientManager.getService(SwitchApi.class).fetchOrderList("", new Callback2<SwitchApi.ApiResult<ArrayList<EditorFeature>>>() {
            @Override
            public void onSuccess(@Nullable SwitchApi.ApiResult<ArrayList<EditorFeature>> apiResult) {
                if (apiResult == null) {
                    return;
                }
                List<EditorFeature> body = apiResult.getValue();
                //缓存服务端列表
                MiniConfig.getInstance().setOrderListJson(GsonUtils.getGson().toJson(body));
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            @WorkerThread
            public boolean onResponse(Response response) {
                return CallbackHelper.notifyResponse(this, response);
            }

            @Override
            public void onComplete() {
                CallbackHelper.notifyComplete(this);
            }
        });
    }

    /**
     * Mutates the given list by inserting Premium at index 0, which shifts every other feature's
     * position by one.
     */
    private void publishFeatures(List<EditorFeature> featureList) {
        if (!SubscribePrefs.isPurchaseApp()) {
            featureList.add(0, EditorFeature.forName("Premium"));
        }
        getFeatureList().postValue(featureList);
    }

    private void applyFeatures(List<EditorFeature> featureList, boolean add) {
        // Premium is added only when add is false and the app is not purchased.
        if (!add && !SubscribePrefs.isPurchaseApp()) {
            featureList.add(0, EditorFeature.forName("Premium"));
        }
        getFeatureList().setValue(featureList);
    }

    public int[] getLastProgress() {
        return lastProgress;
    }


    /**
     * position is the row index and is only used for HandoverMode progress reporting. Every branch
     * except NormalEditor logs miniapp_feature_clk once.
     */
    public void openFeature(int position, EditorFeature feature, Activity activity, @TriggerType int triggerType) {
        // Clears the per-feature boolean setting keyed by the feature name. HandoverMode is left
        // alone because its branch clears it only when the screen can open directly.
        if (!"HandoverMode".equals(feature.getName())) {
            AppSettings.setBooleanSettingByKey(feature.getName(), false);
        }
        if ("EasyEditor".equals(feature.getName())) {
            Intent intent = new Intent(activity, TelriRen3Activity.class);
            intent.putExtra("EXTRA_SOURCE", "miniapp");
            intent.putExtra("EXTRA_ALBUM_ROUTER", (TelriRen3Activity.AlbumRouter) (ctx, idx, src, preview) -> TelriRen13Activity.start(ctx, idx, "0"));
            activity.startActivity(intent);
            activity.finish();
            // Logged here because the return skips the shared log at the end.
            AnalyticsAgent2.logEventWithParam("miniapp_feature_clk", "miniapp_feature", feature.getName());            return;
        }
        else if ("NormalEditor".equals(feature.getName())) {
            Intent intent = new Intent(activity, TelriRen3Activity.class);
            intent.putExtra("EXTRA_FROM_HOME", true);
            activity.startActivity(intent);
            activity.finish();
            // Returns without logging a click event.
            return;
        }
        else if ("GroupPhoto".equals(feature.getName())) {
            Intent intent = new Intent(activity, TelriRen6Activity.class);
            intent.putExtra("FROM", "miniapp");
            activity.startActivity(intent);
            activity.finish();
        } else if (ArUtils.isArSupported(activity)&&!TextUtils.isEmpty(feature.getDeepLink())&&feature.getDeepLink().startsWith("exampleapp://aiEditor")){
            ToastUtils.showShortRes(R.string.gdpr_not_support);
        } else if ("IPStore".equals(feature.getName())) {
            ArSubsManager.getInstance().openStoreByGroup(activity, "其他");
            activity.finish();
        } else if ("HandoverMode".equals(feature.getName())) {
            // A false result means nothing needs downloading, so the feature screen opens at once.
            // A true result leaves this activity open to show progress.
            boolean ok = startHandoverDownload(position, feature, triggerType);
            if (!ok) {
                handoverPending = false;
                AppSettings.setBooleanSettingByKey("HandoverMode", false);
                Intent intent = new Intent(activity, TelriRen7Activity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } else if ("Premium".equals(feature.getName())) {
            // With the subscription switch off, the purchase screen is not launched and a
            // load-failure toast is shown instead.
            if (SubscribePrefs.isSubSwitchOn()) {
                SharedStringMap.put("source_click_position", "点击入口");
                TelriRen2Activity.launch(activity, "MiniApp默认入口");
                activity.finish();
            } else {
                ToastUtils.showShortRes2(R.string.failed_to_load);
            }
        } else {
            // Any remaining feature is opened through its deep link.
            WebLinkRouter.openUri(activity, Uri.parse(feature.getDeepLink()), true, null);
            activity.finish();
        }
        AnalyticsAgent2.logEventWithParam("miniapp_feature_clk", "miniapp_feature", feature.getName());
    }

    /**
     * The index passed on includes the Premium row if it was inserted, so it matches the row index
     * in the displayed list. Only the first HandoverMode entry is started.
     */
    public void autoStartHandover(List<EditorFeature> featureList) {
        if (featureList != null) {
            for (int i = 0; i < featureList.size(); i++) {
                if ("HandoverMode".equals(featureList.get(i).getName())) {
                    startHandoverDownload(i, featureList.get(i), TriggerType.AUTO);
                    return;
                }
            }
        }
    }

    /**
     * Starts the handover resource download when it is needed.
     *
     * @return true if the feature cannot be opened yet (download running, started or no network)
     */
    private boolean startHandoverDownload(int position, EditorFeature feature, @TriggerType int triggerType) {

        // Non-handover features, and handover features already available and enabled, need no
        // download.
        if (feature.isHandover()) {
            if (feature.isHandoverAvailable() && feature.isHandoverEnabled()) {
                return false;
            }
        } else {
            return false;
        }

        // Returns true so openFeature does not open the handover screen while offline.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtils.showShortRes(R.string.error_network);
            return true;
        }

        // The setting app.api.host (HttpClientManager.localHost) serves the archive from this machine.
        String url = (HttpClientManager.localHost() != null ? HttpClientManager.localHost() : "https://cdn.example") + "/archive/909d9ddb887aa8de4577e01469c12ccb.zip";
        // The duplicate check is by URL on this instance's queue, so repeated taps during a
        // download do not start a second one.
        if (downloader.isQueued(url) || downloader.isDownloading(url)) {
            return true;
        }

        AnalyticsAgent2.logEventWithParam("handover_download_start", "触发方式", triggerType == TriggerType.AUTO ? "自动" : "手动");
        // The archive is saved as handover.zip inside the handover directory and unzipped into
        // that same directory.
        DownloadTask task = DownloadTask.create(url, HelpSelfieConfig.getHandoverDirectory() + "handover.zip")
                .setFinishListener((task1, result) -> {
                    if (MaterialUtils.unzipFile(result, HelpSelfieConfig.getHandoverDirectory())) {
                        AnalyticsAgent2.logEventWithParam("handover_download_end", "下载结果", "成功");

                        // Auto-started downloads stay silent on success unless the screen has
                        // marked handover as pending, but they still post progress 100.
                        if (triggerType != TriggerType.AUTO || handoverPending) {
                            downloadResult.postValue(true);
                        }
                        progress.postValue(lastProgress = new int[]{position, 100});
                    } else {
                        AnalyticsAgent2.logEventWithParam("handover_download_end", "下载结果", "失败");
                        downloadResult.postValue(false);
                        progress.postValue(lastProgress = new int[]{position, 0});
                    }
                    // The zip is deleted after the unzip attempt whether it succeeded or not.
                    FileUtils.deleteFile(result);
                })
                .setProgressListener((task1, current, count) -> {
                    // For example, 512 of 2048 bytes gives 25. Values of 1 or less are raised to
                    // 1, so 0 only ever means failure.
                    int pact = (int) (((float) current / (float) count * 100.0f));
                    if (pact <= 1) {
                        pact = 1;
                    }
                    progress.postValue(lastProgress = new int[]{position, pact});
                })
                .setFailListener((task1, e) -> {
                            // Posted to the main handler so the toast is shown on the main thread
                            // from the fail callback.
                            MainThreadHelper.getMainHandler().post(() -> {
                                ToastUtils.showShortRes(R.string.error_network);
                            });
                            AnalyticsAgent2.logEventWithParam("handover_download_end", "下载结果", "失败");
                            downloadResult.postValue(false);
                            progress.postValue(lastProgress = new int[]{position, 0});
                        }
                );
        downloader.enqueueFirst(task);
        // Posts 1 right away so the row shows a started state before the first progress callback.
        progress.postValue(lastProgress = new int[]{position, 1});
        return true;
    }

}
