/*
 * Computes a device's performance level once, caches it in shared preferences keyed by SDK level
 * and an app version code, and serves it to callers. A subclass supplies computeLevel and may
 * record a source code and a CPU mapping failure code through the protected setters;
 * computeDeviceLevel then persists all three values. init fills the cache on a background thread,
 * deviceLevelSync fills it on the calling thread, and deviceLevel only reads.
 */
package com.renvozo.library.devicelevel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.WorkerThread
import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect
import com.renvozo.library.devicelevellib.utils.CachedSharedPreferences
import java.lang.reflect.Method
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

abstract class DeviceLevelComputer {
    /**
     * 保存设备分级信息
     */
    private var computedLevel = LevelStrategy.LEVEL_FALLBACK

    /**
     * 保存分级的来源：全量CPU机型表分级、主流CPU机型表分级、CPU型号比较分级、GPU映射分级、CPU频率分级
     */
    private var levelSourceCode = -1

    /**
     * 保存CPU型号映射失败的code
     */
    private var cpuMappingFailedCode = -1

    constructor() {}

    /**
     * 返回设备分级的来源
     *
     * @return 设备分级来源的名称
     */
    @Deprecated("", ReplaceWith("levelSourceCode()"))
    fun levelSourceName(): String {
        // Codes outside 0 to 4 keep the name "fallback", and levelSource gives -1 while the level
        // is LEVEL_FALLBACK.
        val levelSource = levelSource()
        var name = "fallback"
        when (levelSource) {
            0 -> name = "fullCpuModelMapping"
            1 -> name = "mainCpuModelMapping"
            2 -> name = "cpuProductCompare"
            3 -> name = "gpuMapping"
            4 -> name = "cpuFreq"
        }
        return if (computedLevel == LevelStrategy.LEVEL_FALLBACK) "fallback" else name
    }

    /**
     * Gives -1 while the level is LEVEL_FALLBACK, whatever source code is stored.
     */
    fun levelSource(): Int {
        return if (computedLevel == LevelStrategy.LEVEL_FALLBACK) {
            -1
        } else levelSourceCode

    }

    /**
     * 给设备分级的来源设置一个标识符
     *
     * @param code 分级来源的code
     */
    protected fun setLevelSourceCode(code: Int) {
        levelSourceCode = code
    }

    /**
     * 获取设备分级的来源
     *
     * @return 分级来源的code
     */
    protected fun getLevelSourceCode(): Int {
        return levelSourceCode
    }

    protected fun getCpuMappingFailedCode(): Int {
        return cpuMappingFailedCode
    }

    /**
     * 给CPU型号标识符设置一个标识符
     *
     * @param notFoundModelCode CPU型号标识符
     */
    protected fun setCpuMappingFailedCode(notFoundModelCode: Int) {
        cpuMappingFailedCode = notFoundModelCode
    }

    /**
     * 获取CPU型号标识符
     *
     * @return CPU型号标识符
     */
    fun readCpuMappingFailedCode(): Int {
        return cpuMappingFailedCode
    }

    @WorkerThread
    fun deviceLevelSync(context: Context): Int {
        return deviceLevelSync(context, null)
    }

    @WorkerThread
    fun deviceLevelSync(context: Context, fallback: LevelStrategy?): Int {
        // Blocks on the caller's thread. A level still at LEVEL_FALLBACK after computing goes to
        // the fallback strategy, or stays LEVEL_FALLBACK when that is null.
        if (computedLevel == LevelStrategy.LEVEL_FALLBACK) {
            computeDeviceLevel(context)
        }
        return if (computedLevel == LevelStrategy.LEVEL_FALLBACK) {
            fallback?.level(context) ?: LevelStrategy.LEVEL_FALLBACK
        } else computedLevel
    }

    @SuppressLint("WildThread")
    fun init(context: Context) {
        init(context, 0)
    }

    @SuppressLint("WildThread")
    fun init(context: Context, delayMillis: Long) {
        // Skips work once a level is known. The thread captures the application context instead of
        // the passed one, and its result reaches callers only through computedLevel.
        if (computedLevel == LevelStrategy.LEVEL_FALLBACK) {
            val appContext = context.applicationContext
            Thread(object : Runnable {
                override fun run() {
                    if (delayMillis > 0) {
                        Thread.sleep(delayMillis)
                    }
                    computeDeviceLevel(appContext)
                }
            }, "LevelStrategy").start()
        }
    }

    fun deviceLevel(context: Context): Int {
        return deviceLevel(context, null)
    }

