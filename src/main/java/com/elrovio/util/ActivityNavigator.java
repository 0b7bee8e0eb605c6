/*
 * Static helpers that build Intents for the app's screens and start them from a caller's Activity
 * or Context, some adding an analytics event, a push-up transition or a page-timing mark. Several
 * camera entries target TelriRen14Activity with FLAG_ACTIVITY_CLEAR_TOP and carry a WebEntity
 * under "KEY_WEB_ENTITY". openEditor is the most layered path: it checks scrawl support and
 * storage through StorageUtils, offers the entity to handleEditDeepLink, and starts
 * TelriRen3Activity only if that declines. Web pages open in OneSweet4Activity with "to", "url"
 * and source extras, while external links and packages go through openUrl and openPackageLink.
 */
package com.elrovio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsatec.fotosweet.sweetselfieplus.screenx.OneSweet9Activity;
import com.telsatec.fotosweet.sweetselfieplus.screenx.infor.OneSweet12Activity;
import com.telsatec.fotosweet.sweetselfieplus.screenx.sweetscreenx.OneSweet15Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.CrashFeedBackActivity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet4Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.ActivityTracker;
import com.quarerio.cameraselfie.telriren.sweetcamera.deeplink.EditUriHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.statistics.PageDurationTracker;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.overlay.AlbumJumpController;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.themes.TelriRen4Activity;
import com.telriren.transition.activity.IapSaleOffActivity;
import com.telriren.transition.activity.TelriRen2Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.idcard.TelriRen15Activity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel;
import com.zenralor.sweetphoto.plusone.OnePlusctivity;

import app.beauty.prefs.AppSettings;
import app.toast.ToastUtils;

import java.io.File;

/**
 * Activity跳转的工具类
 */
public class ActivityNavigator {


    /**
     * The event is logged before the launch, the transition helper runs right after startActivity,
     * and the page-duration mark is taken last, once the new screen has been requested.
     */
    public static void startWithStats(Activity activity, Intent intent) {
        FacebookAgent.logEvent(activity, "camera launch");
        activity.startActivity(intent);
        ActivityTransitions.pushUpTransition(activity);
        PageDurationTracker.getInstance().markStart();
    }

    public static void openCameraFromHome(@NonNull Activity host) {
        Intent intent = new Intent(host, TelriRen14Activity.class);
        // The flag is set only when the host is TelriRen11Activity.
        if (host instanceof TelriRen11Activity) {
            intent.putExtra("IS_FROM_HOME", true);
        }
        // CLEAR_TOP reuses a TelriRen14Activity already in the task by finishing the activities
        // above it, instead of stacking a second camera screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startWithStats(host, intent);
    }


    /**
     * Uses the same push-up transition as startWithStats but logs no event and takes no
     * page-duration mark.
     */
    public static void openCrashFeedback(@NonNull Activity host) {
        Intent feedbackIntent = new Intent(host, CrashFeedBackActivity.class);
        host.startActivity(feedbackIntent);
        ActivityTransitions.pushUpTransition(host);
    }

    public static void showBottomFunction(@NonNull Activity host) {
        // The cast on null fixes at compile time which parameter type the null is passed as, so no
        // group view model is supplied.
        ArSubsManager.getInstance().openStoreFromGroup(host, (ArGroupViewModel) null);
    }


    /**
     * 福利专享页
     */
    public static void openIapSaleOff(@NonNull Activity host) {
        Intent intent = new Intent(host, IapSaleOffActivity.class);
        host.startActivity(intent);
    }

    public static void openSweetScreen(@NonNull Activity host) {
        Intent intent = new Intent(host, OneSweet15Activity.class);
        host.startActivity(intent);
    }

    public static void openStorageSettings(@NonNull Activity host) {
        // Implicit intent by action string only, so the system decides which settings screen
        // opens.
        host.startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
    }

