package com.zenralor.arrayone.lines.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.aspectj.lang.JoinPoint;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.UUID;

/**
 * Device facts the GID SDK sends: ids (each falls back to the given default when it cannot be
 * read or is not allowed), network state and CPU.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    private static boolean granted(Context context, String permission) {
        return context != null
                && context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Device ids. */
    public static final class DeviceIdProvider {
        static final String PREFS = "gid_device";
        static final String KEY_GUUID = "g_uuid";

        private DeviceIdProvider() {
        }

        /** Settings.Secure value: the original call behind the around-advice closure. */
        public static String queryId(ContentResolver resolver, String name, JoinPoint joinPoint) {
            return resolver == null ? null : Settings.Secure.getString(resolver, name);
        }

        public static String getAndroidId(Context context, String def) {
            if (context == null) return def;
            try {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                return TextUtils.isEmpty(id) ? def : id;
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** IMEI; apps cannot read it from Android 10 on, so this is the default there. */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getImei(Context context, String def) {
            if (Build.VERSION.SDK_INT >= 29 || !granted(context, Manifest.permission.READ_PHONE_STATE)) return def;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm == null ? null : (Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId());
                return TextUtils.isEmpty(id) ? def : id;
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** SIM serial; apps cannot read it from Android 10 on, so this is the default there. */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getIccId(Context context, String def) {
            if (Build.VERSION.SDK_INT >= 29 || !granted(context, Manifest.permission.READ_PHONE_STATE)) return def;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm == null ? null : tm.getSimSerialNumber();
                return TextUtils.isEmpty(id) ? def : id;
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A random id made once per installation and kept. */
        public static String getGUuid(Context context, String def) {
            if (context == null) return def;
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = sp.getString(KEY_GUUID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(KEY_GUUID, id).apply();
            }
            return id;
        }

        public static String getGuuid(Context context, String def) {
            return getGUuid(context, def);
        }
    }

    /** Network state. */
    public static final class NetworkChecker {
        private NetworkChecker() {
        }

        /** The active network: the original call behind the around-advice closures. */
        public static NetworkInfo checkActive(ConnectivityManager cm, JoinPoint joinPoint) {
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static NetworkInfo checkEnabled(ConnectivityManager cm, JoinPoint joinPoint) {
            return checkActive(cm, joinPoint);
        }

        public static boolean isNetworkAvailable(Context context) {
            if (context == null) return false;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info != null && info.isConnected();
            } catch (RuntimeException e) {
                return false;
            }
        }

        /** "WIFI", "MOBILE", other type names, or the default when offline or unknown. */
        public static String getNetworkType(Context context, String def) {
            if (context == null) return def;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info == null || !info.isConnected() ? def : info.getTypeName();
            } catch (RuntimeException e) {
                return def;
            }
        }

        public static String getCarrier(Context context, String def) {
            if (context == null) return def;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String name = tm == null ? null : tm.getNetworkOperatorName();
                return TextUtils.isEmpty(name) ? def : name;
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** CPU. */
    public static final class CpuInfo {
        private CpuInfo() {
        }

        /** The "Hardware" (or "Processor") line of /proc/cpuinfo, else Build.HARDWARE. */
        public static String getProcessor(Context context) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                String processor = null;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String key = line.substring(0, colon).trim();
                    if ("Hardware".equalsIgnoreCase(key)) return line.substring(colon + 1).trim();
                    if (processor == null && ("Processor".equalsIgnoreCase(key) || "model name".equalsIgnoreCase(key))) {
                        processor = line.substring(colon + 1).trim();
                    }
                }
                if (processor != null) return processor;
            } catch (Exception ignored) {
                // no /proc/cpuinfo here
            }
            return Build.HARDWARE;
        }

        public static String getAbis() {
            return Arrays.toString(Build.SUPPORTED_ABIS);
        }
    }
}
