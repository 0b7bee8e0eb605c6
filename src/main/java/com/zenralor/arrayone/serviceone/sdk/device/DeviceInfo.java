/*
 * Gathers device facts for the SDK: screen size, memory and storage, network state and addresses,
 * battery readings, device identifiers and CPU details. They are exposed as static helpers in
 * nested final classes of one interface. Many public methods first check a permission through
 * PermissionChecker, and the identifier readers also check TeemoContext's enabled or
 * privacy-control flags. On a failed check or a caught exception they return an empty string,
 * false, null or the caller's defaultValue. Some calls to ConnectivityManager.getActiveNetworkInfo
 * and Settings.Secure.getString go through MethodAspect around-advice, using AspectJ join-point
 * parts built once in static initializers. ScreenUtil caches the resolution for the life of the
 * process, and BatteryUtil reuses the battery broadcast for up to ten seconds.
 */
package com.zenralor.arrayone.serviceone.sdk.device;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.zenralor.arrayone.serviceone.sdk.content.PrivacyControl;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Serves only as a namespace: classes nested in an interface are implicitly public and static, so
 * callers reach them as DeviceInfo.ScreenUtil, DeviceInfo.NetworkUtil and so on.
 */
public interface DeviceInfo {
    //-------------Screen-------------

    final class ScreenUtil {
        /**
         * Process-wide cache, filled by the first call that reaches a Display and returned
         * unchanged by every later call, whatever context is passed.
         */
        private static String screenResolution;

        /**
         * Looks the dimension up by name in the platform's "android" package. If the name is not
         * found, getIdentifier returns 0 and getDimensionPixelSize throws
         * Resources.NotFoundException. It is used only on the pre-API-17 path.
         */
        private static int getNavigationBarHeight(Context context) {
            Resources resources = context.getResources();
            return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        }

