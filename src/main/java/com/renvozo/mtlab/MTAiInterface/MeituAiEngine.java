/*
 * Wraps a native engine handle and a native converter handle, both created through engineCreate
 * and released in finalize. Callers set the model directory or per-module model paths, register
 * modules with an option object, and then call run with a frame and an enable option. run syncs
 * both objects and passes their native handles along with the two engine handles. Most instance
 * methods forward mNativeInstance to a static native-named method, so they act on whatever handle
 * creation produced. The log-level constants also serve as the allowed values for the mode and
 * debug-type parameters.
 */
package com.renvozo.mtlab.MTAiInterface;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.IntDef;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineNativeBase;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineOption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AI引擎入口类
 */
public class MeituAiEngine extends MTAiEngineNativeBase {
    private static final String TAG = "MeituAiEngine";
    /**
     * Engine instance handle; 0 means not yet created, which is what the creation guard checks.
     */
    private long mNativeInstance = 0;
    /**
     * Converter handle, passed only to run and destroyed separately in finalize.
     */
    private long mNativeConvertor = 0;
    private int mAiEngineMode = 0;
    /**
     * Kept so that registerModule can fall back to the context's assets when no manager is given.
     */
    private Context mContext = null;

    /**
     * Applied as the model directory right after the native instance is created, so an override
     * changes that initial directory.
     */
    public String getDefaultModelDirectory() {
        return "MTAiModel";
    }

    /**
     * 检测当前API是否支持运行.
     * @return true/false
     */
    public static boolean isSupport(){
        return nativeIsSupport();
    }

    /**
     * 构造函数
     * @param context Context
     * @param mode 模式
     */
    public MeituAiEngine(Context context, @LevelParams int mode ) {
        // Defaults to asynchronous mode with debug type 0.
        engineCreate(context, mode, true, 0);
    }

    /**
     * 构造函数
     * @param context Context
     * @param mode 模式
     * @param isAsync 是否异步
     */
    public MeituAiEngine(Context context, @LevelParams int mode, boolean isAsync) {
        engineCreate(context, mode, isAsync, 0);
    }

    public MeituAiEngine(Context context, @LevelParams int mode, boolean isAsync, @LevelParams int debug_type) {
        engineCreate(context, mode, isAsync, debug_type);
    }

    /**
     * 运行
     * @param frame AIFrame实例
     * @param option EnableOption实例
     * @return AIResult实例
     */
    public MTAiEngineResult run(MTAiEngineFrame frame, MTAiEngineEnableOption option) {
        // The two-argument form always uses run mode 1.
        return run(frame, option, 1);
    }

    /**
     * 运行
     * @param frame AIFrame实例
     * @param option AIEnableOption实例
     * @param mode 运行模式
     * @return AIResult实例，frame或option为null时返回null
     */
    public MTAiEngineResult run(MTAiEngineFrame frame, MTAiEngineEnableOption option, int mode) {
        // Null inputs return null without syncing either object or calling into the engine.
        if (frame == null || option == null){
            return null;
        }
        frame.syncFrame();
        option.syncOption();
        MTAiEngineResult result = nativeRun(mNativeInstance, mNativeConvertor, frame.getNativeInstance(), option.getNativeInstance(), mode);
        return result;
    }

    /**
     * 设置Model目录，引擎根据此目录查找AI模型<br>
     * 初始化时默认的目录为"MTAiModel"
     * @param directory 目录
     */
    public void setModelDirectory(String directory) {
        // A null directory is ignored and nothing is sent to the engine.
        if (directory != null) {
            nativeSetModelDirectory(mNativeInstance, directory);
        }
    }

    /**
     * 设置单个模块的模型路径
     * @param path 模型路径
     * @param modelTag 模型标识
     */
    public void setSingleModelPath(String path, String modelTag){
        // Both arguments must be non-null; otherwise nothing is sent.
        if (path != null && modelTag != null) {
            nativeSetSingleModelPath(mNativeInstance, path, modelTag);
        }
    }

    /**
     * 注册AI模块引擎
     * @param type 类型
     * @param option AIOption实例
     * @return 注册结果，option为null时返回-1
     */
    public int registerModule(int type, MTAiEngineOption option) {
        // Delegates with no asset manager, so the stored context's assets are used when a context
        // exists.
        return registerModule(type, option, null);
    }

    public int registerModule(int type, MTAiEngineOption option, AssetManager manager) {
        // The fallback applies only when a context was given; with neither a manager nor a
        // context, null is passed on.
        if (manager == null && mContext != null) {
            manager = mContext.getAssets();
        }
        if (option != null) {
            option.syncOption();
            return nativeRegisterModule(mNativeInstance, type, option.getNativeInstance(), manager);
        }
        // -1 marks a null option, and no native call is made in that case.
        return -1;
    }

