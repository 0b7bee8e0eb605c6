/*
 * Paints a header view over a grid RecyclerView, just below the first item, for as long as that
 * item is the first visible one. The header's height shrinks in proportion to how much of the item
 * is still on screen. The header is never attached to the list; it is measured, laid out and drawn
 * onto the canvas by hand in each pass.
 */
package com.telriren.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.device.DeviceUtils;

public class GridTopDecoration extends RecyclerView.ItemDecoration {
        private final View headerView;

        public GridTopDecoration(Context context) {
            // Inflated with no parent, so its layout params are set by hand on each draw.
            headerView = LayoutInflater.from(context).inflate(R.layout.item_album_grid_header, null);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                int firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Once the first item scrolls out of view, nothing is drawn.
                if (firstVisibleItemPosition != 0) {
                    return; // 只处理第一个 item
                }

                // 获取第一个 ViewHolder
                RecyclerView.ViewHolder firstViewHolder = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition);
                if (firstViewHolder != null) {
                    View firstItemView = firstViewHolder.itemView;
                    int itemViewHeight = firstItemView.getHeight();
                    int topOffset = firstItemView.getBottom();

                    // Worked example: an item 200 px tall whose bottom sits at 100 px gives scale
                    // 0.5, so the header is drawn at half of 50 dp. A fully shown item at top 0
                    // gives 1.
                    float scale = ((float) topOffset / itemViewHeight);
                    headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.dipToPx(50.0F) * scale)));

                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                            View.MeasureSpec.EXACTLY);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (DeviceUtils.dipToPx(50.0F)*scale), View.MeasureSpec.EXACTLY); // 自定义高度

                    headerView.measure(widthMeasureSpec, heightMeasureSpec);

                    // The header's top lines up with the bottom edge of the first item.
                    int topMargin = topOffset;
                    headerView.layout(
                            parent.getPaddingLeft(),
                            topMargin,
                            parent.getPaddingLeft() + headerView.getMeasuredWidth(),
                            topMargin + headerView.getMeasuredHeight()
                    );

                    // draw() paints in the view's own coordinates, so the canvas is shifted down
                    // to the item's bottom; save and restore keep that shift out of later drawing.
                    c.save();
                    c.translate(0, topOffset);
                    headerView.draw(c);
                    c.restore();
                }
            }
        }
    }
