/*
 * Reports a notch by loading android.util.FtFeature through the window's class loader and calling
 * its isFeatureSupport(int) with 32. The call is routed through MethodAspect's around advice by a
 * NotchFeatureClosure, which calls back into invokeFeature. A missing class, a missing method or
 * any thrown error means no notch. The notch height is then the status bar height, and
 * applyActivity only logs.
 */
package com.elrovio.util.notch;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.elrovio.widget.StatusBarUtil;
import com.renvozo.library.util.Debug.Debug;

import java.lang.reflect.Method;

public class VivoNotchHelper extends NotchScreen{
    private static final String TAG = VivoNotchHelper.class.getSimpleName();
    /**
     * Built once in the static initializer and used for each join point that hasNotch creates.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointInfo = null;

    static {
        initJoinPoints();
    }


    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VivoNotchScreen.java",VivoNotchHelper.class);
        joinPointInfo = factory.makeSJP("method-call",factory.makeMethodSig("181","invoke","java.lang.reflect.Method","java.lang.Object:[Ljava.lang.Object;","arg0:arg1","java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException","java.lang.Object"),37);
    }

    /**
     * Reloaded on every hasNotch call.
     */
    private Class featureClass;
    private Method featureMethod;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean hasNotch(Window window) {
        // A null window gives no class loader to use, so no notch is reported.
        if (window == null) {
            return false;
        }
        ClassLoader classLoader = window.getContext().getClassLoader();
        try {
            featureClass = classLoader.loadClass("android.util.FtFeature");
            featureMethod = featureClass.getMethod("isFeatureSupport",int.class);

            // FtFeature.isFeatureSupport(32) 经由切面调用
            Method featureMethod2 = featureMethod;
            Class<?> featureClass2 = featureClass;
            Object[] objs = new Object[]{32};
            Object obj = this;
            // The invoke target passed through is the FtFeature Class object.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointInfo,obj,featureMethod2,featureClass2,objs);
            com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect aspect = com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect.getInstance();
            Object[] state = new Object[]{obj,featureMethod2,featureClass2,objs,joinPoint};
            // Unboxing a null result throws NullPointerException, which the Throwable catch turns
            // into false.
            return (boolean)aspect.aroundCallGetMethod(new NotchFeatureClosure(state).linkClosureAndJoinPoint(4112));

        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e){
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * NotchFeatureClosure.run calls this; it does the same reflective invoke and unchanged rethrow
     * as SystemPropertyReader.invokeGet.
     */
    static final Object invokeFeature(VivoNotchHelper vivoNotchHelper, Method featureMethod2,Object obj,Object[] objs,org.aspectj.lang.JoinPoint joinPoint) {
        try {
            return ((Method)featureMethod2).invoke(obj,objs);
        } catch (Throwable throwable) {
            rethrow(throwable);
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getNotchHeight(Window window) {
        // Returns 0 whenever hasNotch is false, including for a null window.
        if (!hasNotch(window)) {
            return 0;
        }
        return StatusBarUtil.getStatusBarHeight(window.getContext());
    }

    @Override
    public void applyActivity(Activity activity) {
        // Leaves the activity unchanged and only writes a debug log.
        Debug.debug("jdoe","不做处理。");
    }

    /**
     * The same erased-cast rethrow as in SystemPropertyReader.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
