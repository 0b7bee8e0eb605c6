/*
 * Keeps the look feature's saved flags in one preferences store named "LOOK_CONFIG", reached
 * through the shared instance. Each getter and setter pair reads or writes one key from the
 * companion. When a key is absent the getters fall back to set defaults: an empty string for the
 * update marker, false for local data init, and true for both the guide and the red dot. So a
 * fresh install shows the guide and the red dot until a setter stores false.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import com.renvozo.global.billing.util.AppContext
import com.elrovio.util.common.PrefsBase as SPConfig

class LookConfig private constructor() {

    /**
     * SP存储容器
     */
    val spConfig: SPConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built on first access to spConfig, not when the instance is made, and guarded so
        // concurrent first reads create a single store.
        SPConfig(AppContext.getContext(), "LOOK_CONFIG")
    }

    companion object {

        /**
         * Private constructor plus this synchronized lazy value means all callers share one
         * LookConfig.
         */
        val instance: LookConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LookConfig()
        }

        var UPDATE_KEY: String = "UPDATE_KEY"
            private set
        var localDataInitKey: String = "LOCAL_DATA_INIT"
            private set
        var firstLookGuideKey: String = "IS_FIRST_LOOK_GUIDE"
            private set
        var showLookRedDotKey: String = "KEY_SHOW_LOOK_RED_DOT"
            private set
    }

    /**
     * @param update 本地数据更新标识，为空时不保存
     */
    fun setUpdateKey(update: String?) {
        // A null argument writes nothing, so getUpdateKey keeps returning the previous marker, or
        // "" if none was ever stored.
        if (update != null) {
            spConfig.putString(UPDATE_KEY, update)
        }
    }

    /**
     * 获取本地数据更新标识
     */
    fun getUpdateKey(): String {
        return spConfig.getString(UPDATE_KEY, "")
    }

    /**
     * @param hasInit 本地数据是否已初始化
     */
    fun setLocalDataInit(hasInit: Boolean) {
        spConfig.putBoolean(localDataInitKey, hasInit)
    }

    /**
     * 获取本地数据是否已初始化
     */
    fun isLocalDataInit(): Boolean {
        return spConfig.getBoolean(localDataInitKey, false)
    }

    /**
     * @param boolean 是否显示全新引导页
     */
    fun setFirstLookGuide(boolean: Boolean) {
        spConfig.putBoolean(firstLookGuideKey, boolean)
    }

    /**
     * 是否显示全新引导页
     */
    fun isFirstLookGuide(): Boolean {
        // Default true: a user with no saved value is treated as not yet having seen the guide.
        return spConfig.getBoolean(firstLookGuideKey, true)
    }

    /**
     * 是否显示红点
     */
    fun needShowLookRedDot(): Boolean {
        return spConfig.getBoolean(showLookRedDotKey, true)
    }

    //设置是否显示红点
    fun setShowLookRedDot(show: Boolean) {
        spConfig.putBoolean(showLookRedDotKey, show)
    }

}
