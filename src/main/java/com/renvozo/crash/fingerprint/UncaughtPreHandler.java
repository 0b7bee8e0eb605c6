/*
 * Installs itself in the uncaught-exception pre-handler slot that Thread exposes only through
 * hidden methods. replacePreHandler finds the getter and setter, reads the current pre-handler,
 * and stores a new UncaughtPreHandler that wraps it. Each reflective call is handed to
 * MethodAspect.aroundCallGetMethod wrapped in a closure whose run performs it through one of the
 * invoke methods here. The join point static parts those calls need are built by the static
 * initializer, so they exist before replacePreHandler runs. On a crash, uncaughtException
 * fingerprints the throwable and forwards it to the wrapped handler.
 */
package com.renvozo.crash.fingerprint;

import android.os.Build;
import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Method;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

final class UncaughtPreHandler implements UncaughtExceptionHandler {
    /**
     * Pre-handler that was set before this one; it may be null, in which case nothing further runs
     * from here.
     */
    private final UncaughtExceptionHandler delegate;

    private UncaughtPreHandler(UncaughtExceptionHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns true once every reflective step completed without an exception and false otherwise;
     * FingerprintHelper falls back to the default handler on false.
     */
    static boolean replacePreHandler() {
        try {
            Method getPre;
            Method setPre;
            if (Build.VERSION_CODES.P > Build.VERSION.SDK_INT) {
                // Below API 28 the hidden getter and setter are looked up directly on Thread.
                getPre = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                setPre = Thread.class.getDeclaredMethod(
                        "setUncaughtExceptionPreHandler",
                        UncaughtExceptionHandler.class
                );
            } else {
                // From API 28 the hidden methods are looked up by invoking getDeclaredMethod reflectively
                Method getDeclaredMethod = Class.class.getDeclaredMethod(
                        "getDeclaredMethod",
                        String.class,
                        Class[].class
                );

                // Arguments for Class.getDeclaredMethod(String, Class[]): the getter's name and a
                // null parameter-type array for the no-argument getter.
                Object[] getPreArgs = new Object[]{
                        "getUncaughtExceptionPreHandler",
                        null
                };
                // The join point models getDeclaredMethod.invoke(Thread.class, getPreArgs), with
                // no this object.
                JoinPoint getPreJoinPoint = Factory.makeJP(ajc$tjp_0, null, getDeclaredMethod, Thread.class, getPreArgs);
                // The closure state order (method, receiver, argument array, join point) matches
                // the indices each closure's run reads; linkClosureAndJoinPoint ties the closure
                // to its join point before the aspect receives it.
                getPre = (Method)MethodAspect.aspectOf().aroundCallGetMethod(
                            new GetDeclaredMethodClosure(new Object[]{
                                getDeclaredMethod,
                                Thread.class,
                                getPreArgs,
                                getPreJoinPoint
                            }).linkClosureAndJoinPoint(0x10)
                        );

                // The setter is looked up with a one-element parameter-type array, since it takes
                // a single UncaughtExceptionHandler.
                Object[] setPreArgs = new Object[]{
                        "setUncaughtExceptionPreHandler",
                            new Class[] {
                                UncaughtExceptionHandler.class
                            }
                        };
                JoinPoint setPreJoinPoint = Factory.makeJP(ajc$tjp_1, null, getDeclaredMethod, Thread.class, setPreArgs);
                setPre = (Method) MethodAspect.aspectOf().aroundCallGetMethod(
                            new GetDeclaredMethodSetterClosure(new Object[]{
                                getDeclaredMethod,
                                Thread.class,
                                setPreArgs,
                                setPreJoinPoint
                            }).linkClosureAndJoinPoint(0x10)
                           );
            }

            // The getter is static, so the receiver is null and it takes no arguments.
            Object[] getArgs = new Object[0];
            JoinPoint getJoinPoint = Factory.makeJP(ajc$tjp_2, null, getPre, null, getArgs);
            // The result may be null when no pre-handler was set; the new handler then has no
            // delegate.
            UncaughtExceptionHandler previousHandler = (UncaughtExceptionHandler)MethodAspect.aspectOf().aroundCallGetMethod(
                      new GetPreHandlerClosure(
                                new Object[]{
                                        getPre,
                                        null,
                                        getArgs,
                                        getJoinPoint
                                    }
                               ).linkClosureAndJoinPoint(0x10)
                      );

            // Wrapping the old handler keeps its behaviour: the new one tags the throwable and
            // then passes it on.
            final UncaughtPreHandler preHandler = new UncaughtPreHandler(previousHandler);
            Object[] setArgs = new Object[] {
                    preHandler
            };
            JoinPoint setJoinPoint = Factory.makeJP(ajc$tjp_3, null, setPre, null, setArgs);
            // The setter's return value is not needed and is discarded.
            MethodAspect.aspectOf().aroundCallGetMethod(
                new SetPreHandlerClosure(
                    new Object[] {
                            setPre,
                            null,
                            setArgs,
                            setJoinPoint
                        }
                    ).linkClosureAndJoinPoint(0x10)
                );

            // Debug builds read the slot back and compare by identity; the outcome is only logged.
            if (DebugConfig.enabled) {
                Object[] checkArgs = new Object[0];
                JoinPoint checkJoinPoint = Factory.makeJP(ajc$tjp_4, null, getPre, null, checkArgs);
                Object current = MethodAspect.aspectOf().aroundCallGetMethod(
                        new CheckPreHandlerClosure(
                            new Object[] {
                                getPre,
                                null,
                                checkArgs,
                                checkJoinPoint
                            }
                        ).linkClosureAndJoinPoint(0x10)
                    );

                if (current == preHandler) {
                    Log.d(FingerprintHelper.TAG, "replacePreHandler: succeed.");
                } else {
                    Log.d(FingerprintHelper.TAG, "replacePreHandler: failed.");
                }
            }
            // True is returned even when the debug check logged a mismatch.
            return true;
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Log.d(FingerprintHelper.TAG, "replacePreHandler", e);
            }
            return false;
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (DebugConfig.enabled) {
            Log.d(FingerprintHelper.TAG, "PreHandler thread: " + thread.getName(), throwable);
        }

        // fingerprint skips the default-handler identity check that fingerprintUncaught applies.
        Throwable t = FingerprintHelper.fingerprint(throwable);

        if (null != this.delegate) {
            this.delegate.uncaughtException(thread, t);
        }
    }

    /**
     * Join point static parts
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Each static part is assigned in ajc$preClinit and passed to Factory.makeJP in
     * replacePreHandler.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    /**
     * Every static part describes a call to Method.invoke(Object, Object[]) with its declared
     * exceptions; the five differ only in the final source-line argument.
     */
    private static void ajc$preClinit() {
        Factory aspectFactory = new Factory("WrappedUncaughtExceptionPreHandler.java", UncaughtPreHandler.class);
        ajc$tjp_0 = aspectFactory.makeSJP("method-call", aspectFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 39);
        ajc$tjp_1 = aspectFactory.makeSJP("method-call", aspectFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 40);
        ajc$tjp_2 = aspectFactory.makeSJP("method-call", aspectFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 42);
        ajc$tjp_3 = aspectFactory.makeSJP("method-call", aspectFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 44);
        ajc$tjp_4 = aspectFactory.makeSJP("method-call", aspectFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 46);
    }

    static {
        // Running here fills the static parts before any method of the class can use them.
        ajc$preClinit();
    }

    /**
     * Each of the five invoke methods performs the same Method.invoke and ignores the join point;
     * any throwable, including InvocationTargetException, is rethrown as it is rather than
     * wrapped.
     */
    static final Object invokeGetDeclaredMethodGetter(Method method, Object object, Object[] objectArr, JoinPoint joinPoint) {
        try {
            return method.invoke(object, objectArr);
        } catch (Throwable thro) {
            throw sneakyThrow(thro);
        }
    }

    static final Object invokeGetDeclaredMethodSetter(Method method, Object object, Object[] objectArr, JoinPoint joinPoint) {
        try {
            return method.invoke(object, objectArr);
        } catch (Throwable thro) {
            throw sneakyThrow(thro);
        }
    }

    static final Object invokeGetPreHandler(Method method, Object object, Object[] objectArr, JoinPoint joinPoint) {
        try {
            return method.invoke(object, objectArr);
        } catch (Throwable thro) {
            throw sneakyThrow(thro);
        }
    }

    static final Object invokeSetPreHandler(Method method, Object object, Object[] objectArr, JoinPoint joinPoint) {
        try {
            return method.invoke(object, objectArr);
        } catch (Throwable thro) {
            throw sneakyThrow(thro);
        }
    }

    static final Object invokeCheckPreHandler(Method method, Object object, Object[] objectArr, JoinPoint joinPoint) {
        try {
            return method.invoke(object, objectArr);
        } catch (Throwable thro) {
            throw sneakyThrow(thro);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged even if it is
     * checked; it never returns, and the RuntimeException return type only lets callers write
     * throw sneakyThrow(...) so their own code needs no return after it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
