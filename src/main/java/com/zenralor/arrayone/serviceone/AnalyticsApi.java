/*
 * Static facade that turns public argument types into calls on Teemo and keeps no state.
 * Permission values become Switcher flags, which are enabled, disabled or checked one at a time.
 * EventType values become integer event types, and string maps become EventParam arrays. Every
 * other method forwards its arguments unchanged.
 */
package com.zenralor.arrayone.serviceone;

import com.zenralor.arrayone.serviceone.sdk.content.Switcher;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AnalyticsApi {
    public static void setLogTag(String logTag) {
        Teemo.setLogTag(logTag);
    }

    /**
     * Enables each mapped switcher with its own call. Permission values other than WIFI, NETWORK,
     * APP_LIST and LOCATION reach default and are skipped. A null array throws
     * NullPointerException when its length is read.
     */
    public static void enablePermissions(Permission... permissions) {
        Permission[] permissionArray = permissions;
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            Permission permission = permissionArray[index];
            Switcher p = null;
            switch (permission) {
                default:
                    break;
                case WIFI:
                    p = Switcher.WIFI;
                    break;
                case NETWORK:
                    p = Switcher.NETWORK;
                    break;
                case APP_LIST:
                    p = Switcher.APP_LIST;
                    break;
                case LOCATION:
                    p = Switcher.LOCATION;
                    break;
            }

            if (p != null) {
                Teemo.enableSwitchers(new Switcher[]{p});
            }
        }

    }

    /**
     * Mirror of enablePermissions with the same mapping, disabling each switcher instead.
     */
    public static void disablePermissions(Permission... permissions) {
        Permission[] permissionArray = permissions;
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            Permission permission = permissionArray[index];
            Switcher p = null;
            switch (permission) {
                default:
                    break;
                case WIFI:
                    p = Switcher.WIFI;
                    break;
                case NETWORK:
                    p = Switcher.NETWORK;
                    break;
                case APP_LIST:
                    p = Switcher.APP_LIST;
                    break;
                case LOCATION:
                    p = Switcher.LOCATION;
                    break;
            }

            if (p != null) {
                Teemo.disableSwitchers(new Switcher[]{p});
            }
        }

    }

    public static void trackSimpleEvent(String event) {
        Teemo.trackEvent(event);
    }

    /**
     * Only forwards to Teemo.startRecording.
     */
    public static void flush() {
        Teemo.startRecording();
    }

    /**
     * Builds one EventParam per entry in the map's iteration order; a null map throws
     * NullPointerException.
     */
    public static void trackEventMap(String event, Map<String, String> map) {
        ArrayList paramList = new ArrayList();
        Iterator<String> keyIterator = map.keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            paramList.add(new Event2.EventParam(key, map.get(key)));
        }

        Teemo.trackEventWithParams(event, (Event2.EventParam[]) paramList.toArray(new Event2.EventParam[paramList.size()]));
    }

    /**
     * Returns Teemo's SDK version name.
     */
    public static String getUid() {
        return Teemo.getSdkVersionName();
    }

    /**
     * Maps AUTO to 3, IMAGE to 4, DEBUG to 2 and any other type to 1, always with info 0 and no
     * params. For example, IMAGE becomes trackTypedEvent(4, 0, event, null).
     */
    public static void trackTypedEvent(String event, EventType type) {
        int eventType = 1;
        switch (type) {
            case AUTO:
                eventType = 3;
                break;
            case IMAGE:
                eventType = 4;
                break;
            case DEBUG:
                eventType = 2;
        }

        Teemo.trackTypedEvent(eventType, 0, event, null);
    }

    public static void endEvent(String event) {
        Teemo.endEvent(event);
    }

    public static void startEvent(String event) {
        // Passes an empty array rather than null.
        Teemo.startEvent(event, new Event2.EventParam[0]);
    }

    /**
     * Uses the same type mapping as trackTypedEvent, with params built as in trackEventMap.
     */
    public static void trackTypedEventWithProps(String event, EventType type, Map<String, String> map) {
        int eventType = 1;
        switch (type) {
            case AUTO:
                eventType = 3;
                break;
            case IMAGE:
                eventType = 4;
                break;
            case DEBUG:
                eventType = 2;
        }

        ArrayList paramList = new ArrayList();
        Iterator<String> keyIterator = map.keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            paramList.add(new Event2.EventParam(key, map.get(key)));
        }

        Teemo.trackTypedEvent(eventType, 0, event, (Event2.EventParam[]) paramList.toArray(new Event2.EventParam[paramList.size()]));
    }

    public static int getSessionCount() {
        return Teemo.getSessionCount();
    }

    public static int getVersionCode() {
        return Teemo.getSdkVersionCode();
    }

    /**
     * Returns true only if every mapped switcher is on; unmapped values and an empty array leave
     * it true. Because of &=, every switch is queried even after a false. For example, WIFI on and
     * LOCATION off gives true & false = false.
     */
    public static boolean hasPermissions(Permission... permissions) {
        boolean authorized = true;
        Permission[] permissionArray = permissions;
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            Permission permission = permissionArray[index];
            Switcher p = null;
            switch (permission) {
                default:
                    break;
                case WIFI:
                    p = Switcher.WIFI;
                    break;
                case NETWORK:
                    p = Switcher.NETWORK;
                    break;
                case APP_LIST:
                    p = Switcher.APP_LIST;
                    break;
                case LOCATION:
                    p = Switcher.LOCATION;
            }

            if (p != null) {
                authorized &= Teemo.isSwitchOn(p);
            }
        }

        return authorized;
    }

    public static String getDeviceId() {
        return Teemo.getDeviceId();
    }

    public static void setLocation(double longitude, double latitude) {
        Teemo.setLocation(longitude, latitude);
    }
}