    fun deviceLevel(context: Context, fallback: LevelStrategy?): Int {
        // Never computes: until init or deviceLevelSync has set a level, it answers from the
        // fallback strategy or with LEVEL_FALLBACK.
        if (computedLevel == LevelStrategy.LEVEL_FALLBACK) {
            return fallback?.level(context) ?: LevelStrategy.LEVEL_FALLBACK
        }
        return computedLevel
    }


    /**
     * 计算设备分级
     *
     * @return [LevelStrategy]中的等级
     */
    protected abstract fun computeLevel(context: Context): Int


    /**
     * 读取缓存的设备分级，没有缓存时计算并保存。
     *
     * @param context Context
     */
    private fun computeDeviceLevel(context: Context) {
        // This value is used in the preference keys whenever the reflective lookup below throws.
        var appVersionCode = 17
        try {
            // Loads the named class, finds its no-argument versionCode method and creates an
            // instance. The invoke call then runs through MethodAspect's around advice, with a
            // MethodInvocationClosure whose state order must match its run method.
            val c = Class.forName("com.renvozo.library.g.o.a")
            val versionCode = c.getMethod("versionCode")
            val target = c.newInstance()
            val args = arrayOf<Any?>()
            // 反射调用经由切面的环绕通知执行
            val joinPoint = Factory.makeJP(invokeCallStaticPart, this, versionCode, target, args)
            val versionCodeResult = MethodAspect.aspectOf().aroundCallGetMethod(
                MethodInvocationClosure(arrayOf<Any?>(this, versionCode, target, args, joinPoint))
                    .linkClosureAndJoinPoint(4112)
            ) as Int

            appVersionCode = versionCodeResult
        } catch (e: java.lang.Exception) {
        }

        // Keys carry SDK_INT and the version code, so SDK 33 with version 17 gives
        // "device_level_33_17". After an OS or app update, fresh keys are read and the level is
        // recomputed.
        val deviceLevelKeyName = "device_level_" + Build.VERSION.SDK_INT + "_" + appVersionCode
        val deviceLevelSourceCodeKeyName =
            "device_level_source_code_" + Build.VERSION.SDK_INT + "_" + appVersionCode
        val cpuMappingFailedCodeKeyName =
            "cpu_mapping_failed_code_" + Build.VERSION.SDK_INT + "_" + appVersionCode

        // 获取缓存的设备信息
        computedLevel = CachedSharedPreferences.getInstance(context).getInt(deviceLevelKeyName, LevelStrategy.LEVEL_FALLBACK)
        levelSourceCode = CachedSharedPreferences.getInstance(context).getInt(deviceLevelSourceCodeKeyName, -1)
        cpuMappingFailedCode = CachedSharedPreferences.getInstance(context)
            .getInt(cpuMappingFailedCodeKeyName, -1)

        // 如果缓存中没有获取到分级信息或者分级的来源，需要计算设备分级，并保存到Sharedpreferences（应用私有存储）
        if (computedLevel == LevelStrategy.LEVEL_FALLBACK || levelSourceCode == -1) {
            computedLevel = computeLevel(
                context
            )
            CachedSharedPreferences.getInstance(context)
                .putInt(deviceLevelKeyName, computedLevel)
            CachedSharedPreferences.getInstance(context)
                .putInt(deviceLevelSourceCodeKeyName, levelSourceCode)
            CachedSharedPreferences.getInstance(context)
                .putInt(cpuMappingFailedCodeKeyName, cpuMappingFailedCode)
        }
    }

    companion object {

        /**
         * Fills invokeCallStaticPart when the class loads, before any computeDeviceLevel call
         * passes it to makeJP.
         */
        init {
            initJoinPointStaticPart()
        }

        /**
         * Performs the reflective call that the closure runs, spreading methodArgs as the
         * arguments.
         */
        internal fun invokeMethod(receiver: DeviceLevelComputer?, method: Method, target: Any?, methodArgs: Array<Any?>, joinPoint: JoinPoint): Any? {
            return method.invoke(target, *methodArgs)
        }

        private lateinit var invokeCallStaticPart: JoinPoint.StaticPart
        private fun initJoinPointStaticPart() {
            val factory = Factory("DeviceLevelComputer.kt", DeviceLevelComputer::class.java)
            // Describes a call to Method.invoke(Object, Object[]) with its declared exceptions,
            // which makeJP pairs with each call's receiver, target and arguments.
            invokeCallStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 123)
        }
    }
}
