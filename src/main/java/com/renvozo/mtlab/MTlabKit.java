/*
 * Process-wide entry point that loads the native library when the class is initialized and
 * forwards registration calls to it. A single instance is created lazily by getInstance. init
 * passes the app's credentials to the native side and returns a status code, after which
 * registration info and error details can be queried.
 */
package com.renvozo.mtlab;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * MTlabKit 是能力底层SDK提供的入口类，主要负责注册相关操作
 */

public class MTlabKit {

    static {
        // Runs once at class initialization, before any native method here can be called; if the
        // library cannot be loaded, initializing the class fails.
        System.loadLibrary("MTAiInterface");
    }

    public final static int LEVEL_BASIC = 0;

    public final static int LEVEL_ADVANCED = 1;

    public final static int LEVEL_FULL = 2;

    /**
     * The error codes span 0x100 to 0x104, kept apart from the level values 0 to 2.
     */
    public final static int ERROR_INIT_FAILED = 0x100;

    public final static int ERROR_LICENSE = 0x101;

    public final static int ERROR_NETWORK = 0x102;

    public final static int ERROR_MODEL = 0x103;

    public final static int ERROR_UNKNOWN = 0x104;

    private MTlabKit(){

    }

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor keeps
     * other code from creating more.
     */
    private static MTlabKit instance;

    /**
     * 获取入口类单例
     * @return MTlabKit
     */
    public static MTlabKit getInstance() {
        if (instance == null) {
            instance = new MTlabKit();
        }
        return instance;
    }

    /**
     * 初始化操作
     * @param context App运行时的context
     * @param appId 证书申请表的appId
     * @param appKey 证书申请表的appKey
     * @param appSecret 证书申请表的appSecret
     * @param key 证书申请表的key
     * @return 状态码
     */
     public int init(@NonNull Context context, @NonNull String appId, @NonNull String appKey, @NonNull String appSecret, String key){
         return nativeInit(context, appId, appKey, appSecret, key);
     }

    /**
     * 获取注册信息
     * @param key 结果的key
     * @return 注册信息文本
     */
    public String getRegisterInfo(int key){
        return nativeGetRegisterInfo(key);
    }

    /**
     * 获取错误详情
     * @return 错误详情文本
     */
    public String getDetailsErrorCode() {
        return nativeGetDetailsErrorCode();
    }

    private static native int nativeInit(Context context, String appId, String appKey, String appSecret, String key);
    private static native String nativeGetRegisterInfo(int key);
    private static native String nativeGetDetailsErrorCode();
}
