/*
 * Extends RecyclerView's default item animator so items whose bounds change size scale from their
 * old size to the new one alongside the default move. animatePersistence presets the inverse scale
 * and queues a PendingScale, and runPendingAnimations starts the queued scales. Those scales are
 * delayed by the remove duration if a remove was requested while a scale was pending. Both
 * removeDelay and hasPendingScale are reset when a scale animation ends.
 */
package com.telriren.overlay.album;

import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScaleItemAnimator extends DefaultItemAnimator {
    private class PendingScale {
        RecyclerView.ViewHolder viewHolder;
        float fromScaleX;
        float fromScaleY;
        float toScaleX;
        float toScaleY;

        PendingScale(RecyclerView.ViewHolder viewHolder, float fromScaleX, float fromScaleY, float toScaleX, float toScaleY) {
            this.viewHolder = viewHolder;
            this.fromScaleX = fromScaleX;
            this.fromScaleY = fromScaleY;
            this.toScaleX = toScaleX;
            this.toScaleY = toScaleY;
        }
    }

    private List<PendingScale> pendingScales = new ArrayList<>();
    private long removeDelay = 0;
    private boolean hasPendingScale = false;

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        int preWidth = preInfo.right - preInfo.left;
        int preHeight = preInfo.bottom - preInfo.top;

        int postWidth = postInfo.right - postInfo.left;
        int postHeight = postInfo.bottom - postInfo.top;
        boolean hasScale = false;
        // Zero-size end bounds are skipped so the division below cannot divide by zero, and items
        // whose size is unchanged are left to the default animation.
        if (postWidth != 0 && postHeight != 0 && (preWidth != postWidth || preHeight != postHeight)) {

            //取反
            float scaleX = (float) preWidth / (float) postWidth;
            float scaleY = (float) preHeight / (float) postHeight;

            // Pivoting at the top-left corner keeps scaling anchored to the left/top corner the
            // default move animation positions.
            viewHolder.itemView.setPivotX(0);
            viewHolder.itemView.setPivotY(0);

            viewHolder.itemView.setScaleX(scaleX);
            viewHolder.itemView.setScaleY(scaleY);
            pendingScales.add(new PendingScale(viewHolder, scaleX, scaleY, 1.0f, 1.0f));
            hasScale = true;
            hasPendingScale = true;
        }


        // Returning true when a scale was queued makes RecyclerView call runPendingAnimations,
        // even if the default animator had no move to run.
        return super.animatePersistence(viewHolder, preInfo, postInfo) || hasScale;
    }


    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Only a remove that arrives while a scale is pending sets the delay; otherwise the scales
        // start at once.
        if (hasPendingScale) {
            removeDelay = getRemoveDuration();
        }
        return super.animateRemove(holder);
    }

    @Override
    public void runPendingAnimations() {
        if (!pendingScales.isEmpty()) {
            // The runnable starts every queued scale and then empties the queue, so each scale
            // starts once.
            Runnable runnable = () -> {
                for (PendingScale pendingScale : pendingScales) {
                    startScaleAnimation(pendingScale);
                }
                pendingScales.clear();
            };

            if (removeDelay == 0) {
                runnable.run();
            } else {
                // The delayed start is posted on the first queued holder's view for the next
                // animation frame after the remove duration.
                ViewCompat.postOnAnimationDelayed(pendingScales.get(0).viewHolder.itemView, runnable, getRemoveDuration());
            }
        }

        super.runPendingAnimations();
    }

    private void startScaleAnimation(PendingScale pendingScale) {
        // Each scale uses the move duration, and its end action clears the delay state so later
        // passes start without waiting.
        ViewPropertyAnimator animator = pendingScale.viewHolder.itemView.animate();
        animator.scaleX(pendingScale.toScaleX);
        animator.scaleY(pendingScale.toScaleY);
        animator.setDuration(
                getMoveDuration())
                .withEndAction(() -> {
                        removeDelay = 0;
                        hasPendingScale = false;
                }).start();
    }
}
