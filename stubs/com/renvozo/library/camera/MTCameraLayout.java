// Stand-in for the camera SDK's MTCameraLayout (not served by any registry): the frame that
// holds the camera preview surface. Preview managers put their surface view into it.
package com.renvozo.library.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MTCameraLayout extends FrameLayout {

    /** Told when the layout's size changes. */
    public interface Callback {
        void onCameraLayoutChanged(MTCameraLayout layout, android.graphics.Rect relayoutRect, android.graphics.Rect layoutSize);
    }

    private Callback callback;
    private PreviewRectManager previewRectManager;

    private View previewView;
    private boolean animEnabled;
    private boolean cameraOpened;
    private boolean coverShown;
    private int activityOrientation;

    public MTCameraLayout(Context context) {
        super(context);
    }

    public MTCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the preview surface at the bottom of the layout, replacing an earlier one. */
    public void setPreviewView(View view) {
        if (previewView == view) {
            return;
        }
        if (previewView != null) {
            removeView(previewView);
        }
        previewView = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getPreviewView() {
        return previewView;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    public void setCameraOpened(boolean cameraOpened) {
        this.cameraOpened = cameraOpened;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    /** The cover hides the preview while the camera opens or switches. */
    public void showCover() {
        coverShown = true;
    }

    public void hideCover() {
        coverShown = false;
    }

    public void updateCover(boolean show) {
        coverShown = show;
    }

    public boolean isCoverShown() {
        return coverShown;
    }

    public void setActivityOrientation(int orientation) {
        activityOrientation = orientation;
    }

    public int getActivityOrientation() {
        return activityOrientation;
    }

    public boolean isLayoutChanged() {
        return isLayoutRequested();
    }

    public void updateSurfaceLayout() {
        if (previewView != null) {
            previewView.requestLayout();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPreviewRectManager(PreviewRectManager previewRectManager) {
        this.previewRectManager = previewRectManager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (previewRectManager != null) {
            previewRectManager.setLayoutSize(w, h);
        }
        if (callback != null) {
            android.graphics.Rect size = new android.graphics.Rect(0, 0, w, h);
            callback.onCameraLayoutChanged(this, size, size);
        }
    }
}