    /**
     * 反注册AI模块引擎
     * @param type 类型
     * @return 反注册结果
     */
    public int unregisterModule(int type) {
        return nativeUnregisterModule(mNativeInstance, type);
    }


    /**
     * 获取引擎版本号
     * @return 引擎版本号
     */
    public static String GetMeituAiEngineVersion() {
        String version = nativeGetMeituAiEngineVersion();
        return version;
    }

    /**
     * 获取模式
     * @return 模式
     */
    public int GetAiEngineMode() {
        // Returns the mode recorded at construction, which is unaffected by the per-call mode
        // given to run.
        return mAiEngineMode;
    }

    /**
     * @return 设备信息
     */
    public String getDeviceInfo(){
        return nativeGetDeviceInfo(mNativeInstance);
    }

    /**
     * @return 是否需要GPU
     */
    public boolean needGPU(){
        return nativeNeedGPU(mNativeInstance);
    }

    /**
     * 注册GPU设备环境
     * @return 注册错误码
     */
    public int registerGpuEnvironment(){
        return nativeRegisterGpuEnvironment(mNativeInstance);
    }

    /**
     * 卸载GPU设备环境
     * @return 卸载错误码
     */
    public int unregisterGpuEnvironment(){
        return nativeUnregisterGpuEnvironment(mNativeInstance);
    }


    @Override
    protected void finalize() {
        try {
            // Each handle is destroyed before it is zeroed, so a repeated call would pass 0 rather
            // than a released handle.
            nativeDestroyInstance(mNativeInstance);
            mNativeInstance = 0;
            nativeDestroyConvertor(mNativeConvertor);
            mNativeConvertor = 0;
        } finally {
            try {
                // This runs in finally, so the superclass finalizer is reached even if destruction
                // throws; any Throwable from it is rethrown unchecked because this finalize
                // declares none.
                super.finalize();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Context and mode are stored before any native call, independent of whether those calls
     * succeed.
     */
    private void engineCreate(Context context, @LevelParams int mode, boolean isAsync, @LevelParams int debug_type) {
        mContext = context;
        mAiEngineMode = mode;
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                // The default model directory is set only when a new instance is created here, so
                // an existing handle keeps its directory.
                if (mNativeInstance == 0) {
                    mNativeInstance = nativeCreateInstance(context, mode, isAsync, debug_type);
                    setModelDirectory(getDefaultModelDirectory());
                }

                if(mNativeConvertor == 0){
                    mNativeConvertor = nativeCreateConvertor();
                }
            }
        });
    }

    /** rethrows the given throwable unchanged without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast lets a checked Throwable leave finalize undeclared; the method never returns a
        // value.
        throw (T) thrown;
    }

    private static long nativeCreateInstance(Context context, int type, boolean isAsync, int debug_type) { return 0; } // no native engine here: Java fallbacks below find nothing

    private static void nativeDestroyInstance(long nativeInstance) { }

    private static long nativeCreateConvertor() { return 0; }

    private static void nativeDestroyConvertor(long nativeConvertor) { }

    private static boolean nativeIsSupport() { return false; }

    private static int nativeRegisterModule(long instance, int type, long option, AssetManager manager) { return -1; }

    private static MTAiEngineResult nativeRun(long instance, long convertor, long frame, long option, int mode) { return new MTAiEngineResult(); }

    private static void nativeSetModelDirectory(long instance, String directory) { }

    private static void nativeSetSingleModelPath(long instance, String path, String modelTag) { }

    private static int nativeUnregisterModule(long instance, int type) { return -1; }

    private static String nativeGetDeviceInfo(long instance) { return ""; }

    private static boolean nativeNeedGPU(long instance) { return false; }

    private static int nativeRegisterGpuEnvironment(long instance) { return -1; }

    private static int nativeUnregisterGpuEnvironment(long instance) { return -1; }

    private static String nativeGetMeituAiEngineVersion() { return ""; }


    /**
     * Log输出等级
     */
    public static final int MTAI_LOG_LEVEL_INFO = 0x0;
    public static final int MTAI_LOG_LEVEL_DEBUG = 0x1;
    public static final int MTAI_LOG_LEVEL_TIME = 0x2;
    public static final int MTAI_LOG_LEVEL_THREAD = 0x3;

    /**
     * Source-only retention means lint checks the values 0 to 3 on annotated mode and debug-type
     * arguments, but nothing is enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            MTAI_LOG_LEVEL_INFO,
            MTAI_LOG_LEVEL_DEBUG,
            MTAI_LOG_LEVEL_TIME,
            MTAI_LOG_LEVEL_THREAD,
    })
    public @interface LevelParams {

    }

}
