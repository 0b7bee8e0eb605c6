/*
 * Gives every item of a grid RecyclerView a right and bottom gap of SPACING pixels, and also a top
 * gap for items of view type 1 and for adapter positions below 4. The private helpers work from a
 * GridLayoutManager's span count to tell whether a position falls in the last column or in the
 * last row.
 */
package com.elrovio.camera.montage;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.device.DeviceUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted from 11dp once, when the class is loaded, so every item uses the same pixel value.
     */
    private static final int SPACING = DeviceUtils.dipToPx(11.0F);

    /**
     * True when pos + 1 is a multiple of spanCount: with 3 spans, positions 2, 5 and 8 qualify;
     * any other layout manager gives false.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return (pos + 1) % spanCount == 0;
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that has no
        // adapter position, and -1 < 4 puts such a view in the top-gap branch.
        int position = parent.getChildAdapterPosition(view);
        int spacing = SPACING;
        //头部条目和前4个条目设置顶部间距
        if (parent.getChildViewHolder(view).getItemViewType() == 1 || (parent.getChildViewHolder(view).getItemViewType() != 1 && position < 4)) {
            // The left offset stays 0 and the top gap equals SPACING, so these items differ from
            // the others only in their top edge.
            outRect.set(0 , SPACING, spacing, spacing);
        }else {
           outRect.set(0, 0, spacing, spacing);
        }
    }

    private boolean isInLastRow(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds childCount down to a whole number of rows: with 10 children and 3 spans it
            // becomes 9, so only position 9 counts as the last row.
            childCount = childCount - childCount % spanCount;
            return pos >= childCount;
        }
        return false;
    }

    private int spanCountOf(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // -1 marks a layout manager that is not a grid, so callers can tell it apart from a real
        // span count.
        return -1;
    }

}
