/*
 * Detects at runtime whether optional libraries are on the classpath by touching their classes
 * inside a try block. A missing class throws a linkage error, which is caught and recorded as
 * unavailable. Each result is cached in a nullable Boolean, so once a result is stored later calls
 * skip the probe. Firebase is reported unavailable by a constant.
 */
package analytics.core;

import androidx.annotation.GuardedBy;
import androidx.annotation.RestrictTo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renvozo.library.abtesting.ABTestingManager;
import com.zenralor.arrayone.serviceone.extend.ExtendSdk;
import com.zenralor.arrayone.serviceone.Teemo;

import java.util.HashSet;
import java.util.Set;

/**
 * module 可用性检测.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ModuleAvailability {

    /**
     * Adding class literals forces each class to resolve, which is the step that throws when a
     * library is absent. Updates to this HashSet are made while holding the class lock.
     */
    @GuardedBy("RuntimeModules")
    private static final Set<Class> loadedClasses = new HashSet<>(10);

    /**
     * In these fields null means not probed yet, and TRUE or FALSE is the cached result.
     */
    private static Boolean advertisingIdAvailable = null;
    private static Boolean coreAvailable = null;
    private static Boolean firebaseAvailable = null;
    private static Boolean remoteAvailable = null;
    private static Boolean abTestingAvailable = null;

    private ModuleAvailability() {
        throw new UnsupportedOperationException();
    }

    public static boolean isAdvertisingIdAvailable() {
        if (advertisingIdAvailable == null) {
            try {
                synchronized (ModuleAvailability.class) {
                    loadedClasses.add(AdvertisingIdClient.class);
                    loadedClasses.add(AdvertisingIdClient.Info.class);
                }
                advertisingIdAvailable = Boolean.TRUE;
            } catch (Throwable e) {
                advertisingIdAvailable = Boolean.FALSE;
            }
        }
        return advertisingIdAvailable;
    }

    public static boolean isAbTestingAvailable() {
        if (abTestingAvailable == null) {
            try {
                synchronized (ModuleAvailability.class) {
                    loadedClasses.add(ExtendSdk.class);
                    loadedClasses.add(ABTestingManager.class);
                }
                abTestingAvailable = Boolean.TRUE;
            } catch (Throwable e) {
                abTestingAvailable = Boolean.FALSE;
            }
        }
        return abTestingAvailable;
    }

    public static boolean isCoreAvailable() {
        if (coreAvailable == null) {
            try {
                synchronized (ModuleAvailability.class) {
                    loadedClasses.add(Teemo.class);
                }
                coreAvailable = Boolean.TRUE;
            } catch (Throwable e) {
                coreAvailable = Boolean.FALSE;
            }
        }
        return coreAvailable;
    }

    public static boolean isFirebaseAvailable() {
        // Because this returns false, AnalyticsHub does not create the Firebase sink or the
        // Firebase ID provider.
        return false;
    }
}
