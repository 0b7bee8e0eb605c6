package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper

/**
 * The camera's makeup panel: the selected group, the material applied per makeup type, and the
 * download events the [MakeupMaterialRepository] sends to every registered panel.
 */
class MakeupViewModel : ViewModel() {

    companion object {

        @JvmField
        val CONFIG = Config()

        /** The makeup panel is offered (the makeup test is on). */
        @JvmStatic
        fun isMakeupAvailable(): Boolean = AbTestHelper.isMakeupTestEnabled()

        /** The panel with the online makeup groups (and their colour entries) is in use. */
        @JvmStatic
        fun isNewMakeup(): Boolean = isMakeupAvailable()

        /** Lipstick and blush offer colour entries. */
        @JvmStatic
        fun isMakeupColorOpen(): Boolean = isNewMakeup()

        /** Looks take their makeup icons from the single makeup entries of the editor. */
        @JvmStatic
        fun hasEditor(): Boolean = isNewMakeup()

        /** The makeup tab still shows its new tag and guide. */
        @JvmStatic
        fun isMakeupNew(): Boolean = isMakeupAvailable() && MakeupConfig.isShowNewTag()
    }

    class Config {
        /** Several makeup types apply at once, each group listing its colour entries. */
        val isMultiMode: Boolean
            get() = isMakeupColorOpen()
    }

    val dataEvent by lazy(DataEventFactory)

    val applyMakeupEvent by lazy(ApplyMakeupEventFactory)

    val applyStateEvent by lazy(ApplyStateEventFactory)

    val downloadStartEvent by lazy(DownloadStartEventFactory)

    val downloadProgressEvent by lazy(DownloadUpdateEventFactory)

    val downloadSuccessEvent by lazy(DownloadSuccessEventFactory)

    val downloadFailEvent by lazy(DownloadErrorEventFactory)

    val netErrorEvent by lazy(NetErrorEventFactory)

    val showMakeupGuideEvent by lazy(ShowMakeupVerticalGuideEventFactory)

    /** The group the panel shows, null for the group list. */
    val selectedGroupEvent by lazy(ExpandEventFactory)

    val selectedGroupLiveData = MutableLiveData<MakeupGroup>()

    /** The material applied per makeup type. */
    private val appliedEntities = SparseArray<MakeupWrapper>()

    init {
        MakeupMaterialRepository.registerLookViewModel(this)
    }

    override fun onCleared() {
        MakeupMaterialRepository.unregisterLookViewModel(this)
        super.onCleared()
    }

    fun isApplying(): Boolean = applyStateEvent.value == true

    fun selectGroup(group: MakeupGroup?) {
        selectedGroupLiveData.value = group
        selectedGroupEvent.value = group
    }

    /** The material applied for a makeup type, null for none. */
    fun findEntity(type: Int): MakeupWrapper? = appliedEntities.get(type)

    /** The preset material of a makeup type's group. */
    fun findPresetEntity(type: Int): MakeupWrapper? {
        val group = MakeupMaterialRepository.findMakeupGroupByMakeupType(type) ?: return null
        return group.materials.firstOrNull { it.isPreset } ?: group.extraMaterials.firstOrNull { it.isPreset }
    }

    /**
     * Applies a material to its makeup type; null takes the selected group's type off.
     */
    fun setCurrentEntity(entity: MakeupWrapper?) {
        val type = entity?.getCategory() ?: selectedGroupLiveData.value?.localIndex ?: return
        if (entity == null) {
            appliedEntities.remove(type)
        } else {
            appliedEntities.put(type, entity)
        }
        applyMakeupEvent.value = appliedEntities.clone()
    }

    /** The panel is about to hide: its guide goes with it. */
    fun onBeforeHide() {
        if (showMakeupGuideEvent.value == true) {
            showMakeupGuideEvent.value = false
        }
    }
}