        @NonNull
        public static String getScreenResolution(Context context) {
            // The cache is checked before the null-context check, so once a value is stored even a
            // null context gets it.
            if (!TextUtils.isEmpty(screenResolution)) {
                return screenResolution;
            }
            if (context == null) {
                return "";
            }
            // Each missing service or display returns the empty string without touching the cache,
            // so a later call retries.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return "";
            }
            Display display = windowManager.getDefaultDisplay();
            if (display == null) {
                return "";
            }
            DisplayMetrics metrics = new DisplayMetrics();
            // From API 17 getRealMetrics reports the full panel including system bars, so the
            // height needs no correction. Height is written before width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
                screenResolution = metrics.heightPixels + "" + metrics.widthPixels;
            } else {
                display.getMetrics(metrics);
                // Without real metrics the status and navigation bars are added back to the height
                screenResolution = metrics.heightPixels + getStatusBarHeight(context) + getNavigationBarHeight(context)
                        + "" + metrics.widthPixels;
            }
            return screenResolution;
        }

        private static int getStatusBarHeight(Context context) {
            Resources resources = context.getResources();
            return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        }
    }

    //-------------Storage-------------

    final class StorageUtil {

        /**
         * Kernel-provided text file whose lines look like "Name:   value kB".
         */
        private static final String MEMINFO_PATH = "/proc/meminfo";

        private StorageUtil() {
        }

        /**
         * Returns a two-slot array that starts as {"", ""}. Slot 0 is filled from the first line
         * of /proc/meminfo and slot 1 from the second, each taking element 1 of a two-way split.
         * Any exception is printed, and whatever slots were already filled are returned.
         */
        public static String[] getMemInfo(Context context) {
            String[] strs = {"", ""};
            BufferedReader reader = null;
            try {
                // Gated on the storage-write permission. Without it the caller gets the two empty
                // slots and the file is never opened.
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return strs;
                }
                File meminfoFile = new File(MEMINFO_PATH);
                if (!meminfoFile.exists()) {
                    return strs;
                }
                FileInputStream fis = new FileInputStream(meminfoFile);
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                String line;
                // Reads at most two lines. A shorter file leaves the unfilled slot empty rather
                // than failing.
                if ((line = reader.readLine()) != null) {
                    String name = line.split("", 2)[1];
                    strs[0] = name;
                }
                if ((line = reader.readLine()) != null) {
                    String avaliable = line.split("", 2)[1];
                    strs[1] = avaliable;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader is still null on the early returns above, so the null check keeps
                // close from throwing there. A close failure is only printed.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return strs;
        }

        /**
         * Returns {total, available} for the data partition in KiB as decimal strings. Both
         * storage permissions are required, or the array stays {"", ""}.
         */
        public static String[] getInternalStorageInfo(Context context) {
            String[] result = {"", ""};
            if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                    || !com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                return result;
            }
            try {
                File root = Environment.getDataDirectory();
                StatFs statFs = new StatFs(root.getAbsolutePath());

                // The deprecated int getters are widened into long locals, so the products below
                // are computed in long. With 4096-byte blocks, 1,000,000 blocks gives
                // 4,096,000,000 bytes, which would overflow an int.
                long blockSize = statFs.getBlockSize();
                long totalSize = blockSize * statFs.getBlockCount();
                long availableSize = blockSize * statFs.getAvailableBlocks();

                // Integer division by 1024 converts bytes to KiB and drops any remainder. For
                // example 4,096,000,000 becomes "4000000".
                result[0] = "" + totalSize / 1024L;
                result[1] = "" + availableSize / 1024L;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Same {total, available} KiB pair as getInternalStorageInfo, but for primary external
         * storage. It is measured only when the state is MEDIA_MOUNTED.
         */
        public static String[] getExternalStorageInfo(Context context) {
            String[] result = {"", ""};
            if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                    || !com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                return result;
            }
            try {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    File sdcardDir = Environment.getExternalStorageDirectory();
                    StatFs sf = new StatFs(sdcardDir.getAbsolutePath());
                    long blockSize = sf.getBlockSize();
                    long blockCount = sf.getBlockCount();
                    long availCount = sf.getAvailableBlocks();
                    // The multiplication happens before the division, so a 4096-byte block size
                    // times 250,000 blocks gives 1,024,000,000 bytes and then "1000000".
                    result[0] = "" + blockSize * blockCount / 1024L;
                    result[1] = "" + blockSize * availCount / 1024L;
                } else {
                    // Unmounted or read-only states report both slots empty rather than a size.
                    result[0] = "";
                    result[1] = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Both slots are reset, so a failure never returns one filled slot next to an
                // empty one.
                result[0] = "";
                result[1] = "";
            }
            return result;
        }

    }

    //-------------Network-------------

    final class NetworkUtil {

        /**
         * Static join-point parts, one per call site that routes getActiveNetworkInfo through
         * MethodAspect. isNetworkConnectedTracked uses connectedCallPart, getNetworkType uses
         * networkTypeCallPart and getIpAddress2 uses ipAddressCallPart.
         */
        private static JoinPoint.StaticPart connectedCallPart;
        private static JoinPoint.StaticPart networkTypeCallPart;
        private static JoinPoint.StaticPart ipAddressCallPart;

        static {
            // Runs at class load, so all three parts exist before any method builds a join point
            // from them.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            // All three parts describe the same method-call signature:
            // ConnectivityManager.getActiveNetworkInfo, returning NetworkInfo. They differ only in
            // the location number passed to makeSJP.
            Factory factory = new Factory("DeviceUtil.java", NetworkUtil.class);
            connectedCallPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 815);
            networkTypeCallPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 893);
            ipAddressCallPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"), 970);
        }

        /**
         * Calls getActiveNetworkInfo directly, not through the aspect. It needs both
         * ACCESS_NETWORK_STATE and INTERNET, and any exception yields false.
         */
        public static boolean isNetworkConnected(Context context) {
            if (context == null) {
                return false;
            }
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                    return false;
                }
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.INTERNET")) {
                    return false;
                }
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null == conn) {
                    return false;
                }
                NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Same checks and result as isNetworkConnected, except the NetworkInfo comes from
         * MethodAspect.aroundCallGetNetworkInfo. Whatever that advice returns decides the answer,
         * and a null means false.
         */
        public static boolean isNetworkConnectedTracked(Context context) {
            if (context == null) {
                return false;
            }
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                    return false;
                }
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.INTERNET")) {
                    return false;
                }
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null == conn) {
                    return false;
                }
                // getActiveNetworkInfo() is routed through the app's aspect
                JoinPoint joinPoint = Factory.makeJP(connectedCallPart, null, conn);
                // aspectOf returns the aspect's shared instance. The closure receives the manager
                // and join point in that order, matching the two parameters of the
                // getActiveNetworkInfo* helpers below.
                MethodAspect aspect = MethodAspect.aspectOf();
                Object[] closureArgs = {conn, joinPoint};
                NetworkInfo networkInfo = (NetworkInfo) aspect.aroundCallGetNetworkInfo(
                        new ConnectedClosure(closureArgs).linkClosureAndJoinPoint(16));
                return networkInfo != null && networkInfo.isConnected();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Asks for the Wi-Fi network by type instead of the active network. It reports a connected
         * Wi-Fi link even when another network is the active one.
         */
        public static boolean isWifiConnected(Context context) {
            if (context == null) {
                return false;
            }
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                    return false;
                }
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.INTERNET")) {
                    return false;
                }
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null == conn) {
                    return false;
                }
                NetworkInfo networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                return networkInfo != null && networkInfo.isConnected();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * A plain getActiveNetworkInfo call with the same two parameters the closures carry. The
         * join point is accepted but not read.
         */
        static final NetworkInfo getActiveNetworkInfoCall3(final ConnectivityManager connectivityManager, final JoinPoint joinPoint) {
            return connectivityManager.getActiveNetworkInfo();
        }

        /**
         * 获取ipv4的ip
         */
        public static String getIpAddress2(final Context context) {
            // The active network comes from the aspect, like getNetworkType. Only a connected
            // mobile or Wi-Fi network yields an address; anything else, or no connection, returns
            // null.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            JoinPoint joinPoint = Factory.makeJP(ipAddressCallPart, null, connectivityManager);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] closureArgs = {connectivityManager, joinPoint};
            NetworkInfo activeNetworkInfo = (NetworkInfo) aspect.aroundCallGetNetworkInfo(
                    new IpAddressClosure(closureArgs).linkClosureAndJoinPoint(16));
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // On mobile, every interface is scanned and the first non-loopback IPv4 address in
                // enumeration order is returned. That can belong to any interface the system lists
                // first. A SocketException is printed and the method falls through to null.
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        final Enumeration<NetworkInterface> enNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
                        while (enNetworkInterfaces.hasMoreElements()) {
                            final Enumeration<InetAddress> enInetAddresses = enNetworkInterfaces.nextElement().getInetAddresses();
                            while (enInetAddresses.hasMoreElements()) {
                                final InetAddress inetAddress = enInetAddresses.nextElement();
                                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    } catch (final SocketException e) {
                        e.printStackTrace();
                    }
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // Wi-Fi reports its address as a packed int, which formatIpAddress turns into
                    // dotted form. The application context is used for the Wi-Fi service.
                    final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    return formatIpAddress(wifiInfo.getIpAddress());
                }
            }
            return null;
        }

        /**
         * Another direct getActiveNetworkInfo wrapper with the closure-style signature. Its join
         * point is likewise unused.
         */
        static final NetworkInfo getActiveNetworkInfoForType(final ConnectivityManager connectivityManager, final JoinPoint joinPoint) {
            return connectivityManager.getActiveNetworkInfo();
        }

        /**
         * Returns the Wi-Fi MAC only when TeemoContext exists and is enabled and ACCESS_WIFI_STATE
         * is granted. Every null along the way, and any exception, returns defaultValue.
         */
        public static String getMacAddress(Context context, String defaultValue) {
            if (context == null) {
                return defaultValue;
            }
            try {
                TeemoContext sdkContext = TeemoContext.getInstance();
                if (sdkContext == null) {
                    return defaultValue;
                }
                if (!sdkContext.isEnabled()) {
                    return defaultValue;
                }
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                    return defaultValue;
                }
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi == null) {
                    return defaultValue;
                }
                WifiInfo info = wifi.getConnectionInfo();
                if (info == null) {
                    return defaultValue;
                }
                String macAddr = info.getMacAddress();
                if (macAddr == null) {
                    return defaultValue;
                }
                return macAddr;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        /**
         * Group names returned by getNetworkTypeName, one per family of mobile subtypes.
         */
        private static final String GPRS_GROUP_NAME = "";
        private static final String UMTS_GROUP_NAME = "";
        private static final String LTE_GROUP_NAME = "";
        private static final String NR_GROUP_NAME = "";

        /**
         * Labels getNetworkType returns for a Wi-Fi connection and for no connected network.
         */
        private static final String WIFI = "WIFI";
        private static final String NO_NETWORK = "NoNetwork";

        /**
         * These repeat the numbers of TelephonyManager.NETWORK_TYPE_*, so NetworkInfo.getSubtype()
         * values can be matched against them directly.
         */
        private static final int NETWORK_TYPE_GPRS = 1;
        private static final int NETWORK_TYPE_EDGE = 2;
        private static final int NETWORK_TYPE_UMTS = 3;
        private static final int NETWORK_TYPE_CDMA = 4;
        private static final int NETWORK_TYPE_EVDO_0 = 5;
        private static final int NETWORK_TYPE_EVDO_A = 6;
        private static final int NETWORK_TYPE_1XRTT = 7;
        private static final int NETWORK_TYPE_HSDPA = 8;
        private static final int NETWORK_TYPE_HSUPA = 9;
        private static final int NETWORK_TYPE_HSPA = 10;
        private static final int NETWORK_TYPE_IDEN = 11;
        private static final int NETWORK_TYPE_EVDO_B = 12;
        private static final int NETWORK_TYPE_LTE = 13;
        private static final int NETWORK_TYPE_EHRPD = 14;
        private static final int NETWORK_TYPE_HSPAP = 15;
        private static final int NETWORK_TYPE_GSM = 16;
        private static final int NETWORK_TYPE_TD_SCDMA = 17;
        private static final int NETWORK_TYPE_IWLAN = 18;
        private static final int NETWORK_TYPE_LTE_CA = 19;
        private static final int NETWORK_TYPE_NR = 20;

        // Maps a TelephonyManager network subtype to its group name; other subtypes give defaultValue
        private static String getNetworkTypeName(final int subType, String defaultValue) {
            // Grouped by fall-through. For example subtype 13 (LTE) and 19 (LTE_CA) both return
            // LTE_GROUP_NAME. Subtype 18 (IWLAN) and 0 have no case and come back as defaultValue.
            switch (subType) {
                case NETWORK_TYPE_GPRS:
                case NETWORK_TYPE_EDGE:
                case NETWORK_TYPE_CDMA:
                case NETWORK_TYPE_1XRTT:
                case NETWORK_TYPE_IDEN:
                case NETWORK_TYPE_GSM: {
                    return GPRS_GROUP_NAME;
                }
                case NETWORK_TYPE_UMTS:
                case NETWORK_TYPE_EVDO_0:
                case NETWORK_TYPE_EVDO_A:
                case NETWORK_TYPE_HSDPA:
                case NETWORK_TYPE_HSUPA:
                case NETWORK_TYPE_HSPA:
                case NETWORK_TYPE_EVDO_B:
                case NETWORK_TYPE_EHRPD:
                case NETWORK_TYPE_HSPAP:
                case NETWORK_TYPE_TD_SCDMA: {
                    return UMTS_GROUP_NAME;
                }
                case NETWORK_TYPE_LTE:
                case NETWORK_TYPE_LTE_CA: {
                    return LTE_GROUP_NAME;
                }
                case NETWORK_TYPE_NR: {
                    return NR_GROUP_NAME;
                }
            }
            return defaultValue;
        }

        /**
         * Returns defaultValue for a null context, missing permission, a null manager or any
         * exception. It returns NO_NETWORK when nothing is connected, WIFI for Wi-Fi, a group name
         * for mobile, and defaultValue for any other connected type.
         */
        public static String getNetworkType(Context context, String defaultValue) {
            if (context == null) {
                return defaultValue;
            }
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                    return defaultValue;
                }
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.INTERNET")) {
                    return defaultValue;
                }
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null == conn) {
                    return defaultValue;
                }

                // Builds its join point from networkTypeCallPart, so the advice can tell this call
                // site apart from the other two.
                JoinPoint joinPoint = Factory.makeJP(networkTypeCallPart, null, conn);
                MethodAspect aspect = MethodAspect.aspectOf();
                Object[] closureArgs = {conn, joinPoint};
                NetworkInfo networkInfo = (NetworkInfo) aspect.aroundCallGetNetworkInfo(
                        new NetworkTypeClosure(closureArgs).linkClosureAndJoinPoint(16));
                if (networkInfo != null && networkInfo.isConnected()) {
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_MOBILE: {
                            // The subtype is only meaningful for TYPE_MOBILE, so it is read only
                            // here. An unknown subtype still yields the caller's defaultValue.
                            return getNetworkTypeName(networkInfo.getSubtype(), defaultValue);

                        }
                        case ConnectivityManager.TYPE_WIFI: {
                            return WIFI;
                        }
                    }
                    // Connected through something other than mobile or Wi-Fi, such as ethernet or
                    // a VPN type.
                    return defaultValue;
                }
                // Disconnection is reported with its own label rather than defaultValue, so
                // callers can tell "offline" from "could not tell".
                return NO_NETWORK;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        /**
         * Same gating as getMacAddress: TeemoContext present and enabled, plus ACCESS_WIFI_STATE.
         * An address of 0, meaning none is assigned, also gives defaultValue.
         */
        public static String getWifiIpAddress(Context context, String defaultValue) {
            if (context == null) {
                return defaultValue;
            }
            try {
                TeemoContext sdkContext = TeemoContext.getInstance();
                if (sdkContext == null) {
                    return defaultValue;
                }
                if (!sdkContext.isEnabled()) {
                    return defaultValue;
                }
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                    return defaultValue;
                }

                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                if (wifi == null) {
                    return defaultValue;
                }
                WifiInfo info = wifi.getConnectionInfo();
                if (info == null) {
                    return defaultValue;
                }
                int ip = info.getIpAddress();

                if (ip == 0) {
                    return defaultValue;
                }
                String ipStr =
                        (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                                + ((ip >> 16) & 0xFF) + "."
                                + (ip >> 24 & 0xFF);

                return ipStr;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        /**
         * Third direct getActiveNetworkInfo wrapper with the closure-style signature. The join
         * point is unused.
         */
        static final NetworkInfo getActiveNetworkInfoCall2(final ConnectivityManager connectivityManager, final JoinPoint joinPoint) {
            return connectivityManager.getActiveNetworkInfo();
        }

        private static String formatIpAddress(int paramInt) {
            return (0xFF & paramInt) + "." + (0xFF & (paramInt >> 8)) + "." + (0xFF & (paramInt >> 16)) + "." + (0xFF & (paramInt >> 24));
        }

        /**
         * Needs READ_PHONE_STATE, and reads the operator name only while the SIM is in
         * SIM_STATE_READY. A null name falls back to defaultValue, an empty one is returned as is,
         * and any exception, including one from a null context, returns defaultValue.
         */
        public static String getNetworkOperatorName(Context context, String defaultValue) {
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                    return defaultValue;
                }
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telManager == null) {
                    return defaultValue;
                }
                int sim_state = telManager.getSimState();
                if (sim_state == TelephonyManager.SIM_STATE_READY) {
                    // 可以获取到值
                    String operator = telManager.getNetworkOperatorName();
                    if (operator != null) {
                        return operator;
                    }
                }
                return defaultValue;
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    //-------------Battery-------------

    final class BatteryUtil {

        /**
         * The percent pattern multiplies by 100, so 0.45 becomes "45%". The tenths pattern keeps
         * one decimal, so 31.5 stays "31.5".
         */
        private static final DecimalFormat percentFormat = new DecimalFormat("##0%");
        private static final DecimalFormat tenthsFormat = new DecimalFormat("##0.0");

        /**
         * Last ACTION_BATTERY_CHANGED intent, shared by every getter here so several readings in a
         * row cost one query.
         */
        private static Intent lastBatteryIntent;

        /**
         * Wall-clock time of the last refresh attempt, compared in getBatteryIntent against a
         * ten-second window.
         */
        private static long lastBatteryQueryTime;

        private BatteryUtil() {

        }


        /**
         * Maps EXTRA_HEALTH to a label. A missing extra reads as BATTERY_HEALTH_UNKNOWN, and
         * unknown, unmapped or missing values keep the initial result.
         */
        public static String getBatteryHealth(Context context) {
            String result = "";
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return result;
            }
            int health = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    BatteryManager.BATTERY_HEALTH_UNKNOWN);
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    result = "";
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    result = "";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    result = "";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    result = "";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    result = "";
                    break;

            }
            return result;
        }

        public static String getBatteryLevel(Context context) {
            String result = "";
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return result;
            }
            // Both extras default to -1 when absent.
            int rawLevel = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The float cast avoids integer division: level 45 at scale 100 gives 0.45 and "45%",
            // where int division would give 0. If both extras are absent, -1/-1 gives 1.0 and
            // "100%".
            result = percentFormat.format((float) rawLevel / scale);
            return result;
        }

        @Nullable
        private static Intent getBatteryIntent(Context context) {
            // Refreshes when nothing is cached or the cache is older than 1000 * 10 ms. A null
            // result is never served from cache, because the null test forces a new query on the
            // next call.
            if ((lastBatteryIntent == null || System.currentTimeMillis() - lastBatteryQueryTime > 1000 * 10)) {
                lastBatteryQueryTime = System.currentTimeMillis();
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        lastBatteryIntent = intent;
                    }
                };

                // For a sticky action, registerReceiver returns the current sticky intent at once.
                // The receiver is then unregistered straight away, so it only covers a broadcast
                // arriving in between. The time is stamped before the query, so the ten-second
                // window starts even if registration throws.
                lastBatteryIntent = context.registerReceiver(receiver, filter);
                context.unregisterReceiver(receiver);
                Logger2.debug("BatteryUtil", "getNowIntent:%s", lastBatteryIntent);
            }
            return lastBatteryIntent;
        }

        /**
         * Maps EXTRA_STATUS to a label. NOT_CHARGING, UNKNOWN and any other value keep the initial
         * result.
         */
        public static String getBatteryStatus(Context context) {
            String result = "";
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return result;
            }
            int status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    result = "";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    result = "";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    result = "";
                    break;
            }
            return result;
        }


        public static String getBatteryTemperature(Context context) {
            String result = "";
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return result;
            }
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5 and "31.5".
            // A missing extra (-1) gives "-0.1".
            int temperature = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            result = tenthsFormat.format(temperature / 10.0f) + "";
            return result;
        }


        public static String getBatteryVoltage(Context context) {
            String result = "";
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return result;
            }
            // EXTRA_VOLTAGE is reported in millivolts and returned unscaled, for example "4123". A
            // missing extra gives "-1".
            int voltage = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            result = voltage + "";
            return result;
        }

        public static boolean isCharging(Context context) {
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return false;
            }
            int status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only BATTERY_STATUS_CHARGING counts, so a full battery on the charger returns false.
            return status == BatteryManager.BATTERY_STATUS_CHARGING;
        }

        public static int getPlugType(Context context) {
            Intent batteryInfoIntent = getBatteryIntent(context);
            if (batteryInfoIntent == null) {
                return -1;
            }
            // 0 means running on battery; otherwise it holds a BatteryManager.BATTERY_PLUGGED_*
            // value. It is -1 when there is no intent or the extra is missing.
            int batteryPlugged = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            return batteryPlugged;
        }
    }

    //-------------Device ids-------------

    final class DeviceIdUtil {
        /**
         * Join-point part for the static Settings.Secure.getString(ContentResolver, String) call
         * that getAndroidId routes through MethodAspect.
         */
        private static JoinPoint.StaticPart androidIdCallPart;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("DeviceUtil.java", DeviceIdUtil.class);
            // Built in the static initializer above, so it is ready before getAndroidId first
            // runs.
            androidIdCallPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "getString", "android.provider.Settings$Secure",
                            "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 383);
        }

        public static String getUuid(Context context, String defaultValue) {
            // Never forces a new UUID. It returns the stored one, or creates and stores one if
            // none exists yet.
            return loadOrCreateUuid(context, defaultValue, false);
        }

        /**
         * Reads the SIM serial only when the C_ICCID privacy control is enabled, the API level is
         * below Q and READ_PHONE_STATE is granted. Null, empty or failing reads, which are
         * swallowed, all yield defaultValue.
         */
        public static String getIccid(Context context, String defaultValue) {
            TeemoContext sdkContext = TeemoContext.getInstance();
            if (sdkContext != null && sdkContext.isPrivacyControlEnabled(PrivacyControl.C_ICCID)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return defaultValue;
                }
                try {
                    if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                        return defaultValue;
                    }
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telManager == null) {
                        return defaultValue;
                    }
                    String simSerialNumber = telManager.getSimSerialNumber();
                    if (simSerialNumber != null && simSerialNumber.length() != 0) {
                        return simSerialNumber;
                    }
                } catch (Exception e) {
                }
            }
            return defaultValue;
        }

        /**
         * Requires the C_IMEI privacy control, an API level below Q and READ_PHONE_STATE. From O
         * it tries getImei and falls back to getMeid when that is empty; below O it uses
         * getDeviceId. Any exception is swallowed and gives defaultValue.
         */
        public static String getImei(Context context, String defaultValue) {
            TeemoContext sdkContext = TeemoContext.getInstance();
            if (sdkContext != null && sdkContext.isPrivacyControlEnabled(PrivacyControl.C_IMEI)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return defaultValue;
                }
                try {
                    if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                        return defaultValue;
                    }
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telManager.getImei();
                        if (imei == null || imei.length() == 0) {
                            imei = telManager.getMeid();
                        }
                    } else {
                        imei = telManager.getDeviceId();
                    }
                    if (imei != null && imei.length() != 0) {
                        return imei;
                    }
                } catch (Exception e) {
                }
            }
            return defaultValue;
        }

        /**
         * Reads the subscriber id under the same gates as getIccid, using the C_IMSI control.
         * Null, empty or failing reads give defaultValue.
         */
        public static String getImsi(Context context, String defaultValue) {
            TeemoContext sdkContext = TeemoContext.getInstance();
            if (sdkContext != null && sdkContext.isPrivacyControlEnabled(PrivacyControl.C_IMSI)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return defaultValue;
                }
                try {
                    if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                        return defaultValue;
                    }
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telManager == null) {
                        return defaultValue;
                    }
                    String subscriberId = telManager.getSubscriberId();
                    if (subscriberId != null && subscriberId.length() != 0) {
                        return subscriberId;
                    }
                } catch (Exception e) {
                }
            }
            return defaultValue;
        }

        /**
         * Requires the C_ANDROID_ID privacy control but no permission. The value comes from the
         * aspect's aroundCallGetSecureAndroidID, and a null, empty or failed result, which is
         * printed, gives defaultValue.
         */
        public static String getAndroidId(Context context, String defaultValue) {
            TeemoContext sdkContext = TeemoContext.getInstance();
            if (sdkContext != null && sdkContext.isPrivacyControlEnabled(PrivacyControl.C_ANDROID_ID)) {
                String androidId = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    // Settings.Secure.getString() is routed through the app's aspect
                    JoinPoint joinPoint = Factory.makeJP(androidIdCallPart, null, null, contentResolver, "android_id");
                    // The join point has no this or target because the call is static, and carries
                    // the resolver and the "android_id" key as arguments. The closure receives the
                    // same three values in that order.
                    MethodAspect aspect = MethodAspect.aspectOf();
                    Object[] closureArgs = {contentResolver, "android_id", joinPoint};
                    androidId = (String) aspect.aroundCallGetSecureAndroidID(
                            new AndroidIdClosure(closureArgs).linkClosureAndJoinPoint(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (androidId != null && androidId.length() != 0) {
                    return androidId;
                }
            }
            return defaultValue;
        }

        // Builds an id from the lengths of the Build fields, prefixed with "35"
        public static String getPseudoId() {
            // % binds tighter than +, and the "35" prefix makes each + a string join, so every
            // term adds one digit. Thirteen fields give a 15-character string; for example a
            // 12-character Build.MODEL contributes "2".
            return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                    + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                    + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                    + Build.USER.length() % 10;
        }

        /**
         * Direct Settings.Secure.getString call shaped like the closure arguments (resolver, name,
         * join point). The join point is not read.
         */
        static final String getSecureString(ContentResolver resolver, String name, JoinPoint joinPoint) {
            return Settings.Secure.getString(resolver, name);
        }

        /**
         * Returns the stored UUID, or when regenerate is true or nothing is stored, creates a
         * random one, logs it at error level and saves it. Any storage exception, including one
         * after a new value is made, returns defaultValue instead.
         */
        public static String loadOrCreateUuid(Context context, String defaultValue, boolean regenerate) {
            TeemoContext sdkContext = TeemoContext.getInstance();
            if (sdkContext == null) {
                return defaultValue;
            }
            try {
                // The read happens even when regenerate is true; its value is simply replaced.
                String uuid = sdkContext.getStorage().getString(StorageKeys.KEY_UUID);
                if (regenerate || TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    Log.e("DeviceUtil", "" + uuid);
                    sdkContext.getStorage().putString(StorageKeys.KEY_UUID, uuid);
                }
                return uuid;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getHardwareSerial(Context context) {
            TeemoContext sdkContext = TeemoContext.getInstance();
            if (sdkContext != null && sdkContext.isPrivacyControlEnabled(PrivacyControl.C_HARDWARE_SERIAL_NUMBER)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return "";
                }
                try {
                    if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                        return "";
                    }
                    // From O the serial must come from Build.getSerial(), which requires the
                    // phone-state permission checked above. Older levels expose the Build.SERIAL
                    // field.
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        /**
         * Reports true only if an su binary exists at one of two fixed system paths. Without the
         * storage-write permission it returns false without looking.
         */
        public static boolean isRooted(Context context) {
            if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return false;
            }
            return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        }
    }

    //-------------cpu-------------

    final class CpuUtil {
        /**
         * Kernel paths read by the methods below. The frequency files cover cpu0 only.
         */
        private static final String CPUINFO_PATH = "/proc/cpuinfo";
        private static final String MIN_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
        private static final String MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        private static final String KERNEL_MAX_PATH = "/sys/devices/system/cpu/kernel_max";

        private static final DecimalFormat frequencyFormat = new DecimalFormat("");

        private CpuUtil() {
        }

        /**
         * Reads cpu0's maximum frequency from sysfs, where the value is in kHz, and divides by
         * 1,000,000. For example 2841600 becomes 2.8416 before formatting. A missing file or the
         * permission gate gives "", and a null or unparsable line throws and also ends in "".
         */
        public static String getMaxCpuFrequency(Context context) {
            BufferedReader reader = null;
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return "";
                }
                File maxFreqFile = new File(MAX_FREQ_PATH);
                if (!maxFreqFile.exists()) {
                    return "";
                }
                FileInputStream fis = new FileInputStream(maxFreqFile);
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                long maxFreq = Long.parseLong(reader.readLine());
                return frequencyFormat.format(maxFreq / 1000000f);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader, still null after the early returns, is passed to
                // IoUtils.closeQuietly on every path.
                IoUtils.closeQuietly(reader);
            }
            return "";
        }

        /**
         * Same steps as getMaxCpuFrequency, applied to cpu0's minimum-frequency file.
         */
        public static String getMinCpuFrequency(Context context) {
            BufferedReader reader = null;
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return "";
                }
                File maxFreqFile = new File(MIN_FREQ_PATH);
                if (!maxFreqFile.exists()) {
                    return "";
                }
                FileInputStream fis = new FileInputStream(maxFreqFile);
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                long maxFreq = Long.parseLong(reader.readLine());
                return frequencyFormat.format(maxFreq / 1000000f);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
            return "";
        }

        /**
         * kernel_max holds the highest CPU index the kernel supports, so one is added to turn the
         * index into a count. For example "7" gives "8". This is the kernel's supported maximum,
         * not necessarily the number of cores present.
         */
        public static String getCpuCoreCount(Context context) {
            BufferedReader reader = null;
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return "";
                }
                File file = new File(KERNEL_MAX_PATH);
                if (!file.exists()) {
                    return "";
                }

                FileInputStream fis = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                String line = reader.readLine();
                int maxCoreCount = Integer.parseInt(line);
                return (maxCoreCount + 1) + "";
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
            return "";
        }

        /**
         * Without the storage-write permission it returns Build.BOARD or "". Otherwise it scans
         * /proc/cpuinfo for a line starting with "Hardware" and returns its extracted part. If
         * none gives a non-empty value, it falls back to Build.BOARD, then to element 1 of a split
         * of the first line.
         */
        public static String getCpuHardware(Context context) {
            BufferedReader reader = null;
            try {
                if (!com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (Build.BOARD != null && Build.BOARD.length() > 0) {
                        return Build.BOARD;
                    }
                    return "";
                }
                File file = new File(CPUINFO_PATH);
                if (!file.exists()) {
                    return "";
                }
                FileInputStream fis = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                String line = reader.readLine();
                String firstFieldInLine = null;
                String cpuHardware = null;
                while (line != null) {
                    // Only the first line of the file is kept, as the last fallback.
                    if (firstFieldInLine == null) {
                        firstFieldInLine = line;
                    }
                    if (line.startsWith("Hardware")) {
                        cpuHardware = line.split("", 2)[1];
                    }
                    // The test sits inside the loop, so a Hardware line whose extracted part is
                    // empty does not stop the scan.
                    if (cpuHardware != null && cpuHardware.length() > 0) {
                        return cpuHardware;
                    }
                    line = reader.readLine();
                }
                String board = Build.BOARD;
                if (board != null && board.length() > 0) {
                    return Build.BOARD;
                }
                if (firstFieldInLine != null && firstFieldInLine.length() > 0) {
                    return firstFieldInLine.split("", 2)[1];
                }
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
            return "";
        }

        public static String getCpuAbiList() {
            String[] supportedAbis = null;
            // From Lollipop the list comes from Build.SUPPORTED_ABIS in preference order. Earlier
            // levels combine the two legacy fields, and CPU_ABI2 may be empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportedAbis = Build.SUPPORTED_ABIS;
            } else {
                supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            // Arrays.toString gives the bracketed, comma-separated form, for example "[arm64-v8a,
            // armeabi-v7a, armeabi]".
            return Arrays.toString(supportedAbis);
        }
    }
}
