/*
 * Loads the native libraries that the effect classes use, once when the class is initialised and
 * again on demand. loadImageEffectsLibrary asks MteApplication for a Context. With a context it
 * loads through ReLinker and a logger that forwards messages to NDebug; without one it uses
 * System.loadLibrary. Both branches load fftw3, mttypes, mtimageloader, BeautyPlusEffectTools and
 * effect_core in that order. Subclasses wrap calls in trySyncRunNativeMethod, which reloads the
 * libraries and retries once when a method is not linked.
 */
package com.renvozo.core;

import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.types.NDebug;

/**
 * 图像特效Native方法调用的基类。
 * 本类的作用是加载本地库
 */
public class NativeBaseClass {
    /**
     * ReLinker的日志
     */
    public static ReLinker.Logger logger = new ReLinker.Logger() {
        @Override
        public void log(String s) {
            // Forwards each ReLinker message to NDebug with the label relinker.
            NDebug.d("relinker", s);
        }
    };

    // 加载本地库
    static {
        // Runs before the static initialisation of any subclass such as InterPoint, so the
        // libraries are requested before a subclass makes its first call.
        loadImageEffectsLibrary();
    }

    /**
     * 加载所需要的本地库
     */
    public static void loadImageEffectsLibrary() {
        //有Context时优先使用ReLinker加载
        if (MteApplication.getInstance().getContext() != null) {
             // Each load has its own try: a failing library is logged with its stack trace, and
             // the later ones are still attempted.
             try {
                ReLinker.log(logger).loadLibrary(MteApplication.getInstance().getContext(), "fftw3");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libfftw3.so error");
                e.printStackTrace();
            }

            try {
                ReLinker.log(logger).loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libmttypes.so error");
                e.printStackTrace();
            }

            try {
                ReLinker.log(logger).loadLibrary(MteApplication.getInstance().getContext(), "mtimageloader");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libmtimageloader.so error");
                e.printStackTrace();
            }
            
            try {
                ReLinker.log(logger).loadLibrary(MteApplication.getInstance().getContext(), "BeautyPlusEffectTools");
            } catch (Throwable e) {
                Log.e("BeautyPlusEffectTools", "System loadLibrary libBeautyPlusEffectTools.so error");
                e.printStackTrace();
            }
            try {
                ReLinker.log(logger).loadLibrary(MteApplication.getInstance().getContext(), "effect_core");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libeffect_core.so error");
                e.printStackTrace();
            }
        } else {
            // Without a Context, the same five names are loaded with the system loader in the same
            // order.
            try {
                System.loadLibrary("fftw3");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary error: fftw3");
                e.printStackTrace();
            }

            try {
                System.loadLibrary("mttypes");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libmttypes.so error");
                e.printStackTrace();
            }

            try {
                System.loadLibrary("mtimageloader");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libmtimageloader.so error");
                e.printStackTrace();
            }

            try {
                System.loadLibrary("BeautyPlusEffectTools");
            } catch (Throwable e) {
                Log.e("BeautyPlusEffectTools", "System loadLibrary libBeautyPlusEffectTools.so error");
                e.printStackTrace();
            }
            try {
                System.loadLibrary("effect_core");
            } catch (Throwable e) {
                Log.e("loadImageEffectsLibrary", "System loadLibrary libeffect_core.so error");
                e.printStackTrace();
            }
        }       
    }

    /**
     * 执行native方法，本地库未链接时重新加载后再执行一次
     */
    public static void trySyncRunNativeMethod(Runnable r) {
        // Runs r once. Only UnsatisfiedLinkError triggers a reload of every library and a second
        // run; an error from that second run goes to the caller, as does any other exception from
        // the first run.
        try {
            r.run();
        } catch (UnsatisfiedLinkError e) {
            loadImageEffectsLibrary();
            r.run();
        }
    }
}
