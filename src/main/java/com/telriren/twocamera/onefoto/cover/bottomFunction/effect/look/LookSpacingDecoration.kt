/*
 * Sets horizontal offsets for look list items: 10dp on the right of every item, plus a 12dp left
 * inset on adapter position 0 only.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.look

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

class LookSpacingDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Gaps come only from right offsets, so neighbours sit 10dp apart.
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.set(DeviceUtils.dipToPx(12f),0,DeviceUtils.dipToPx(10f),0)
        }else{
            outRect.set(0,0,DeviceUtils.dipToPx(10f),0)
        }
    }

}
