/*
 * Builds analytics events for AR material use in the camera: clicks, downloads, photo capture and
 * save, video recording and save, paid-material use and unlocks. Each reporter fills a string map
 * and hands it to AnalyticsAgent2, to StatisticsReporter, or to both. Material numbers are mostly
 * formatted with the "AR" prefix, while special ids, group 6 and the isArGiphy case map to
 * "IPstore", a MontageAdjustManager category or a fixed tag. Photo capture and photo save share a
 * flag in ArMaterialConfig: reportArTakePicture resets it and may set it, and reportArPictureSave
 * reads it, so for one shot the take report must run before the save report. Paid-AR use events
 * are deduplicated per material number in a static map until clearReportedIpArIds is called, and
 * the nested ArVideoInfo carries a snapshot of a recording session, built by createArVideoInfo,
 * into the two video reporters.
 */
package com.elrovio.camera.beauty;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.VideoSessionManager;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.camera.param.MakeupParam;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.FilterStatistics;
import com.elrovio.statistics.SelfieStatisticBean;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.widget.ArCoreHelper;
import com.renvozo.library.application.BaseApplication;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialUtils;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty.BeautyFragment;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;

import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * AR相关统计上报
 *
 */
public class ArAnalyAgent {

    private static final String AR_STICKER_PREFIX = "ARS";
    /**
     * reportArPictureSave combines this with FilterStatistics.getGroupPrefix and the filter id
     * into the 特效ID value, in the form group prefix + "PFI" + filter id, for example prefix +
     * "PFI12".
     */
    private static final String FILTER_ID_PREFIX = "PFI";
    /**
     * Prepended to numeric material ids in most events, so material 25 is reported as "AR25". Some
     * reporters send 0 as the bare "0" instead, and others send "AR0", so check each call site
     * before changing how ids are formatted.
     */
    private static final String AR_ID_PREFIX = "AR";

    /**
     * The 手动点击更换素材 value depends on arId. An id of 1 gives "IPstore", 3 gives
     * MontageAdjustManager's category for that id, 2 gives a fixed tag, 0 gives "0", and any other
     * id gives the prefixed form, for example 57 becomes "AR57". The AR素材ID key always carries the
     * prefixed id, so material 0 appears there as "AR0".
     */
    public static void reportArMaterialClick(boolean isBeauty, long arId, int groupNumber, String position, String curPage, boolean isArCore) {
        Map<String, String> arSticker = new HashMap<>(8);

        if (arId == 1L) {
            arSticker.put("手动点击更换素材", "IPstore");
        } else if (arId == 3L) {
            arSticker.put("手动点击更换素材", MontageAdjustManager.getStatisticsCategory(arId));
        } else if (arId == 2L) {
            arSticker.put("手动点击更换素材", "giphy");
        } else {
            arSticker.put("手动点击更换素材", arId == 0L ? "0" : (AR_ID_PREFIX + arId));
        }
        // Position is added only when it is non-empty. Null and "" both skip it, and the map then
        // holds four entries.
        if (!TextUtils.isEmpty(position)) {
            arSticker.put("AR素材位置", position);
        }
        arSticker.put("AR素材ID", AR_ID_PREFIX + arId);
        arSticker.put("AR分类", ArMaterialUtils.Companion.getTypeName(groupNumber));
        arSticker.put("支持GoogleARcore", isArCore ? "是" : "否");

        // The constant is compared first, so a null curPage falls through to archangematerial
        // instead of throwing. Only an exact match with 人像美颜 selects beauty_ar_clk.
        AnalyticsAgent2.logEvent("人像美颜".equals(curPage) ? "beauty_ar_clk" : "archangematerial", arSticker);
    }

    /**
     * Download-completion event. Here id 0 is reported as "0" rather than "AR0". The AR-core
     * support flag is sent only with the non-beauty event, so beauty_ar_download carries just the
     * id.
     */
    public static void reportArDownload(boolean isBeauty, long arId, boolean isArCore) {

        Map<String, String> arSticker = new HashMap<>(4);
        arSticker.put("AR素材ID", arId == 0L ? "0" : (AR_ID_PREFIX + arId));
        if (!isBeauty) {
            arSticker.put("支持GoogleARcore", isArCore ? "是" : "否");
        }
        AnalyticsAgent2.logEvent(isBeauty ? "beauty_ar_download" : "ardownload", arSticker);
    }


    public static void onArSelected(int materialId) {

    }

    public static void onArDeselected(int materialId) {

    }

    /**
     * Clears the AR flag in CameraConfig2. The check skips the preference write when the flag is
     * already off, and the result is the same either way.
     */
    public static void resetArFlags() {
        Application app = BaseApplication.getApplication();
        if (CameraConfig2.isArFlagOn(app)) {
            CameraConfig2.setArFlagOn(app, false);
        }
    }


    /**
     * Groups 1, 2 and 3 map to "hot", "new" and "my". Any other number is returned as its decimal
     * text, so 7 gives "7" and -1 gives "-1".
     */
    public static String getArGroupName(int groupNumber) {

        switch (groupNumber) {
            case 1:
                return "hot";
            case 2:
                return "new";
            case 3:
                return "my";
            default:
                String groupId = String.valueOf(groupNumber);
                return groupId;
        }
    }


    // 已上报过IP付费AR使用统计的素材ID集合
    private static final HashMap<Integer, Boolean> reportedIpArIds = new HashMap<>(4);

