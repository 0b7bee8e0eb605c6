/*
 * Adds horizontal spacing between item groups in a RecyclerView and draws a small light-gray dot
 * centred in each gap. Group boundaries are read from the adapter's items: a HeaderItem flagged as
 * a new group marks a start, and a GroupItem followed by a non-GroupItem marks an end.
 * getItemOffsets reserves the gap beside each boundary child, and onDraw paints the dot inside
 * that reserved space. Nothing is spaced or drawn until setAdapter has supplied the adapter.
 */
package com.elrovio.camera.makeup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.puckerrecyclerview.GroupItem;
import com.renvozo.puckerrecyclerview.HeaderItem;
import com.renvozo.puckerrecyclerview.PuckerItem;

public class MakeupItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Absolute y of every dot in the parent's canvas, not relative to a child, so all dots sit on
     * one horizontal line.
     */
    private int circleCenterY = DisplayUtils.dpToPx(25.0F);
    /**
     * Width reserved beside each boundary child; dots are drawn at its midpoint, e.g. 40dp gap
     * puts the dot 20dp from the child edge.
     */
    private int gapWidth = DisplayUtils.dpToPx(40.0F);
    private int circleRadius = DisplayUtils.dpToPx(2.5F);

    private Paint paint;


    private MakeupAdapter adapter;

    public MakeupItemDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.LTGRAY);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // End and start are checked separately, so an item matching both gets gaps on both sides.
        if (isGroupEnd(position)) {
            outRect.right = gapWidth;
        }
        if (isGroupStart(position)) {
            outRect.left = gapWidth;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            // else-if means an item that is both an end and a start gets only the end dot.
            if (isGroupEnd(position)) {
                c.drawCircle(child.getRight() + gapWidth / 2, circleCenterY, circleRadius, paint);
            } else if (isGroupStart(position)) {
                c.drawCircle(child.getLeft() - gapWidth / 2, circleCenterY, circleRadius, paint);
            }
        }
    }


    /**
     * Position 0 is never a start, so the first item never gets a left gap; this also rejects
     * NO_POSITION (-1) for children being removed.
     */
    private boolean isGroupStart(int position) {
        if (adapter == null) {
            return false;
        }
        if (position < 1) {
            return false;
        }
        PuckerItem item = adapter.getItem(position);
        if (item instanceof HeaderItem) {
            return ((HeaderItem) item).isNewGroup();
        }
        return false;
    }

    private boolean isGroupEnd(int position) {
        if (adapter == null) {
            return false;
        }
        // Rejects NO_POSITION (-1), which getChildAdapterPosition returns for children no longer
        // bound to the adapter.
        if (position < 0) {
            return false;
        }
        PuckerItem currentItem = adapter.getItem(position);
        PuckerItem nextItem = adapter.getItem(position + 1);
        //若果下一个不是group分类了，则表示此时已经是一个group的最后一个了
        return currentItem instanceof GroupItem &&
                !(nextItem instanceof GroupItem);
    }


    /**
     * Must be called before layout for any spacing or dots to appear; both boundary checks return
     * false while the adapter is null.
     */
    public void setAdapter(MakeupAdapter adapter) {
        this.adapter = adapter;
    }
}
