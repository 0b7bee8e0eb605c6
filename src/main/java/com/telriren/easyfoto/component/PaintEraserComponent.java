package com.telriren.easyfoto.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentPaintEraserBinding;

/**
 * 画笔/橡皮擦切换加大小滑竿：两支笔各有大小范围与进度，切换时滑竿换到该笔
 */
public class PaintEraserComponent extends ComponentView {
    private final ComponentPaintEraserBinding viewBinding;
    private PaintSelectComponent.PenMode paintPen = new PaintSelectComponent.PenMode(10f, 40f, 50);
    private PaintSelectComponent.PenMode eraserPen = new PaintSelectComponent.PenMode(10f, 40f, 50);
    private boolean eraserSelected;
    private boolean eraserEnabled = true;
    private boolean hideIconOnMove;
    private int alphaProgress = 100;

    public PaintEraserComponent(@NonNull Context context) {
        this(context, null);
    }

    public PaintEraserComponent(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintEraserComponent(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ComponentPaintEraserBinding.inflate(LayoutInflater.from(context));
        addView(viewBinding.getRoot());
        viewBinding.eraserFrontIcon.setOnClickListener(v -> selectPaint());
        viewBinding.eraserBackIcon.setOnClickListener(v -> selectEraser());
        updateIcons();
    }

    @Override
    public void onInitOwner(@NonNull ViewModelStoreOwner storeOwner, @NonNull LifecycleOwner lifecycleOwner) {
        if (storeOwner instanceof Fragment) {
            viewBinding.paintSelect.init((Fragment) storeOwner);
        } else if (storeOwner instanceof FragmentActivity) {
            viewBinding.paintSelect.init((FragmentActivity) storeOwner);
        }
        getViewModel(PaintSelectComponent.PaintSelectViewModel.class).getSizeChangingLiveData().observe(lifecycleOwner, changing -> {
            if (hideIconOnMove) {
                float alpha = Boolean.TRUE.equals(changing) ? 0f : 1f;
                viewBinding.eraserFrontIcon.setAlpha(alpha);
                viewBinding.eraserBackIcon.setAlpha(alpha);
            }
        });
        applySelection();
    }

    public void selectPaint() {
        eraserSelected = false;
        applySelection();
    }

    public void selectEraser() {
        if (!eraserEnabled) {
            return;
        }
        eraserSelected = true;
        applySelection();
    }

    private void applySelection() {
        viewBinding.paintSelect.setPen(eraserSelected ? eraserPen : paintPen);
        viewBinding.paintSelect.setEraser(eraserSelected);
        updateIcons();
    }

    private void updateIcons() {
        viewBinding.eraserFrontIcon.setSelected(!eraserSelected);
        viewBinding.eraserBackIcon.setSelected(eraserSelected);
        viewBinding.eraserBackIcon.setVisibility(eraserEnabled ? View.VISIBLE : View.GONE);
    }

    public boolean isEraserSelected() {
        return eraserSelected;
    }

    /**
     * true selects the paint pen, false the eraser.
     */
    public void setPaintMode(boolean paint) {
        if (paint) {
            selectPaint();
        } else {
            selectEraser();
        }
    }

    public void reset() {
        selectPaint();
    }

    public void setEraserEnable(boolean enable) {
        eraserEnabled = enable;
        if (!enable && eraserSelected) {
            selectPaint();
        } else {
            updateIcons();
        }
    }

    public void enableEraser() {
        setEraserEnable(true);
    }

    public void disableEraser() {
        setEraserEnable(false);
    }

    public void setDisableEraser(boolean disable) {
        setEraserEnable(!disable);
    }

    public boolean isEraserEnabled() {
        return eraserEnabled;
    }

    /**
     * Both pens get the range; each keeps its own progress from now on.
     */
    public void initPenSize(int progress, float minSize, float maxSize) {
        paintPen = new PaintSelectComponent.PenMode(minSize, maxSize, progress);
        eraserPen = new PaintSelectComponent.PenMode(minSize, maxSize, progress);
        applySelection();
    }

    public void setBrush(int progress, float minSize, float maxSize) {
        initPenSize(progress, minSize, maxSize);
    }

    public void setBrushParams(int progress, float minSize, float maxSize) {
        initPenSize(progress, minSize, maxSize);
    }

    public void setPaintConfig(int progress, float minSize, float maxSize) {
        initPenSize(progress, minSize, maxSize);
    }

    public void setPaintParams(int progress, float maxSize, float minSize) {
        paintPen = new PaintSelectComponent.PenMode(minSize, maxSize, progress);
        applySelection();
    }

    public void setEraserParams(int progress, float maxSize, float minSize) {
        eraserPen = new PaintSelectComponent.PenMode(minSize, maxSize, progress);
        applySelection();
    }

    /**
     * Pen size as a progress between minProgress and maxProgress, mapped to the slider's 0..100.
     */
    public void initSize(int size, int maxProgress, int minProgress) {
        int range = Math.max(1, maxProgress - minProgress);
        int progress = Math.round((Math.max(minProgress, Math.min(maxProgress, size)) - minProgress) * 100f / range);
        paintPen = new PaintSelectComponent.PenMode(minProgress, maxProgress, progress);
        applySelection();
    }

    public void initAlpha(int alpha, int maxProgress, int minProgress) {
        alphaProgress = Math.max(minProgress, Math.min(maxProgress, alpha));
    }

    public int getAlphaProgress() {
        return alphaProgress;
    }

    public int getPaintProgress() {
        return paintPen.progress;
    }

    public void setHideIconOnMove(boolean hide) {
        this.hideIconOnMove = hide;
    }

    public void setTouchable(boolean touchable) {
        viewBinding.paintSelect.setEnabled(touchable);
        viewBinding.maskView.setVisibility(touchable ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
