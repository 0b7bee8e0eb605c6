package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

/**
 * Sets the applied look's preset makeup (second in the list, after "None") apart from the
 * group's materials.
 */
class MakeupPresetItemDecoration : RecyclerView.ItemDecoration() {

    private var hasPreset = false

    private val gap = DeviceUtils.dipToPx(10f)

    fun setHasPreset(hasPreset: Boolean) {
        this.hasPreset = hasPreset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasPreset && parent.getChildAdapterPosition(view) == 1) {
            outRect.right = gap
        }
    }
}
