/*
 * Pulls the AR material catalogue from the server and mirrors it into ArMaterialStore.
 * onPreRequest first clears stale entries and fires a separate hot-list request. When the response
 * arrives, handleResult holds a class-wide lock while handleResponse syncs three sets in order:
 * groups, paid info, then materials. It then notifies the refresh listener and asks
 * ArMaterialManager to load data. The stored update tag connects runs: getUrl sends it to the
 * server, and handleResponse skips the whole sync when the server returns the same tag.
 */
package com.elrovio.camera.ardata;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.ABTestResponse;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.util.AppTools;
import com.elrovio.util.DeviceTier;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ColorUtils;
import com.elrovio.widget.ArCoreHelper;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.helper.LocalConfigHelper;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;
import com.zenralor.sweetphoto.plusone.util.PreReleaseConfig;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;
import app.cache.store.ArMaterialStore;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;
import app.api.ArSearchApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Response;

/**
 * <pre>
 * 描述：从后台拉取AR素材数据
 * </pre>
 */
public class ArMaterialRequestTask extends BaseApi<ArResponse> {

    /**
     * Log tag for Debug output; getTag returns a different name, "RequestArTask", for the request
     * itself.
     */
    private static final String TAG = "e";

    /**
     * Group number given to downloaded local materials that no longer appear on the server, so
     * they are kept in the store but belong to no real group.
     */
    private static final int INVALID_ID = -1;

    /**
     * Passed to ArMaterialManager.loadData after every successful sync.
     */
    private boolean forceRefresh = false;
    /**
     * Invoked from onRequestFinished, not from handleError.
     */
    private ErrorListener errorListener;
    private RefreshListener refreshListener;

    public ArMaterialRequestTask(Context context) {
        super(context);
    }

    public ArMaterialRequestTask(Context context,boolean forceRefresh) {
        super(context);
        this.forceRefresh = forceRefresh;
    }

    /**
     * 清理一些过期的或者状态不对的ar资源
     */
    public static void clearStaleMaterials(Context context) {
        // Deletes each stored material whose number is in ArResponse's preload id list. It also
        // deletes material 500734 when the device fails the GL3 check. The same GL3 rule drops
        // that number in syncMaterials, so it cannot come back from the server on such a device.
        final ArMaterialStore store = ArMaterialStore.getInstance(context);
        for (int number : ArResponse.getPreloadIds()) {
            final ArMaterial material = store.getMaterial(number);
            if (material != null) store.deleteMaterial(number);
        }
        ArMaterial gl3 = store.getMaterial(500734);
        boolean supportOpenGLES3 = AppSettings.checkGl3Support(context, true);
        if (gl3 != null && !supportOpenGLES3) {
            store.deleteMaterial(500734);
        }
    }

    /**
     * Reads the AB-testing codes JSON and joins every entry's code with commas; for codes 12 and
     * 34 the loop builds "12,34," and the substring drops the last comma, giving "12,34". It
     * returns "" when parsing fails or there are no entries.
     */
    public static String joinMaterialIds(Context context) {
        ABTestResponse abTestResponse = GsonUtils.fromJson4(ABTestingManager.getCodesJson(context), ABTestResponse.class);
        String allMaterialIds = "";
        if (abTestResponse == null || abTestResponse.getEntries() == null || abTestResponse.getEntries().isEmpty()) {
            return "";
        }
        for (ABTestResponse.ABTestEntry entry : abTestResponse.getEntries()) {
            allMaterialIds += entry.getCode() + ",";
        }
        if (!TextUtils.isEmpty(allMaterialIds)) {
            allMaterialIds = allMaterialIds.substring(0, allMaterialIds.length() - 1);
        }
        return allMaterialIds;
    }

