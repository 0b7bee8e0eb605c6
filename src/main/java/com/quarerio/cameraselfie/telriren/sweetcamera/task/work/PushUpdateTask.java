/*
 * Handles app updates, operation pushes and remote feature switches once the base class has
 * fetched update data. onUpdateReady requests the operation config. On success, applyPushConfig
 * first processes the update, then picks an internal push, then writes the switches to
 * preferences; afterwards applyCustomPush stores the selfie-page button. The callback may receive
 * two successes, one holding only the update and one holding only the push, so callers tell them
 * apart by which field is non-null. If this second request fails or returns no data, the update
 * passed in is never processed.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task.work;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrovio.camera.mvp.helper.ImageDownloadManager;
import com.elrovio.push.bean.PushConfigResponse;
import com.elrovio.push.bean.PushItem;
import com.elrovio.push.bean.SelfieViewBean;
import com.elrovio.push.bean.StringConfigItem;
import com.elrovio.push.bean.SwitchList;
import com.elrovio.push.bean.UpdateBean;
import com.elrovio.push.util.PushUtil;
import com.elrovio.util.AppTools;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.common.ColorUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.tools.info.AppInfoUtils;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.PushConfig;
import com.renvozo.global.billing.util.AppContext;
import app.http.ApiResponse;
import app.http.Callback2;
import app.http.CallbackHelper;
import app.http.HttpClientManager;
import app.api.PushApi;

import java.io.File;

import okhttp3.Response;

/**
 * 升级、推送、开关逻辑的处理
 */
public class PushUpdateTask extends UpdateTaskBase {

    /**
     * A null update clears the home new-software flag. On the first run of a new version, nothing
     * more happens. Otherwise the update is marked as shown, and it reaches the callback only when
     * its id is not yet a recorded push id and its update type is 1.
     */
    private void handleUpdate(UpdateBean update) {
        Application context = (Application) AppContext.getContext();
        if (update == null) {
            AppSettings.setShowHomeNewSoftwareFlag(context, false);
            return;
        }
        if (AppSettings.isNewVersionFirstRun(context)) {
            return;
        }
        recordUpdateShown(update);
        if (!PushConfig.hasPushId(context, update.getId())) {
            if (update.getUpdatetype() == 1) {
                getCallback().onSuccess(new UpdateResult(update, null));
            }
        }
    }

    /*
     * 升级内容是否在首页显示
     * */
    private void recordUpdateShown(UpdateBean update) {
        Application context = (Application) AppContext.getContext();
        // The flag is raised once per update id. The first time an id is seen, it is recorded, so
        // a later call with the same id leaves the flag as it is, even if it was cleared in
        // between.
        if (!PushConfig.hasLoadPushId(context, update.getId())) {
            AppSettings.setShowHomeNewSoftwareFlag(context, true);
            PushConfig.recordLoadPushId(context, update.getId());
        }
    }


    @Override
    protected void onUpdateReady(UpdateBean update) {
        // Called with a filtered update after the base request succeeds, or with null after it
        // fails. The null case is handled in handleUpdate.
        PushApi service = HttpClientManager.getService(PushApi.class);
        service.fetchOperationConfig(new Callback2<ApiResponse<PushConfigResponse>>() {

            @Override
            @WorkerThread
            public boolean onResponse(Response response) {
                return CallbackHelper.notifyResponse(this, response);
            }

            @Override
            public void onSuccess(ApiResponse<PushConfigResponse> response) {
                // A missing body or missing data returns silently: no switch changes, no update is
                // handled and no callback is made.
                if (response == null || response.getData() == null) return;

                applyPushConfig(response.getData(), update);
                applyCustomPush(response.getData().selfieView);
            }

            @Override
            public void onError(Throwable error) {
                getCallback().onError(errorCode);
            }

            @Override
            public void onComplete() {
                CallbackHelper.notifyComplete(this);
            }
        });
    }

    private void applyPushConfig(PushConfigResponse config, UpdateBean update) {
        Application context = (Application) AppContext.getContext();
        handleUpdate(update);
        PushItem push = PushUtil.selectPush(context, config.internalPush);
        if (push != null) {
            getCallback().onSuccess(new PushUpdateTask.UpdateResult(null, push));
        }
        applyConfigSwitches(context, config);

    }

