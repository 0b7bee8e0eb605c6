/*
 * Intercepts calls for the camera count, active network info, the android_id setting and the three
 * package manager queries, including those made through reflection, and routes each one through
 * aroundResult. Package queries return an empty list until AppSettings reports data privacy
 * consent, while the other hooks always run. Results are cached in companion maps keyed by the
 * join point's text, and a per-key count limits how often a null result is fetched again. Network
 * info entries expire after cacheTimeoutMillis, and nothing else is ever removed.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.aspect

import app.beauty.prefs.AppSettings
import com.renvozo.library.util.Debug.Debug
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class MethodAspect {

    companion object {
        private const val tag = "MethodAspect"
        /**
         * Limits how many times a cached key calls the original method while it has no non-null
         * result; after that, the key returns null without calling it.
         */
        private const val maxRetries = 5
        /**
         * Twenty seconds, used only when aroundResult gets timeLiness true.
         */
        private const val cacheTimeoutMillis = 20 * 1000L

        private const val invokePointcut = "call(* java.lang.reflect.Method.invoke(..))"
        private const val cameraNumbersPointcut = "call(* android.hardware.Camera.getNumberOfCameras())"
        private const val networkInfoPointcut = "call(* android.net.ConnectivityManager.getActiveNetworkInfo())"

        private const val systemStringPointcut = "call(* android.provider.Settings.System.getString(..))"
        private const val secureStringPointcut = "call(* android.provider.Settings.Secure.getString(..))"
        private const val androidIdValue = "android_id"

        private const val installedApplicationsPointcut = "call(* android.content.pm.PackageManager.getInstalledApplications(..))"
        private const val installedPackagesPointcut = "call(* android.content.pm.PackageManager.getInstalledPackages(..))"
        private const val broadcastReceiversPointcut = "call(* android.content.pm.PackageManager.queryBroadcastReceivers(..))"

        private const val installedApplicationsMethodName = "getInstalledApplications"
        private const val installedPackagesMethodName = "getInstalledPackages"
        private const val broadcastReceiversMethodName = "queryBroadcastReceivers"

        /**
         * All three maps share one key, the join point's toString, which leaves out the arguments.
         */
        private val resultCache: MutableMap<String, Any?> = ConcurrentHashMap(16)
        private val callCounts: MutableMap<String, Int> = ConcurrentHashMap(16)
        private val cacheTimestamps: MutableMap<String, Long> = ConcurrentHashMap(16)

        // The aspect is one object; the woven call sites reach it through these two names.
        private val instance = MethodAspect()

        @JvmStatic
        fun aspectOf(): MethodAspect = instance

        @JvmStatic
        fun getInstance(): MethodAspect = instance
    }

    /**
     * Runs the intercepted call with its original arguments and returns null for a null join
     * point; any failure is printed and then rethrown.
     */
    private fun aroundOldResult(joinPoint: ProceedingJoinPoint?): Any? {
        return try {
            joinPoint?.proceed(joinPoint.args)
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
    }

    private fun hasArgs(joinPoint: ProceedingJoinPoint?): Boolean {
        return joinPoint?.args?.isNotEmpty() ?: false
    }

    @Around(cameraNumbersPointcut)
    fun aroundCallGetCameraNumbers(joinPoint: ProceedingJoinPoint?): Any? {
        // getNumberOfCameras takes no arguments, so hasArgs is false and its first non-null count
        // stays cached.
        return aroundResult(joinPoint, true, 0, hasArgs(joinPoint), false)
    }

    @Around(systemStringPointcut)
    fun aroundCallGetAndroidID(joinPoint: ProceedingJoinPoint?): Any? {
        // Index 1 is the setting name passed to getString. Only android_id lookups are cached, and
        // any other name goes straight through.
        val param1 = getArg(joinPoint, 1)
        return if (param1 is String && param1 == androidIdValue) {
            aroundResult(joinPoint, true, null, false, false)
        } else {
            aroundOldResult(joinPoint)
        }
    }

    @Around(secureStringPointcut)
    fun aroundCallGetSecureAndroidID(joinPoint: ProceedingJoinPoint?): Any? {
        val param1 = getArg(joinPoint, 1)
        return if (param1 is String && param1 == androidIdValue) {
            aroundResult(joinPoint, true, null, false, false)
        } else {
            aroundOldResult(joinPoint)
        }
    }

    @Around(installedPackagesPointcut)
    fun aroundCallGetInstalledPackages(joinPoint: ProceedingJoinPoint?): Any? {
        // Without consent the empty list is returned and the package manager is never called. With
        // consent the call always runs uncached, because the cache key would ignore the flags
        // argument.
        return aroundResult(joinPoint, AppSettings.isUserDataPrivacyAgreed(), ArrayList<Any>(), true, false)
    }

    @Around(installedApplicationsPointcut)
    fun aroundCallGetInstalledApplications(joinPoint: ProceedingJoinPoint?): Any? {
        return aroundResult(joinPoint, AppSettings.isUserDataPrivacyAgreed(), ArrayList<Any>(), true, false)
    }

    @Around(broadcastReceiversPointcut)
    fun aroundCallQueryBroadcastReceivers(joinPoint: ProceedingJoinPoint?): Any? {
        return aroundResult(joinPoint, AppSettings.isUserDataPrivacyAgreed(), ArrayList<Any>(), true, false)
    }

    /**
     * Reflective invokes are matched only by the invoked method's name, so any method named like
     * the three package queries gets the same consent gate.
     */
    @Around(invokePointcut)
    fun aroundCallGetMethod(joinPoint: ProceedingJoinPoint): Any? {
        val `object` = joinPoint.target
        if (`object` is Method) {
            val filterMethod = `object`
            val methodName = filterMethod.name
            when (methodName) {
                installedPackagesMethodName -> {
                    return aroundResult(joinPoint, AppSettings.isUserDataPrivacyAgreed(), ArrayList<Any>(), true, false)
                }
                installedApplicationsMethodName -> {
                    return aroundResult(joinPoint, AppSettings.isUserDataPrivacyAgreed(), ArrayList<Any>(), true, false)
                }
                broadcastReceiversMethodName -> {
                    return aroundResult(joinPoint, AppSettings.isUserDataPrivacyAgreed(), ArrayList<Any>(), true, false)
                }
            }
        }
        return aroundOldResult(joinPoint)
    }

    @Around(networkInfoPointcut)
    fun aroundCallGetNetworkInfo(joinPoint: ProceedingJoinPoint?): Any? {
        // Once no fresh entry exists, the count is reset on each call, so a null network info is
        // queried again every time.
        return aroundResult(joinPoint, true, null, hasArgs(joinPoint), true)
    }

    /**
     * Returns a cached result when allowed, otherwise proceeds with the call while it has been
     * made fewer than [maxRetries] times for the same join point.
     */
    private fun aroundResult(joinPoint: ProceedingJoinPoint?, enable: Boolean, defaultResult: Any?, ignoreCache: Boolean, timeLiness: Boolean): Any? {
        return joinPoint?.run {
            try {
                val signature = toString()
                // Returning here skips every lookup, so the count and the cache stay untouched.
                if (!enable) {
                    Debug.debug(tag, "$signature enable: false")
                    return defaultResult
                }
                var result: Any? = null
                if (!ignoreCache) {
                    // An expired timed entry resets the count to zero and forces a fresh call, and
                    // the stale value stays in resultCache until it is overwritten.
                    result = if (timeLiness && !isCacheAvailable(signature)) {
                        callCounts[signature] = 0
                        null
                    } else {
                        resultCache[signature]
                    }
                }
                if (result == null) {
                    val callCount = callCounts[signature] ?: 0
                    // Example: a cached key that keeps returning null proceeds at counts 0 to 4
                    // and then returns null without calling; ignoreCache keys always proceed.
                    if (callCount < maxRetries || ignoreCache) {
                        result = aroundOldResult(joinPoint)
                        Debug.debug(tag, "$signature from api: $result")
                    }
                    // Only non-null results are cached. A thrown call is passed on to the caller
                    // from aroundOldResult.
                    if (!ignoreCache && result != null) {
                        resultCache[signature] = result
                        cacheTimestamps[signature] = System.currentTimeMillis()
                    }
                    // The count stops at maxRetries and only goes back down when an expired timed
                    // entry resets it.
                    if (callCount < maxRetries) {
                        callCounts[signature] = callCount + 1
                    }
                } else {
                    Debug.debug(tag, "$signature from cache: $result")
                }
                return result
            } catch (e: Throwable) {
                e.printStackTrace()
                throw e
            }
        } ?: defaultResult
    }

    private fun getArg(joinPoint: ProceedingJoinPoint?, index: Int): Any? {
        // Returns null when the argument array is missing or shorter than index + 1.
        return joinPoint.takeIf { it?.args != null && it.args.size > index }?.args?.get(index)
    }

    /**
     * True only for a key stored within the last 20000 ms inclusive. For example, an entry stored
     * at t still hits at t + 20000 and misses at t + 20001.
     */
    private fun isCacheAvailable(key: String?): Boolean {
        return key != null && cacheTimestamps[key]?.let {
            return (System.currentTimeMillis() - it) <= cacheTimeoutMillis
        } ?: false
    }
}