    //IP付费AR 使用统计 ad_selfie_ar_video_use  ad_selfie_ar_buy_use
    public static void reportInAppPurchaseArUse(ArMaterial arMaterial, String source) {
        // The null check runs before any lookup, so a null material is neither reported nor
        // marked.
        if (arMaterial == null) {
            return;
        }
        // The material number is both the deduplication key and the id sent in the events.
        int numberId = arMaterial.getNumber();

        // 检查是否已上报过该素材ID
        Boolean reported = reportedIpArIds.get(numberId);
        // Only a stored true stops the report. The map only ever receives true, so presence means
        // this number was already handled once since the last clearReportedIpArIds.
        if (reported != null && reported) {
            return; // 已上报，直接返回
        }

        // A material that is not an in-app-purchase AR returns without being marked, so it is
        // checked again on every call.
        if (arMaterial.isInAppPurchaseAr()) {
            // In the unpaid branch, events go out only for IP-group materials or when the app
            // itself is not purchased. Otherwise nothing is sent, but the number is still marked
            // below, so a later call for the same material stays silent even if those conditions
            // change.
            if (arMaterial.isNoRealPay()) {
                // IP付费 未真实付费的
                if (ArMaterialHelper.isIpGroupMaterial(arMaterial) || !SubscribePrefs.isPurchaseApp()) {
                    // The event is sent twice: through StatisticsReporter with the bare number as
                    // ID, and through AnalyticsAgent2 with the prefixed ID plus source and type.
                    // For example, number 42 gives "42" and "AR42".
                    StatisticsReporter.logEventWithParam(BaseApplication.getApplication(), "ad_selfie_ar_video_use", "ID", String.valueOf(numberId));
                    HashMap<String, String> hashMap = new HashMap<>(8);
                    hashMap.put("ID", AR_ID_PREFIX + numberId);
                    hashMap.put("来源", source);
                    hashMap.put("类型", ArMaterialHelper.isIpGroupMaterial(arMaterial) ? "IPAR" : "非IP付费AR");
                    AnalyticsAgent2.logEvent("ad_selfie_ar_video_use", hashMap);
                }
            } else {
                // IP付费 已真实付费
                StatisticsReporter.logEventWithParam(BaseApplication.getApplication(), "ad_selfie_ar_buy_use", "ID", String.valueOf(numberId));
                HashMap<String, String> hashMap = new HashMap<>(8);
                hashMap.put("ID", AR_ID_PREFIX + numberId);
                hashMap.put("来源", source);
                hashMap.put("类型", ArMaterialHelper.isIpGroupMaterial(arMaterial) ? "IPAR" : "非IP付费AR");
                AnalyticsAgent2.logEvent("ad_selfie_ar_buy_use", hashMap);
            }

            // 标记该素材ID已上报
            reportedIpArIds.put(numberId, true);
        }
    }

    /**
     * 添加滑竿值到AR素材参数中
     */
    public static void addArSlideValues(int materialId, Map<String, String> params) {
        // The lookup is by number. A null result, or a material without an adjustable level,
        // leaves params untouched.
        ArMaterial arInfo = ArMaterialManager.getInstance().getMaterialByNumber(materialId);
        MaterialLevelManager manager = MaterialLevelManager.getInstance();

        if (arInfo != null && com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils.hasAdjustableLevel(arInfo)) {
            // A level of -1 is written as 无. For example, makeup -1 with beauty 40 yields
            // "妆容:无,美型:40", and makeup 30 with beauty 40 yields "妆容:30,美型:40".
            int makeupValue = manager.getMakeLevel(arInfo);
            int beautyValue = manager.getBeautyLevel(arInfo);

            // -1值显示为"无"
            params.put("AR滑竿值", "妆容:" + (makeupValue == -1 ? "无" : makeupValue) +
                       ",美型:" + (beautyValue == -1 ? "无" : beautyValue));
        }
    }


    /**
     * Empties the deduplication map, so every in-app-purchase material can be reported once more
     * by reportInAppPurchaseArUse.
     */
    public static void clearReportedIpArIds() {
        reportedIpArIds.clear();
    }

    /**
     * Counterpart of reportArMaterialClick for video, with different special cases: id -6 gives
     * "IPstore", group 6 gives MontageAdjustManager's category only while
     * ArMaterialConfig.isArTipAllowed() is true, and id 0 gives "0". Unlike the photo version,
     * there is no separate AR素材ID key and the event name is fixed.
     */
    public static void reportVideoArMaterialSwitch(long arId, String position, int groupNumber, boolean isArCore) {
        Map<String, String> arSticker = new HashMap<>(8);

        if (arId == -6L) {
            arSticker.put("手动点击更换素材", "IPstore");
        } else if (ArMaterialConfig.isArTipAllowed() && groupNumber == 6) {
            arSticker.put("手动点击更换素材", MontageAdjustManager.getStatisticsCategory(arId));
        } else {
            arSticker.put("手动点击更换素材", arId == 0L ? "0" : (AR_ID_PREFIX + arId));
        }
        arSticker.put("AR分类", ArMaterialUtils.Companion.getTypeName(groupNumber));
        arSticker.put("支持GoogleARcore", isArCore ? "是" : "否");

        if (!TextUtils.isEmpty(position)) {
            arSticker.put("AR素材位置", position);
        }

        AnalyticsAgent2.logEvent("video_archangematerial", arSticker);
    }

    /**
     * Download-request event. Unlike reportArDownload, id 0 is sent as "AR0" here. The support
     * flag is again limited to the non-beauty event name.
     */
    public static void reportArRequestDownload(boolean isBeauty, long arId, boolean isArCore) {
        Map<String, String> arSticker = new HashMap<>(4);
        arSticker.put("AR素材ID", AR_ID_PREFIX + arId);
        if (!isBeauty) {
            arSticker.put("支持GoogleARcore", isArCore ? "是" : "否");
        }
        AnalyticsAgent2.logEvent(isBeauty ? "beauty_ar_requestdownload" : "arrequestdownload", arSticker);
    }

    //通过页面返回切换AR素材的统计
    public static void reportArValidClickForBack(boolean isBeauty, long arId, int groupNumber, boolean isArCore) {
        // The id is always prefixed, including 0. The beauty flag selects
        // video_ar_validclick_forback, and otherwise ar_validclick_forback is used.
        Map<String, String> arSticker = new HashMap<>(4);
        arSticker.put("手动点击更换素材", AR_ID_PREFIX + arId);
        arSticker.put("支持GoogleARcore", isArCore ? "是" : "否");
        arSticker.put("AR分类", ArMaterialUtils.Companion.getTypeName(groupNumber));
        AnalyticsAgent2.logEvent(isBeauty ? "video_ar_validclick_forback" : "ar_validclick_forback", arSticker);
    }

    /**
     * Single-parameter delete event. The id is prefixed even when it is 0.
     */
    public static void reportArStickerDelete(int arId, boolean isBeauty) {
        AnalyticsAgent2.logEventWithParam(isBeauty ? "beauty_ar_delete" : "arstickerdelete", "AR素材ID", AR_ID_PREFIX + arId);
    }


