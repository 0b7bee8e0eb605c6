/*
 * A RecyclerView decoration that, when AbTestHelper.isFeatureE is on, leaves a gap to the right of
 * adapter position 0 and draws a small rounded bar in that gap. getItemOffsets makes the gap and
 * onDraw paints the bar centred in it. setSelected switches the paint between translucent white
 * and translucent black. With the flag off, it adds no offset and draws nothing.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.renvozo.library.device.DeviceUtils;

public class BeautyIndicatorDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private RectF dotRect = new RectF();

    private boolean selected = true;

    private boolean showDot = false;

    private int dotY;
    private int itemOffset;
    private int dotRadius;

    public BeautyIndicatorDecoration() {
        // The flag is read once here, so a later change needs a new decoration.
        showDot = AbTestHelper.isFeatureE();
        dotY = DeviceUtils.dipToPx(25);
        itemOffset = DeviceUtils.dipToPx(27);
        dotRadius = DeviceUtils.dipToPx(2.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x2affffff);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        paint.setColor(selected ? 0x4dffffff : 0x4d000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // If the view has no adapter position, this returns -1 and no offset is set.
        int itemPisition = parent.getChildAdapterPosition(view);
        if(showDot) {
            if(itemPisition == 0) {
                // itemOffset is the gap's width and sets where the bar goes in onDraw.
                outRect.right = itemOffset;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int childCount = parent.getChildCount();
        // dotY is worked out again on every draw as 19.5dp above the parent's vertical centre,
        // replacing the value from the constructor.
        dotY = parent.getHeight() / 2 - DeviceUtils.dipToPx(19.5f);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int itemPosition = parent.getChildAdapterPosition(child);
            if(showDot) {
                if(itemPosition == 0) {
                    // Half of itemOffset puts the bar in the middle of the gap after item 0.
                    final int dotX = child.getRight() + itemOffset / 2;
                    dotRect.set(dotX, dotY, dotX, dotY);
                    // The rect starts as a point, and the negative insets grow it to 2dp wide and
                    // 13dp tall, centred on (dotX, dotY), with 2.5dp corner radius.
                    dotRect.inset(-DeviceUtils.dipToPx(1), -DeviceUtils.dipToPx(6.5f));
                    canvas.drawRoundRect(dotRect, dotRadius, dotRadius, paint);
                }
            }
        }
    }
}
