/*
 * Loads the home configuration in two stages and posts each result to homeContentLoadEvent on the
 * main thread. loadHomeContent reads the cached file on a background task, falls back to the
 * bundled asset when the cache has no module list, then starts the online request. That request
 * sends the stored update key, saves the returned key and data, and posts the pruned config, or
 * null on failure. Both stages share isLoadingContent, so a call made while it is set returns at
 * once.
 */
package com.telriren.rolling.entity

import androidx.lifecycle.MutableLiveData
import app.beauty.prefs.AppSettings
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import app.http.Callback2
import app.http.CallbackHelper
import app.http.HttpClientManager
import app.api.HomeMediaApi
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.download.TimedTask
import com.renvozo.library.util.Debug.Debug
import com.zenralor.browone.utils.GsonUtils
import okhttp3.Response
import org.json.JSONObject

class HomeContentRepository {

    companion object {

        const val DEFAULT_HOME_CONFIG = "home/home_default_config.json"

        /**
         * Built once, by PathUtil.getFilesPath, from the app context and the same relative name
         * used for the bundled asset.
         */
        val defaultConfigFile: String = PathUtil.getFilesPath(AppContext.getContext(), DEFAULT_HOME_CONFIG)

        /**
         * Holds the server's "update" value, which each online request sends back.
         */
        const val UPDATE_KEY = "KEY_HOME_CONTENT_UPDATE"

        const val LIMIT = 99

    }

    @Volatile
    var isLoadingContent: Boolean = false

    val homeContentLoadEvent = MutableLiveData<HomeContentEntity?>()

    fun loadHomeContent() {
        if (isLoadingContent) {
            return
        }
        isLoadingContent = true

        TaskExecutor.submitFast(object : TimedTask("") {
            override fun execute() {
                //先读取缓存配置
                val configCache = GsonUtils.fromJson4<HomeContentEntity>(com.renvozo.library.k.g.FileUtils.readText(defaultConfigFile), HomeContentEntity::class.java)
                // Pruning comes first, so a cache whose modules are all invalid keeps an empty
                // list. It is still shown as is, and the asset is not read.
                applyInvalidModule(configCache)
                //有效配置时，提前展示订阅入口
                if (null != configCache && null != configCache.modules) {
                    SubscribePrefs.setShowHomeSubsEnter(true)
                }

                //没有缓存配置的话，读取内置配置
                val showingContent = if (configCache?.modules == null) {
                    // The asset config is not pruned.
                    GsonUtils.fromJson4<HomeContentEntity>(
                        com.renvozo.library.k.g.FileUtils.readAssetText(
                            AppContext.getContext(),
                            DEFAULT_HOME_CONFIG
                        ), HomeContentEntity::class.java
                    )
                } else {
                    configCache
                }
                MainThreadHelper.runOnMain {
                    homeContentLoadEvent.value = showingContent
                }
                // Cleared before the online call, because that call returns at once while the flag
                // is set.
                isLoadingContent = false
                loadOnlineHomeContent()
            }

        })

    }

    fun loadOnlineHomeContent() {
        if (isLoadingContent) {
            return
        }

        isLoadingContent = true
        HttpClientManager.getService(HomeMediaApi::class.java).fetchHomeMedia(
            AppSettings.getStringSetting(AppContext.getContext(), UPDATE_KEY, "") ?: "",
            object : Callback2<HomeContentEntity> {
                // Observers get null on failure.
                override fun onError(e: Throwable?) {
                    isLoadingContent = false
                    MainThreadHelper.runOnMain {
                        homeContentLoadEvent.value = null
                    }
                }

                override fun onSuccess(config: HomeContentEntity?) {

                }

                override fun onResponse(res: Response?): Boolean {
                    isLoadingContent = false
                    try {
                        // A missing body or malformed JSON throws here, which leads to the catch
                        // and then to the null post below.
                        val json = res?.body()?.string()
                        val o = JSONObject(json)
                        val dataJson = o["data"]?.toString()
                        // Saved even if the data later proves unusable.
                        val timeKey = o["update"] as? String
                        if (null != timeKey) {
                            AppSettings.setStringSetting(
                                AppContext.getContext(),
                                UPDATE_KEY,
                                timeKey
                            )
                        }
                        if (dataJson != null) {
                            val configLoaded =
                                GsonUtils.fromJson4<HomeContentEntity>(dataJson, HomeContentEntity::class.java)
                            applyInvalidModule(configLoaded)
                            // Only a config that keeps at least one module after pruning is posted
                            // and cached. Anything else falls through to the null post.
                            if ((configLoaded != null) && !configLoaded.modules.isNullOrEmpty()) {
                                //再次请求也更新有效性
                                SubscribePrefs.setShowHomeSubsEnter(true)
                                MainThreadHelper.runOnMain {
                                    homeContentLoadEvent.value = configLoaded
                                }
                                // The raw, unpruned string is written, so pruning runs again when
                                // the file is read back.
                                com.renvozo.library.util.io.FileUtils.writeString(
                                    dataJson,
                                    defaultConfigFile
                                )
                                return true
                            }
                        }
                    } catch (ex: Exception) {
                        Debug.error(ex)
                    }
                    MainThreadHelper.runOnMain {
                        homeContentLoadEvent.value = null
                    }
                    return true
                }

                override fun onComplete() {
                    CallbackHelper.notifyComplete(this)
                }
            })
    }

    /**
     * Removes modules in place: type 1 needs a non-empty slideshowList, type 2 a non-empty
     * materialList, and type 3 a banner. All other types are dropped. A null list passes, since
     * null?.isEmpty() == true is false. Example: modules of type 1 with no slides, type 3 with a
     * banner, and type 7 leave only the type 3 module.
     */
    private fun applyInvalidModule(value: HomeContentEntity?) {
        value?.modules?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                val isInvalid = when (element.type) {
                    1 -> element.slideshowList?.isEmpty() == true
                    2 -> {
                        element.materialList?.isEmpty() == true || (element.type != 1 && element.type != 2)
                    }
                    3 -> element.banner == null
                    else -> true
                }
                if (isInvalid)
                    iterator.remove()
            }
        }
    }
}