    /**
     * Pulls every argument for reportArTakePicture from the two models, so both must be non-null.
     * Camera id 1 counts as front, and the filter group falls back to 0 when there is no filter.
     * The entity's own group number is preferred over the model's group when an entity exists.
     */
    public static void reportArPhotoParams(FilterParamsModel filterParamsModel, CameraParamsModel cameraParamsModel, boolean hasAr, int photoCount) {
        reportArTakePicture(cameraParamsModel.getCameraId() == 1, filterParamsModel.getArMaterialId(),
                filterParamsModel.getArMaterialGroup(), filterParamsModel.getmFilterId(), cameraParamsModel.getFaceCount(),
                filterParamsModel.getFilter() != null ? filterParamsModel.getFilter().getGroupId() : 0,
                hasAr, photoCount,
                cameraParamsModel.isHasArGiphyPicture(),
                filterParamsModel.getArMaterialLongId(),
                filterParamsModel.getArMaterialEntity() != null ? filterParamsModel.getArMaterialEntity().getGroupNumber() : filterParamsModel.getArMaterialGroup(),
                ArCoreHelper.canUseArCore(filterParamsModel.getArMaterialEntity()));
    }

    /**
     * Adapter for a stored selfie. It passes 0 as photoMode and uses the same group value for both
     * the old-group and entity-group arguments.
     */
    public static void reportSelfiePhoto(SelfiePhotoData photoData) {
        reportArTakePicture(photoData.isFront(), photoData.getmArMaterialId(), photoData.getArMaterialGroup(), photoData.getFilterId(), photoData.getFaceCount(),
                photoData.getFilterGroup(), photoData.isUseArFilter(), 0, photoData.isArGiphy(),
                photoData.getArMaterialLongId(), photoData.getArMaterialGroup(),
                ArCoreHelper.canUseArCore(photoData.getArMaterial()));
    }

