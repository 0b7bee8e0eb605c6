/*
 * Holds the arguments of one getInstalledPackages call in an AroundClosure state array so
 * MethodAspect's around advice can run it. run unpacks the four slots in their fixed order
 * (wrapper, PackageManager, boxed flags, JoinPoint) and forwards them to
 * PackageManagerWrapper.queryInstalledPackages.
 */
package com.renvozo.global.ads.utils.internal;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InstalledPackagesCall extends AroundClosure {

	public InstalledPackagesCall(Object[] state) {

		super(state);
	}

	@Override
	public Object run(Object[] state) {

		Object[] reds = (Object[]) this.state;
		return PackageManagerWrapper.queryInstalledPackages((PackageManagerWrapper) reds[0], (PackageManager) reds[1],
				Conversions.intValue(reds[2]), (JoinPoint) reds[3]);
	}
}
