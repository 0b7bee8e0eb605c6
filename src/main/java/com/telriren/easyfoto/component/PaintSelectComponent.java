package com.telriren.easyfoto.component;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import com.elrovio.widget.XSeekBar;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentPaintSelectBinding;

/**
 * 画笔大小滑竿：按当前笔（画笔或橡皮擦各自的大小范围与进度）把进度换算成像素大小，经 PaintSelectViewModel 发给各层
 */
public class PaintSelectComponent extends ComponentView {
    private final ComponentPaintSelectBinding viewBinding;
    private PaintSelectViewModel paintSelectViewModel;
    private PenMode pen = new PenMode(10f, 40f, 50);
    private boolean eraser;

    public PaintSelectComponent(@NonNull Context context) {
        this(context, null);
    }

    public PaintSelectComponent(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintSelectComponent(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ComponentPaintSelectBinding.inflate(LayoutInflater.from(context));
        addView(viewBinding.getRoot());
        viewBinding.seekBar.addOnProgressChangeListener(new XSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTracking(int progress, float position) {
                if (paintSelectViewModel != null) {
                    paintSelectViewModel.sizeChangingLiveData.setValue(true);
                }
            }

            @Override
            public void onProgressChanged(int progress, float position, boolean fromUser) {
                pen.progress = progress;
                publishSize();
            }

            @Override
            public void onStopTracking(int progress, float position, boolean fromUser) {
                if (paintSelectViewModel != null) {
                    paintSelectViewModel.sizeChangingLiveData.setValue(false);
                }
            }
        });
    }

    @Override
    public void onInitOwner(@NonNull ViewModelStoreOwner storeOwner, @NonNull LifecycleOwner lifecycleOwner) {
        paintSelectViewModel = getViewModel(PaintSelectViewModel.class);
        publishSize();
    }

    /**
     * Switches the slider to this pen's range and its last progress.
     */
    public void setPen(PenMode pen) {
        this.pen = pen;
        viewBinding.seekBar.setProgress(pen.progress);
        publishSize();
    }

    /**
     * True while the pen erases; the layers read it from ToggleViewModel.
     */
    public void setEraser(boolean eraser) {
        this.eraser = eraser;
        if (paintSelectViewModel != null) {
            getViewModel(ToggleViewModel.class).getEnabledLiveData().setValue(eraser);
        }
    }

    public boolean isEraser() {
        return eraser;
    }

    private void publishSize() {
        if (paintSelectViewModel != null) {
            paintSelectViewModel.progressEvent.setValue(pen.progress);
            paintSelectViewModel.sizeLiveData.setValue(pen.sizeOf(pen.progress));
        }
    }

    /**
     * One pen: its size in pixels from minSize (progress 0) to maxSize (progress 100), and the
     * progress it was last left at.
     */
    public static class PenMode {
        final float minSize;
        final float maxSize;
        int progress;

        public PenMode(float minSize, float maxSize, int progress) {
            this.minSize = minSize;
            this.maxSize = maxSize;
            this.progress = progress;
        }

        public float sizeOf(int progress) {
            return minSize + (maxSize - minSize) * progress / 100f;
        }
    }

    /**
     * The pen size in pixels, the slider progress, and whether the size is being dragged (the
     * layers then show the pen in the middle). Callers read them under several names.
     */
    public static class PaintSelectViewModel extends AndroidViewModel {
        final MutableLiveData<Float> sizeLiveData = new MutableLiveData<>();
        final MutableLiveData<Integer> progressEvent = new MutableLiveData<>();
        final MutableLiveData<Boolean> sizeChangingLiveData = new MutableLiveData<>(false);

        public PaintSelectViewModel(@NonNull Application application) {
            super(application);
        }

        public MutableLiveData<Float> getSizeLiveData() {
            return sizeLiveData;
        }

        public MutableLiveData<Float> sizeLiveData() {
            return sizeLiveData;
        }

        public MutableLiveData<Float> getPaintSizeLiveData() {
            return sizeLiveData;
        }

        public MutableLiveData<Integer> getProgressEvent() {
            return progressEvent;
        }

        public MutableLiveData<Boolean> getSizeChangingLiveData() {
            return sizeChangingLiveData;
        }

        public MutableLiveData<Boolean> getEraserModeLiveData() {
            return sizeChangingLiveData;
        }

        public MutableLiveData<Boolean> strokeLiveData() {
            return sizeChangingLiveData;
        }

        public MutableLiveData<Boolean> getTrackingEvent() {
            return sizeChangingLiveData;
        }
    }
}
