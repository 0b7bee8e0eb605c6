package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenralor.sweetphoto.bean.LookMaterial

/**
 * The camera's look panel: the look applied now, and the looks already shown (reported once per
 * showing of the panel). Download events come from [LookMaterialRepository].
 */
class LookViewModel : ViewModel() {

    /** The look applied, null for none. */
    val selectedLookLiveData = MutableLiveData<LookMaterial?>()

    /** Online ids of the looks shown since the panel last appeared. */
    val shownItems = HashSet<Long>()

    init {
        LookMaterialRepository.registerLookViewModel(this)
    }

    override fun onCleared() {
        LookMaterialRepository.unregisterLookViewModel(this)
        super.onCleared()
    }

    fun hasCurrentLook(): Boolean = selectedLookLiveData.value != null

    /** Another effect tab was chosen: the looks count as shown anew when the tab comes back. */
    fun onEffectTabChanged() {
        shownItems.clear()
    }
}
