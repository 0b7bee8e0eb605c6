/*
 * Reads Android system properties by resolving android.os.SystemProperties.get(String) once, in
 * the singleton constructor, and invoking it for each key through MethodAspect's around advice.
 * getProperty builds a join point and a GetPropertyClosure over the call and hands the linked
 * closure to the aspect. The closure's run calls invokeGet, which performs the reflective invoke.
 * A null key, a missing method, a null result or any exception yields an empty string, and other
 * values are trimmed.
 */
package com.elrovio.util.notch;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static final String TAG = SystemPropertyReader.class.getSimpleName();
    /**
     * Built once in the static initializer, before any instance exists, and shared by every join
     * point that getProperty creates.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointInfo = null;
    /**
     * Static, though the constructor sets it; it stays null when the class or its get method
     * cannot be found, and getProperty then returns "".
     */
    private static Method getMethod;
    private static SystemPropertyReader instance;
    static {
        initJoinPoints();
    }

    private SystemPropertyReader() {
        final Class<?> systemPropertiesClass = loadSystemClass("android.os.SystemProperties");
        getMethod = findGetMethod(systemPropertiesClass);
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SystemProperties.java",SystemPropertyReader.class);
        // Describes the Method.invoke call site, with its parameter and exception types, as a
        // method-call static part.
        joinPointInfo = factory.makeSJP("method-call",factory.makeMethodSig("181","invoke","java.lang.reflect.Method","java.lang.Object:[Ljava.lang.Object;","arg0:arg1","java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException","java.lang.Object"),65);
    }

    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                if (instance == null) {
                    instance = new SystemPropertyReader();
                }
            }
        }

        return instance;
    }

    private Method findGetMethod(final Class<?> clazz) {
        Method getMethod = null;

        if (clazz != null) {
            try {
                // Looks up the public get overload that takes one String.
                getMethod = clazz.getMethod("get", new Class<?>[] { String.class });
            } catch (final Exception ex) {
                Log.e(TAG,ex.getMessage());
            }
        }

        return getMethod;
    }

    public final String getProperty(final String key) {

        if (key == null) {
            return "";
        }

        String property = null;

        try {
            if (getMethod != null){
                // SystemProperties.get(key) 经由切面调用
                Method getMethod2 = getMethod;
                // Method.invoke ignores the target for a static method such as
                // SystemProperties.get, so null is passed.
                Object obj = null;
                Object[] objs = new Object[]{key};
                Object obj2 = this;
                org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointInfo,obj2,getMethod2,obj,objs);
                com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect aspect = com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect.getInstance();
                Object[] state = new Object[]{obj2,getMethod2,obj,objs,joinPoint};
                // A result of another type throws ClassCastException, which the catch below turns
                // into "".
                property = (String)aspect.aroundCallGetMethod(new GetPropertyClosure(state).linkClosureAndJoinPoint(4112));
            }

            // Only a non-null result is returned, trimmed; every other path reaches the final
            // return.
            if (property != null)
                return property.trim();

        } catch (final Exception ex) {

        }

        return "";
    }

    /**
     * GetPropertyClosure.run calls this; it invokes the method with the given target and arguments
     * and rethrows any Throwable unchanged, so the return null after it is never reached.
     */
    static final Object invokeGet(SystemPropertyReader systemPropertyReader, Method getMethod2,Object obj,Object[] objs,org.aspectj.lang.JoinPoint joinPoint) {
        try {
            return ((Method)getMethod2).invoke(obj,objs);
        } catch (Throwable throwable) {
            rethrow(throwable);
            return null;
        }
    }

    private Class<?> loadSystemClass(final String systemClassName) {
        Class<?> systemClass = null;

        try {
            // Class.forName uses this class's loader; on failure the system class loader is tried,
            // and null comes back if both fail.
            systemClass = Class.forName(systemClassName);
        } catch (final ClassNotFoundException ex) {
            Log.e(TAG,ex.getMessage());
            try {
                final ClassLoader cl = ClassLoader.getSystemClassLoader();
                systemClass = cl.loadClass(systemClassName);
            } catch (final ClassNotFoundException ex2) {
                Log.e(TAG,ex2.getMessage());
            }
        }

        return systemClass;
    }

    /**
     * The cast to T is erased, so x is thrown as it is while the compiler treats it as unchecked,
     * and callers need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
