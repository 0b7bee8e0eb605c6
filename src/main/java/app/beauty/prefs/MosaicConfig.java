/*
 * Handles the mosaic material sync: a preferences instance that keeps the last update md5, static
 * flags and id sets shared with callers, and a MosaicLoader request whose result is merged into
 * MosaicRepository. loadMosaicData builds the loader and runs it against buildRequestUrl.
 * handleResult then copies the pen mask asset into getMosaicDir and writes the online materials
 * only if that copy succeeds. On a first sync the whole list is saved. Later syncs match each
 * local record by id against the online list: new ids are inserted, matched ones updated, and
 * unmatched ones without local material marked unavailable. The ready and downloading flags and
 * both id sets change only through their static setters and add or clear methods.
 */
package app.beauty.prefs;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.camera.ardata.BaseApi;
import com.elrovio.util.AppTools;
import com.elrovio.util.LocationUtils;
import com.renvozo.library.util.io.FileUtils;
import com.elrovio.util.common.PrefsBase;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.app.AppInfoUtils;
import com.telriren.filters.data.MosaicJsonBean;
import com.telriren.filters.data.MosaicLocalEntity;
import com.telriren.filters.data.MosaicRepository;

import java.io.File;
import java.util.HashSet;
import java.util.List;

/**
 * 涂鸦马赛克的sp文件
 */

public class MosaicConfig extends PrefsBase {

    private static final String BETA_URL = "https://api-beta.mosaic.example/v1/material_mosaic";
    private static final String INTL_URL = "https://api-intl.mosaic.example/v1/material_mosaic";
    private static final String KEY_MD5 = "MOSAIC_UPDATE_MD5";
    /**
     * Created with the tag "SCRAWL_INFO", the same name that ScrawlConfig passes to PrefsBase.
     */
    private  static MosaicConfig instance;
    private static String mosaicDir;
    private static boolean ready;
    private static boolean downloading;
    /**
     * These static sets last for the whole process; the getters return these same instances, so
     * changes a caller makes to them show up here.
     */
    private static HashSet<String> mosaicIds = new HashSet<>();
    private static HashSet<String> newMosaicIds = new HashSet<>();

    public MosaicConfig(Context context,String  tag) {
        super(context, tag);
    }

    private synchronized static PrefsBase getPrefs(Context context){
        if(instance==null){
            instance=new MosaicConfig(context,"SCRAWL_INFO");
        }
        return  instance;
    }

    /**
     * Null or empty input is ignored, and an id already in the set is kept only once.
     */
    public static void addNewMosaicIds(HashSet<String> ids) {
        if (ids != null && ids.size() > 0) {
            newMosaicIds.addAll(ids);
        }
    }

    public static void clearMosaicIds() {
        mosaicIds.clear();
    }

    public static void clearNewMosaicIds() {
        newMosaicIds.clear();
    }

    private static boolean copyPenMask() {
        Context context= BaseApplication.getApplication();
        return FileUtils.copyAssetFile(context, "mosaic/penMask.png", getMosaicDir() + "penMask.png");
    }

    /**
     * The path is built once and cached, and each call makes sure the directory exists. The path
     * ends in a slash, so file names are appended directly.
     */
    public static String getMosaicDir() {
        if (TextUtils.isEmpty(mosaicDir)) {
            mosaicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                    + "com.quarerio.cameraselfie.telriren.sweetcamera" + "/mosaic/online/";
        }
        File file = new File(mosaicDir);
        if (file.exists()) {
            return mosaicDir;
        }
        file.mkdirs();
        return mosaicDir;
    }

    public static String getSavedMd5() {
        Context context= BaseApplication.getApplication();
        return getPrefs(context).getString(KEY_MD5, "");
    }

    /**
     * Picks one of two endpoints using AppTools.isLegacyMode(), then adds the app id, app version,
     * country code from LocationUtils and the api credentials as query parameters.
     */
    private static String buildRequestUrl() {
        Context context= BaseApplication.getApplication();
        String countryCode = LocationUtils.getLocationBean(context).getCountry_code();

        String url = AppTools.isLegacyMode() ? BETA_URL : INTL_URL;

        url += "?app_id=YOUR_APP_ID&version=" + AppInfoUtils.getAppVersion()
                + "&country_code="
                + countryCode
                + "&api_key=YOUR_API_KEY"
                + "&api_secret=YOUR_API_SECRET";

        return url;
    }

