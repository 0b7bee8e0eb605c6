/*
 * Tracks which effect tab and which suspend panel are showing, each held in a lazily created
 * MutableLiveData that views observe. show and showSuspend post a new value only when it differs
 * from the current one. Before each show call, the current tab is remembered so that showLast can
 * return to it. addSpm reports a page-enter event to PageTracker, using a page code chosen per
 * tab.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.suspend.EffectSuspendFunction
import com.zenralor.arrayone.serviceone.spm.PageTracker
import com.zenralor.arrayone.serviceone.spm.model.PositionModel

class EffectFunctionViewModel(application: Application) : AndroidViewModel(application) {

    private var lastFunction: EffectFunction? = null
    private var lastSuspendFunction: EffectSuspendFunction? = null
    val effectFunctionChangeEvent by lazy {
        MutableLiveData<EffectFunction?>()
    }
    val effectSuspendFunctionChangeEvent by lazy {
        MutableLiveData<EffectSuspendFunction?>()
    }

    /**
     * This is also true when both the argument and the current value are null.
     */
    fun isShowSuspend(effectSuspendFunction: EffectSuspendFunction?): Boolean {
        return effectSuspendFunctionChangeEvent.value == effectSuspendFunction
    }

    /**
     * postValue delivers the value on the main thread later. Until that dispatch, value, isShow
     * and this equality check still see the previous tab.
     */
    fun show(effectFunction: EffectFunction?) {
        // The current tab is saved even when the call returns early. For example, show(Beauty)
        // while Beauty is showing sets lastFunction to Beauty.
        effectFunctionChangeEvent.value?.apply {
            lastFunction = this
        }
        if (effectFunctionChangeEvent.value == effectFunction) {
            return
        }
        effectFunctionChangeEvent.postValue(effectFunction)
    }

    fun isShowBeauty(): Boolean {
        return isShow(EffectFunction.Beauty)
    }

    fun isShowFilter(): Boolean {
        return isShow(EffectFunction.Filter)
    }

    fun isShowLook(): Boolean {
        return isShow(EffectFunction.Look)
    }

    fun isShowMakeup(): Boolean {
        return isShow(EffectFunction.Makeup)
    }

    /**
     * Look is the fallback when no tab has been recorded yet. If lastFunction equals the current
     * tab, nothing is posted.
     */
    fun showLast() {
        show(lastFunction?:EffectFunction.Look)
    }

    fun isShow(effectFunction: EffectFunction): Boolean {
        return effectFunctionChangeEvent.value == effectFunction
    }

    /**
     * Does nothing if either argument is null. The page id is the simple class name of obj.
     */
    fun addSpm(obj: Any?, mode: EffectFunction?) {
        if (obj == null || mode == null)
            return
        val positionModel = PositionModel()
        positionModel.setPageId(obj.javaClass.simpleName)
        positionModel.setRef(obj)
        val tag = mode.tag
        // Each of the four tags maps to its own page code. Because every enum entry is covered,
        // any non-null mode sets a page before onPageEnter.
        if (EffectFunction.Beauty.tag.equals(tag)) {
            positionModel.setPage("1001_00_02")
        } else if (EffectFunction.Makeup.tag.equals(tag)) {
            positionModel.setPage("1001_00_03")
        } else if (EffectFunction.Filter.tag.equals(tag)) {
            positionModel.setPage("1001_00_04")
        } else if (EffectFunction.Look.tag.equals(tag)) {
            positionModel.setPage("1001_00_01")
        }
        PageTracker.getInstance().onPageEnter(positionModel)
    }

    fun showSuspend(effectSuspendFunction: EffectSuspendFunction?) {
        lastSuspendFunction = effectSuspendFunctionChangeEvent.value
        if (lastSuspendFunction == effectSuspendFunction) {
            return
        }
        effectSuspendFunctionChangeEvent.postValue(effectSuspendFunction)
    }

}
