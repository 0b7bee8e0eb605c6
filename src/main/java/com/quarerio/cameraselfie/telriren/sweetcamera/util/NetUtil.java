/*
 * Network helpers. They turn negative error codes into a message and show a confirm dialog that
 * can open the system network settings. They also test whether the active connection is Wi-Fi,
 * upgrade http URLs to https and recognise IO failures. The Wi-Fi test does not call
 * getActiveNetworkInfo directly. It wraps the manager and a join point, built from the static part
 * made in the static block, in a NetworkInfoClosure, and passes it to MethodAspect's around
 * method. Running that closure calls getActiveNetworkInfoInternal.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.Debug.Debug;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.IOException;

public class NetUtil {
    /**
     * Neither dialog button finishes the activity in this variant.
     */
    public static void showNetworkError(Activity act, int errorCode) {
        showNetworkErrorDialog(act, errorCode, false);
    }

    // Static join point for the woven getActiveNetworkInfo() call
    private static void initJoinPoints() {
        // Describes the getActiveNetworkInfo call signature once; isWifiConnected reads the result
        // through networkInfoJoinPoint.
        Factory factory = new Factory("NetUtil.java", NetUtil.class);
        networkInfoJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "", "android.net.NetworkInfo"),
                102);
    }

    public static void showNetworkErrorDialog(Activity act, int errorCode, final boolean isFinish) {
        // Exceptions from building the message or showing the dialog are logged, so callers never
        // see them.
        try {
            String errorMessage = getNetworkErrorMessage(act, errorCode);
            showSettingsDialog(errorMessage, act, errorCode, isFinish);
        } catch (Exception e) {
            Debug.logException(e);
        }
    }

    private static String getNetworkErrorMessage(Activity act, int errorCode) {
        // Codes -5, -2, -3 and -4 each get their own string, and any other code keeps the generic
        // one. For example, -3 yields no_start_network, while 7 keeps unable_network.
        String errorMessage = act.getString(R.string.unable_network);
        if (errorCode == -5) {
            errorMessage = act.getString(R.string.no_support_wap);
        } else if (errorCode == -2) {
            errorMessage = act.getString(R.string.check_network);
        } else if (errorCode == -3) {
            errorMessage = act.getString(R.string.no_start_network);
        } else if (errorCode == -4) {
            errorMessage = act.getString(R.string.check_network_exception);
        }
        return errorMessage;
    }

    private static void showSettingsDialog(String errorMessage, final Activity act, final int errorCode, final boolean isFinish) {
        // The body is the error text followed by the setup hint. Both buttons finish the activity
        // first when isFinish is set, and then dismiss the dialog.
        ConfirmDialog.show13(act.getString(R.string.prompt),
                errorMessage + act.getString(R.string.for_network_setup),
                act.getString(R.string.setting),
                dialog -> {
                    if (isFinish) {
                        act.finish();
                    }

                    // Code -5 opens the APN screen. Other codes open wireless settings on API
                    // level 10 or lower and the general settings screen on newer levels, all with
                    // request code 0.
                    if (errorCode == -5) {
                        Intent intent = new Intent("android.settings.APN_SETTINGS");
                        act.startActivityForResult(intent, 0);
                    } else if (Build.VERSION.SDK_INT <= 10) {
                        act.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
                    } else {
                        act.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                    }

                    dialog.dismiss();
                },
                act.getString(R.string.cancel),
                dialog -> {
                    if (isFinish) {
                        act.finish();
                    }
                    dialog.dismiss();
                });
    }

    public static boolean isWifiConnected(Context context) {
        try {
            // The literal "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
            JoinPoint joinPoint = Factory.makeJP(networkInfoJoinPoint, null, connManager);
            // The around method's return value is cast back to NetworkInfo. A value of another
            // type throws ClassCastException, which the catch below turns into false.
            NetworkInfo netInfo = (NetworkInfo) MethodAspect.getInstance().aroundCallGetNetworkInfo(new NetworkInfoClosure(new Object[] { connManager, joinPoint }).linkClosureAndJoinPoint(16));
            // A null result means there is no active network and gives false. Otherwise the
            // network must be both connected and of Wi-Fi type.
            return netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception ignored) {

        }
        return false;
    }

    @SuppressWarnings("unused")
    static final NetworkInfo getActiveNetworkInfoInternal(ConnectivityManager cm, JoinPoint joinPoint) {
        return cm.getActiveNetworkInfo();
    }

    public static String toHttps(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
            return url.replaceFirst("http", "https");
        }
        return url;
    }

    /**
     * 是否是 网络不给力  的异常
     *
     */
    public static boolean isIoException(Throwable throwable) {
        // Subclasses such as SocketTimeoutException also count, since instanceof matches them;
        // null gives false.
        if (throwable instanceof IOException) {
            return true;
        }
        return false;
    }

    static {
        // Runs once at class load, so the static part exists before any method builds a join point
        // from it.
        initJoinPoints();
    }

    /**
     * This declaration has no initializer, so it keeps the value assigned by the static block
     * above.
     */
    private static JoinPoint.StaticPart networkInfoJoinPoint;
}
