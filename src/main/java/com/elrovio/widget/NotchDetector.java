/*
 * Decides whether the screen has a notch by running a chain of device-specific probes against the
 * current Application, then caches the answer in a static int. hasNotch runs the probes in a fixed
 * order and stops at the first one that returns true. Each probe writes RESULT_NOTCH into the
 * shared one-element result array only when it finds a notch. The reflective probes do not call
 * Method.invoke directly. Each builds a JoinPoint from a static part prepared at class load, wraps
 * method, target, arguments and join point in a closure, and passes it to
 * MethodAspect.aroundCallGetMethod, whose return value is used as the call's result.
 */
package com.elrovio.widget;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class NotchDetector {

    /**
     * 缓存判断屏幕是否有劉海狀態
     */
    private static int cachedResult = 0;
    /**
     * UNKNOWN means no probe has run yet. NONE and NOTCH are final answers that hasNotch keeps for
     * as long as the class stays loaded.
     */
    private static final int RESULT_UNKNOWN = 0;
    private static final int RESULT_NONE = 1;
    private static final int RESULT_NOTCH = 2;

    /**
     * Static join point descriptions for the four reflective invoke calls, filled by the static
     * initializer before any probe can use them.
     */
    private static JoinPoint.StaticPart ftFeaturePart = null;
    private static JoinPoint.StaticPart huaweiNotchPart = null;
    private static JoinPoint.StaticPart cutoutScreenPart = null;
    private static JoinPoint.StaticPart miuiNotchPart = null;

    static {
        initJoinPoints();
    }

    // 为各处反射调用 Method.invoke 创建 AspectJ 静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("DisplayExtension.java", NotchDetector.class);
        // Each part describes the same call, Method.invoke(Object, Object[]) returning Object and
        // declaring its three checked exceptions; the parts differ only in the final number passed
        // to makeSJP.
        ftFeaturePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 73);
        huaweiNotchPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 92);
        cutoutScreenPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 114);
        miuiNotchPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 138);
    }

    /**
     * Returns true only when the cached state is RESULT_NOTCH. With no Application yet, nothing is
     * cached and false is returned, so a later call probes again; once a state is cached, the
     * probes never run again.
     */
    public static boolean hasNotch() {
        Application application = AppContext.getApplication();
        if (application != null && cachedResult == RESULT_UNKNOWN) {
            // Starts as RESULT_NONE so that a probe which completes without finding a notch still
            // leaves a definite answer.
            int result[] = {RESULT_NONE};
            // Order matters because most reflective probes return true when they ran to
            // completion, not only when they found a notch. For example, if the FtFeature class
            // loads and isFeatureSupport returns false, checkFtFeature returns true with result
            // still RESULT_NONE, so the later probes are skipped and no notch is cached.
            if (checkOppoHeteromorphism(application, result)
                    || checkFtFeature(application, result)
                    || checkHuaweiNotch(application, result)
                    || checkMeituCutout(application,result)
                    || checkMiuiNotch(application, result)
                    || checkResourceCutout(application,result)) {
                cachedResult = result[0];
            } else {
                // No probe produced an answer, including the resource probe finding no cutout
                // string, so the device is cached as notch-free.
                cachedResult = RESULT_NONE;
            }
        }
        return cachedResult == RESULT_NOTCH;
    }

    /**
     * Android平台oppo设备刘海效果
     */
    @SuppressLint("MethodNameLowerCameCase")
    private static boolean checkOppoHeteromorphism(Application application, int[] result) {
        // Unlike most reflective probes, this one returns false when the feature is absent,
        // letting the chain continue.
        if (application.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            result[0] = RESULT_NOTCH;
            return true;
        }
        return false;
    }

    /**
     * 检查Android平台VivoFt设备是否为刘海屏
     */
    @SuppressLint("MethodNameLowerCameCase")
    private static boolean checkFtFeature(Application application, int[] result) {
        try {
            // A missing class throws ClassNotFoundException, caught below, so the probe returns
            // false and the chain moves on.
            Class<?> featureClassType = application.getClassLoader().loadClass("android.util.FtFeature");


            Method method = featureClassType.getMethod("isFeatureSupport", int.class);

            Object[] args = new Object[]{0x00000020};
            // The join point records no caller instance, the Method as call target and the two
            // invoke arguments, matching the call the closure will replay.
            JoinPoint joinPoint = Factory.makeJP(ftFeaturePart, null, method, featureClassType, args);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] objects = new Object[]{method, featureClassType, args, joinPoint};

            // The aspect's return value is taken as the invoke result; a null would fail on
            // unboxing at the if below and end up in the catch as a false return.
            Boolean hasFtFeature = (Boolean) aspect.aroundCallGetMethod(new ReflectCallClosure(objects).linkClosureAndJoinPoint(16));

            if (hasFtFeature) {
                result[0] = RESULT_NOTCH;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean checkMiuiNotch(Application application, int[] result) {
        // 必须是小米设备
        String manufacturer = Build.MANUFACTURER;

        // A null or empty manufacturer string means this probe cannot apply.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Both sides are lower-cased, so the match ignores case and also accepts manufacturer
        // strings that merely contain the name.
        if (manufacturer.toLowerCase().contains("Xiaomi".toLowerCase())) {
            try {
                Class<?> spClazz = application.getClassLoader().loadClass("android.os.SystemProperties");
                Method getInt = spClazz.getMethod("getInt", String.class, int.class);

                // getInt gets the property name and a default of 0, so a missing property reads as
                // 0; only exactly 1 counts as a notch.
                Object[] args = new Object[]{"ro.miui.notch", 0};
                JoinPoint joinPoint = Factory.makeJP(miuiNotchPart, null, getInt, spClazz, args);
                MethodAspect aspect = MethodAspect.aspectOf();
                Object[] objects = new Object[]{getInt, spClazz, args, joinPoint};
                int hasNotch = (Integer) aspect.aroundCallGetMethod(new MiuiPropertyClosure(objects).linkClosureAndJoinPoint(16));
                if (hasNotch == 1) {
                    result[0] = RESULT_NOTCH;
                }
            } catch (Exception e) {
                return false;
            }
            // Returned for any matching manufacturer whose property could be read, so a value
            // other than 1 ends the chain with no notch.
            return true;
        }
        return false;
    }

    private static boolean checkResourceCutout(Application application, int[] result) {
        boolean notch = false;
        try {
            Resources res = application.getResources();
            // getIdentifier returns 0 when the framework has no such resource, which turns into a
            // null spec here.
            int resId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = resId > 0 ? res.getString(resId) : null;
            // Any non-empty cutout description counts as a notch; like the system-feature probe,
            // this returns true only on a positive answer.
            if (!TextUtils.isEmpty(spec)) {
                result[0] = RESULT_NOTCH;
                notch = true;
            }
        } catch (Exception ex) {
            Debug.error(ex);
        }

        return notch;
    }
    /**
     * 华为刘海屏
     */

    @SuppressLint("MethodNameLowerCameCase")
    private static boolean checkHuaweiNotch(Application application, int[] result) {
        try {
            Class<?> chgClass = application.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");

            Method giveBackcutOutScreen = chgClass.getMethod("hasNotchInScreen");

            // hasNotchInScreen takes no arguments, so an empty array is passed to invoke.
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(huaweiNotchPart, null, giveBackcutOutScreen, chgClass, args);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] objects = new Object[]{giveBackcutOutScreen, chgClass, args, joinPoint};
            Boolean hasNotchInScreen = (Boolean) aspect.aroundCallGetMethod(new ReflectCallAltClosure(objects).linkClosureAndJoinPoint(16));
            if (hasNotchInScreen) {
                result[0] = RESULT_NOTCH;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean checkMeituCutout(Application application, int[] result) {
        try {
            Class<?> cutOutUtilsClass = application.getClassLoader().loadClass("com.renvozo.mobile.cutout.CutOutUtils");

            // The class is built through its Context constructor, made accessible so a non-public
            // one also works, and isCutOutScreen is then invoked on that instance.
            Constructor<?> constructor = cutOutUtilsClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Object cutOutUtils = constructor.newInstance(application);

            Method isCutOutScreen = cutOutUtilsClass.getMethod("isCutOutScreen");

            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(cutoutScreenPart, null, isCutOutScreen, cutOutUtils, args);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] objects = new Object[]{isCutOutScreen, cutOutUtils, args, joinPoint};
            Boolean hasCutOutScreen = (Boolean) aspect.aroundCallGetMethod(new ReflectCallLastClosure(objects).linkClosureAndJoinPoint(16));
            if (hasCutOutScreen) {
                result[0] = RESULT_NOTCH;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Performs the actual reflective call for a closure. Any Throwable, including the checked
     * InvocationTargetException, is rethrown unchanged, so an Exception reaches the probe's catch
     * and becomes a false return.
     */
    static final Object invokeMiui(Method method, Object target, Object[] args, JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Behaves exactly like invokeMiui.
     */
    static final Object invokeFtFeature(Method method, Object target, Object[] args, JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final Object invokeCutoutScreen(Method method, Object target, Object[] args, JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final Object invokeHuaweiNotch(Method method, Object target, Object[] args, JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 原样抛出反射调用产生的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so any Throwable is thrown without being
        // declared. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // and the method never actually returns.
        throw (T) thrown;
    }
}