    /**
     * Picks one of four string resources by legacy mode, environment switch and pre-release flag;
     * outside legacy mode it follows the same choice as legacy with the switch on. The
     * non-pre-release server URL is prefixed with the API base URL, and the other variants are
     * used as stored. A stored update tag "abc" is appended as "&update=abc", so the server knows
     * which catalogue version the client already holds.
     */
    @Override
    protected String getUrl(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }
        String url;
        if(AppTools.isLegacyMode()) {
            if (ArMaterialConfig.isArSwitchEnvironment(context)) {
                if (PreReleaseConfig.isPreReleaseValid()) {
                    url = context.getString(R.string.ar_material_list_pre);
                } else {
                    url = AppTools.getApiBaseUrl(context) + context.getString(R.string.ar_material_list);
                }
            } else {
                if (PreReleaseConfig.isPreReleaseValid()) {
                    url = context.getString(R.string.ar_material_list_debug_pre);
                } else {
                    url = context.getString(R.string.ar_material_list_debug);
                }
            }
        } else {
            if (PreReleaseConfig.isPreReleaseValid()) {
                url = context.getString(R.string.ar_material_list_pre);
            } else {
                url = AppTools.getApiBaseUrl(context) + context.getString(R.string.ar_material_list);
            }
        }
        final String httpTag = ArMaterialConfig.getHttpDataUpdateTag(context);
        if (!TextUtils.isEmpty(httpTag)) {
            url += "&update=" + httpTag;
        }
        return url;
    }

    /**
     * Even on failure, ArMaterialManager is asked to reload, so callers are not left waiting for
     * this request.
     */
    @Override
    protected void handleError(com.renvozo.grace.http.GraceHttpRequest response, Exception exception) {
        super.handleError(response, exception);
        ArMaterialManager.getInstance().reloadData();
    }

    /**
     * The class-level lock stops two tasks from diffing and writing the store at the same time.
     * The listener and loadData run inside it, after the sync, so they see a finished store.
     */
    @Override
    protected void handleResult(Context context, ArResponse json) {
        super.handleResult(context, json);
        synchronized (ArMaterialRequestTask.class) {
            handleResponse(context, json);
            if(refreshListener != null) {
                refreshListener.onRefreshDone();
            }
            ArMaterialManager.getInstance().loadData(forceRefresh);
        }
    }

    /**
     * Runs before the catalogue request: cleanup first, then a separate hot-list call whose
     * callbacks run independently of the main request. hasLocation is captured now, before the
     * call, and the callback reads that value later.
     */
    @Override
    protected void onPreRequest(Context context) {
        clearStaleMaterials(context);

        boolean hasLocation = LocationUtils.getLastLocation(context) != null;
        // 拉取热门AR，默认素材变化时预加载
        HttpClientManager.getService(ArSearchApi.class)
                .fetchPersonalRec(new Callback2<ArHotResponse>(){
                    // Sorts the hot list by ascending sort value before saving it, so the cached
                    // JSON is already ordered. The JSON is saved even when the list is empty. The
                    // default material is only updated when a location was known and the server's
                    // default differs from the stored one. It is then converted to an int,
                    // preloaded and recorded as the preloaded material id.
                    @Override
                    public void onSuccess(ArHotResponse result) {
                        if(result == null){
                            return;
                        }
                        if(result.getHotList() != null && !result.getHotList().isEmpty()){
                            Collections.sort(result.getHotList(), (o1, o2) -> o1.getSort() - o2.getSort());
                            MaterialLevelManager.getInstance().setLoaded(true);
                        }

                        ArMaterialConfig.saveHotArString(context, GsonUtils.getGson().toJson(result));

                        if(hasLocation && !Objects.equals(ArMaterialConfig.getArHotDefaultUse(context), result.getDefaultUse())) {
                            ArMaterialConfig.setArHotDefaultUse(context, result.getDefaultUse());
                            int mte_number = ColorUtils.toInt(result.getDefaultUse());
                            preloadMaterial(mte_number);
                            CameraConfig2.setPreloadedMaterialId(AppContext.getContext(),mte_number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ArMaterialConfig.saveHotArString(context, "");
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
     * Does nothing unless the default-AR setting is on. Otherwise it looks the material up by
     * number and, in the async callback, lets the manager download it if needed.
     */
    private void preloadMaterial(int number){
        if(!CameraConfig2.isUseDefaultAr(AppContext.getContext())){
            return;
        }
        ArMaterialManager.getInstance().findMaterialByNumber(number, new com.elrovio.util.common.ValueCallback2<ArMaterial>() {
            @Override
            public void onResult(ArMaterial material) {
                ArMaterialManager.getInstance().downloadIfNeeded(material);
            }
        });
    }

    /**
     * A null response records that the pull failed; any non-null response records success, even if
     * its data is missing.
     */
    @WorkerThread
    private void handleResponse(Context context, ArResponse json) {
        final long startTime = System.currentTimeMillis();
        if (json == null) {
            ArMaterialConfig.savePullArMaterial(context, false);
            Debug.debug(TAG, "数据拉到了，内容为空或者解析出错了");
            return;
        } else {
            ArMaterialConfig.savePullArMaterial(context, true);
        }
        if (json.getData() == null) {
            Debug.debug(TAG, "数据拉到了，但是data内容为空");
            return;
        }

        // Syncs when either tag is empty or the two differ; with stored "t1" and server "t1"
        // nothing is written. The new tag is saved only after all three syncs finish, so an
        // exception during a sync leaves the old tag and the next pull tries again.
        final String old_tag = ArMaterialConfig.getHttpDataUpdateTag(context);
        if (TextUtils.isEmpty(old_tag) || TextUtils.isEmpty(json.getData().getUpdateTag())
                || !old_tag.equals(json.getData().getUpdateTag())) {
            final ArMaterialStore store = ArMaterialStore.getInstance(context);

            if (json.getData().getCategoryGroups() != null) {
                syncGroups(context, json.getData().getCategoryGroups(), store);
            }
            if (json.getData().getPaidInfos() != null) {
                syncPaidInfo(json.getData().getPaidInfos(), store);
            }
            if (json.getData().getMaterials() != null) {
                syncMaterials(json.getData().getMaterials(), store, context);
            }

            ArMaterialConfig.saveHttpDataUpdateTag(context, json.getData().getUpdateTag());
            Debug.debug(TAG, "拉到数据了:" + (System.currentTimeMillis() - startTime));
        } else {
            Debug.debug(TAG, "两次拉取的数据没有差异，忽略本次拉取");
        }


    }

    /**
     * Accepts server groups within their version range. It deletes local groups whose number is
     * not among the accepted ones, then inserts every accepted group. A server group filtered out
     * by version counts as missing, so its local copy is deleted too.
     */
    @WorkerThread
    private void syncGroups(Context context, Map<Integer, ArMaterialGroup> data, ArMaterialStore store) {
        if (data == null || data.isEmpty()) {
            return;
        }

        final List<ArMaterialGroup> toInsert = new ArrayList<>();

        final StringBuilder sb = new StringBuilder();

        for (ArMaterialGroup g : data.values()) {
            g.strikeBox();

            // Min and max versions are converted with a default of 0 before the range check.
            if (!(ArMaterialUtils.isInVersionRange(g.getVersionControl(),
                    ColorUtils.toIntOrDefault(g.getMinVersion(), 0),
                    ColorUtils.toIntOrDefault(g.getMaxVersion(), 0)))) {
                continue;
            }
            // Each IP group adds its ad-data string plus a comma; with two IP groups the result is
            // "A,B," before trimming.
            if (g.getIsIp() == 1) {
                sb.append(g.toIPArAdData().toString() + ",");
            }
            toInsert.add(g);
        }
        // The trailing comma is cut using sb.length(), which equals the string's length. The
        // combined string goes to the business SDK only if merging it with the local platform
        // config gives a non-empty result.
        String finalIPDataString = sb.toString();
        if (!TextUtils.isEmpty(finalIPDataString)) {
            finalIPDataString = finalIPDataString.substring(0, sb.length() - 1);
            final String localConfig = LocalConfigHelper.appendLocalPlatformConfig(context, finalIPDataString);
            if (!TextUtils.isEmpty(localConfig)) {
                HWBusinessSDK.refreshBusinessData(context, localConfig, finalIPDataString);
            }
        }

        final List<ArMaterialGroup> localGroups = store.getAllMaterialGroups();
        final List<ArMaterialGroup> toRemove = new ArrayList<>();

        // Nested scan by group number, costing local times server comparisons; an empty or null
        // local list deletes nothing.
        if (localGroups != null && !localGroups.isEmpty()) {
            for (ArMaterialGroup local : localGroups) {
                boolean match = false;
                for (ArMaterialGroup server : toInsert) {
                    if (local.getNumber() == server.getNumber()) {
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    toRemove.add(local);
                }
            }
        }

        // 删除本地要删除的ar素材分类
        if (!toRemove.isEmpty()) {
            store.deleteMaterialGroups(toRemove);
        }

        // 插入服务器上拉下来的分类
        if (!toInsert.isEmpty()) {
            // Ad preloading is only considered when at least one group was accepted.
            store.insertMaterialGroups(toInsert);
            preloadRewardedAd(toInsert);
        }
    }

    /**
     * Posted to the main thread. It preloads the rewarded-video slot once if any group is an IP
     * group or has number 6, stopping at the first hit.
     */
    private void preloadRewardedAd(List<ArMaterialGroup> groups){
        MainThreadHelper.runOnMain(()-> {
            boolean isIp = false;

            if (groups != null && !groups.isEmpty()) {
                for (int i = 0; i < groups.size(); i++) {
                    ArMaterialGroup g = groups.get(i);
                    // IP分类或分类6需要激励视频广告
                    if (g.getIsIp() == 1 || g.getNumber() == 6) {
                        isIp = true;
                        break;
                    }
                }
            }
            if (isIp) {
                String arRewardÁd = ResourceUtils.getString(R.string.ad_slot_ar_rewardedvideo_ad);
                HWBusinessSDK.preloadRewardedVideoAdvert(arRewardÁd);
            }
        });
    }

    /**
     * Filters server materials by device capability, keeps user state from matching local rows,
     * and reconciles the local table. It must run after syncGroups, because it prunes groups that
     * ended up with no accepted material.
     */
    @WorkerThread
    private void syncMaterials(Map<Integer, ArMaterial> serverData,
                               ArMaterialStore store,
                               Context context) {
        if (serverData == null || serverData.isEmpty()) {
            return;
        }
        // Device capabilities are read once, before the loop, rather than for each material.
        boolean supportOpenGLES3 = AppSettings.checkGl3Support(context, true);
        final List<ArMaterial> toInsert = new ArrayList<>();
        final Set<Integer> serverGroupIds = new HashSet<>();
        boolean arCoreUnsupported = ArCoreHelper.isDeviceUnsupported();
        boolean arCorePathway = ArCoreHelper.isArCoreAllowed();

        int level = DeviceTier.getLevel();
        for (ArMaterial material : serverData.values()) {

            material.strikeBox();

            // The conditions are joined with the non-short-circuit operator, so every check runs
            // for every material. For example, without GL3 support material 700001 is dropped,
            // while 700000 and 800000 fall outside the open range. ArCore types other than 0 and 4
            // are dropped when ArCore is unsupported or not allowed.
            boolean remove =
                    (!supportOpenGLES3 && material.getNumber() > 700000 && material.getNumber() < 800000)
                            | (!supportOpenGLES3 && material.getIsDyeHair() == 1)
                            | (!supportOpenGLES3 && material.getIsFace3dV2() == 1)
                            | !ArMaterialUtils.isInVersionRange(material.getVersionControl(),
                            ColorUtils.toIntOrDefault(material.getMinVersion(), 0),
                            ColorUtils.toIntOrDefault(material.getMaxVersion(), 0))
                            | (!supportOpenGLES3 && material.getNumber() == 500467)
                            | (!supportOpenGLES3 && material.getNumber() == 500734)
                            | material.shouldIgnoreSkeletalAr()
                            | material.shouldIgnoreSpecialAr()
                            | material.shouldIgnoreDeleteAr()
                            | (level == 0 && (material.getNumber() == 500755 || material.getNumber() == 500756))
                    | ((material.getArCoreType() != 0) && (arCoreUnsupported || !arCorePathway) && material.getArCoreType() != 4)
            ;

            // An allowed model level of 4 never blocks a material; otherwise device level 1
            // against allowed level 2 is incompatible. Incompatible materials are also reset in
            // the manager, while materials dropped only by the remove rules are just skipped.
            final boolean isNotCompatible = (level < material.getAllowModelLevel() && material.getAllowModelLevel() != 4)
                    || material.isInBlackList();
            if (remove | isNotCompatible) {

                if (isNotCompatible) {
                    ArMaterialManager.getInstance().resetMaterial(material);
                }

                continue;
            }
            toInsert.add(material);
            serverGroupIds.add(material.getGroupNumber());
        }

        // Deletes groups that no accepted material references, overriding groups syncGroups just
        // inserted. It is skipped when no material was accepted, so an all-filtered response
        // leaves groups intact.
        if (!serverGroupIds.isEmpty()) {
            store.deleteMaterialGroupsNotIn(serverGroupIds);
        }

        final List<ArMaterial> localMaterials = store.getAllMaterials();
        final List<ArMaterial> toRemove = new ArrayList<>();
        final List<ArMaterial> toUpdate = new ArrayList<>();

        if (localMaterials != null && !localMaterials.isEmpty()) {
            for (int i = 0; i < localMaterials.size(); ++i) {
                ArMaterial local = localMaterials.get(i);
                boolean match = false;
                for (int j = 0; j < toInsert.size(); ++j) {
                    ArMaterial server = toInsert.get(j);
                    // On a number match, per-user state (shared, red-dot hiding, auto-download,
                    // collected, download time) is copied from the local row onto the server row
                    // that will be inserted.
                    if (local.getNumber() == server.getNumber()) {
                        match = true;
                        ArMaterial localMaterial = localMaterials.get(i);
                        toInsert.get(j).setShared(localMaterial.isShared());
                        toInsert.get(j).setIsHideRed(localMaterial.getIsHideRed());
                        toInsert.get(j).setAutoDownload(localMaterial.getAutoDownload());
                        // A changed, non-empty file URL marks the material as not downloaded, so
                        // the new file is fetched. An unchanged URL, or an empty local URL, keeps
                        // the local download flag.
                        if (!TextUtils.isEmpty(localMaterial.getFileUrl()) && !localMaterial.getFileUrl().equals(toInsert.get(j).getFileUrl())) {
                            //ar cache logic
                            toInsert.get(j).setIsDownload(0);
                        } else {
                            toInsert.get(j).setIsDownload(localMaterial.getIsDownload());
                        }
                        // Same rule for the help resource: a new URL resets its downloaded flag.
                        if (!TextUtils.isEmpty(localMaterial.getArHelpUrl()) && !localMaterial.getArHelpUrl().equals(toInsert.get(j).getArHelpUrl())) {
                            toInsert.get(j).setArHelpIsDown(0);
                        } else {
                            toInsert.get(j).setArHelpIsDown(localMaterial.getArHelpIsDown());
                        }
                        toInsert.get(j).setIsCollected(localMaterial.getIsCollected());
                        toInsert.get(j).setDownloadTime(localMaterial.getDownloadTime());

                        // Background-download state is only reconciled when the server enables it;
                        // otherwise the server row keeps its own flag.
                        if(toInsert.get(j).getDbgEnable() == 1) {
                            if (!TextUtils.isEmpty(localMaterial.getDbgUrl()) && !localMaterial.getDbgUrl().equals(toInsert.get(j).getDbgUrl())) {
                                toInsert.get(j).setIsBgDownload(0);

                                // 背景版本地下载ar 不生效
                                if(localMaterial.getIsBgDownload() == 1 && toInsert.get(j).getIsBgDownload() != 1){
                                    // A material previously background-downloaded is switched to
                                    // auto-download, and its manager copy is deleted so the new
                                    // background version is fetched.
                                    toInsert.get(j).setAutoDownload(1);

                                    ArMaterialManager.getInstance().deleteArMaterial(toInsert.get(j));
                                }
                            } else {
                                toInsert.get(j).setIsBgDownload(localMaterial.getIsBgDownload());
                            }
                        }
                        break;
                    }
                }
                // Local materials missing from the accepted set are kept when they belong to group
                // 6. Downloaded ones are kept but moved to INVALID_ID with the hot and new flags
                // cleared. Everything else is deleted.
                if (!match && local.getGroupNumber() != 6) {
                    if (localMaterials.get(i).getIsDownload() == 1) {
                        localMaterials.get(i).setGroupNumber(INVALID_ID);
                        localMaterials.get(i).setIsHot(0);
                        localMaterials.get(i).setIsNew(0);

                        toUpdate.add(localMaterials.get(i));
                    } else {
                        toRemove.add(localMaterials.get(i));
                    }
                }
            }
        }

        // Deletes go first, then accepted server rows are inserted. The re-grouped orphans are
        // written last, through the same insert call.
        if (!toRemove.isEmpty()) {
            store.deleteMaterials(toRemove);
        }

        if (!toInsert.isEmpty()) {
            store.insertMaterials(toInsert);
        }
        if (!toUpdate.isEmpty()) {
            store.insertMaterials(toUpdate);
        }
    }

    /**
     * Every server entry is accepted without filtering. A matching local entry passes on its paid
     * flag, so a purchase survives the refresh, and local entries absent from the server are
     * deleted before the insert.
     */
    @WorkerThread
    private void syncPaidInfo(Map<Integer, ArMaterialPaidInfo> server, ArMaterialStore store) {
        if (server == null || server.isEmpty()) {
            return;
        }

        final List<ArMaterialPaidInfo> toInsert = new ArrayList<>();

        for (ArMaterialPaidInfo p : server.values()) {
            p.strikeBox();
            toInsert.add(p);
        }

        final List<ArMaterialPaidInfo> local = store.getPaidInfos();
        final List<ArMaterialPaidInfo> toRemove = new ArrayList<>();

        if (local != null && !local.isEmpty()) {
            for (ArMaterialPaidInfo l : local) {
                boolean match = false;
                for (ArMaterialPaidInfo t : toInsert) {
                    if (l.getNumber() == t.getNumber()) {
                        match = true;
                        t.setIsPaid(l.getIsPaid());
                        break;
                    }
                }
                if (!match) {
                    toRemove.add(l);
                }
            }
        }

        // 删除本地要删除的收费信息
        if (!toRemove.isEmpty()) {
            store.deletePaidInfos(toRemove);
        }

        // 插入服务器拉下来的收费信息
        if (!toInsert.isEmpty()) {
            store.insertPaidInfos(toInsert);
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "RequestArTask";
    }

    /**
     * Returns this so the listener can be set in the same expression as the constructor.
     */
    public ArMaterialRequestTask setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public void setErrorListener(ErrorListener listener){
        this.errorListener = listener;
    }

    /**
     * Logs the error message and calls the error listener each time this hook runs.
     */
    @Override
    protected void onRequestFinished(Context context) {
        super.onRequestFinished(context);
        Debug.debug(TAG, "拉取数据出错了～");
        if(errorListener != null){
            errorListener.onError();
        }
    }

    public interface RefreshListener {
        void onRefreshDone();
    }

    public interface ErrorListener{
        void onError();
    }
}
