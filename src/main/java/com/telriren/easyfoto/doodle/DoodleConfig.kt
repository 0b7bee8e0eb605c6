package com.telriren.easyfoto.doodle

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.renvozo.global.billing.util.AppContext
import com.zenralor.sweetphoto.bean.DoodleCategory
import java.io.File
import java.io.InputStreamReader

/**
 * Settings and paths of the doodle pens: the bundled pen list and its version, the online data
 * stamp, the pen colours and the one-shot prompt of the doodle panel.
 */
object DoodleConfig {
    private const val PREFS_NAME = "DOODLE_CONFIG"
    private const val KEY_SAVED_INTERNAL_VERSION = "SAVED_INTERNAL_VERSION"
    private const val KEY_UPDATE_TIME = "UPDATE_TIME"
    private const val KEY_PROMPT_SHOWN = "PROMPT_SHOWN"
    private const val KEY_PRE_RELEASE = "PRE_RELEASE_KEY"
    private const val SECRET_PREFIX = "mrsecret:"

    /** Bundled pens live in the assets under doodle/<category id>/<doodle id>. */
    const val INNER_ASSET_DIR = "doodle"
    const val INNER_INFO_ASSET = "$INNER_ASSET_DIR/doodle_info.json"

    /** The category of the user's collected pens, not in the material data. */
    const val CATEGORY_COLLECTED = -1

    /** The pen data as the material server (or the bundled file) gives it. */
    class DoodleOnlineInfo {
        @SerializedName("update")
        var update: String = ""

        @SerializedName("version")
        var version: Int = 0

        @SerializedName("data")
        var data: List<DoodleCategory> = ArrayList()
    }

    /** The one-shot prompt of the doodle panel. */
    class PromptConfig {
        fun isPromptShown(): Boolean = prefs.getBoolean(KEY_PROMPT_SHOWN, false)

        fun markPromptShown() {
            prefs.edit().putBoolean(KEY_PROMPT_SHOWN, true).apply()
        }
    }

    @JvmField
    val config = PromptConfig()

    /** The colours of the pen colour picker. */
    private val colors = listOf(
        "#FFFFFF", "#000000", "#FB5986", "#E45252", "#FFA722", "#FBE26B", "#7FB77E", "#5AA9E0", "#9B86D1"
    )

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var internalInfo: DoodleOnlineInfo? = null

    /** Reads the bundled pen list once. */
    @JvmStatic
    fun load(): DoodleOnlineInfo {
        internalInfo?.let { return it }
        val info = try {
            AppContext.getContext().assets.open(INNER_INFO_ASSET).use {
                Gson().fromJson(InputStreamReader(it, Charsets.UTF_8), DoodleOnlineInfo::class.java)
            } ?: DoodleOnlineInfo()
        } catch (e: Exception) {
            DoodleOnlineInfo()
        }
        internalInfo = info
        return info
    }

    @JvmStatic
    fun getInternalDoodleInfo(): DoodleOnlineInfo = load()

    /** Version of the bundled list; a higher one than the saved version is imported at start. */
    @JvmStatic
    fun getLocalVersion(): Int = load().version

    @JvmStatic
    fun getSavedInternalVersion(): Int = prefs.getInt(KEY_SAVED_INTERNAL_VERSION, 0)

    @JvmStatic
    fun setSavedInternalVersion(version: Int) {
        prefs.edit().putInt(KEY_SAVED_INTERNAL_VERSION, version).apply()
    }

    @JvmStatic
    fun isInternalDoodle(doodleId: Int): Boolean =
        load().data.any { category -> category.doodleList?.any { it.doodleId == doodleId } == true }

    /** The app's own categories: the collected pens. */
    @JvmStatic
    fun getInnerCategories(): List<DoodleCategory> = listOf(DoodleCategory().apply {
        categoryId = CATEGORY_COLLECTED
        categorySort = -1
        lockLocalState = 1
    })

    @JvmStatic
    fun getColorList(): List<String> = colors

    /** Root of the doodle materials, with a trailing separator. */
    @JvmStatic
    fun getMaterialDir(): String =
        PathUtil.getFilesPath(AppContext.getContext(), "doodle_material") + File.separator

    /** Folder of the downloaded pens (one folder per doodle id), with a trailing separator. */
    @JvmStatic
    fun getDoodleRootPath(): String = getMaterialDir() + "online" + File.separator

    /** The stamp of the last pen data taken from the server ("" before the first). */
    @JvmStatic
    fun getLastUpdateTime(): String = prefs.getString(KEY_UPDATE_TIME, "") ?: ""

    @JvmStatic
    fun setLastUpdateTime(update: String) {
        prefs.edit().putString(KEY_UPDATE_TIME, update).apply()
    }

    /** Sets the data stamp; "" makes the next pull take the whole list again. */
    @JvmStatic
    fun setDataVersion(version: String) {
        setLastUpdateTime(version)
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
}
