package com.elrovio.beautyfilter

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.renvozo.global.billing.util.AppContext
import com.zenralor.sweetphoto.bean.Filter
import java.io.File
import java.io.InputStreamReader

/**
 * Settings and paths of the filter materials: where filters are unzipped, the bundled (inner)
 * filter list and its version, the online data stamp, and the one-shot flags of the filter shop.
 */
object NewFilterConfig {
    private const val PREFS_NAME = "NEW_FILTER_CONFIG"
    private const val KEY_SAVED_INNER_VERSION = "SAVED_INNER_VERSION"
    private const val KEY_UPDATE_TIME = "UPDATE_TIME"
    private const val KEY_OLD_DATA_APPENDED = "OLD_DATA_APPENDED"
    private const val KEY_SEARCH_GUIDE_SHOWN = "SEARCH_GUIDE_SHOWN"
    private const val KEY_SHOW_SHOP_GUIDE = "SHOW_SHOP_GUIDE"
    private const val KEY_PRE_RELEASE = "PRE_RELEASE_KEY"
    private const val KEY_LAST_FILTER_ID = "LAST_FILTER_ID"
    private const val SECRET_PREFIX = "mrsecret:"

    /** Bundled filters live in the assets under this folder, one folder per filter id. */
    const val INNER_ASSET_DIR = "filter"
    const val INNER_INFO_ASSET = "$INNER_ASSET_DIR/filter_info.json"
    const val LOCAL_ONLINE_INFO_ASSET = "$INNER_ASSET_DIR/filter_online.json"
    const val CONFIG_NAME = "filterConfig.plist"

    /** The filter data as the material server (or a bundled file) gives it. */
    class FilterOnlineInfo {
        @SerializedName("update")
        var update: String = ""

        @SerializedName("version")
        var version: Int = 0

        @SerializedName("data")
        var data: List<FilterCategoryInfo> = ArrayList()

        @SerializedName("default_collected")
        var defaultCollected: List<Int>? = null

        @SerializedName("default_paid_groups")
        var defaultPaidGroups: List<Int>? = null
    }

    /** The filter data shipped in the assets. */
    class LocalSource(private val context: Context) {
        private val innerInfo: FilterOnlineInfo by lazy { read(INNER_INFO_ASSET) ?: FilterOnlineInfo() }

