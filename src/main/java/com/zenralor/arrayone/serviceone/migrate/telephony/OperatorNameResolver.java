/*
 * Resolves the carrier name reported by the telephony service, and falls back to a default
 * supplied by the caller whenever the name cannot be read.
 */
package com.zenralor.arrayone.serviceone.migrate.telephony;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenralor.arrayone.serviceone.sdk.permission.PermissionChecker;

public class OperatorNameResolver {

    /**
     * Returns defaultName when READ_PHONE_STATE is not granted, when there is no telephony
     * service, when the SIM is not ready, when the name is null, or when any exception is thrown.
     * An empty name from the platform is returned as it is.
     */
    public static String resolveOperatorName(Context context, String defaultName) {
        try {
            if (!PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return defaultName;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return defaultName;
            }

            if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return defaultName;
            }

            String operator = telephonyManager.getNetworkOperatorName();
            if (operator == null) {
                return defaultName;
            }

            return operator;
        } catch (Exception ignored) {

        }

        return defaultName;
    }
}
