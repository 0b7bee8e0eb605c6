/*
 * Static helpers that hand work to other apps through Android intents. They open store pages or
 * URLs, check whether a package is installed (optionally at a minimum version), start another app,
 * share an image with a given package, and launch the system gallery picker or camera for a
 * result. The methods share no mutable state; the constants supply the package names, actions,
 * MIME type and FileProvider authority they use. Most launches catch failures, log them through
 * Debug and in several cases show an open_failed toast instead of throwing. openOrDownloadApp also
 * fires a background HTTP request on TaskExecutor before sending the user to the market page.
 */
package com.elrovio.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.ArUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.io.IOException;

import app.toast.ToastUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App启动相关的公共方法聚合类
 */
public class AppLaunchUtils {

    /**
     * Package name and custom action of an external makeup app, for callers that test with
     * isPackageInstalled or canHandleIntent before launching.
     */
    public static final String MAKEUP_PACKAGE = "com.renvozo.makeup";
    public static final String ONE_KEY_MAKEUP_ACTION = "com.renvozo.makeup.intent.action.ONEKEYMAKEUPBEAUTY";

    public static final String AIRBRUSH_PACKAGE = "com.magicv.airbrush";
    public static final String ACTION_EDIT = "android.intent.action.EDIT";
    public static final String IMAGE_MIME_TYPE = "image/*";
    public static final String SAVE_TEXT = "Save";
    public static final String FILE_PROVIDER_AUTHORITY = "com.quarerio.cameraselfie.telriren.sweetcamera.fileprovider";
    /**
     * MTXX_JUMP_ACTIVITY is a class name inside MTXX_PACKAGE, usable with an explicit component
     * intent.
     */
    public static final  String MTXX_PACKAGE = "com.mt.mtxx.mtxx";
    public final static String MTXX_JUMP_ACTIVITY = "com.renvozo.mtxx.img.JumpActivity";

    /**
     * 美化相关
     */
    public static final int MEIHUA_REQUEST_CODE = 6902;

    /**
     * Custom action paired with EXTRA_SRC_IMAGE_PATH, EXTRA_FUNCTION_CODE and MEIHUA_REQUEST_CODE
     * when asking another component to beautify a source image for a result.
     */
    public static final String ACTION_MEIHUA = "com.renvozo.intent.action.MEIHUA";

    /**
     *  美化外部传递源图地址信息
     */
    public static final String EXTRA_SRC_IMAGE_PATH = "extra_src_image_filepath";

    /**
     * 美化使用的功能代码
     */
    public static final String EXTRA_FUNCTION_CODE = "extra_function_code";

    /**
     * 钱包APP
     */
    public static final String WALLET_PACKAGE = "bec.wallet.app";


    /**
     * 打开app详情页面："market://details?id=包名"
     *
     * @param context 上下文
     * @param packageName 包名
     */
    public static void openMarketDetails(Context context, String packageName) {
        // A null context makes the call a no-op, not a crash.
        if (context == null) return;
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * @return 判断该包名的应用是否已安装
     */
    public static boolean isPackageInstalled(Context context,String appPackage) {
        // Any exception from getPackageInfo, including PackageManager.NameNotFoundException for an
        // absent package, leaves info null, so the result is false.
        if (context == null) return false;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(appPackage, 0);
        } catch (Exception ignored) {}
        return info != null;
    }

    /**
     * 直接启动包名对应的应用
     *
     * @param packageName 需要启动应用的包名
     */
    public static void launchPackage(Context context, String packageName) {
        if (context == null) return;
        PackageManager manager = context.getPackageManager();
        if (manager == null) return;
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity; in that case nothing is started and no error is shown.
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity;
            // RESET_TASK_IF_NEEDED and CLEAR_TOP bring an existing task of that app to its root
            // state rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * 检查应用是否已经安装且版本不低于某个值
     *
     * @param packageVersionCode 要求的最低版本号
     */
    public static boolean isPackageInstalledWithVersion(Context context, String packageName, int packageVersionCode) {
        if (context == null) return false;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionCode is the deprecated int code. Example: installed code 50 with required 60
            // returns false, while 60 or higher falls through to true; a missing package throws,
            // info stays null, and the result is false.
            if (info.versionCode < packageVersionCode) {
                return false;
            }
        } catch (Exception ignored) {}
        return info != null;
    }

    /**
     * 判断某个app是否可以接受该Intent
     *
     * @param context 上下文
     * @param packageName 包名
     * @param action Intent的Action
     * @param mimeType Intent的mimeType, 可空
     */
    public static boolean canHandleIntent(Context context, String packageName, String action, String mimeType) {
        // Unlike the other helpers there is no null check here, so the caller must pass a non-null
        // context.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(action);
        if (!TextUtils.isEmpty(mimeType)) {
            intent.setType(mimeType);
        }
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, which is what
        // startActivity needs to resolve an implicit intent, so true means a launch with this
        // package, action and type should succeed.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    public static void openUrlFromResource(Context mContext, int resId) {
        if (mContext == null) return;
        try {
            // The resource string must hold a full URI; it is parsed as-is and opened with
            // ACTION_VIEW.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getString(resId))));
        } catch (ActivityNotFoundException anfe) {
            Debug.error(anfe);
            //点击打开流程被打断，放弃后续操作
            ToastUtils.showShortRes2(R.string.open_failed);
        }
    }

