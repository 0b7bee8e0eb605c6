/*
 * Keeps one process-wide cache of the installed-package list and answers package-name queries from
 * it. getInstalledPackages fills the cache by passing an InstalledPackagesCall closure, which
 * carries the real PackageManager call, to MethodAspect.aroundCallGetInstalledPackages. It refills
 * the cache when it is missing or older than ten minutes. addPackage and removePackage patch the
 * cached list in place, and getPackageNames reduces it to names. Every change to the cache happens
 * while holding the shared lock object.
 */
package com.renvozo.global.ads.utils.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.global.ads.api.AdContext;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PackageManagerWrapper {

	private static PackageManagerWrapper instance;

	private PackageManager packageManager;

	private Context context;

	private List<PackageInfo> cachedPackages;

	private long cacheTimeMillis;

	private Object lock;

	private static JoinPoint.StaticPart installedPackagesJoinPoint = null;

	/**
	 * Returns the instance built when the class loads. Its constructor reads
	 * AdContext.getContext(), so AdContext must already hold a context by the time this class is
	 * first touched.
	 */
	public static synchronized PackageManagerWrapper getInstance() {

		return instance;
	}

	static {
		initJoinPoint();
		instance = new PackageManagerWrapper();
	}

	private static void initJoinPoint() {
		Factory factory = new Factory("PackageManagerWrapper.java",
				PackageManagerWrapper.class);
		// Builds the static description of the PackageManager.getInstalledPackages(int) call site.
		// Each refresh in getInstalledPackages turns it into a concrete JoinPoint through makeJP.
		installedPackagesJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "getInstalledPackages",
				"android.content.pm.PackageManager", "int", "arg0", "", "java.util.List"), 53);
	}

	public PackageManagerWrapper() {

		context = AdContext.getContext();
		packageManager = context.getPackageManager();
		lock = new Object();
	}

	/**
	 * A package counts when isAllApps is true or isUserApp accepts it. An empty or null cache
	 * gives an empty list, while any Throwable during the scan gives null instead.
	 */
	public List<String> getPackageNames(boolean isAllApps) {

		try {
			List<PackageInfo> packages = getInstalledPackages(0);
			synchronized (lock) {
				List<String> packageNames = new ArrayList<String>();
				if (packages != null && packages.size() > 0) {
					for (PackageInfo packageInfo : packages) {
						if (isAllApps || isUserApp(packageInfo.applicationInfo)) {
							packageNames.add(packageInfo.packageName);
						}
					}
				}
				return packageNames;
			}
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * The flags argument matters only when the cache is empty or stale; a fresh cache is returned
	 * unchanged whatever flags are passed. For example, a call nine minutes after the last fill
	 * returns the cached list, while one at ten minutes and one second fetches again. Exceptions
	 * are swallowed, so the result is the previous cache, which may be null.
	 */
	public List<PackageInfo> getInstalledPackages(int flags) {

		try {
			synchronized (lock) {
				// the cached list is refreshed after ten minutes
				if (cachedPackages == null
						|| System.currentTimeMillis() - cacheTimeMillis > 600000L) {
					// The join point and the closure carry the same PackageManager and boxed
					// flags. This lets the advice see the call's arguments and proceed into
					// queryInstalledPackages.
					JoinPoint joinPoint = Factory.makeJP(installedPackagesJoinPoint, this, packageManager,
							Conversions.intObject(flags));
					cachedPackages = (List<PackageInfo>) MethodAspect.getInstance().aroundCallGetInstalledPackages(
							new InstalledPackagesCall(new Object[]{this, packageManager, Conversions.intObject(flags),
									joinPoint}).linkClosureAndJoinPoint(4112));
					// The timestamp is set only after a successful fetch. If the advice throws,
					// the old time stays and the next call tries again.
					cacheTimeMillis = System.currentTimeMillis();
				}
			}
		} catch (Throwable e) {
		}
		return cachedPackages;
	}

	/**
	 * Performs the real PackageManager query. The wrapper and join point parameters are accepted
	 * but not read.
	 */
	final static List queryInstalledPackages(PackageManagerWrapper packageManagerWrapper,
			PackageManager packageManager, int flags, JoinPoint joinPoint) {
		return packageManager.getInstalledPackages(flags);
	}

	/**
	 * Removes only the first cached entry whose packageName matches. With no cache yet, nothing
	 * happens and no fetch is triggered.
	 */
	public void removePackage(String pkgname) {

		if (TextUtils.isEmpty(pkgname)) {
			return;
		}
		synchronized (lock) {
			if (cachedPackages == null) {
			} else {
				for (int i = 0; i < cachedPackages.size(); i++) {
					PackageInfo p = cachedPackages.get(i);
					if (p != null && pkgname.equals(p.packageName)) {
						cachedPackages.remove(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Replaces the cached entry for packageName with fresh PackageInfo, or appends one if none
	 * exists. getPackageInfo runs before the old entry is removed, so a lookup failure leaves the
	 * cache untouched. A null cache is left alone.
	 */
	public void addPackage(String packageName, Context ctx) {

		if (TextUtils.isEmpty(packageName) || ctx == null) {
			return;
		}
		try {
			synchronized (lock) {
				if (cachedPackages == null) {
				} else {
					PackageManager pm = ctx.getPackageManager();
					PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
					for (int i = 0; i < cachedPackages.size(); i++) {
						PackageInfo p = cachedPackages.get(i);
						if (p != null && packageName.equals(p.packageName)) {
							cachedPackages.remove(i);
							break;
						}
					}
					cachedPackages.add(packageInfo);
				}
			}
		} catch (Throwable e) {
		}
	}

	private boolean isUserApp(ApplicationInfo info) {

		// Either flag excludes the package, so updated system apps are rejected along with
		// preinstalled ones.
		int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
		return (info.flags & mask) == 0;
	}

	/**
	 * Returns null when the package is not found or any other Throwable occurs.
	 */
	public static String getAppLabel(Context context, String packageName) {

		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			return info.loadLabel(pm).toString();
		} catch (Throwable e) {
		}
		return null;
	}
}
