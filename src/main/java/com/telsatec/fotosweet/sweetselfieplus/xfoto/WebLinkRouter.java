package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.telsatec.fotosweet.sweetselfieplus.androidfoto.OneSweet24Activity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.camera.ar.ArSubsManager;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppLaunchUtils;
import com.elrovio.util.AppTools;
import com.elrovio.widget.ArUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.telriren.transition.activity.TelriRen2Activity;

import app.beauty.prefs.SubscribePrefs;
import app.toast.ToastUtils;

import java.util.HashMap;

/**
 * beautyplus:// scheme 的解析与 Activity 导航
 */
public class WebLinkRouter {

    /**
     * 根据跳转类型编号打开对应页面
     */
    public static void routeByCode(Activity activity, int code, Uri uri, WebEntity webEntity) {
        // Codes with no case, such as 7 or 9, fall through the switch and open nothing.
        switch (code) {
            // Codes 1, 3, 10 and 17 all open the camera with the entity tracked.
            case 1:
            case 3:
            case 17:
            case 10:
                ActivityNavigator.openCameraWithEntityTracked(activity, webEntity);
                break;
            case 2:
                // The flag is false here and true for code 4, as in the meiyan and magic branches
                // of openWebEntity.
                ActivityNavigator.openEditor(activity, webEntity, false);
                break;
            case 4:
                ActivityNavigator.openEditor(activity, webEntity, true);
                break;
            case 5:
                // Follows the same order as the feedback branch of openWebEntity. An AR block
                // restarts the camera. Otherwise a "to" extra of help_feedback opens the plus
                // page, passing failure_from when "from" is restore_failure. Anything else opens
                // help feedback.
                if (ArUtils.isArBlocked(activity)) {
                    ActivityNavigator.restartCamera11(activity);
                } else if (activity.getIntent().getStringExtra("to") != null &&
                    "help_feedback".equals(activity.getIntent().getStringExtra("to"))) {
                    if ("restore_failure".equals(activity.getIntent().getStringExtra("from"))) {
                        String failureFrom = activity.getIntent().getStringExtra("failure_from");
                        ActivityNavigator.openPlusPage(activity, "restore_failure", failureFrom);
                    } else {
                        ActivityNavigator.openPlusPage(activity, null, "");
                    }
                } else {
                    ActivityNavigator.openHelpFeedback(activity);
                }
                break;
            case 6:
                // Launches the fixed package if it is installed, else opens its market details
                // page.
                if (AppLaunchUtils.isPackageInstalled(activity, "com.renvozo.makeup")) {
                    AppLaunchUtils.launchPackage(activity, "com.renvozo.makeup");
                } else {
                    AppLaunchUtils.openMarketDetails(activity, "com.renvozo.makeup");
                }
                break;
            case 8:
                ActivityNavigator.openCameraFromHome(activity);
                break;
            case 14:
                ActivityNavigator.openIapSaleOff(activity);
                break;
            case 15:
                ActivityNavigator.openPackageLink(activity, uri);
                break;
            case 16:
                // Unlike the subscribe branch of openWebEntity, this launch does not check
                // SubscribePrefs.isSubSwitchOn().
                TelriRen2Activity.launch(activity, "首页跳转订阅卡片");
                break;
            case 18:
                ActivityNavigator.openSweet12(activity);
                break;
            case 19:
                ActivityNavigator.openSweetScreen(activity);
                break;
        }

    }

    /**
     * 判断 URL 是否属于以下几类特殊 beautyplus:// 跳转
     */
    public static boolean isSpecialScheme(String url) {
        // Null or empty input returns false before any prefix test.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("beautyplus://groupselfies")
                || url.startsWith("beautyplus://handover")
                || url.startsWith("beautyplus://aiEditor?mode=rmvBackground")
                || url.startsWith("beautyplus://easyeditor")
                || url.startsWith("beautyplus://aiEditor?mode=colorPlus")
                || url.startsWith("beautyplus://aiEditor?mode=denoise")
                || url.startsWith("beautyplus://aiEditor?mode=imgRestore")
                || url.startsWith("beautyplus://aiEditor?mode=rmvPeople");
    }