        private fun read(asset: String): FilterOnlineInfo? {
            return try {
                context.assets.open(asset).use {
                    Gson().fromJson(InputStreamReader(it, Charsets.UTF_8), FilterOnlineInfo::class.java)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun getInnerFilterInfo(): FilterOnlineInfo = innerInfo

        /** The app's own categories: favorites, recommended, premium and the two tagged shop lists. */
        fun getLocalCategories(): List<FilterCategoryInfo> {
            return intArrayOf(-1, -2, -5, -6, -7).mapIndexed { index, id ->
                FilterCategoryInfo().apply {
                    categoryId = id
                    sort = index
                    setLockLocalState(1)
                }
            }
        }

        /** The filter data used instead of the server's when the test switch "filter source" is on. */
        fun getLocalOnlineInfo(): FilterOnlineInfo? = read(LOCAL_ONLINE_INFO_ASSET)

        fun getDefaultCollectedFilterIds(): List<Int> = innerInfo.defaultCollected ?: emptyList()

        fun getDefaultPaidGroupIds(): List<Int> = innerInfo.defaultPaidGroups ?: emptyList()
    }

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val localSourceInstance: LocalSource by lazy { LocalSource(AppContext.getContext()) }

    @JvmStatic
    fun getLocalSource(): LocalSource = localSourceInstance

    /** Root of the filter materials, with a trailing separator. */
    @JvmStatic
    fun getFilterRootPath(): String =
        PathUtil.getFilesPath(AppContext.getContext(), "filter_material") + File.separator

    /** Folder of the downloaded filters (zip and unzipped folder per filter id), with a trailing separator. */
    @JvmStatic
    fun getFilterDir(): String = getFilterRootPath() + "online" + File.separator

    @JvmStatic
    fun getInnerThumbnail(filter: Filter): String =
        "file:///android_asset/$INNER_ASSET_DIR/${filter.filterId}/thumbnail.jpg"

    /** Points the filter at its material folder (assets for bundled filters) and its config file. */
    @JvmStatic
    fun initFilterConfig(filter: Filter) {
        filter.materialPath = if (filter.internalState == 1) {
            "$INNER_ASSET_DIR/${filter.filterId}"
        } else {
            getFilterDir() + filter.filterId
        }
        filter.configPath = filter.materialPath + File.separator + CONFIG_NAME
    }

    /** Like initFilterConfig, for filters that are usable (bundled or downloaded). */
    @JvmStatic
    fun loadFilterConfig(filter: Filter) {
        if (filter.isDownloaded()) {
            initFilterConfig(filter)
        }
    }

    /** Version of the bundled filter data: the bundled file's, at least 1 (the app's own categories ship with it). */
    @JvmStatic
    fun getInnerVersion(): Int = maxOf(1, localSourceInstance.getInnerFilterInfo().version)

    @JvmStatic
    fun getSavedInnerVersion(): Int = prefs.getInt(KEY_SAVED_INNER_VERSION, 0)

    @JvmStatic
    fun setSavedInnerVersion(version: Int) {
        prefs.edit().putInt(KEY_SAVED_INNER_VERSION, version).apply()
    }

    @JvmStatic
    fun isInnerGroup(groupId: Int): Boolean =
        localSourceInstance.getInnerFilterInfo().data.any { category -> category.groups?.any { it.groupId == groupId } == true }

    /** The stamp of the last filter data taken from the server ("" before the first). */
    @JvmStatic
    fun getUpdateTime(): String = prefs.getString(KEY_UPDATE_TIME, "") ?: ""

    @JvmStatic
    fun setUpdateTime(update: String) {
        prefs.edit().putString(KEY_UPDATE_TIME, update).apply()
    }

    /** Sets the data stamp; "" makes the next pull take the whole list again. */
    @JvmStatic
    fun setDataVersion(version: String) {
        setUpdateTime(version)
    }

    @JvmStatic
    fun isOldDataAppended(): Boolean = prefs.getBoolean(KEY_OLD_DATA_APPENDED, false)

    @JvmStatic
    fun markOldDataAppended() {
        prefs.edit().putBoolean(KEY_OLD_DATA_APPENDED, true).apply()
    }

    @JvmStatic
    fun isSearchGuideShown(): Boolean = prefs.getBoolean(KEY_SEARCH_GUIDE_SHOWN, false)

    @JvmStatic
    fun markSearchGuideShown() {
        prefs.edit().putBoolean(KEY_SEARCH_GUIDE_SHOWN, true).apply()
    }

    @JvmStatic
    fun needShowShopGuide(): Boolean = prefs.getBoolean(KEY_SHOW_SHOP_GUIDE, true)

    @JvmStatic
    fun setNeedShowShopGuide(show: Boolean) {
        prefs.edit().putBoolean(KEY_SHOW_SHOP_GUIDE, show).apply()
    }

    /** The pre-release key sent with material requests ("" when none was entered). */
    @JvmStatic
    fun getPreReleaseKey(): String = prefs.getString(KEY_PRE_RELEASE, "") ?: ""

    /** Takes the key of a "mrsecret:<key>" feedback message; the next pull fetches the whole list. */
    @JvmStatic
    fun applySecretCode(message: String?) {
        if (message == null || !message.startsWith(SECRET_PREFIX)) return
        prefs.edit().putString(KEY_PRE_RELEASE, message.substring(SECRET_PREFIX.length).trim()).apply()
        setDataVersion("")
    }

    @JvmStatic
    fun setLastFilterId(filterId: String) {
        prefs.edit().putString(KEY_LAST_FILTER_ID, filterId).apply()
    }
}
