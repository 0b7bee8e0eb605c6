/*
 * Turns camera-screen tip requests into LiveData events that the UI can observe. Each show method
 * returns early on null input, writes display settings such as duration onto its FloatTipsLiveData
 * and then publishes a value. It sets the value directly on the main thread and uses postValue
 * otherwise, so worker threads can call these methods too. The MainCameraComponent callbacks
 * always post. Each event holder is created lazily on first access through its public getter, so
 * publishers and observers share one instance per kind.
 */
package com.telriren.twocamera.onefoto.cover.tips

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elrovio.camera.mvp.base.MainCameraComponent
import com.elrovio.util.MainThreadHelper
import com.telriren.twocamera.onefoto.cover.FloatTipsLiveData
import com.zenralor.sweetphoto.bean.Filter

class TipsViewModel(application: Application) : AndroidViewModel(application),
    MainCameraComponent {

    /**
     * The public properties at the end of the class read these lazy holders, so nothing is
     * allocated until a tip of that kind is shown or observed.
     */
    private val tipsEventDelegate = lazy { MutableLiveData<Pair<String, Long>>() }

    private val showOrDismissUndoPaintEventDelegate = lazy { MutableLiveData<Boolean>() }

    private val showArCoreTipsEventDelegate = lazy { MutableLiveData<Int>() }

    private val floatingTipsEventDelegate = lazy { FloatTipsLiveData<String>() }

    private val multiFloatingTipsEventDelegate = lazy { FloatTipsLiveData<Pair<String, String>>() }

    private val filterTipsEventDelegate = lazy { FloatTipsLiveData<Pair<Filter, String>>() }

    private val makeupTipsEventDelegate = lazy { FloatTipsLiveData<Pair<String, String>>() }

    /**
     * Sends the text paired with how long to show it. The value is set directly only on the main
     * thread, because LiveData forbids setting it from other threads.
     */
    fun showTips(tips: String, duration: Long = 800L) {
        if (MainThreadHelper.isMainThread()) {
            tipsEvent.value = Pair(tips, duration)
        } else {
            tipsEvent.postValue(Pair(tips, duration))
        }
    }

    fun showFloatingTips(tips: String?, duration: Long = 800L, isLeftToRight: Boolean = true) {
        tips ?: return
        // The settings are written before the value, so an observer that reads them on delivery
        // sees this call's duration and flag.
        floatingTipsEvent.duration = duration
        floatingTipsEvent.enabled = isLeftToRight
        if (MainThreadHelper.isMainThread()) {
            floatingTipsEvent.value = tips
        } else {
            floatingTipsEvent.postValue(tips)
        }
    }

    /**
     * 多点浮动提示
     * @param tips 文字提示
     * @param multiTips 多点信息
     * @param duration 显示时长
     */
    fun showMultiFloatingTips(
        tips: String?,
        multiTips: String,
        duration: Long = 800L,
        isLeftToRight: Boolean = true
    ) {
        tips ?: return
        multiFloatingTipsEvent.duration = duration
        multiFloatingTipsEvent.enabled = isLeftToRight
        if (MainThreadHelper.isMainThread()) {
            multiFloatingTipsEvent.value = Pair(tips, multiTips)
        } else {
            multiFloatingTipsEvent.postValue(Pair(tips, multiTips))
        }
    }

    fun showFilterFloatingTips(
        filter: Filter?,
        categoryName: String?,
        duration: Long = 2000L,
        isLeftToRight: Boolean = true
    ) {
        filter ?: return
        categoryName ?: return
        // A filter whose filterId is 0 produces no tip.
        if (filter.filterId == 0) {
            return
        }
        // filterId -17111 keeps the tip but with empty category text; otherwise a category such as
        // "Portrait" becomes "- Portrait -".
        val filterPointTips =
            if (filter.filterId == -17111) "" else "- $categoryName -"
        filterTipsEvent.duration = duration
        filterTipsEvent.enabled = isLeftToRight
        if (MainThreadHelper.isMainThread()) {
            filterTipsEvent.value = Pair(filter, filterPointTips)
        } else {
            filterTipsEvent.postValue(Pair(filter, filterPointTips))
        }
    }

    /**
     * No duration is set here, so makeupTipsEvent keeps whatever duration it already had. A null
     * color is sent as an empty string.
     */
    fun showMakeupFloatingTips(tips: String?, color: String?, isLeftToRight: Boolean = true) {
        tips ?: return
        makeupTipsEvent.enabled = isLeftToRight
        if (MainThreadHelper.isMainThread()) {
            makeupTipsEvent.value = Pair(tips, color ?: "")
        } else {
            makeupTipsEvent.postValue(Pair(tips, color ?: ""))
        }
    }

    /**
     * Always posts, even from the main thread, so delivery happens on a later main-loop pass.
     * Several posts made before delivery keep only the last value.
     */
    override fun showOrDismissPainUndoButton(isShow: Boolean) {
        showOrDismissUndoPaintEvent.postValue(isShow)
    }

    override fun showArCoreTips(tipsType: Int) {
        showArCoreTipsEvent.postValue(tipsType)
    }

    /**
     * FPS updates are accepted and ignored.
     */
    override fun onArCoreOutputFpsUpdate(fps: Int) {
    }

    /**
     * Reading this getter creates the lazy holder if needed, so the show methods and the UI
     * observe the same instance.
     */
    val tipsEvent: MutableLiveData<Pair<String, Long>>
        get() = tipsEventDelegate.value

    val showOrDismissUndoPaintEvent: MutableLiveData<Boolean>
        get() = showOrDismissUndoPaintEventDelegate.value

    val showArCoreTipsEvent: MutableLiveData<Int>
        get() = showArCoreTipsEventDelegate.value

    val floatingTipsEvent: FloatTipsLiveData<String>
        get() = floatingTipsEventDelegate.value

    val multiFloatingTipsEvent: FloatTipsLiveData<Pair<String, String>>
        get() = multiFloatingTipsEventDelegate.value

    val filterTipsEvent: FloatTipsLiveData<Pair<Filter, String>>
        get() = filterTipsEventDelegate.value

    val makeupTipsEvent: FloatTipsLiveData<Pair<String, String>>
        get() = makeupTipsEventDelegate.value
}