    /**
     * URL query 里的 minVersion/androidMinVersion 高于当前版本时返回 true
     */
    public static boolean needsUpgrade(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Uri parsedUri = Uri.parse(uri);
            String currentVersion = com.renvozo.library.k.d.AppInfoUtils.getVersionName();
            // minVersion wins, and androidMinVersion is read only when minVersion is missing or
            // empty. For example, a minVersion of 5.2.0 against a current 5.1.0 is higher, so the
            // method returns true. If either value is empty the result is false.
            String minVersion = parsedUri.getQueryParameter("minVersion");
            if (TextUtils.isEmpty(minVersion)) {
                minVersion = parsedUri.getQueryParameter("androidMinVersion");
            }
            if (!TextUtils.isEmpty(minVersion) && !TextUtils.isEmpty(currentVersion) &&
                AppTools.compareVersions(minVersion, currentVersion) > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 路由总入口，根据 Uri 及解析出的 host/mode/feature 将用户导向对应页面；需要升级时弹出提示弹窗
     */
    public static boolean openUri(Activity activity, Uri uri) {
        // Defaults to not from a banner, and the next overload adds a null banner map.
        return openUri(activity, uri, false);
    }

    public static boolean openUri(Activity activity, Uri uri, boolean isFromBanner) {
        return openUri(activity, uri, isFromBanner, null);
    }

    public static boolean openUri(Activity activity, Uri uri, boolean isFromBanner, HashMap<String, String> bannerMap) {
        if (activity == null || uri == null) {
            return false;
        }
        // The check runs on the full URL string before any WebEntity is built. When it fires,
        // ConfirmDialog.warmUp is shown and false tells the caller that the link was not opened.
        if (needsUpgrade(uri.toString())) {
            ConfirmDialog.warmUp(activity);
            return false;
        }
        WebEntity webEntity = WebEntity.generateWebEntity(uri);
        webEntity.setFromBanner(isFromBanner);
        // An empty map is skipped the same as null, leaving the entity's banner map unset.
        if (bannerMap != null && bannerMap.size() > 0) {
            webEntity.setTopBannerHashMap(bannerMap);
        }
        return openWebEntity(activity, uri, webEntity);
    }

    /**
     * Branches are tested top to bottom and the first match wins. For example, a groupselfies link
     * with feature 300 goes to openDeepLink in the first branch, and the later aiEditor/feature
     * 300 branch only sees links no earlier branch took. true means the link was claimed even if
     * nothing launched; false means no branch matched. Host, mode and feature comparisons put the
     * constant first, so a null value simply does not match.
     */
    private static boolean openWebEntity(Activity activity, Uri uri, WebEntity webEntity) {
        String url = uri.toString();
        if (url.startsWith("beautyplus://groupselfies") || url.startsWith("beautyplus://easyeditor") ||
            url.startsWith("beautyplus://handover") ||
            url.startsWith("beautyplus://miniapp") || "3".equalsIgnoreCase(webEntity.getHost())) {
            // Feature 300 opens the deep link, or shows a toast when AR is blocked. Feature 304
            // opens the same store group as ipstore. Any other feature starts OneSweet24Activity
            // with the URL.
            if ("300".equalsIgnoreCase(webEntity.getFeature())) {
                if (ArUtils.isArBlocked(activity)) {
                    ToastUtils.showShortRes(R.string.gdpr_not_support);
                } else {
                    ActivityNavigator.openDeepLink(activity, webEntity);
                }
                return true;
            } else if ("304".equalsIgnoreCase(webEntity.getFeature())) {
                ArSubsManager.getInstance().openStoreByGroup(activity, "其他");
                return true;
            }
            OneSweet24Activity.start4(activity, url, webEntity);
            return true;
        } else if (url.startsWith("beautyplus://ipstore")) {
            ArSubsManager.getInstance().openStoreByGroup(activity, "其他");
            return true;
        } else if (url.startsWith("beautyplus://zipai") || url.startsWith("beautyplus://style") ||
            "1".equalsIgnoreCase(uri.getHost())) {
            ActivityNavigator.openCameraWithEntityTracked(activity, webEntity);
            return true;
        } else if (url.startsWith("beautyplus://meiyan") || url.startsWith("beautyplus://2") ||
            "p_edit".equalsIgnoreCase(webEntity.getHost())) {
            ActivityNavigator.openEditor(activity, webEntity, false);
            return true;
        } else if (url.startsWith("beautyplus://video") || "103".equalsIgnoreCase(webEntity.getMode())) {
            ActivityNavigator.openCameraWithEntityTracked(activity, webEntity);
            return true;
        } else if (url.startsWith("beautyplus://magic")) {
            ActivityNavigator.openEditor(activity, webEntity, true);
            return true;
        } else if (url.startsWith("beautyplus://webview") || "16".equalsIgnoreCase(webEntity.getHost())) {
            // With no url parameter or an empty one nothing opens, yet true is still returned.
            String urlToLoad = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(urlToLoad)) {
                ActivityNavigator.openWebUrl(activity, urlToLoad);
            }
            return true;
        } else if (url.startsWith("beautyplus://feedback") || "6".equalsIgnoreCase(webEntity.getHost())) {
            if (ArUtils.isArBlocked(activity)) {
                ActivityNavigator.restartCamera11(activity);
            } else {
                // Only the bare link with nothing after feedback takes this path, and it launches
                // help feedback and then the plus page. A link with a query, or a host-6 link,
                // uses the intent-extra rules below.
                if (url.equals("beautyplus://feedback")) {
                    ActivityNavigator.openHelpFeedback(activity);
                    ActivityNavigator.openPlusPage(activity, null, "");
                    return true;
                }
                if (activity.getIntent().getStringExtra("to") != null &&
                    "help_feedback".equals(activity.getIntent().getStringExtra("to"))) {
                    if ("restore_failure".equals(activity.getIntent().getStringExtra("from"))) {
                        String failureFrom = activity.getIntent().getStringExtra("failure_from");
                        ActivityNavigator.openPlusPage(activity, "restore_failure", failureFrom);
                    } else {
                        ActivityNavigator.openPlusPage(activity, null, "");
                    }
                } else {
                    ActivityNavigator.openHelpFeedback(activity);
                }
            }
            return true;
        } else if (url.startsWith("beautyplus://datoutie")) {
            ActivityNavigator.openCameraFromHome(activity);
            return true;
        } else if (url.startsWith("beautyplus://movie") || "102".equalsIgnoreCase(webEntity.getMode())) {
            ActivityNavigator.openCameraWithEntity(activity, webEntity);
            return true;
        } else if (url.startsWith("beautyplus://goto/settings") || "5".equalsIgnoreCase(webEntity.getHost())) {
            ActivityNavigator.restartHome(activity);
            return true;
        } else if ("7".equalsIgnoreCase(webEntity.getHost())) {
            ActivityNavigator.openSweet12(activity);
            return true;
        } else if ("14".equalsIgnoreCase(webEntity.getHost())) {
            ActivityNavigator.openSweetScreen(activity);
            return true;
        } else if (url.startsWith("beautyplus://businessSaleOffActivity")) {
            ActivityNavigator.openIapSaleOff(activity);
            return true;
        } else if (url.startsWith("beautyplus://thirdview")) {
            ActivityNavigator.openPackageLink(activity, uri);
            return true;
        } else if (url.startsWith("beautyplus://subscribe") || "8".equalsIgnoreCase(webEntity.getHost())) {
            // When the subscription switch is off, a failed-to-load toast replaces the launch.
            if (SubscribePrefs.isSubSwitchOn()) {
                TelriRen2Activity.launch(activity, "首页跳转订阅卡片");
            } else {
                ToastUtils.showShortRes2(R.string.failed_to_load);
            }
            return true;
        } else if (url.startsWith("beautyplus://aiEditor") || "300".equalsIgnoreCase(webEntity.getFeature())) {
            if (ArUtils.isArBlocked(activity)) {
                ToastUtils.showShortRes(R.string.gdpr_not_support);
            } else {
                ActivityNavigator.openDeepLink(activity, webEntity);
            }
            return true;
        } else if ("13".equalsIgnoreCase(webEntity.getHost())) {
            ActivityNavigator.openEditor(activity, webEntity, false);
            return true;
        } else if ("17".equalsIgnoreCase(webEntity.getHost())) {
            // Host 17 with any feature other than 1701 leaves the chain and returns false.
            if ("1701".equalsIgnoreCase(webEntity.getFeature())) {
                ActivityNavigator.showBottomFunction(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为 beautyplus:// 内部链接
     */
    public static boolean isBeautyPlusLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("beautyplus://");
    }

}