    /**
     * Writes remote switches into preferences. A null context, key-value block or switch list
     * returns before any switch is written, so no defaults are applied in those cases. Each switch
     * follows one of three rules: false when absent, written only when valid, or always written
     * with false as the fallback.
     */
    private void applyConfigSwitches(Application context, PushConfigResponse config) {
        if (context == null) {
            return;
        }

        if (config.keyValue == null) {
            return;
        }

        SwitchList switches = config.keyValue.switches;
        if (switches == null) {
            return;
        }

        if (switches.keyUpdate == null) { // 无此项时默认为false
            AppSettings.setUpdateSwitch(context, false);
        } else {
            if (PushUtil.isConfigValid(switches.keyUpdate)) { //验证否时则不处理此开关，保持原状态
                AppSettings.setUpdateSwitch(context, switches.keyUpdate.value);
            }
        }

        if (switches.rateSwitch == null) {
            AppSettings.setPraiseSwitch(context, false);
        } else {
            if (PushUtil.isConfigValid(switches.rateSwitch)) { //验证否时则不处理此开关，保持原状态
                AppSettings.setPraiseSwitch(context, switches.rateSwitch.value);
            }
        }

        // The AR pull switch is written only when present and valid; otherwise the stored value is
        // kept.
        if (switches.keyAr != null && PushUtil.isConfigValid(switches.keyAr)) {
            ArMaterialConfig.savePullArOnOff(AppContext.getContext(), switches.keyAr.value);
        }

        // Unlike the AR pull switch, the H5 entrance is always written, falling back to false when
        // absent or invalid.
        boolean arH5Entrance = false;
        if (switches.arListH5Entrance != null && PushUtil.isConfigValid(switches.arListH5Entrance)) {
            arH5Entrance = switches.arListH5Entrance.value;
        }

        ArMaterialConfig.setArListH5Entrance(AppContext.getContext(), arH5Entrance);

        // The Giphy AR and Camera2 switches are likewise forced to false unless present and valid.
        if (switches.giphyArSwitch != null && PushUtil.isConfigValid(switches.giphyArSwitch)) {
            ArMaterialConfig.setArGiphySwitch(context, switches.giphyArSwitch.value);
        } else {
            ArMaterialConfig.setArGiphySwitch(context, false);
        }
        if (switches.camera2Open != null && PushUtil.isConfigValid(switches.camera2Open)) {
            CameraConfig2.setCamera2Open(switches.camera2Open.value);
        } else {
            CameraConfig2.setCamera2Open(false);
        }

        // The privacy and crash-report switches change only on a valid entry; otherwise the old
        // setting stays.
        if (switches.userDataPrivacySwitch != null && PushUtil.isConfigValid(switches.userDataPrivacySwitch)) {
            AppSettings.setOnlineUserDataPrivacySwitch(switches.userDataPrivacySwitch.value);
        }

        if (switches.xcrashSwitch != null && PushUtil.isConfigValid(switches.xcrashSwitch)) {
            AppSettings.setXcrashSwitch(switches.xcrashSwitch.value);
        }
        // A missing, invalid or empty AR icon entry clears the stored icon.
        if (switches.arOnlineIcon != null && PushUtil.isConfigValid(switches.arOnlineIcon)) {
            if (TextUtils.isEmpty(switches.arOnlineIcon.value)) {
                ArMaterialConfig.setArButtonPictureBean(context, null);
            } else {
                // valueType is parsed with 0 as the fallback. Only types 4 and 5 act, so any other
                // value leaves the stored icon unchanged.
                int type = ColorUtils.parseInt(switches.arOnlineIcon.valueType, 0);
                if (type == 4) {
                    // Type 4: the icon is fetched through Glide, cached on disk as source data and
                    // sized to 35dp. It is saved only when loadFile returns a file that exists.
                    RequestOptions glideOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).dontTransform().override(DeviceUtils.dipToPx(context, 35.0F));
                    File iconFile = GlideProxy.loadFile(switches.arOnlineIcon.value, glideOptions);
                    if (iconFile != null && iconFile.exists()) {
                        ArMaterialConfig.setArButtonPictureBean(context, switches.arOnlineIcon);
                    }
                } else if (type == 5) {
                    // Type 5 with no stored icon: a download starts and the stored bean is not
                    // touched here. With a stored icon, a download starts only when the stored
                    // value is empty or differs and this icon is not already downloading; in that
                    // case the stored bean is cleared first.
                    StringConfigItem lastArIcon = ArMaterialConfig.getArButtonPictureBean(context);
                    if (lastArIcon == null) {
                        ImageDownloadManager.getInstance().download(switches.arOnlineIcon);
                    } else {
                        if ((TextUtils.isEmpty(lastArIcon.value) || !lastArIcon.value.equals(switches.arOnlineIcon.value))
                                && !ImageDownloadManager.getInstance().isDownloading(switches.arOnlineIcon)) {
                            ArMaterialConfig.setArButtonPictureBean(context, null);
                            ImageDownloadManager.getInstance().download(switches.arOnlineIcon);
                        }
                    }
                }
            }
        } else {
            ArMaterialConfig.setArButtonPictureBean(context, null);
        }
    }

    /**
     * 自定义自拍页按钮推送
     */
    private void applyCustomPush(SelfieViewBean selfieView) {
        if (selfieView == null) {
            return;
        }
        Application context = (Application) AppContext.getContext();
        // The stored id acts as a change marker. Work happens only when the server's update value
        // differs, and the new marker is stored even when the item is null, which leaves the old
        // icon and link in place.
        String pre_path = CameraConfig2.getCustomPushId(context);
        if (!pre_path.equals(selfieView.update)) {
            CameraConfig2.setCustomPushId(context, selfieView.update);
            if (selfieView.item != null) {
                // When the running version name falls outside the item's version window, the icon
                // and link are set to empty strings.
                boolean versionOk = AppTools.isVersionMatch(selfieView.item.versionControl, AppInfoUtils.getVersionName(), selfieView.item.maxVersion, selfieView.item.minVersion);
                if (versionOk) {
                    CameraConfig2.setCustomPushIcon(context, selfieView.item.icon);
                    CameraConfig2.setCustomPushLink(context, selfieView.item.link);
                } else {
                    CameraConfig2.setCustomPushIcon(context, "");
                    CameraConfig2.setCustomPushLink(context, "");
                }
            }
        }
    }
}