    /**
     * 打开app或者下载app
     * @param context 上下文
     * @param downloadUrlResId 下载链接的资源ID,如果资源时间是格式化字符串需要先替换
     * @param marketUrlResId 渠道市场链接资源ID,如果资源时间是格式化字符串需要先替换
     * @param eventType 统计想关渠道来源
     */
    public static void openOrDownloadApp(final Context context, final int downloadUrlResId, final int marketUrlResId, final String eventType) {

        // The report step is skipped when ArUtils says so, but the market page below is opened in
        // both cases.
        if (!ArUtils.shouldSkipDownloadReport(context)) {
            TaskExecutor.submitSlow(new TimedTask("DownloadAppTask") {

                @Override
                public void execute() {
                    // Runs on TaskExecutor's slow pool, which is needed because the advertising-ID
                    // lookup and the synchronous OkHttp execute both block.
                    OkHttpClient okHttpClient = new OkHttpClient();
                    String link;
                    // Only the airbrush market link takes this branch, building a tracking URL
                    // with eventType and the device advertising ID.
                    if (marketUrlResId == R.string.airbrush_market_url) {
                        String advertisingId;
                        try {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            if (adInfo != null && !TextUtils.isEmpty(adInfo.getId())) {
                                advertisingId = adInfo.getId();
                            } else {
                                // A missing or empty ID, or any lookup failure, falls back to an
                                // empty advertising_id parameter so the request is still sent.
                                advertisingId = "";
                            }
                        } catch (Exception e) {
                            Debug.error(e);
                            advertisingId = "";
                        }
                        link = "https://app.appsflyer.com/YOUR_APPSFLYER_APP_ID?pid=CPBP&c=" + eventType
                                + "&advertising_id=" + advertisingId + "&redirect=false&android_id=";
                    } else {
                        // The download URL resource is a format string with two slots: the first
                        // gets an empty string and the second the eventType.
                        link = String.format(context.getString(downloadUrlResId), "", eventType);
                    }
                    //直接下载修图，先根据下载链接 获取从哪个渠道下载
                    Request downloadRequest = new Request.Builder().url(link).build();
                    try {
                        // The response is only fired and not read or closed; an IOException is
                        // logged and the task ends.
                        okHttpClient.newCall(downloadRequest).execute();
                    } catch (IOException e) {
                        Debug.error(e);
                    }
                }
            });
        }

        //点击后直接打开应用市场
        try {
            // Runs on the caller's thread right after queuing the report, so the user is not
            // delayed by the network request.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(context.getString(marketUrlResId));
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            Debug.error(e);
            // Any failure, including ActivityNotFoundException or a bad resource ID, is logged and
            // shown as an open_failed toast.
            ToastUtils.showShortRes2(R.string.open_failed);
        }
    }

    //分享图片到指定包名的应用
    public static void shareImageToPackage(Context context, @NonNull String packageName, @NonNull String launchAction, @NonNull String shareImagePath) {
        try {
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(launchAction);
            // The URI comes from ShareIntentHelper; FLAG_GRANT_READ_URI_PERMISSION lets the target
            // app read it when it is a content URI.
            intent.setDataAndType(ShareIntentHelper.getFileUri(context, shareImagePath), IMAGE_MIME_TYPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Debug.error(e);
            ToastUtils.showShortRes2(R.string.open_failed);
        }
    }

    /**
     * 启动系统图库选择照片
     */
    public static void pickImageFromGallery(Activity activity, int requestCode) {
        // Without READ_EXTERNAL_STORAGE the picker is not launched; a toast asks for storage
        // permission instead.
        if (PermissionUtil.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortRes2(R.string.storage_permission_tip);
            return;
        }

        Intent getImageByAlbum = new Intent();
        try {
            getImageByAlbum.setType(IMAGE_MIME_TYPE);
            getImageByAlbum.setAction(Intent.ACTION_GET_CONTENT);
            // The picked image comes back in the activity's onActivityResult under requestCode;
            // launch failures are only logged.
            activity.startActivityForResult(getImageByAlbum, requestCode);
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 启动系统拍照存入指定文件
     */
    public static void takePhotoToFile(Activity activity, String filePath, int requestCode) {

        // The check is on CAMERA, and a failed check shows the storage_permission_tip toast and
        // returns.
        if (PermissionUtil.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortRes2(R.string.storage_permission_tip);
            return;
        }

        try {
            // When external storage is not mounted nothing is launched and no error is shown, so
            // no result arrives.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Uri imageUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, new File(filePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Before N, a plain file URI works and the camera writes straight to filePath.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                }
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            Debug.error(e);
        }
    }
}
