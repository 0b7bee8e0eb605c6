package com.telriren.easyfoto.sticker

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil
import com.renvozo.global.billing.util.AppContext
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerCategory
import com.zenralor.sweetphoto.bean.StickerGroup
import java.io.File
import java.io.InputStreamReader

/**
 * Settings and paths of the sticker materials: the bundled sticker list and its version, the
 * online data stamp, the user's pinned group order, the last opened group and the one-shot flags
 * of the sticker manager.
 */
class StickerConfig private constructor() {

    /** The sticker data as the material server (or the bundled file) gives it. */
    class StickerOnlineInfo {
        @SerializedName("update")
        var update: String = ""

        @SerializedName("version")
        var version: Int = 0

        @SerializedName("data")
        var data: List<StickerCategory>? = null
    }

    private val cachedInfo: StickerOnlineInfo by lazy {
        try {
            AppContext.getContext().assets.open(INNER_INFO_ASSET).use {
                Gson().fromJson(InputStreamReader(it, Charsets.UTF_8), StickerOnlineInfo::class.java)
            } ?: StickerOnlineInfo()
        } catch (e: Exception) {
            StickerOnlineInfo()
        }
    }

    /** The bundled sticker list. */
    fun getCachedOnlineInfo(): StickerOnlineInfo = cachedInfo

    /** Version of the bundled list; a higher one than getLocalVersion is imported at start. */
    fun getRemoteVersion(): Int = cachedInfo.version

    fun getLocalVersion(): Int = prefs.getInt(KEY_LOCAL_VERSION, 0)

    fun setLocalVersion(version: Int) {
        prefs.edit().putInt(KEY_LOCAL_VERSION, version).apply()
    }

    fun getThumbnailPath(sticker: Sticker): String =
        "file:///android_asset/$INNER_ASSET_DIR/${sticker.groupId}/${sticker.stickerId}/thumbnail.png"

    /** The app's own categories, not in the material data: recently used and recommended. */
    fun getExtraCategories(): List<StickerCategory> {
        return intArrayOf(CATEGORY_HISTORY, CATEGORY_RECOMMEND).mapIndexed { index, id ->
            StickerCategory().apply {
                categoryId = id
                categorySort = -2 + index
                lockLocalState = 1
            }
        }
    }

    /** One group per own category, holding its stickers. */
    fun getExtraGroups(): List<StickerGroup> {
        return intArrayOf(CATEGORY_HISTORY, CATEGORY_RECOMMEND).map { id ->
            StickerGroup().apply {
                groupId = id
                categoryId = id
                internalState = 1
                groupName = getGroupName(id)
            }
        }
    }

    fun getGroupName(groupId: Int): String {
        cachedInfo.data?.forEach { category ->
            category.stickerPacks?.firstOrNull { it.groupId == groupId }?.groupName?.let { return it }
        }
        return ""
    }

    /** True for a group of the bundled list. */
    fun isLocalGroup(groupId: Int): Boolean =
        cachedInfo.data?.any { category -> category.stickerPacks?.any { it.groupId == groupId } == true } == true

    /** The stamp of the last sticker data taken from the server ("" before the first). */
    fun getLocalUpdateTag(): String = prefs.getString(KEY_UPDATE_TAG, "") ?: ""

    fun setUpdateTag(update: String) {
        prefs.edit().putString(KEY_UPDATE_TAG, update).apply()
    }

    /** True once the user's own group order is kept (after the first download or a reorder). */
    fun usesPinnedOrder(): Boolean = prefs.contains(KEY_PINNED_GROUPS)

    /** The user's group order, first shown first; a new list the caller may change and save. */
    fun getPinnedGroupIds(): ArrayList<Int> {
        val saved = prefs.getString(KEY_PINNED_GROUPS, "") ?: ""
        return saved.split(',').mapNotNull { it.trim().toIntOrNull() }.toCollection(ArrayList())
    }

    fun savePinnedGroupIds(ids: List<Int>) {
        prefs.edit().putString(KEY_PINNED_GROUPS, ids.joinToString(",")).apply()
    }

    fun resetPinnedGroups() {
        prefs.edit().remove(KEY_PINNED_GROUPS).apply()
    }

    /** Takes the key of a "mrsecret:<key>" feedback message; the next pull fetches the whole list. */
    fun applySecretCode(message: String?) {
        if (message == null || !message.startsWith(SECRET_PREFIX)) return
        prefs.edit().putString(KEY_PRE_RELEASE, message.substring(SECRET_PREFIX.length).trim()).apply()
        setDataVersion("")
    }

    companion object {
        private const val PREFS_NAME = "STICKER_CONFIG"
        private const val KEY_LOCAL_VERSION = "LOCAL_VERSION"
        private const val KEY_UPDATE_TAG = "UPDATE_TAG"
        private const val KEY_PINNED_GROUPS = "PINNED_GROUPS"
        private const val KEY_LAST_GROUP = "LAST_GROUP_ID"
        private const val KEY_MANAGE_PROMPT = "MANAGE_PROMPT_SHOWN"
        private const val KEY_PRE_RELEASE = "PRE_RELEASE_KEY"
        private const val SECRET_PREFIX = "mrsecret:"
        const val INNER_ASSET_DIR = "sticker"
        const val INNER_INFO_ASSET = "$INNER_ASSET_DIR/sticker_info.json"
        const val CATEGORY_HISTORY = -1
        const val CATEGORY_RECOMMEND = -2

        val instance: StickerConfig by lazy { StickerConfig() }

        @JvmField
        val INSTANCE: StickerConfig = instance

        private val prefs: SharedPreferences
            get() = AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /** Root of the sticker materials, with a trailing separator. */
        @JvmStatic
        fun getDownloadRootPath(): String =
            PathUtil.getFilesPath(AppContext.getContext(), "sticker_material") + File.separator

        /** Folder of the downloaded stickers (one folder per group id), with a trailing separator. */
        @JvmStatic
        fun getStickerDownloadDir(): String = getDownloadRootPath() + "online" + File.separator

        /** The pre-release key sent with material requests ("" when none was entered). */
        @JvmStatic
        fun getPreReleaseKey(): String = prefs.getString(KEY_PRE_RELEASE, "") ?: ""

        /** Sets the data stamp; "" makes the next pull take the whole list again. */
        @JvmStatic
        fun setDataVersion(version: String) {
            instance.setUpdateTag(version)
        }

        @JvmStatic
        fun saveLastGroupId(groupId: Int) {
            prefs.edit().putInt(KEY_LAST_GROUP, groupId).apply()
        }

        /** The group the sticker panel opened last, or the recommended one before any. */
        @JvmStatic
        fun getStickerTabId(): Int = prefs.getInt(KEY_LAST_GROUP, CATEGORY_RECOMMEND)

        @JvmStatic
        fun isManagePromptShown(): Boolean = prefs.getBoolean(KEY_MANAGE_PROMPT, false)

        @JvmStatic
        fun markManagePromptShown() {
            prefs.edit().putBoolean(KEY_MANAGE_PROMPT, true).apply()
        }

        /** From now on the groups keep the user's order (pinned list) rather than the server's. */
        @JvmStatic
        fun sortEffects() {
            if (!instance.usesPinnedOrder()) {
                instance.savePinnedGroupIds(emptyList())
            }
        }

        /** Saves the group order after the user reordered or deleted groups in the manager. */
        @JvmStatic
        fun updateConfigJson(groupIds: List<Int>) {
            instance.savePinnedGroupIds(groupIds)
        }
    }
}
