/*
 * Classifies the device's current connection and picks transfer buffer sizes from it. Lookups that
 * need the active NetworkInfo do not call ConnectivityManager directly: each builds a join point
 * from a prebuilt static part, packs the manager and join point into a NetworkInfoClosure and
 * hands it to MethodAspect's around advice. The closure's run calls a static query helper that
 * performs the real getActiveNetworkInfo, and the NetworkInfo used is whatever the advice returns.
 * The buffer-size methods share the mutable static bufferSize.
 */
package com.renvozo.global.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import org.aspectj.runtime.reflect.Factory;

public class NetworkUtil {

	/**
	 * Result codes of getNetworkType; they are not ordered by speed, since NETWORK_4G is 5, after
	 * WIFI and MOBILE_OTHER.
	 */
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_2G = 1;
	public static final int NETWORK_3G = 2;
	public static final int NETWORK_WIFI = 3;
	public static final int NETWORK_MOBILE_OTHER = 4;
    public static final int NETWORK_4G = 5;

	// Static parts of the woven getActiveNetworkInfo call sites
	private static org.aspectj.lang.JoinPoint.StaticPart networkTypeCallSite = null;
	private static org.aspectj.lang.JoinPoint.StaticPart availabilityCallSite = null;
	private static org.aspectj.lang.JoinPoint.StaticPart downloadBufferCallSite = null;
	private static org.aspectj.lang.JoinPoint.StaticPart uploadBufferCallSite = null;

	static {
		// Runs before any lookup, so the static parts passed to Factory.makeJP are set.
		initCallSites();
	}

