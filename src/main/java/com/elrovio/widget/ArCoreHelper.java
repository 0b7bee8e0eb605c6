/*
 * Decides whether this device may use ARCore for AR materials, combining an install/availability
 * check with a device allow list and block list. requestArCoreInstall asks ArCoreApk to install or
 * update, maps the result to a STATUS_ code and may persist a NO_SUPPORT_AR_CORE setting that
 * isDeviceUnsupported then reads, which short-circuits every later request. isArCoreAllowed
 * compares Build.PRODUCT with a whitelist read from an asset JSON file, reads the online config,
 * and compares the uppercased Build.MODEL with a hardcoded blacklist. The two static lists start
 * null and are filled lazily on the first isArCoreAllowed call, or earlier by loadWhiteList.
 */
package com.elrovio.widget;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.WorkerThread;

import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.config.CameraConfig2;
import com.elrovio.util.PerfTimer;
import com.google.ar.core.ArCoreApk;
import com.google.gson.reflect.TypeToken;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;

import app.beauty.prefs.AppSettings;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ArCoreHelper {
    private static final String TAG = "ARCoreUtils";
    public static final int STATUS_SUPPORTED = 0;
    public static final int STATUS_APK_TOO_OLD = 1;
    public static final int STATUS_UNKNOWN = 2;
    public static final int STATUS_UNSUPPORTED = 3;
    public static final int STATUS_REQUEST_FAILED = 4;
    private static final String DEVICES_FILE = "ar_core_devices.json";
    /**
     * Product names parsed from the asset file; stays null until loadWhiteList succeeds, and keeps
     * its previous value if reading or parsing throws.
     */
    public static List<String> whiteList;
    private static List<String> blackList;

    public static int requestArCoreInstall(Activity activity, boolean initiateFlow) {
        PerfTimer perfTimer = PerfTimer.start();
        if (isDeviceUnsupported()) {
            return STATUS_UNSUPPORTED;
        }
        // Starts as INSTALL_REQUESTED so an exception from requestInstall falls through to
        // STATUS_REQUEST_FAILED; any status other than INSTALLED, including a freshly started
        // install flow, also ends there.
        ArCoreApk.InstallStatus installStatus = ArCoreApk.InstallStatus.INSTALL_REQUESTED;
        try {
            installStatus = ArCoreApk.getInstance().requestInstall(activity, initiateFlow);
        } catch (Exception e) {
            Debug.error(e);
        }
        if (installStatus == ArCoreApk.InstallStatus.INSTALLED) {
            ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(AppContext.getContext());
            Debug.verbose("ArInstall", "requestTimes:" + perfTimer.elapsed());
            switch (availability) {
                case SUPPORTED_INSTALLED:
                    return STATUS_SUPPORTED;
                case SUPPORTED_APK_TOO_OLD:
                    // Persisting the flag makes isDeviceUnsupported true from now on, so a device
                    // that once reported a too-old APK gets STATUS_UNSUPPORTED, not
                    // STATUS_APK_TOO_OLD, on every later call without ArCoreApk being asked again.
                    AppSettings.setBooleanSettingIfValid(activity, "NO_SUPPORT_AR_CORE", true);
                    return STATUS_APK_TOO_OLD;
                case UNSUPPORTED_DEVICE_NOT_CAPABLE:
                    AppSettings.setBooleanSettingIfValid(activity, "NO_SUPPORT_AR_CORE", true);
                    return STATUS_UNSUPPORTED;
                // Any other availability value, such as one still being checked or supported but
                // not installed, maps to STATUS_UNKNOWN and persists nothing.
                default:
                    return STATUS_UNKNOWN;
            }
        }
        Debug.verbose("ArInstall", "requestTimes:" + perfTimer.elapsed());
        return STATUS_REQUEST_FAILED;
    }

    public static boolean isDeviceUnsupported() {
        // Anything below API 24 (Android N) is rejected before the stored flag is read.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || AppSettings.getBooleanSettingOrFalse(AppContext.getContext(), "NO_SUPPORT_AR_CORE");
    }

    @WorkerThread
    public static void loadWhiteList() {
        PerfTimer perfTimer = PerfTimer.start();
        try {
            // Reads the asset on the calling thread; the file must hold a JSON array of strings
            // for the TypeToken parse to succeed.
            String fromAssets = com.renvozo.library.k.g.FileUtils.readAssetText(AppContext.getContext(), DEVICES_FILE);
            whiteList = GsonUtils.getGson().fromJson(
                    fromAssets
                    , new TypeToken<List<String>>() {
                    }.getType());
        } catch (Exception e) {
            Debug.error(e);
        }
        TraceHelper.log("ARCore\u767d\u540d\u5355\uff1a" + perfTimer.elapsed());
        // Runs even when the whitelist failed to load, so one call always leaves the blacklist
        // ready.
        initBlackList();
    }

    /**
     * Entries are uppercase model names because isArCoreAllowed uppercases Build.MODEL before
     * comparing; the list is built locally and assigned at the end, so readers never see it partly
     * filled.
     */
    private static void initBlackList() {
        List<String> tempBlackList = new ArrayList<>();
        tempBlackList.add("MOTO G (5S) PLUS");
        tempBlackList.add("MOTO G(6)");
        tempBlackList.add("SO-01K");
        tempBlackList.add("SO-05K");
        tempBlackList.add("SO-04J");
        tempBlackList.add("SO-03K");
        tempBlackList.add("G8142");
        tempBlackList.add("F8132");
        blackList = tempBlackList;
    }

    public static boolean canUseArCore(ArMaterial arMaterial) {
        if (arMaterial == null) {
            return false;
        }
        return ArMaterialUtils.isArCore(arMaterial) && isArCoreAllowed();
    }

    public static boolean isArCoreAllowed() {
        // Lazy loading means the first call can do asset I/O on whatever thread calls it.
        if (whiteList == null) {
            loadWhiteList();
        }
        if (blackList == null) {
            initBlackList();
        }
        String product = Build.PRODUCT;
        String model = Build.MODEL.toUpperCase();
        boolean inWiteListLocal = whiteList != null && whiteList.contains(product);
        boolean inWiteListOnline = CameraConfig2.getInstance().isAvailable();
        boolean inBlackList = blackList != null && blackList.contains(model);
        Debug.debug("ArSupport", "productName: " + product + ", modelName: " + model);
        Debug.debug("ArSupport", "isInWhiteListLocal: " + inWiteListLocal);
        Debug.debug("ArSupport", "isInWhiteListOnline: " + inWiteListOnline);
        Debug.debug("ArSupport", "isInBlackList: " + inBlackList);
        // when the check is true only the online whitelist counts, otherwise the local one may also allow
        if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return inWiteListOnline && !inBlackList;
        } else {
            return (inWiteListLocal || inWiteListOnline) && !inBlackList;
        }
    }

    public static boolean isArCoreIconShown(ArMaterial arMaterial) {
        // The flag must equal exactly 1; any other value hides the icon even on an allowed device.
        return arMaterial != null && (arMaterial.getShowArCoreIcon() == 1 && isArCoreAllowed());
    }

}
