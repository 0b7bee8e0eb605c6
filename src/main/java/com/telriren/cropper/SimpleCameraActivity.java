/*
 * Base camera screen that builds its data binding, resolves its view model from its own type
 * arguments and forwards lifecycle and permission events to it. onCreate sets the content view,
 * then calls setupViews, setupViewModel and initListeners in that order, so subclasses can use
 * binding in setupViews and viewModel in initListeners. The view model's permission status is
 * turned into dialogs by handleCameraEvent, and after layout the space left under the preview is
 * passed to onPreviewSizeChanged.
 */
package com.telriren.cropper;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.device.DeviceUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleCameraActivity<A extends ViewDataBinding, T extends SimpleCameraViewModel>
        extends BaseActivity {

    /**
     * 获取当前Activity的布局ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract int getViewModelVariableId();

    public abstract int getCameraVariableId();

    public abstract boolean isFrontCamera();

    public abstract boolean shouldResumeCamera();

    /**
     * ViewBinding实体
     * 该变量将在{@link #onCreate(Bundle)}中进行初始化
     */
    protected A binding;

    protected T viewModel;

    /**
     * 统一处理ViewModel发出的权限状态。
     */
    public void handleCameraEvent(@CameraConstants.RatioType int requestType) {
        // Codes 3, 4 and 5 ask again for camera, storage or both, each with request code 3; 6 and
        // 7 both open the settings prompt; 8 shows the network error dialog; any other code does
        // nothing.
        switch (requestType) {
            case 3:
                ConfirmDialog.showCameraPermissionDenied(this, 3, new String[]{Manifest.permission.CAMERA});
                break;
            case 4:
                ConfirmDialog.showCameraPermissionDenied(this, 3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case 5:
                ConfirmDialog.showCameraPermissionDenied(this, 3, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case 6:
                ConfirmDialog.showSettingsPrompt(this);
                break;
            case 7:
                ConfirmDialog.showSettingsPrompt(this);
                break;
            case 8:
                ConfirmDialog.showNetworkErrorDialog(this);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar setup runs only on tall screens and before setContentView.
        if (DeviceUtils.isTallScreen()) {
            super.setupStatusBar();
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        setupViews();
        setupViewModel(savedInstanceState);

        initListeners();
    }

    /**
     * 在{@link #binding}创建后调用，用于初始化View。
     */
    protected void setupViews() {
    }

    /**
     * 初始化ViewModel。
     */
    private void setupViewModel(Bundle savedInstanceState) {
        // 获取这个ActivityViewModel的泛型类。
        try {
            // The view model class is the second type argument of getClass()'s direct superclass,
            // so a concrete activity must extend this class directly with concrete types, such as
            // SimpleCameraActivity<SomeBinding, SomeViewModel>.
            Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
            Class<T> tClass = (Class<T>) types[1];
            viewModel = ViewModelProviders.of(this).get(tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getLifecycle().addObserver(viewModel);
        viewModel.requestPermissions(this, isFrontCamera());
        viewModel.startCamera(this, getViewModelVariableId(), getCameraVariableId());
        viewModel.saveState(savedInstanceState);

        // Zoom level 2 uses a square preview, any other a 4:3 one.
        final float previewRatio = viewModel.getZoomLevel() == 2 ? 1.0f : 1.3333334f;
        // Posted so the root height is read after layout rather than during onCreate, when it is
        // still 0.
        binding.getRoot().post(() -> {
            // Root height minus preview height, where the preview height is DeviceUtils.getScreenMinSide() times the
            // ratio. Example: 2000 - 1080 * 4/3 = 560.
            final int maxY = (int) (binding.getRoot().getHeight() - DeviceUtils.getScreenMinSide() * previewRatio); // 底部显示区域高度
            onPreviewSizeChanged(viewModel.getZoomLevel(), maxY);
        });

        viewModel.getPermissionStatus().observe(this, e -> {
            // Null statuses are skipped.
            if (e != null) {
                handleCameraEvent(e);
            }
        });
    }

    public void onPreviewSizeChanged(int zoomLevel, int maxHeight) {
    }

    /**
     * 初始化相关的Listeners。
     * 在ViewModel初始化完成后调用。
     */
    public abstract void initListeners();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera is paused before super.onPause runs.
        viewModel.pauseCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go only to the view model; super is not called.
        viewModel.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The camera resumes only when the subclass allows it, while onStart always opens it.
        if (shouldResumeCamera()) {
            viewModel.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.openCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }
}