	/**
	 * Each descriptor belongs to one lookup method. A method must pass its own field to Factory.makeJP.
	 */
	private static void initCallSites() {
		// All four static parts describe the same getActiveNetworkInfo signature and differ only
		// in their last argument, so the advice sees each lookup as a separate call site.
		Factory factory = new Factory("NetworkUtil.java", NetworkUtil.class);
		networkTypeCallSite = factory.makeSJP("method-call",
				factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "",
						"android.net.NetworkInfo"), 54);
		availabilityCallSite = factory.makeSJP("method-call",
				factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "",
						"android.net.NetworkInfo"), 157);
		downloadBufferCallSite = factory.makeSJP("method-call",
				factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "",
						"android.net.NetworkInfo"), 180);
		uploadBufferCallSite = factory.makeSJP("method-call",
				factory.makeMethodSig("1", "getActiveNetworkInfo", "android.net.ConnectivityManager", "", "", "",
						"android.net.NetworkInfo"), 208);
	}

	/**
	 * @param context
	 *            context
	 * @return one of the NETWORK_* types; NETWORK_NONE only for a null context or a failed lookup,
	 *         NETWORK_MOBILE_OTHER when not connected
	 */
	public static int getNetworkType(Context context) {
		// A null context short-circuits to NETWORK_NONE; any exception during the lookup also
		// leaves NETWORK_NONE, because the catch below swallows it.
		if (context == null) {
			return NETWORK_NONE;
		}
		int networkType = NETWORK_NONE;

        try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The join point's target is the manager and its this is null because the method is
			// static; the closure carries both so the advice can proceed.
			org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(networkTypeCallSite, null, connectivityManager);
			MethodAspect aspect = MethodAspect.aspectOf();
			Object[] closureState = {connectivityManager, joinPoint};
			NetworkInfo activeNetInfo = (NetworkInfo) aspect.aroundCallGetNetworkInfo(new NetworkInfoClosure1(closureState).linkClosureAndJoinPoint(16));

                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // A TYPE_WIFI network counts as NETWORK_WIFI only if WifiManager also
                        // reports wifi enabled with a non-zero IP; otherwise it becomes
                        // NETWORK_MOBILE_OTHER.
                        if (isWifiConnected(context)) {
                            networkType = NETWORK_WIFI;
                        } else {
                            networkType = NETWORK_MOBILE_OTHER;
                        }
                    } else {
                        // Non-wifi networks are classed by subtype, checked 2G, then 3G, then LTE;
                        // e.g. an HSPA subtype yields NETWORK_3G, and an unlisted subtype yields
                        // NETWORK_MOBILE_OTHER.
                        int subType = activeNetInfo.getSubtype();
                        if (is2GSubtype(subType)) {
                            networkType = NETWORK_2G;
                        } else if (is3GSubtype(subType)) {
                            networkType = NETWORK_3G;
                        } else if (isLteSubtype(subType)) {
                            networkType = NETWORK_4G;
                        } else {
                            networkType = NETWORK_MOBILE_OTHER;
                        }
                    }
                } else {
                    networkType = NETWORK_MOBILE_OTHER;
                }
        } catch (Exception e) {

        }

		return networkType;
	}

	/** Same as {@link #isMobileNetwork(Context)}. */
	public static boolean isCellularNetwork(Context context) {
		return isMobileNetwork(context);
	}

	/** Same as {@link #isWifiConnected(Context)}. */
	public static boolean isWifi(Context context) {
		return isWifiConnected(context);
	}

	/**
	 * True only for the 2G, 3G and 4G results, so wifi, unlisted mobile subtypes and no network
	 * all give false.
	 */
	public static boolean isMobileNetwork(Context context) {
		int networkType = getNetworkType(context);
		return networkType == NETWORK_2G || networkType == NETWORK_3G || networkType == NETWORK_4G;
	}

	private static boolean isLteSubtype(int subType) {
		// The LTE constant is checked only on Honeycomb or later; on earlier releases every
		// subtype fails this test.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && subType == TelephonyManager.NETWORK_TYPE_LTE;
	}

	/**
	 * CDMA, EDGE, GPRS, iDEN and 1xRTT count as 2G; the buffer-size methods also use this test.
	 */
	public static boolean is2GSubtype(int subType) {
		return subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_EDGE
				|| subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_IDEN
				|| subType == TelephonyManager.NETWORK_TYPE_1xRTT;
	}

	private static boolean is3GSubtype(int subType) {
		return subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
				|| subType == TelephonyManager.NETWORK_TYPE_EHRPD || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
				|| subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_HSPA
				|| subType == TelephonyManager.NETWORK_TYPE_HSPAP || subType == TelephonyManager.NETWORK_TYPE_HSUPA
				|| subType == TelephonyManager.NETWORK_TYPE_UMTS;
	}

	/**
	 * True only when the returned NetworkInfo is both available and connected; a null context
	 * throws inside the try and yields false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(availabilityCallSite, null, connectivity);
				MethodAspect aspect = MethodAspect.aspectOf();
				Object[] closureState = {connectivity, joinPoint};
				NetworkInfo info = (NetworkInfo) aspect.aroundCallGetNetworkInfo(new NetworkInfoClosure2(closureState).linkClosureAndJoinPoint(16));
				if (info != null && info.isAvailable() && info.isConnected()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Wifi counts as connected when it is enabled and the current connection has a non-zero IPv4
	 * address; a missing WifiInfo gives address 0, and any exception, such as from a null context,
	 * gives false.
	 */
	public static boolean isWifiConnected(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();

			boolean wifiConnected = wifiManager.isWifiEnabled() && ipAddress != 0;

			return wifiConnected;

		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Static query helpers run from the closures; each performs the real getActiveNetworkInfo call
	 * and ignores its join point parameter. This one is reached through NetworkInfoClosure1 from
	 * getNetworkType.
	 */
	static final NetworkInfo queryNetworkInfoForType(ConnectivityManager b, org.aspectj.lang.JoinPoint joinPoint){
		return b.getActiveNetworkInfo();
	}
	/**
	 * Shared by both buffer-size methods and kept between calls: when the lookup returns null or
	 * throws, a method returns whatever the last call stored, starting at 1024.
	 */
	public static int bufferSize = 1024;
	/**
	 * Reached through NetworkInfoClosure2 from isNetworkAvailable.
	 */
	static final NetworkInfo queryNetworkInfoForBandwidth(ConnectivityManager b, org.aspectj.lang.JoinPoint joinPoint){
		return b.getActiveNetworkInfo();
	}

	/**
	 * Picks a download buffer of 100 KB on wifi, 5 KB on a 2G subtype and 30 KB on any other
	 * network, stores it in bufferSize and returns it.
	 */
	public static int getDownloadBufferSize(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(downloadBufferCallSite, null, connectivityManager);
			MethodAspect aspect = MethodAspect.aspectOf();
			Object[] closureState = {connectivityManager, joinPoint};
			NetworkInfo activeNetInfo = (NetworkInfo) aspect.aroundCallGetNetworkInfo(new NetworkInfoClosure3(closureState).linkClosureAndJoinPoint(16));
			if (activeNetInfo != null) {
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					bufferSize = 100 * 1024;
				} else {
					int subType = activeNetInfo.getSubtype();
					if (is2GSubtype(subType)) {
						bufferSize = 5 * 1024;
					} else {
						bufferSize = 30 * 1024;
					}
				}
			}
		} catch (Exception e) {
			// Returns the previous bufferSize unchanged, because no assignment ran before the
			// exception.
			return bufferSize;
		}
		return bufferSize;
	}

	/**
	 * Reached through NetworkInfoClosure3 from getDownloadBufferSize.
	 */
	static final NetworkInfo queryNetworkInfoForAvailability(ConnectivityManager b, org.aspectj.lang.JoinPoint joinPoint){
		return b.getActiveNetworkInfo();
	}
	/**
	 * Same flow as getDownloadBufferSize with smaller sizes: 100 KB on wifi, 2 KB on 2G and 5 KB
	 * otherwise; e.g. an EDGE connection sets bufferSize to 2048.
	 */
	public static int getUploadBufferSize(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(uploadBufferCallSite, null, connectivityManager);
			MethodAspect aspect = MethodAspect.aspectOf();
			Object[] closureState = {connectivityManager, joinPoint};
			NetworkInfo activeNetInfo = (NetworkInfo) aspect.aroundCallGetNetworkInfo(new NetworkInfoClosure4(closureState).linkClosureAndJoinPoint(16));
			if (activeNetInfo != null) {
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					bufferSize = 100 * 1024;
				} else {
					int subType = activeNetInfo.getSubtype();
					if (is2GSubtype(subType)) {
						bufferSize = 2 * 1024;
					} else {
						bufferSize = 5 * 1024;
					}
				}
			}
		} catch (Exception e) {
			return bufferSize;
		}
		return bufferSize;
	}
	/**
	 * Reached through NetworkInfoClosure4 from getUploadBufferSize.
	 */
	static final NetworkInfo queryNetworkInfoForBuffer(ConnectivityManager b, org.aspectj.lang.JoinPoint joinPoint){
		return b.getActiveNetworkInfo();
	}
}