    /**
     * 拍照后上传统计信息。
     */
    public static void reportArTakePicture(boolean isFront, int arId, int oldArGroup, int filterId, int recognizeFaceNumber,
                                                 int filterGroup, boolean isUseArFilter, int photoMode, boolean isArGiphy,
                                                 long arMaterialLongId, int arEntityGroupNumberId, boolean isArCore) {
        // -1 is folded into 0, so both values take the "0" branch below and give an ar_id of "0".
        if(arId == -1) {
            arId = 0;
        }

        // The flag is reset on every capture and set again only in the isArGiphy branch. As a
        // result, reportArPictureSave always sees the state of the latest capture.
        ArMaterialConfig.setArGiphyTakePicture(BaseApplication.getApplication(), false);

        Map<String, String> arSticker = new HashMap<>(16);
        arSticker.put("AR分类", ArMaterialUtils.Companion.getTypeName(arEntityGroupNumberId));

        // Branch order matters here. Group 6 wins over isArGiphy, so a group-6 shot reports the
        // category and leaves the flag false even when isArGiphy is true.
        if (oldArGroup == 6) {
            arSticker.put("AR素材ID", MontageAdjustManager.getStatisticsCategory(arMaterialLongId));
        } else if (isArGiphy) {
            arSticker.put("AR素材ID", "giphy");
            ArMaterialConfig.setArGiphyTakePicture(BaseApplication.getApplication(), true);
        } else if (arId == 0) {
            arSticker.put("AR素材ID", "0");
        } else {
            arSticker.put("AR素材ID", AR_ID_PREFIX + arId);
        }
        arSticker.put("支持GoogleARcore", isArCore ? "是" : "否");
        arSticker.put("人脸识别", String.valueOf(recognizeFaceNumber));
        AnalyticsAgent2.logEvent("artakepicture", arSticker);

        //IPstore统计
        if (ArMaterialHelper.isIpMaterialById(arId)) {
            HashMap<String, String> hashMap1 = new HashMap<>(4);
            hashMap1.put("素材ID", String.valueOf(arId));
            hashMap1.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(arId)));
            AnalyticsAgent2.logEventAsync("IPS_photo", hashMap1);
        }

        // A third report through StatisticsReporter, using the same 0-to-"0" id rule. Faces map to
        // "none" for 0, "single" for 1, and "multiuser" for anything else, including negative
        // counts such as -1.
        Application application = BaseApplication.getApplication();
        String eventId = "artakepicture";
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("ar_id", arId == 0 ? "0" : (AR_ID_PREFIX + arId));
        if (recognizeFaceNumber == 0) {
            hashMap.put("face_recognition", "none");
        } else if (recognizeFaceNumber == 1) {
            hashMap.put("face_recognition", "single");
        } else {
            hashMap.put("face_recognition", "multiuser");
        }
        StatisticsReporter.logEventWithMap(application, eventId, hashMap);
    }

    public static void reportArPictureSave(int recognizeFaceNumber, Filter filter, int arId, int newArGroup, boolean needSkip,
                                                 int filterId, boolean isIPAr, long arMaterialLongId, int arEntityNumber, boolean isArGiphy, boolean isArCore) {

        // The whole save report is skipped when no material is active (id -1 or 0), unless the
        // last capture set the flag. In that one case id 0 continues below.
        if ((arId == -1 || arId == 0) && !ArMaterialConfig.isArGiphyTakePicture(BaseApplication.getApplication())) {
            return;
        }

        // A null filter is reported as filter 0 in group 0.
        int filterid = filter != null ? filter.getFilterId() : 0;
        int filtergroup = filter != null ? filter.getGroupId() : 0;
        Map<String, String> param = new HashMap<>(16);
        param.put("人脸识别", String.valueOf(recognizeFaceNumber));
        // needSkip leaves the effect id out of the map entirely, rather than sending an empty
        // value.
        if (!needSkip) {
            param.put("特效ID", FilterStatistics.getGroupPrefix(filtergroup) + FILTER_ID_PREFIX + filterid);
        }

        param.put("AR分类", ArMaterialUtils.Companion.getTypeName(arEntityNumber));
        // The stored flag is checked before group 6 here, the reverse of the take report. Because
        // the take report never sets the flag for group-6 shots, the two reports agree when they
        // run in order.
        boolean giphy = ArMaterialConfig.isArGiphyTakePicture(BaseApplication.getApplication());
        if (giphy) {
            param.put("AR素材ID", "giphy");
        } else if (newArGroup == 6) {
            param.put("AR素材ID", MontageAdjustManager.getStatisticsCategory(arMaterialLongId));
        } else {
            param.put("AR素材ID", AR_ID_PREFIX + arId);
        }
        param.put("支持GoogleARcore", isArCore ? "是" : "否");
        AnalyticsAgent2.logEvent("arpicturesave", param);

        // The forback event relies on the isArGiphy parameter rather than the stored flag. Its id
        // can therefore differ from arpicturesave if the caller's value and the stored flag
        // disagree.
        if (newArGroup == 6) {
            AnalyticsAgent2.logEventWithParam("arpicturesave_forback", "AR素材ID", MontageAdjustManager.getStatisticsCategory(arMaterialLongId));
        } else {
            AnalyticsAgent2.logEventWithParam("arpicturesave_forback", "AR素材ID", isArGiphy ? "giphy" : (AR_ID_PREFIX + arId));
        }

        //IPstore统计
        if (ArMaterialHelper.isIpMaterialById(arId)) {
            HashMap<String, String> hashMap2 = new HashMap<>(4);
            hashMap2.put("素材ID", String.valueOf(arId));
            hashMap2.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(arId)));
            AnalyticsAgent2.logEventAsync("IPS_photo_save", hashMap2);
        }

        Application application = BaseApplication.getApplication();
        String eventId = "arsavepicture";
        HashMap<String, String> hashMap = new HashMap<>(4);
        // Unlike the take report, id 0 is sent here as "AR0". That can only happen when the stored
        // flag let id 0 through.
        hashMap.put("ar_id", AR_ID_PREFIX + arId);
        if (recognizeFaceNumber == 0) {
            hashMap.put("face_recognition", "none");
        } else if (recognizeFaceNumber == 1) {
            hashMap.put("face_recognition", "single");
        } else {
            hashMap.put("face_recognition", "multiuser");
        }
        StatisticsReporter.logEventWithMap(application, eventId, hashMap);
        // isIPAr is passed as the isVideo argument, and isComeSelfie is always false from this
        // path.
        reportInAppPurchaseArSave(arId, isIPAr, false);
    }

    private static HashMap<String, String> buildMakeupIds(HashMap<Integer, MakeupParam> makeupParamMap) {
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put("眉毛素材ID", makeupParamMap != null && makeupParamMap.get(4) != null ? String.valueOf(makeupParamMap.get(4).getId()) : "0");
        hashMap.put("眼妆素材ID", makeupParamMap != null && makeupParamMap.get(7) != null ? String.valueOf(makeupParamMap.get(7).getId()) : "0");
        hashMap.put("腮红素材ID", makeupParamMap != null && makeupParamMap.get(10) != null ? String.valueOf(makeupParamMap.get(10).getId()) : "0");
        hashMap.put("口红素材ID", makeupParamMap != null && makeupParamMap.get(3) != null ? String.valueOf(makeupParamMap.get(3).getId()) : "0");
        hashMap.put("染发素材ID", makeupParamMap != null && makeupParamMap.get(14) != null ? String.valueOf(makeupParamMap.get(14).getId()) : "0");
        return hashMap;
    }

    /**
     * 录制video 上传统计信息。
     * 外部调用方需要确保filterEntity是应用的特效.
     */
    public static void reportArTakeVideo(Context context, ArVideoInfo arVideoInfo, boolean videoMode) {
        // A null context or null info sends nothing at all.
        if (context == null || arVideoInfo == null) {
            return;
        }

        // The -1 value is normalized on the passed object itself, so the caller's ArVideoInfo
        // holds 0 after this call.
        if(arVideoInfo.arMaterialId == -1) {
            arVideoInfo.arMaterialId = 0;
        }

        Map<String, String> param = new HashMap<>(32);
        param.put("摄像头方向", arVideoInfo.isFront ? "前置" : "后置");
        // The animated case sends the fixed tag with an empty class. With id 0 and no animated AR,
        // neither AR key is written. Both remaining sub-branches take the class from
        // arClickGroupNumber, not from the entity group.
        if (arVideoInfo.isArGiphy) {
            param.put("AR素材ID", "giphy");
            param.put("AR分类", "");
        } else if (arVideoInfo.arMaterialId != 0) {
            if (arVideoInfo.arEntityGroupNumber == 6) {
                param.put("AR素材ID", MontageAdjustManager.getStatisticsCategory(arVideoInfo.arMaterialLongId));
                param.put("AR分类", ArMaterialUtils.Companion.getTypeName(arVideoInfo.getArClickGroupNumber()));
            } else {
                param.put("AR素材ID", AR_ID_PREFIX + arVideoInfo.arMaterialId);
                param.put("AR分类", ArMaterialUtils.Companion.getTypeName(arVideoInfo.getArClickGroupNumber()));
            }
        }

        //使用了滤镜。
        if (!arVideoInfo.isArFilter && (arVideoInfo.useFilters != null && !arVideoInfo.useFilters.isEmpty())) {
            Filter lastFilter = arVideoInfo.useFilters.get(arVideoInfo.useFilters.size() - 1);
            if (lastFilter != null) {
                param.put("特效ID", lastFilter.getFilterStatisticId());
                param.put("滤镜分类", lastFilter.getFilterStatisticCategoryId());
            }

            if (arVideoInfo.filterId == 0) {
                //没有素材，没有透明度。
                arVideoInfo.progress = -1;
            }
        }

        // A look id of 0 means no look, and the key is omitted.
        if (arVideoInfo.lookId != 0) {
            param.put("Look素材ID", "" + arVideoInfo.lookId);
        }
        param.put("人脸识别", String.valueOf(arVideoInfo.faceCount));
        param.put("录制方式", videoMode ? "分段录制" : "长按自拍");
        // The total duration goes through getDurationRange, so 12.4 is reported as "10-20s".
        param.put("拍摄时长", getDurationRange(arVideoInfo.duration));

        // When a per-segment list exists, every entry is checked without deduplication, so a
        // material used in two segments yields two IPS_video events. Otherwise only the current id
        // is checked. Long ids are narrowed to int for these lookups.
        List<Long> arMatIds = arVideoInfo.getArMaterialIds();
        if(arMatIds!=null && !arMatIds.isEmpty()) {
            //IPstore统计
            for(Long arId : arMatIds) {
                if (ArMaterialHelper.isIpMaterialById((int) arId.longValue())) {
                    HashMap<String, String> hashMap = new HashMap<>(4);
                    hashMap.put("素材ID", String.valueOf(arId));
                    hashMap.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf((int) arId.longValue())));
                    AnalyticsAgent2.logEventAsync("IPS_video", hashMap);
                }
            }
        } else {
            //IPstore统计
            if (ArMaterialHelper.isIpMaterialById(arVideoInfo.arMaterialId)) {
                HashMap<String, String> hashMap = new HashMap<>(4);
                hashMap.put("素材ID", String.valueOf(arVideoInfo.arMaterialId));
                hashMap.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(arVideoInfo.arMaterialId)));
                AnalyticsAgent2.logEventAsync("IPS_video", hashMap);
            }
        }

        // The AR-core support flag is sent only when some AR is in use, meaning a nonzero id or
        // the animated case.
        if (arVideoInfo.arMaterialId != 0 || arVideoInfo.isArGiphy) {
            param.put("支持GoogleARcore", arVideoInfo.isArCore ? "是" : "否");
        }

        AnalyticsAgent2.logEvent("artakevideo", param);

        // The secondary check event goes out only when a statistic bean was attached.
        if(arVideoInfo.statisticBean != null) {
            StatisticsReporter.logEventWithMap(context, "take_video_check", SelfieStatisticBean.getSelfieStatisticParams(arVideoInfo.statisticBean));
        }
    }

    /**
     * The value is truncated toward zero, then bucketed with inclusive upper bounds: 3.9 becomes 3
     * and gives "0-3s", 5.5 gives "3-5s", and 150.9 gives "120-150s". Fractions between -1 and 0
     * truncate to 0 and give "0-3s". Values of -1 or below, and anything past 150, fall through to
     * "150-180s", for example -2 or 200.
     */
    public static String getDurationRange(float durMills) {
        int dur = (int) (durMills);

        if (dur >= 0 && dur <= 3) {
            return "0-3s";
        } else if (dur > 3 && dur <= 5) {
            return "3-5s";
        } else if (dur > 5 && dur <= 10) {
            return "5-10s";
        } else if (dur > 10 && dur <= 20) {
            return "10-20s";
        } else if (dur > 20 && dur <= 30) {
            return "20-30s";
        } else if (dur > 30 && dur <= 60) {
            return "30-60s";
        } else if (dur > 60 && dur <= 90) {
            return "60-90s";
        } else if (dur > 90 && dur <= 120) {
            return "90-120s";
        } else if (dur > 120 && dur <= 150) {
            return "120-150s";
        }

        return "150-180s";
    }


    /**
     * Reports a saved video: one arvideosave map with the duration bucket, filter, AR, look, mode,
     * faces and beauty slider values, then per-material forback events in segmented mode, IP store
     * events, and finally exactly one of two page events.
     */
    public static void reportArVideoSave(Context context, ArVideoInfo arVideoInfo, boolean shareStatistics, boolean isCompat) {
        if (arVideoInfo == null) {
            return;
        }

        // Same normalization as reportArTakeVideo, which also changes the caller's object.
        if(arVideoInfo.arMaterialId == -1) {
            arVideoInfo.arMaterialId = 0;
        }

        Map<String, String> param = new HashMap<>(16);
        param.put("保存时长", getDurationRange(arVideoInfo.duration));

        //使用了滤镜。
        if (!arVideoInfo.isArFilter && (arVideoInfo.useFilters != null && !arVideoInfo.useFilters.isEmpty())) {
            Filter lastFilter = arVideoInfo.useFilters.get(arVideoInfo.useFilters.size() - 1);
            if (lastFilter != null) {
                param.put("特效ID", lastFilter.getFilterStatisticId());
                param.put("滤镜分类", lastFilter.getFilterStatisticCategoryId());
            }
        }

        // Branch order: the animated case first, then group 6 whatever the id, then only positive
        // ids. An id of 0 that matches none of these leaves both AR keys absent. The class comes
        // from arClickGroupNumber.
        if (arVideoInfo.isArGiphy) {
            param.put("AR素材ID", "giphy");
            param.put("AR分类", "");
        } else if (arVideoInfo.arEntityGroupNumber == 6) {
            param.put("AR素材ID", MontageAdjustManager.getStatisticsCategory(arVideoInfo.getArMaterialLongId()));
            param.put("AR分类", ArMaterialUtils.Companion.getTypeName(arVideoInfo.arClickGroupNumber));
        } else if (arVideoInfo.arMaterialId > 0) {
            param.put("AR素材ID", AR_ID_PREFIX + arVideoInfo.arMaterialId);
            param.put("AR分类", ArMaterialUtils.Companion.getTypeName(arVideoInfo.arClickGroupNumber));
        }

        if (arVideoInfo.lookId != 0) {
            param.put("Look素材ID", "" + arVideoInfo.lookId);
        }
        // The recording mode comes from the stored isVideoMode field here, whereas the take report
        // takes it as a parameter.
        param.put("录制方式", arVideoInfo.isVideoMode ? "分段录制" : "长按自拍");
        param.put("人脸识别", "" + arVideoInfo.faceCount);
        if (arVideoInfo.arMaterialId != 0 || arVideoInfo.isArGiphy) {
            param.put("支持GoogleARcore", arVideoInfo.isArCore ? "是" : "否");
        }

        List<BeautyFaceBodyEntity> tmpEntities = arVideoInfo.beautyFaceBodyEntities;
        // Slider values are added only when at least one face was counted. A null list or a zero
        // face count skips all of them.
        if (null != tmpEntities && arVideoInfo.faceCount > 0) {
            for (BeautyFaceBodyEntity entity : tmpEntities) {
                // An entity is reported when the compat flag is set, or no AR material is active
                // (id <= 0), or its type applies together with an AR material. Everything else is
                // skipped.
                if (!(isCompat || arVideoInfo.arMaterialId <= 0 || BeautyFragment.isAvailableWithAr(entity.getBeautyType()))) {
                    continue;
                }

                // 按美颜类型上报滑竿值
                switch (entity.getBeautyType()) {
                    case 0:
                        param.put("瘦脸滑竿值", entity.getProgress() + "");
                        break;
                    case 1:
                        param.put("下巴滑竿值", entity.getProgress() + "");
                        break;
                    case 2:
                        param.put("大眼滑竿值", entity.getProgress() + "");
                        break;
                    case 3:
                        param.put("瘦鼻滑竿值", entity.getProgress() + "");
                        break;
                    case 4:
                        param.put("美颜级别滑竿值", entity.getProgress() + "");
                        break;
                    case 8:
                        param.put("柔发滑竿值", entity.getProgress() + "");
                        break;
                    case 10:
                        param.put("嘴巴滑竿值", entity.getProgress() + "");
                        break;
                    case 12:
                        param.put("肤色滑竿值", entity.getProgress() + "");
                        break;
                    case 13:
                        param.put("缩头滑竿值", entity.getProgress() + "");
                        break;
                    case 14:
                        // Type 14 reports only when the entity is enabled. With a look active, the
                        // same progress is written under both the look key and the one-tap key.
                        if (entity.isEnable()) {
                            if (arVideoInfo.lookId != 0) {
                                param.put("Look美颜滑竿值", "" + entity.getProgress());
                            }
                            param.put("一键美型滑竿值", "" + entity.getProgress());
                        }
                        break;
                    case 15:
                        // Type 15 ignores the entity's progress and reports the acne switch from
                        // CameraConfig2 as 开 or 关.
                        boolean acneOn = CameraConfig2.isAcneSpot(AppContext.getContext());
                        param.put("祛痘开关", acneOn ? "开" : "关");
                        break;
                    case 16:
                        param.put("祛法令纹滑竿值", entity.getProgress() + "");
                        break;
                    case 17:
                        param.put("祛黑眼圈滑竿值", entity.getProgress() + "");
                        break;
                    case 18:
                        param.put("亮眼滑竿值", entity.getProgress() + "");
                        break;
                    case 19:
                        param.put("美白牙齿滑竿值", entity.getProgress() + "");
                        break;
                    default:
                        break;
                }
            }
        }

        AnalyticsAgent2.logEvent("arvideosave", param);
        // In segmented mode, the per-segment list is deduplicated through a set, so [5, 5, 8]
        // yields one forback event each for AR5 and AR8. Ids of 0 or below are skipped, and
        // HashSet iteration order is unspecified, so the events may not follow the order of use.
        if (arVideoInfo.isVideoMode) {
            List<Long> arList = arVideoInfo.mArMaterialIds;
            if(arList!=null && !arList.isEmpty()) {
                HashSet<Long> idSet = new HashSet<>();
                long currentId;
                for (int i = 0; i < arList.size(); i++) {
                    currentId = arList.get(i);
                    if (idSet.contains(currentId)) {
                        continue;
                    }
                    idSet.add(currentId);
                }

                if (!idSet.isEmpty()) {
                    for(long arId : idSet) {
                        if (arId > 0) {
                            AnalyticsAgent2.logEventWithParam("takearvideosave_forback", "AR素材ID", AR_ID_PREFIX + arId);
                        }
                    }
                }
            }
        }

        // Same IP store scan as in reportArTakeVideo, under IPS_video_save. This list is not the
        // deduplicated set, so a repeated id is reported once per occurrence.
        List<Long> arMatIds = arVideoInfo.getArMaterialIds();
        //IPstore统计
        if(arMatIds!=null && !arMatIds.isEmpty()) {
            for (Long arId : arMatIds) {
                if (ArMaterialHelper.isIpMaterialById((int) arId.longValue())) {
                    HashMap<String, String> hashMap = new HashMap<>(4);
                    hashMap.put("素材ID", String.valueOf(arId));
                    hashMap.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf((int) arId.longValue())));
                    AnalyticsAgent2.logEventAsync("IPS_video_save", hashMap);
                }
            }
        } else {
            if (ArMaterialHelper.isIpMaterialById(arVideoInfo.arMaterialId)) {
                HashMap<String, String> hashMap = new HashMap<>(4);
                hashMap.put("素材ID", String.valueOf(arVideoInfo.arMaterialId));
                hashMap.put("IPstore_ar_id", String.valueOf(ArMaterialHelper.getIpStoreIdOf(arVideoInfo.arMaterialId)));
                AnalyticsAgent2.logEventAsync("IPS_video_save", hashMap);
            }
        }

        // shareStatistics picks between the share-page event and the check event, and exactly one
        // of them is sent.
        if (shareStatistics) {
            StatisticsReporter.logEventWithMap(context, "take_video_sharepage", SelfieStatisticBean.getSelfieStatisticParams(arVideoInfo.statisticBean));
        } else {
            StatisticsReporter.logEventWithMap(context, "take_video_check", SelfieStatisticBean.getSelfieStatisticParams(arVideoInfo.statisticBean));
        }
    }


    /**
     * Reports the save of an in-app-purchase material. The events are sent from the callback
     * passed to findMaterialByNumber, and a null or non-purchase material produces nothing.
     */
    public static void reportInAppPurchaseArSave(int arId, boolean isVideo, boolean isComeSelfie) {
        ArMaterialManager.getInstance().findMaterialByNumber(arId, arInfo -> {
            if (arInfo != null && arInfo.isInAppPurchaseAr()) {
                // The video branch always reports. The source is 其他 when
                // CameraConfig2.isOtherSource() is true, otherwise 人像美颜 when isComeSelfie is set,
                // otherwise 自拍.
                if (isVideo) {
                    //ad_selfie_ar_video_save
                    StatisticsReporter.logEventWithParam(BaseApplication.getApplication(), "ad_selfie_ar_video_save", "ID",
                            arInfo == null ? "0" : AR_ID_PREFIX + arInfo.getNumber());
                    HashMap<String, String> hashMap = new HashMap<>(4);
                    hashMap.put("ID", arInfo == null ? "0" : AR_ID_PREFIX + arInfo.getNumber());
                    hashMap.put("类型", ArMaterialHelper.isIpGroupMaterial(arInfo) ? "IPAR" : "非IP付费AR");
                    String type = CameraConfig2.isOtherSource() ? "其他" : isComeSelfie ? "人像美颜" : "自拍";
                    hashMap.put("来源", type);
                    AnalyticsAgent2.logEvent("ad_selfie_ar_video_save", hashMap);

                } else {
                    // The photo branch reports buy_save only for IP-group materials, when the app
                    // is not purchased, or when the material does not need IP payment.
                    if (arInfo != null && (ArMaterialHelper.isIpGroupMaterial(arInfo) || !SubscribePrefs.isPurchaseApp() || !arInfo.isIpArNeedPay())) {
                        StatisticsReporter.logEventWithParam(BaseApplication.getApplication(), "ad_selfie_ar_buy_save", "ID", AR_ID_PREFIX + arInfo.getNumber());
                        HashMap<String, String> hashMap = new HashMap<>(4);
                        hashMap.put("ID", AR_ID_PREFIX + arInfo.getNumber());
                        hashMap.put("类型", ArMaterialHelper.isIpGroupMaterial(arInfo) ? "IPAR" : "非IP付费AR");
                        String type = CameraConfig2.isOtherSource() ? "其他" : isComeSelfie ? "人像美颜" : "自拍";
                        hashMap.put("来源", type);
                        AnalyticsAgent2.logEvent("ad_selfie_ar_buy_save", hashMap);
                    }
                }
            }
        });
    }

    //IPAR购买点击了购买，并且已经付款成功
    public static void reportArBuySuccess(int arId, String from) {
        // The type is decided from the id through isIpMaterialById rather than from a caller flag.
        Map<String, String> param = new HashMap<>(4);
        param.put("ID", AR_ID_PREFIX + arId);
        param.put("来源", from);
        param.put("类型", ArMaterialHelper.isIpMaterialById(arId) ? "IPAR" : "非IP付费AR");
        AnalyticsAgent2.logEvent("ad_selfie_ar_buy_success", param);
    }

    //IP付费AR视频解锁 点击解锁视频按钮的数量
    public static void reportArVideoUnlock(int arId, boolean isIPAR, String entry, String successType, int groupId) {
        // Two maps with identical contents are built so that each reporter gets its own instance.
        // platform is added to both only when successType is non-empty.
        Map<String, String> hashMap = new HashMap<>(8);
        Map<String, String> hashMap2 = new HashMap<>(4);
        hashMap.put("素材ID", AR_ID_PREFIX + arId);
        hashMap.put("来源", entry);
        hashMap.put("类型", isIPAR ? "IPAR" : "非IP付费AR");
        hashMap.put("素材分类ID", groupId + "");

        hashMap2.put("素材ID", AR_ID_PREFIX + arId);
        hashMap2.put("来源", entry);
        hashMap2.put("类型", isIPAR ? "IPAR" : "非IP付费AR");
        hashMap2.put("素材分类ID", groupId + "");

        if (!TextUtils.isEmpty(successType)) {
            hashMap.put("platform", successType);
            hashMap2.put("platform", successType);
        }

        AnalyticsAgent2.logEvent("ad_selfie_ar_video_unlock", hashMap);
        StatisticsReporter.logEventWithMap(AppContext.getContext(), "ad_selfie_ar_video_unlock", hashMap2);
    }





    /**
     * Serializable snapshot of one recording session, built by createArVideoInfo and read by
     * reportArTakeVideo and reportArVideoSave. Those reporters write back to it: arMaterialId -1
     * becomes 0, and reportArTakeVideo may set progress to -1.
     */
    public static class ArVideoInfo implements Serializable {
        /**
         * A fixed serial id keeps previously serialized instances readable after compatible field
         * changes.
         */
        private static final long serialVersionUID = -4029541232505907189L;
        private boolean isVideoReward;
        private boolean isIpAr;
        private boolean hasTravelAr;
        private boolean isFront;
        private int arClickGroupNumber;
        /**
         * Both video reporters treat -1 like 0, meaning no material, and store 0 back into this
         * field.
         */
        private int arMaterialId;
        private int beautylevel;
        /**
         * Passed to getDurationRange, which buckets whole units up to 150 and sends anything else
         * to the last bucket.
         */
        private float duration;
        private int filterId;
        private int progress;
        private int faceCount;
        private int filterGroup;//滤镜分组
        private int lookId; //look素材ID。
        /**
         * The reporters treat the last element as the applied filter.
         */
        private List<Filter> useFilters;
        private boolean isUseAr;
        private boolean isArFilter;
        private boolean isVideoMode;
        /**
         * Per-segment material ids, which may repeat. Only the forback loop in reportArVideoSave
         * deduplicates them.
         */
        private List<Long> mArMaterialIds;
        private List<BeautyFaceBodyEntity> beautyFaceBodyEntities;
        /**
         * The setter keeps the array reference it is given, without copying it.
         */
        private int[] mkingAlpha;
        private boolean hasDetectSkeleton;
        private boolean isArGiphy;
        private List<String> makeupPayIds;//美妆素材付费id
        /**
         * Used instead of arMaterialId to get the category when the entity group is 6.
         */
        private long arMaterialLongId;
        /**
         * Selects the group-6 branch in the reporters, while the reported class uses
         * arClickGroupNumber.
         */
        private int arEntityGroupNumber;//AR真实groupNumber
        private boolean isArCore;//是否可以打开ArCore
        private SelfieStatisticBean statisticBean; //video美颜统计bean

        public boolean isMakeupNeedPay() {
            return isMakeupNeedPay;
        }

        public void setMakeupNeedPay(boolean makeupNeedPay) {
            isMakeupNeedPay = makeupNeedPay;
        }

        /**
         * Stays false until setMakeupNeedPay is called, because createArVideoInfo does not set it.
         */
        private boolean isMakeupNeedPay = false; //美妆需要付费

        public List<String> getMakeupPayIds() {
            return makeupPayIds;
        }

        public void setMakeupPayIds(List<String> makeupPayIds) {
            this.makeupPayIds = makeupPayIds;
        }

        public long getArMaterialLongId() {
            return arMaterialLongId;
        }

        public void setArMaterialLongId(long arMaterialLongId) {
            this.arMaterialLongId = arMaterialLongId;
        }

        public boolean isHasDetectSkeleton() {
            return hasDetectSkeleton;
        }

        public void setHasDetectSkeleton(boolean hasDetectSkeleton) {
            this.hasDetectSkeleton = hasDetectSkeleton;
        }

        public boolean isArGiphy() {
            return isArGiphy;
        }

        public void setArGiphy(boolean giphy) {
            isArGiphy = giphy;
        }

        public boolean isVideoReward() {
            return isVideoReward;
        }

        public void setVideoReward(boolean videoReward) {
            isVideoReward = videoReward;
        }

        public boolean isIpAr() {
            return isIpAr;
        }

        public void setIpAr(boolean ipAr) {
            isIpAr = ipAr;
        }

        public void setVideoMode(boolean videoMode) {
            isVideoMode = videoMode;
        }

        public boolean isArFilter() {
            return isArFilter;
        }

        public void setArFilter(boolean arFilter) {
            isArFilter = arFilter;
        }

        /**
         * Copies values from the session and both models at call time, so none of them may be
         * null. The beauty level is index 4 of the makeup alpha array, so that array needs at
         * least five entries. Camera id 1 means front and camera mode 2 means segmented mode.
         * arClickGroupNumber, lookId, beautyFaceBodyEntities, statisticBean and the makeup fields
         * keep their defaults until their setters are called.
         */
        public static ArVideoInfo createArVideoInfo(VideoSessionManager mSessionManager, CameraParamsModel cameraParamsModel, FilterParamsModel filterParamsModel) {
            ArVideoInfo arVideoInfo = new ArVideoInfo();
            arVideoInfo.isFront = (cameraParamsModel.getCameraId() == 1);
            arVideoInfo.arMaterialId = mSessionManager.getSourceMode();
            arVideoInfo.beautylevel = filterParamsModel.getMkingAlpha()[4];
            arVideoInfo.duration = mSessionManager.getTotalDuration();
            arVideoInfo.filterId = filterParamsModel.getmFilterId();
            arVideoInfo.progress = filterParamsModel.getFilterAlpha();
            arVideoInfo.faceCount = filterParamsModel.getMaxFaceCountOnVideo();
            arVideoInfo.filterGroup = filterParamsModel.getFilter() != null ? filterParamsModel.getFilter().getGroupId() : 0;
            arVideoInfo.useFilters = mSessionManager.getAllFilters();
            arVideoInfo.isUseAr = mSessionManager.hasPositiveTimestamp();
            arVideoInfo.hasTravelAr = mSessionManager.hasSpecialArMaterial();

            arVideoInfo.isArFilter = filterParamsModel.isArFilter();
            arVideoInfo.isVideoMode = (cameraParamsModel.getCameraMode() == 2);
            arVideoInfo.mArMaterialIds = mSessionManager.getTimestamps();
            arVideoInfo.setMkingAlpha(filterParamsModel.getMkingAlpha());
            arVideoInfo.setHasDetectSkeleton(mSessionManager.hasPausedClip());
            arVideoInfo.isArGiphy = cameraParamsModel.isHasArGiphyPicture();
            arVideoInfo.isVideoReward = mSessionManager.isMerging();
            arVideoInfo.isIpAr = mSessionManager.isLocked();
            arVideoInfo.arMaterialLongId = filterParamsModel.getArMaterialLongId();
            // The entity's group is preferred, with the model's group as fallback, the same rule
            // reportArPhotoParams uses.
            arVideoInfo.arEntityGroupNumber = filterParamsModel.getArMaterialEntity() != null ?
                    filterParamsModel.getArMaterialEntity().getGroupNumber() : filterParamsModel.getArMaterialGroup();
            arVideoInfo.isArCore = filterParamsModel.isUseArCore();

            return arVideoInfo;
        }

        public int getArClickGroupNumber() {
            return arClickGroupNumber;
        }

        public void setArClickGroupNumber(int arClickGroupNumber) {
            this.arClickGroupNumber = arClickGroupNumber;
        }

        public int getArEntityGroupNumber() {
            return arEntityGroupNumber;
        }

        public void setArEntityGroupNumber(int arEntityGroupNumber) {
            this.arEntityGroupNumber = arEntityGroupNumber;
        }

        public boolean isArCore() {
            return isArCore;
        }

        public void setArCore(boolean arCore) {
            isArCore = arCore;
        }

        public int getArMaterialId() {
            return arMaterialId;
        }

        public void setArMaterialId(int arMaterialId) {
            this.arMaterialId = arMaterialId;
        }

        public int getBeautylevel() {
            return beautylevel;
        }

        public void setBeautylevel(int beautylevel) {
            this.beautylevel = beautylevel;
        }

        public float getDuration() {
            return duration;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public int getFilterId() {
            return filterId;
        }

        public void setFilterId(int filterId) {
            this.filterId = filterId;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setFront(boolean front) {
            isFront = front;
        }

        public int getFaceCount() {
            return faceCount;
        }

        public void setFaceCount(int faceCount) {
            this.faceCount = faceCount;
        }

        public int getFilterGroup() {
            return filterGroup;
        }

        public void setFilterGroup(int filterGroup) {
            this.filterGroup = filterGroup;
        }

        public List<Filter> getUseFilters() {
            return useFilters;
        }

        public void setUseFilters(List<Filter> useFilters) {
            this.useFilters = useFilters;
        }

        public void setUseAr(boolean isUseAr) {
            this.isUseAr = isUseAr;
        }

        /**
         * Returns the stored list itself, so callers and reporters share one instance with this
         * object.
         */
        public List<Long> getArMaterialIds() {
            return this.mArMaterialIds;
        }

        public void setmArMaterialIds(List<Long> mArMaterialIds) {
            this.mArMaterialIds = mArMaterialIds;
        }

        public List<BeautyFaceBodyEntity> getBeautyFaceBodyEntities() {
            return beautyFaceBodyEntities;
        }

        public void setBeautyFaceBodyEntities(List<BeautyFaceBodyEntity> beautyFaceBodyEntities) {
            this.beautyFaceBodyEntities = beautyFaceBodyEntities;
        }

        public int getLookId() {
            return lookId;
        }

        public void setLookId(int lookId) {
            this.lookId = lookId;
        }

        public int[] getMkingAlpha() {
            return mkingAlpha;
        }

        public void setMkingAlpha(int[] mkingAlpha) {
            this.mkingAlpha = mkingAlpha;
        }

        public boolean isHasTravelAr() {
            return hasTravelAr;
        }

        public void setHasTravelAr(boolean hasTravelAr) {
            this.hasTravelAr = hasTravelAr;
        }

        public SelfieStatisticBean getStatisticBean() {
            return statisticBean;
        }

        public void setStatisticBean(SelfieStatisticBean statisticBean) {
            this.statisticBean = statisticBean;
        }
    }

}
