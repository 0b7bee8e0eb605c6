/*
 * Spaces a two-column grid: every item gets 10dp below it and 5dp on its inner side, so
 * neighbouring columns sit 10dp apart.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.device.DeviceUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Even adapter positions form the left column. A view with no adapter position (-1) gives
        // -1 % 2 == -1 in Java and takes the right-column branch.
        if (position % 2 == 0) {
            // item在左边
            outRect.set(0, 0, DeviceUtils.dipToPx(5.0F), DeviceUtils.dipToPx(10.0F));
        } else {
            // item在右边
            outRect.set(DeviceUtils.dipToPx(5.0F), 0, 0, DeviceUtils.dipToPx(10.0F));
        }
    }
}
