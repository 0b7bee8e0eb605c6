/*
 * Fetches generated montage material from a remote service, unpacks it into a new group-6 AR
 * material and reports the outcome on the default EventBus as a MontageEvent. requestMaterialUrl
 * posts the caller's JSON with group, key and secret headers, reads a zip URL from the reply and
 * hands it to queryStrategy. queryStrategy downloads the zip, unzips it into the material's root
 * directory, records the material with ArMaterialManager and posts success or failure. The running
 * download sits in a static field so cancelRequest can stop it together with all SDK requests. The
 * flag and groupType given at the start are copied unchanged into the events posted for that
 * request.
 */
package com.elrovio.camera.montage;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.camera.montage.bean.MontageUploadBean;
import com.elrovio.materialmanager.DownloadTask;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.common.ArMakeupEffect;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;

import com.renvozo.global.billing.util.AppContext;
import app.material.MaterialUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MontageHelper {

    /**
     * Tag set on each Grace HTTP request built here: the material download and the URL request.
     */
    public static final String REQUEST_TAG = "MONTAGE_REQUEST_TAG";

    /**
     * Sent as the group_id header by requestMaterialUrl: 330 when AppTools.isLegacyMode() is true,
     * otherwise 331.
     */
    public static final String GROUP_ID_DOMESTIC = "330";
    public static final String GROUP_ID_OVERSEAS = "331";

    /**
     * Test-environment endpoints, paired with the production constants below.
     */
    public static final String STRATEGY_URL_TEST = "http://openflow-beta.mtlab.renvozo.com/strategy/byQuery";
    public static final String EMOJI_URL_TEST = "https://openapi.mtlab.renvozo.com/test/EmojMaterialB+";

    public static final String STRATEGY_URL = "https://openflow.mtlab.renvozo.com/strategy/byQuery";
    public static final String EMOJI_URL = "https://openapi.mtlab.renvozo.com/v1/EmojMaterialB+";

    /**
     * Sent as they are in the api_key and api_secret headers of requestMaterialUrl.
     */
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * Status codes carried by MontageEvent; the methods here post only STATUS_SUCCESS and
     * STATUS_FAILURE.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;
    public static final int STATUS_UNKNOWN = 2;
    public static final int STATUS_CANCELLED = 3;

    /**
     * Starting id for generated montage materials. queryStrategy uses it when group 6 has no
     * materials, and downloadMaterial adds the group's material count to it, so three materials
     * give 60000003. The value fits in an int, so the (int) cast used for the material number
     * keeps it unchanged.
     */
    public static final long BASE_MATERIAL_ID = 60000000L;

    public static String getEmptyString() {
        return "";
    }

    /**
     * Downloads the zip at url into a fresh timestamped path and turns it into a new group-6
     * material; flag and groupType are only copied into the posted events. The task is stored in
     * sCurrentRequest before start() so cancelRequest can reach it. Both listeners clear the field
     * first, so a finished task can no longer be cancelled through it.
     */
    public static void queryStrategy(String url, final boolean flag, final int groupType) {
        sCurrentRequest = DownloadTask.create(url, getMontageZipPath())
                .setFailListener(new DownloadTask.FailListener() {
                    @Override
                    public void onFail(DownloadTask task, Exception exception) {
                        // Drops the reference, removes the partial file and reports failure with
                        // no material.
                        sCurrentRequest = null;

                        com.renvozo.library.k.g.FileUtils.delete(task.getFilePath());

                        EventBus.getDefault().post(new MontageEvent(
                            STATUS_FAILURE,
                            null,
                                flag,
                                groupType,
                            elapsedTime())
                        );
                    }
                })
                .setFinishListener(new DownloadTask.FinishListener() {
                    @Override
                    public void onFinish(DownloadTask task, final String zipPath) {
                        sCurrentRequest = null;

                        // A task whose state is 2 produces no event: its file is removed and the
                        // flow stops here.
                        if (task.getState() == 2) {
                            com.renvozo.library.k.g.FileUtils.delete(zipPath);
                            return;
                        }

                        // Material creation runs in the lookup callback for group 6; when no group
                        // is found the callback returns without posting an event.
                        ArMaterialManager.getInstance().findGroupByNumber(6, group -> {
                                if (group == null) {
                                    return;
                                }
                                List<ArMaterial> arMaterials = group.getMaterials();

                                long id;

                                // The new id is one above the id of the group's first material, so
                                // a first id of 60000004 gives 60000005; an empty or null list
                                // starts at BASE_MATERIAL_ID. Ids stay distinct only while the
                                // first entry holds the highest id.
                                if (arMaterials != null && arMaterials.size() > 0) {
                                    id = arMaterials.get(0).getId() + 1;
                                } else {
                                    id = BASE_MATERIAL_ID;
                                }

                                // The fields describe an already-downloaded local item: progress
                                // 100, download flag 1, downloading flag 0, stamped with the
                                // current time.
                                ArMaterial material = new ArMaterial();
                                material.setId(id);
                                material.setNumber((int) id);
                                material.setGroupNumber(6);
                                material.setIsHot(0);
                                material.setSort(0);
                                material.setDownloadProgress(100);
                                material.setIsDownload(1);
                                material.setBgmFlag(0);
                                material.setRegionHotSort(-1);
                                material.setIsDownloading(0);
                                material.setDownloadTime(System.currentTimeMillis());
                                material.setArTipType(1);

                                //解压
                                String filesPath = MontagePaths.getMaterialRootDir(material);
                                // The target directory is derived from the material number set
                                // above, so the id and number must be assigned before this call.
                                boolean b = MaterialUtils.unzipFile(zipPath, filesPath);

                                // On unzip failure only the event is posted; the material is not
                                // inserted.
                                if (!b) {
                                    EventBus.getDefault().post(new MontageEvent(STATUS_FAILURE, material, flag, groupType, elapsedTime()));
                                    return;
                                }

                                // initUserRecord runs before the material is inserted; if it
                                // throws, both the zip and the partly extracted directory are
                                // deleted and no insert happens.
                                try {
                                    MontageAdjustManager.initUserRecord(material);
                                } catch (Exception e) {
                                    EventBus.getDefault().post(new MontageEvent(STATUS_FAILURE, material, flag, groupType, elapsedTime()));

                                    //delete
                                    com.renvozo.library.k.g.FileUtils.delete(zipPath);
                                    com.renvozo.library.k.g.FileUtils.delete(filesPath);

                                    return;
                                }

                                // Insertion comes first. applyArVersion then reads version.json
                                // from the extracted directory and stores its ar_version under
                                // this material's id.
                                ArMaterialManager.getInstance().insertMontage(material);
                                MontagePaths.applyArVersion(material);

                                //删除zip包
                                com.renvozo.library.k.g.FileUtils.delete(zipPath);
                                //等入库完后发送广播
                                EventBus.getDefault().post(new MontageEvent(STATUS_SUCCESS, material, flag, groupType, elapsedTime()));
                        });

                    }
                });
        // Starts the download; the listeners later post the resulting event.
        sCurrentRequest.start();
    }

    /**
     * Timer whose elapsed time is attached to each event; elapsedTime returns 0 while it is null.
     */
    private static PerfTimer sUserInfo;

    private static long elapsedTime() {
        return sUserInfo == null ? 0 : sUserInfo.getElapsedTime();
    }

    /**
     * Download started by queryStrategy; cleared by its listeners and by cancelRequest.
     */
    private static DownloadTask sCurrentRequest;

    /**
     * Returns the analytics session id, or an empty string when it is null.
     */
    public static String getUid() {
        return AnalyticsAgent2.getSessionId() == null ? "" : AnalyticsAgent2.getSessionId();
    }

    /**
     * Ensures the mode_file directory under the filter_material files path exists, then returns a
     * File for a new zip named Montage plus the current milliseconds plus .zip. Returns null if
     * the directory is missing and cannot be created; the zip file itself is not created here.
     */
    public static File getMontageDir() {
        String path = PathUtil.getFilesPath(AppContext.getContext(), "filter_material") + "/mode_file/";
        File dir = new File(path);

        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        dir = new File(dir, "Montage" + System.currentTimeMillis() + ".zip");
        return dir;
    }

    /**
     * Same path scheme as getMontageDir, but returned as a string and without creating the
     * directory; two calls in the same millisecond give the same name.
     */
    public static String getMontageZipPath() {
        String montagePath = PathUtil.getFilesPath(AppContext.getContext(), "filter_material") + "/mode_file/";
        montagePath += "Montage" + System.currentTimeMillis() + ".zip";
        return montagePath;
    }

    /**
     * Returns true only when faceResult holds a face at index and FaceUtil.getGender reports 1 for
     * it. A null result, a null face array or an index out of range gives false.
     */
    public static boolean hasFaceAt(MTFaceResult faceResult, int index) {
        if (faceResult != null) {
            MTFace[] faces = faceResult.faces;
            if (faces != null && index >= 0 && index < faces.length) {
                return FaceUtil.getGender(faces[index]) == 1;
            }
        }
        return false;

    }

    /**
     * Cancels every request of the beauty SDK's RequestBuilder and the pending queryStrategy
     * download. The stored task is cleared, so a later call does nothing to it.
     */
    public static void cancelRequest() {
        com.renvozo.mtlab.mtaibeautysdk.net.request.RequestBuilder.cancelAll();

        if (sCurrentRequest != null) {
            sCurrentRequest.cancel();
            sCurrentRequest = null;
        }
    }

    /**
     * Content type of the JSON body sent by requestMaterialUrl.
     */
    public static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";

    /**
     * Builds the request body. parameter holds rsp_media_type jpg and styleType 101, extra is an
     * empty object, and media_info_list holds the images. The JSON text is returned even when
     * building throws, so a failure yields whatever was assembled up to that point.
     */
    public static String buildMediaJson(String rsp_media_type,
                                        List<String> mediaType,
                                        List<String> mediaData,
                                        boolean multiFace,
                                        String eightImage) {
        JSONObject rootJson = new JSONObject();
        JSONObject parameter = new JSONObject();
        try {
            JSONObject extra = new JSONObject();
            parameter.put("rsp_media_type", "jpg");
            parameter.put("styleType", 101);
            rootJson.put("parameter", parameter);
            rootJson.put("extra", extra);
            JSONArray mediaInfoJson = new JSONArray();

            // With multiFace the list has exactly one entry, carrying eightImage as jpg with no
            // media_extra; mediaType and mediaData are not read.
            if (multiFace) {
                JSONObject JSONObject8image = new JSONObject();
                JSONObject profile = new JSONObject();
                profile.put("media_data_type", "jpg");
                JSONObject8image.put("media_data", eightImage);
                JSONObject8image.put("media_profiles", profile);
                mediaInfoJson.put(0, JSONObject8image);
            } else {
                // Otherwise there is one entry per mediaData item, typed by mediaType at the same
                // index, so mediaType needs at least as many items. A shorter list throws inside
                // the try, and the returned JSON then lacks media_info_list, which is only
                // attached after the loop.
                for (int i = 0; i < mediaData.size(); i++) {
                    JSONObject photoJson = new JSONObject();
                    JSONObject profile = new JSONObject();
                    JSONObject extra2 = new JSONObject();
                    profile.put("media_data_type", mediaType.get(i));
                    String base64Image = mediaData.get(i);
                    photoJson.put("media_data", base64Image);
                    photoJson.put("media_extra", extra2);
                    photoJson.put("media_profiles", profile);
                    mediaInfoJson.put(i, photoJson);
                }
            }

            rootJson.put("media_info_list", mediaInfoJson);

            com.renvozo.mtlab.mtaibeautysdk.config.SdkLogger.debug(rootJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootJson.toString();
    }

    /**
     * Single-step path: fetches url synchronously into a file from getMontageDir. On finish it
     * builds a group-6 material much as queryStrategy does, posting events with isFrontCamera as
     * flag and from as groupType.
     */
    private static void downloadMaterial(String url, boolean isFrontCamera, int from) {

        com.renvozo.grace.http.GraceHttpRequest request = new com.renvozo.grace.http.GraceHttpRequest();
        request.setUrl(url);
        request.setTag(REQUEST_TAG);
        final File file = getMontageDir();

        com.renvozo.grace.http.GraceHttpClient.getInstance().executeSync(request, new com.renvozo.grace.http.f.DownloadCallback(file.getPath()) {
            @Override
            public void onFailure(com.renvozo.grace.http.GraceHttpRequest httpRequest, int code, Exception e) {
                Debug.debug("montage", "download file: code = " + code + "errer = " + e);
                // Removes the partial file and reports failure with no material.
                com.renvozo.library.k.g.FileUtils.delete(file.getPath());
                EventBus.getDefault().post(new MontageEvent(STATUS_FAILURE, null, isFrontCamera, from, elapsedTime()));
            }

            @Override
            public void onStart(long bytesWritten, long totalSize) {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, long speed) {
            }

            @Override
            public void onFinish(long bytesWritten, long totalSize, long speed) {
                try {

                    ArMaterialManager.getInstance().findGroupByNumber(6, group -> {
                            if (group == null) {
                                return;
                            }

                            ArMaterial material = new ArMaterial();
                            // The id is the group's material count plus BASE_MATERIAL_ID, so two
                            // materials give 60000002; unlike queryStrategy, existing ids are not
                            // read.
                            long id = group.getMaterials().size() + BASE_MATERIAL_ID;
                            material.setId(id);
                            material.setNumber((int) id);
                            material.setGroupNumber(6);
                            material.setIsHot(0);
                            material.setSort(0);
                            material.setDownloadProgress(100);
                            material.setIsDownload(1);
                            material.setBgmFlag(0);
                            material.setRegionHotSort(-1);
                            material.setIsDownloading(0);
                            material.setDownloadTime(System.currentTimeMillis());
                            material.setArTipType(1);

                            //解压
                            String filesPath = MontagePaths.getMaterialRootDir(material);
                            boolean b = MaterialUtils.unzipFile(file.getAbsolutePath(), filesPath);

                            if (!b) {
                                EventBus.getDefault().post(new MontageEvent(
                                    STATUS_FAILURE,
                                    material, isFrontCamera,
                                    from,
                                    elapsedTime()
                                ));
                                return;
                            }
                            // Here the material is inserted before initUserRecord, and no version
                            // file is read.
                            ArMaterialManager.getInstance().insertMontage(material);
                            MontageAdjustManager.initUserRecord(material);
                            file.delete();
                            //等入库完后发送广播
                            EventBus.getDefault().post(new MontageEvent(
                                STATUS_SUCCESS,
                                material,
                                    isFrontCamera,
                                    from,
                                elapsedTime()
                            ));
                    });

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts json to url with the group, key and secret headers. When the reply parses into
     * MontageUploadBean, the zip file URL from its parameter goes to queryStrategy with the same
     * isFrontCamera and from. A failed request is only logged and posts no event.
     */
    public static void requestMaterialUrl(String url, String json, boolean isFrontCamera, int from) {
        String groupId;
        if (AppTools.isLegacyMode()) {
            groupId = GROUP_ID_DOMESTIC;
        } else {
            groupId = GROUP_ID_OVERSEAS;
        }

        com.renvozo.grace.http.GraceHttpRequest request = new com.renvozo.grace.http.GraceHttpRequest();
        request.setUrl(url);
        request.setBody(JSON_CONTENT_TYPE, json);
        request.addHeader("group_id", groupId);
        request.addHeader("api_key", API_KEY);
        request.addHeader("api_secret", API_SECRET);
        request.setTag(REQUEST_TAG);
        com.renvozo.grace.http.GraceHttpClient.getInstance().executeSync(request, new com.renvozo.grace.http.g.ResponseCallback() {
            @Override
            public void onResponse(com.renvozo.grace.http.HttpResponse response) {
                String resStr = response.getBody();
                Debug.debug("montage", "onResponse: -----------------");
                Debug.debug("montage", resStr);
                Debug.debug("montage", "onResponse: -----------------");
                // A null bean skips the download step entirely.
                MontageUploadBean responseBean = GsonUtils.getGson().fromJson(resStr, MontageUploadBean.class);
                if (responseBean != null) {
                    String zipFile = responseBean.getParameter().getZipFile();
                    queryStrategy(zipFile, isFrontCamera, from);
                }
            }

            @Override
            public void onFailure(com.renvozo.grace.http.GraceHttpRequest httpRequest, Exception e) {
                Debug.debug("montage", "request material url failed: " + e);
            }
        });
    }

    /**
     * Inserts a group-6 material with no downloaded content and stores its root directory under
     * the guanximeizi_simple key via ArMakeupEffect. It then posts success through the
     * three-argument event, so time is 0 and flag is false.
     */
    private static void createLocalMaterial(int from) {
        ArMaterial material = new ArMaterial();
        //id设成当前时间
        int id = (int) System.currentTimeMillis();

        // The int value keeps only the low 32 bits of the millisecond clock; id and number hold
        // the same value.
        material.setId((long)id);
        material.setNumber(id);
        material.setGroupNumber(6);
        material.setIsHot(0);
        material.setSort(0);
        material.setDownloadProgress(100);
        material.setIsDownload(1);
        material.setBgmFlag(0);
        material.setRegionHotSort(-1);
        material.setIsDownloading(0);
        material.setDownloadTime(System.currentTimeMillis());
        material.setArTipType(1);

        ArMaterialManager.getInstance().insertMontage(material);

        String filesPath = MontagePaths.getMaterialRootDir(material);
        ArMakeupEffect.putString(BaseApplication.getApplication(), "guanximeizi_simple", filesPath);

        EventBus.getDefault().post(new MontageEvent(STATUS_SUCCESS, material, from));

    }

    public MontageHelper() {
    }

    /**
     * Result posted to EventBus for one montage request. status is one of the STATUS_ constants,
     * and material is null when the failure came before a material was built. groupType and flag
     * echo the caller's values, and time is the elapsed time or 0.
     */
    public static class MontageEvent {
        private int status;
        private long time = 0;
        private ArMaterial material;
        private int groupType;
        private boolean flag = false;

        /**
         * Leaves time at 0 and flag false; used by createLocalMaterial.
         */
        public MontageEvent(int status, ArMaterial material, int groupType){
            this.status = status;
            this.material = material;
            this.groupType = groupType;
        }

        public ArMaterial getMaterial() {
            return material;
        }

        public int getGroupType(){
            return groupType;
        }

        public int getStatus() {
            return status;
        }

        public long getTime() {
            return time;
        }

        public boolean isFlag() {
            return flag;
        }

        /**
         * Sets time but leaves flag false.
         */
        public MontageEvent(int status, ArMaterial material, int groupType, long time){
            this.status = status;
            this.material = material;
            this.groupType = groupType;
            this.time = time;

        }

        /**
         * Full form, used by the download paths.
         */
        public MontageEvent(int status, ArMaterial material, boolean flag, int groupType, long time){
            this.status = status;
            this.material = material;
            this.groupType = groupType;
            this.time = time;
            this.flag = flag;
        }
    }

}
