package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import com.elrovio.util.common.PrefsBase
import com.renvozo.global.billing.util.AppContext

/**
 * Stored state of the camera's makeup panel: the material data version, the built-in data flag,
 * the new tag, and the defaults per makeup type.
 */
object MakeupConfig {

    private const val PREF_NAME = "MakeupMaterialConfig"
    private const val KEY_DATA_VERSION = "makeup_data_version"
    private const val KEY_DEFAULT_DATA_INSERTED = "default_data_inserted"
    private const val KEY_MAKEUP_NEW = "makeup_new"
    private const val SUFFIX_MATERIAL_ID = "_MATERIAL_ID"
    private const val SUFFIX_COLOR_ID = "_COLOR_ID"

    /** "-1" matches no material. */
    private const val NO_ID = "-1"

    private val prefs: PrefsBase by lazy { PrefsBase(AppContext.getContext(), PREF_NAME) }

    @JvmStatic
    fun getMakeupDataVersion(): String = prefs.getString(KEY_DATA_VERSION, "") ?: ""

    @JvmStatic
    fun setMakeupDataVersion(version: String?) {
        prefs.putString(KEY_DATA_VERSION, version ?: "")
    }

    @JvmStatic
    fun isDefaultDataInserted(): Boolean = prefs.getBoolean(KEY_DEFAULT_DATA_INSERTED, false)

    @JvmStatic
    fun setDefaultDataInserted(inserted: Boolean) {
        prefs.putBoolean(KEY_DEFAULT_DATA_INSERTED, inserted)
    }

    @JvmStatic
    fun isShowNewTag(): Boolean = prefs.getBoolean(KEY_MAKEUP_NEW, true)

    @JvmStatic
    fun setMakeupNew(isNew: Boolean) {
        prefs.putBoolean(KEY_MAKEUP_NEW, isNew)
    }

    /** The slider's default for a type: lipstick 70, blush 50, the others 70. */
    @JvmStatic
    fun getDefaultAlpha(type: Int): Int = if (type == 10) 50 else 70

    /** The online id of the material applied by default for a type, "-1" for none. */
    @JvmStatic
    fun getDefaultMaterialId(type: Int): String = prefs.getString(type.toString() + SUFFIX_MATERIAL_ID, NO_ID) ?: NO_ID

    /** The online id of the colour applied by default for a type, "-1" for none. */
    @JvmStatic
    fun getDefaultColorId(type: Int): String = prefs.getString(type.toString() + SUFFIX_COLOR_ID, NO_ID) ?: NO_ID
}