    /**
     * Same intent as openCameraWithEntityTracked but without the analytics event, and
     * overridePendingTransition(0, 0) right after startActivity turns off the launch animation.
     */
    public static void openCameraWithEntity(@NonNull final Activity activity, @NonNull WebEntity webEntity) {
        Intent intent = new Intent(activity, TelriRen14Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_WEB_ENTITY", webEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Logs the same "camera launch" event as startWithStats and uses its push-up transition, but
     * takes no page-duration mark.
     */
    public static void openCameraWithEntityTracked(@NonNull final Activity activity, @NonNull WebEntity webEntity) {
        FacebookAgent.logEvent(activity, "camera launch");
        Intent intent = new Intent(activity, TelriRen14Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_WEB_ENTITY", webEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        ActivityTransitions.pushUpTransition(activity);
    }

    /**
     * 以请求码 306 打开拍照页
     *
     * @param fromCaptrue 拍照输出文件路径
     * @param webEntity   可为 null
     */
    public static void openCameraCapture(@NonNull Activity host, @NonNull String fromCaptrue, @Nullable WebEntity webEntity) {
        // The output path becomes a file Uri under MediaStore.EXTRA_OUTPUT; these extras stay on
        // the intent even if the target class is switched below.
        Intent i = new Intent();
        Uri uri = Uri.fromFile(new File(fromCaptrue));
        i.setClass(host, TelriRen14Activity.class);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        i.putExtra("IN_APP_CAPTURE", true);

        if (webEntity != null) {
            i.putExtra("KEY_WEB_ENTITY", webEntity);
            String mode = webEntity.getMode();

            // Case-sensitive; a null mode simply skips this. The aux flag is set even when the AB
            // check keeps TelriRen14Activity.
            if ("IDPhoto".equals(mode)) {
                AppSettings.setAuxFlag(true);
                if (AbTestHelper.isAnyFeatureEnabled()) {
                    i.setClass(host, TelriRen15Activity.class);
                }
            }
        }
        // The result returns to the host's onActivityResult under the same request code, whichever
        // of the two activities was chosen.
        host.startActivityForResult(i, 306);
    }

    /**
     * @param deepLink WebEntity
     * @return true 已处理；false 未处理
     */
    public static boolean handleEditDeepLink(@NonNull Activity host, @NonNull WebEntity deepLink) {
        String host1 = deepLink.getHost();
        // Only a host equal to p_edit, ignoring case, is handled; any other host returns false so
        // the caller continues on its normal path.
        if (!"p_edit".equalsIgnoreCase(host1)) {
            return false;
        }

        Uri uri = deepLink.getUri();

        String photoType = EditUriHelper.INSTANCE.getQueryParameter(uri, "photo_type");
        String photoUrl = EditUriHelper.INSTANCE.getQueryParameter(uri, "photo_url");

        // Matched case-sensitively, unlike the photo_url check below, and hands the case back to
        // the caller with false.
        if ("photo_user".equals(photoType)) {
            // 用户选照
            return false;
        }

        // Reached for a null or unknown photo_type, or for a photo_url type whose URL is empty.
        if (!"photo_url".equalsIgnoreCase(photoType)
                || TextUtils.isEmpty(photoUrl)) {
            // 使用默认模特图
            photoUrl = "default_model_ic.jpeg";
        } else {
            // Example: files path "/x/dl_image" plus the name from the URL gives
            // "/x/dl_image/<name>". Only an existing check on FileUtils.exists lets the local copy be used.
            String dlPath = PathUtil.getFilesPath(host, "dl_image") + "/"
                    + EditUriHelper.INSTANCE.getFileNameFromUrl(photoUrl);
            if (!FileUtils.exists(dlPath)) {
                // 图片未下载，使用默认模特图
                photoUrl = "default_model_ic.jpeg";
            } else {
                photoUrl = dlPath;
            }
        }

        // photoUrl is now either an existing local path under dl_image or the default image name;
        // true tells the caller the editor has been opened.
        AlbumJumpController.openEditorWithEntity(host, photoUrl, deepLink);
        return true;
    }

    public static void openEditor(@NonNull Activity host, @Nullable WebEntity webEntity, boolean isCloseForAdvert) {
        // The scrawl check runs only when isCloseForAdvert is true; when it fails a short toast is
        // shown and nothing is launched.
        if (isCloseForAdvert && AppTools.isScrawlUnsupported(host)) {
            ToastUtils.showShortRes2(R.string.nonsupport_scrawl);
            return;
        }
        // checkStorageAvailable shows its own toast when storage is unmounted or has 25 MB or less
        // free, so this only needs to return.
        if (!StorageUtils.checkStorageAvailable()) {
            return;
        }
        // A handled p_edit link has already opened the editor, so returning here avoids a second
        // launch.
        if (webEntity != null && handleEditDeepLink(host, webEntity)) {
            return;
        }
        // The event is logged only on the default editor path, not for deep links handled above.
        FacebookAgent.logEvent(host, "editor launch");

        Intent intent = new Intent(host, TelriRen3Activity.class);
        intent.putExtra("EXTRA_FROM", 39);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The bundle is attached even when empty, so the entity extra is simply absent when
        // webEntity is null.
        Bundle bundle = new Bundle();
        if (webEntity != null) {
            bundle.putSerializable("KEY_WEB_ENTITY", webEntity);
        }
        intent.putExtras(bundle);
        host.startActivity(intent);
        ActivityTransitions.pushUpTransition(host);
    }

    public static void restartCamera11(@NonNull Context host) {
        Intent intent = new Intent();
        intent.setClass(host, TelriRen11Activity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing TelriRen11Activity in the task and delivers
        // the intent to it instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK; an
        // Activity host keeps its task and is finished after the launch.
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        host.startActivity(intent);
        if (host instanceof Activity) {
            ((Activity) host).finish();
        }
    }

    public static void openPlusPage(@NonNull Context host, String from, String failureFrom) {
        Intent intent = new Intent(host, OnePlusctivity.class);
        // Either string may be null and is put into the extras as given.
        intent.putExtra("from", from);
        intent.putExtra("failure_from", failureFrom);
        host.startActivity(intent);
    }

    public static void openHelpFeedback(@NonNull Context host) {
        Intent intent = new Intent(host, OneSweet4Activity.class);
        intent.putExtra("to", "help_feedback");
        // The page address comes from the help_feedback_web_url string resource;
        // openRestoreFailureFeedback builds the same intent plus source extras.
        intent.putExtra("url", ResourceUtils.getString(R.string.help_feedback_web_url));
        host.startActivity(intent);
    }


    public static void restartHome(@NonNull Context host) {
        Intent intent = new Intent(host, OneSweet9Activity.class);
        // Unlike restartCamera11, no NEW_TASK flag is added and the host is not finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.startActivity(intent);
    }

    public static void openRestoreFailureFeedback(@NonNull Context context, @NonNull String sourceFrom) {
        // A null context is logged and ignored instead of throwing.
        if (context == null) {
            Debug.error("GoFunctionUtils", "restoreFailure failed for context is null");
            return;
        }
        Intent intent = new Intent(context, OneSweet4Activity.class);
        intent.putExtra("to", "help_feedback");
        // from is fixed to restore_failure, while failure_from carries the caller's sourceFrom.
        intent.putExtra("from", "restore_failure");
        intent.putExtra("failure_from", sourceFrom);
        intent.putExtra("url", ResourceUtils.getString(R.string.help_feedback_web_url));
        context.startActivity(intent);
    }

    /**
     * The three camera-2 helpers only forward to TelriRen2Activity; the first two pass just the
     * source, the last an explicit request code and a source that may be null.
     */
    public static void openCamera2Page(@NonNull Activity activity, @NonNull String from) {
        TelriRen2Activity.launchForResult(activity, from);
    }

    public static void openCamera2Default(@NonNull Activity activity, @NonNull String from) {
        TelriRen2Activity.launch(activity, from);
    }

    public static void openCamera2WithCode(@NonNull Activity activity, int code, @Nullable String from) {
        TelriRen2Activity.launchForResult(activity, code, from);
    }


    public static void openWebUrl(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, OneSweet4Activity.class);
        // No "to" extra is set here, unlike the feedback pages; CLEAR_TOP with SINGLE_TOP reuses
        // an OneSweet4Activity already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    public static void openPackageLink(@NonNull Activity activity, @NonNull Uri data) {
        try {
            String packageName = data.getQueryParameter("packagename");
            // A missing or empty packagename parameter does nothing; otherwise an installed
            // package is launched and an absent one opens its market details page.
            if (!TextUtils.isEmpty(packageName)) {
                if (AppLaunchUtils.isPackageInstalled(activity, packageName)) {
                    AppLaunchUtils.launchPackage(activity, packageName);
                } else {
                    AppLaunchUtils.openMarketDetails(activity, packageName);
                }
            }

        } catch (Exception exception) {
            // Any exception from reading the Uri or launching is logged and swallowed, so the
            // caller never sees the failure.
            Debug.error(exception);
        }
    }

    public static void openReferral(Activity activity, String fromForMtGif) {
        Intent intent = new Intent(activity, OneSweet4Activity.class);
        intent.putExtra("to", "referral");
        // The chosen resource is a format pattern filled in order with language, country code, the
        // caller's source and the analytics session id; legacy mode selects the beta pattern.
        String format = String.format(
                ResourceUtils.getString(AppTools.isLegacyMode() ? R.string.referral_beta : R.string.referral),
                LanguageUtils.getLanguage(activity),
                LocationUtils.getCountryCode(activity),
                fromForMtGif,
                AnalyticsAgent2.getSessionId());
        intent.putExtra("url", format);

        activity.startActivity(intent);
    }

    public static void openDeepLink(@NonNull Activity host, @NonNull WebEntity webEntity) {
        Intent intent = new Intent(host, TelriRen4Activity.class);
        // The entity goes under DEEP_LINK, not under KEY_WEB_ENTITY as in the camera and editor
        // helpers.
        intent.putExtra("DEEP_LINK", webEntity);
        host.startActivity(intent);
    }


    public static void openAdsPage() {
        // Opens from whatever activity ActivityTracker reports as current, and openUrl then
        // applies its own link check.
        ActivityNavigator.openUrl(ActivityTracker.getInstance().getCurrentActivity(), "http://ads.example/");
    }

    public static void openUrl(@NonNull Activity activity, @NonNull String url) {
        // When external links are blocked for this activity, the call is silently dropped.
        if (AppTools.isExternalLinkBlocked(activity)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Covers a failed parse or a failed startActivity, such as no app handling ACTION_VIEW
            // for the Uri; the error is only logged.
            Debug.error(e);
        }
    }

    public static void openSweet12(@NonNull Activity host) {
        Intent intent = new Intent(host, OneSweet12Activity.class);
        host.startActivity(intent);
    }


}
