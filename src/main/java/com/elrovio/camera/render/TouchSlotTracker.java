/*
 * Maps touch pointer ids onto ten fixed slots and reports each slot's begin, move and end to a
 * listener, with coordinates normalized by the size from setSize. A pointer gets a free slot only
 * when it first appears inside the bounds. It keeps that slot index until it ends or leaves the
 * bounds, and endAll closes every open slot.
 */
package com.elrovio.camera.render;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public class TouchSlotTracker {
    private ARRenderListener listener;
    private static final int MAX_SLOTS = 10;
    private static final int MAX_POINTERS = 10;
    /**
     * Must be set through setSize before any update; with zero, the float divisions in the notify
     * methods yield infinity or NaN.
     */
    private int width;
    private int height;

    private class TouchSlot {
        int x;
        int y;
        int id;
        boolean active;
        /**
         * 自身索引
         */
        int index;
    }

    private TouchSlot[] slots = new TouchSlot[MAX_SLOTS];

    public TouchSlotTracker() {
        for (int i = 0; i < MAX_SLOTS; i++) {
            slots[i] = new TouchSlot();
        }
    }

    public void setListener(ARRenderListener listener) {
        this.listener = listener;
    }

    public void setSize(@NonNull Rect size) {
        width = size.width();
        height = size.height();
    }

    public void updateSlot(boolean isEnd, int x, int y, int id) {
        boolean inBounds = isInBounds(x, y);
        int i = 0;
        // Looks for an active slot already holding this id; i equals MAX_SLOTS when none does.
        for (; i < MAX_SLOTS; i++) {
            if (slots[i].active && slots[i].id == id) {
                break;
            }
        }
        // id为 id 的点是一个完全新的点，需要分配新的slot
        if (i == MAX_SLOTS) {
            // A new id outside the bounds, or arriving while all ten slots are active, is ignored.
            if (inBounds) {
                int index = 0;
                for (; index < MAX_SLOTS; index++) {
                    if (!slots[index].active) {
                        break;
                    }
                }
                if (index != MAX_SLOTS) {
                    slots[index].active = true;
                    slots[index].x = x;
                    slots[index].y = y;
                    slots[index].index = index;
                    slots[index].id = id;
                    // notifyEnd sends onTouchBegin; a new point that is also an end gets a begin
                    // and an immediate end in the same call.
                    notifyEnd(x, y, index);
                    if (isEnd) {
                        slots[index].active = false;
                        notifyUpdate(x, y, index);
                    }
                }
            }
        } else {
            // 之前id为id的点的属于已经是一个有效点了
            if (inBounds) {
                if (isEnd) {
                    slots[i].active = false;
                    notifyUpdate(x, y, i);
                } else {
                    slots[i].x = x;
                    slots[i].y = y;
                    // notifyBegin sends onTouchMove for the stored position.
                    notifyBegin(x, y, i);
                }
            } else {
                // Leaving the bounds ends the slot at the clamped edge; with width 100, x 130 is
                // reported as 100, so 1.0.
                slots[i].active = false;
                notifyUpdate(clampWidth(x), clampHeight(y), i);
            }
        }
    }

    public void endAll() {
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (slots[i].active) {
                slots[i].active = false;
                // Ends at the last stored position, since no new coordinates arrive.
                notifyUpdate(slots[i].x, slots[i].y, i);
            }
        }

    }

    private boolean isInBounds(int x, int y) {
        if (x < 0) return false;
        if (y < 0) return false;
        if (x > width) return false;
        if (y > height) return false;
        return true;
    }

    private int clampWidth(int x) {
        if (x < 0) return 0;
        if (x > width) return width;
        return x;
    }

    private int clampHeight(int y) {
        if (y < 0) return 0;
        if (y > height) return height;
        return y;
    }

    private void notifyBegin(int x, int y, int index) {
        if (listener != null) {
            listener.onTouchMove((float) x / width, (float) y / height, index);
        }
    }

    private void notifyUpdate(int x, int y, int index) {
        if (listener != null) {
            listener.onTouchEnd((float) x / width, (float) y / height, index);
        }
    }

    private void notifyEnd(int x, int y, int index) {
        if (listener != null) {
            listener.onTouchBegin((float) x / width, (float) y / height, index);
        }
    }

}