    public static HashSet<String> getMosaicIds() {
        return mosaicIds;
    }

    public static HashSet<String> getNewMosaicIds() {
        return newMosaicIds;
    }

    public static boolean isLoaded() {
        return  ready;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    /**
     * Runs the request through BaseApi.execute with the application context; the response is
     * handled in handleResult.
     */
    public static void loadMosaicData() {
        Context context= BaseApplication.getApplication();
        MosaicLoader mosaicLoader = new MosaicLoader(context);
        mosaicLoader.execute();
    }

    public static void saveMd5(String md5) {
        Context context= BaseApplication.getApplication();
        getPrefs(context).putString(KEY_MD5, md5);
    }

    public static void setDownloading(boolean loading) {
        downloading = loading;
    }

    public static void setLoaded(boolean loaded) {
        ready = loaded;
    }

    public static void addMosaicIds(HashSet<String> ids) {
        if (ids != null && ids.size() > 0) {
            mosaicIds.addAll(ids);
        }
    }

    static class MosaicLoader extends BaseApi<MosaicJsonBean> {

        public MosaicLoader(Context context) {
            super(context);
        }

        @Override
        protected String getUrl(Context context) {
            return buildRequestUrl();
        }

        @NonNull
        @Override
        protected String getTag() {
            return MosaicLoader.class.getSimpleName();
        }

        @Override
        protected void handleResult(Context context, @Nullable MosaicJsonBean jsonData) {
            // A null response, null data or empty data leaves the saved md5 and the repository
            // unchanged.
            if (jsonData == null || jsonData.getData() == null || jsonData.getData().size() <= 0) {
                return;
            }

            // The pen mask has to be in the mosaic directory before any material is saved; if the
            // copy fails, nothing is written.
            if (!copyPenMask()) {
                //笔头资源拷贝失败则直接返回
                return;
            }
            // Ids already inserted during this run. The outer loop walks the online list once per
            // local record, so without this set a new item would be inserted once for every local
            // record.
            HashSet<String> reduplicateIds = new HashSet<>();
            MosaicRepository mosaicRepository = MosaicRepository.getInstance();
            // Local ids are read before any insert, so items inserted during the loop still look
            // new on later passes; only reduplicateIds stops them being inserted again.
            List<String> localIds = mosaicRepository.getMosaicIdList();
            List<MosaicJsonBean.MaterialItem> onlineList = jsonData.getData();
            // An empty saved md5 or an empty local table marks the first sync, when the whole
            // online list is saved without merging.
            if (TextUtils.isEmpty(getSavedMd5()) || mosaicRepository.getAllMosaics().isEmpty()) {
                saveMd5(jsonData.getUpdate());
                mosaicRepository.saveBeans(onlineList);
            } else {
                saveMd5(jsonData.getUpdate());
                List<MosaicLocalEntity> localList = mosaicRepository.getAllMosaics();
                // Example: with local A and B and online A and C, C is inserted once while A is
                // handled and A is updated. B has no online match, so it is marked unavailable,
                // but only if its material does not exist.
                for (MosaicLocalEntity localEntity : localList) {
                    boolean delete = true;
                    for (MosaicJsonBean.MaterialItem item : onlineList) {
                        if (!localIds.contains(item.getMaterialId())) {
                            if (reduplicateIds.contains(item.getMaterialId())) {
                                continue;
                            } else {
                                reduplicateIds.add(item.getMaterialId());
                            }
                            mosaicRepository.insertMosaic(item);
                        } else if (localEntity.getMosaicId().equals(item.getMaterialId())) {
                            delete = false;
                            // A local record whose material already exists gets downloadType 1 and
                            // status 1 in the update.
                            if (localEntity.isMaterialExists()) {
                                item.setDownloadType(1);
                                item.setStatus(1);
                            }
                            mosaicRepository.updateMosaic(item);
                        }
                    }
                    // A record whose material exists stays available even after it drops out of
                    // the online list.
                    if (delete && !localEntity.isMaterialExists()) {
                        localEntity.setIsAvailable(0);
                        localEntity.setStatus(0);
                        mosaicRepository.updateEntity(localEntity);
                    }
                }
            }
        }
    }
}
