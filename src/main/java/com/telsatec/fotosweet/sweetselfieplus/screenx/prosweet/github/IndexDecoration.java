package com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of the country list. A condition decides, per row, whether a decoration applies; the
 * decoration given as TYPE_DIVIDER (1) draws a thin line under the row.
 */
public class IndexDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_DIVIDER = 1;

    public interface Condition {
        boolean apply(RecyclerView parent, int itemPosition);
    }

    private final SparseArray<Condition> conditions = new SparseArray<>();
    private final Paint paint = new Paint();

    public IndexDecoration() {
        paint.setColor(Color.parseColor("#FFEEEEEE"));
    }

    public void addCondition(int type, Condition condition) {
        conditions.put(type, condition);
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        Condition condition = conditions.get(TYPE_DIVIDER);
        return condition != null && position != RecyclerView.NO_POSITION && condition.apply(parent, position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, paint);
            }
        }
    }
}
