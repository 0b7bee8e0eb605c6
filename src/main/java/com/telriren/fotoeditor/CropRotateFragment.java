/*
 * Runs the crop-and-rotate editing screen. It ties a crop view, a horizontal list of crop ratios,
 * a rotation slider and the flip and quarter-turn buttons to one CropState taken from the
 * activity-scoped PhotoEditViewModel. Each user action first changes the crop view, then copies
 * the view's resulting value back into that state, then calls updateResetButton so the reset
 * control shows only while something is changed. The list, listeners and tabs are wired only when
 * a bitmap was handed in through setPendingBitmap before onViewCreated runs. Leaving through
 * onBackPressed applies the crop view's result to the view model and then asks the activity to
 * reset its editor.
 */
package com.telriren.fotoeditor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.EeCropRotateFragmentBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.elrovio.camera.montage.CustomSeekbar;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.VibratorHelper;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.fotoeditor.entity.CropEnum;
import com.telriren.fotoeditor.entity.CropState;
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager;
import com.telriren.fotoeditor.widget.CropItemView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CropRotateFragment extends ActivityFragment {

    public static String TAG = "EasyEditorCropRotateFragment";

    private EeCropRotateFragmentBinding binding;
    private BaseRecyclerViewAdapter cropAdapter;
    private PhotoEditViewModel viewModel;
    /**
     * The same instance the view model's edit session returns; every handler in this fragment
     * writes its changes straight into it.
     */
    private CropState cropEntity;
    private TabIndicatorAnimator tabAnimator;
    /**
     * Must be set before onViewCreated; if it is null then, the view comes up with nothing wired.
     */
    private Bitmap pendingBitmap;

    /**
     * Fills the ratio list with every CropEnum value and wires ratio taps and crop-frame drags so
     * that each updates both the crop view and cropEntity.
     */
    private void initCropList() {
        cropAdapter = new BaseRecyclerViewAdapter(activity);

        binding.recyclerView.setAdapter(cropAdapter);
        binding.recyclerView.setLayoutManager(new CenterScrollLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        cropAdapter.setItems(
                Arrays.asList(CropEnum.values()),
                CropItemView.class,
                true
        );

        cropAdapter.setOnItemClickListener((position, data) -> {
            // The stored enum is the one transToSelectCropEnum derives from the current rotation
            // and the tapped item, while the view's cut mode comes from the tapped item itself.
            CropEnum selectedCropEnum = CropEnum.transToSelectCropEnum(cropEntity.getRotation(), data);
            binding.cropRotateView.setCutMode(data.getCutMode());
            binding.recyclerView.smoothScrollToPosition(position);
            cropEntity.setCropEnum(selectedCropEnum);
            // Read back after setCutMode so the stored rectangle matches the new frame shape.
            cropEntity.setCropRect(binding.cropRotateView.getCropSelectedRectFRatio());
            showCropLabel(data);
            updateResetButton();
            return false;
        }, CropEnum.class);

        // A drag only moves the frame, so only the rectangle is copied back.
        binding.cropRotateView.setDragListener(
                () -> {
                    cropEntity.setCropRect(binding.cropRotateView.getCropSelectedRectFRatio());
                    updateResetButton();
                }
        );
    }

    private void initListeners() {
        binding.seekBar.setOnProgressChangeListener(new RotateSeekbarListener());

        binding.frameBottom.setOnClickListener(v -> {
            // After the quarter turn, the ratio item derived for the new rotation is reselected
            // and scrolled to, so the highlighted item follows the turned frame.
            binding.cropRotateView.rotate90();
            cropEntity.setRotation(binding.cropRotateView.getCurrentAngle());
            updateResetButton();

            CropEnum cropEnum = CropEnum.transToSelectCropEnum(cropEntity.getRotation(), cropEntity.getCropEnum());
            cropAdapter.selectByData(cropEnum);
            binding.recyclerView.smoothScrollToPosition(cropAdapter.getPosition(cropEnum));
            trackFeature("旋转", "右转90");
        });

        binding.frameTop.setOnClickListener(v -> {
            binding.cropRotateView.flip();
            // Flip state is kept in the width and height fields, as the view's horizontal and
            // vertical flip vectors.
            cropEntity.setWidth(binding.cropRotateView.getFlipHorizonVector());
            cropEntity.setHeight(binding.cropRotateView.getFlipVerticalVector());
            updateResetButton();
            trackFeature("旋转", "翻转");
        });

        // The slider counts tenths of a degree; the cast truncates toward zero, so an angle of
        // -3.47 gives progress -34.
        binding.seekBar.setProgress((int) (cropEntity.getAngle() * 10));
    }

    /**
     * Pushes cropEntity into every control; used on first show and after a reset has replaced the
     * values.
     */
    private void refreshCropState() {
        binding.cropRotateView.setCrfEntity(cropEntity);
        binding.seekBar.setProgress((int) (cropEntity.getAngle() * 10));
        CropEnum cropEnum = CropEnum.transToSelectCropEnum(cropEntity.getRotation(), cropEntity.getCropEnum());
        cropAdapter.selectByData(cropEnum);
        // Posted to the list's queue so the scroll runs after the current pass, once the list has
        // had a chance to lay out its items.
        binding.recyclerView.post(
                () -> {
                    binding.recyclerView.smoothScrollToPosition(cropAdapter.getPosition(cropEnum));
                }

        );
        updateResetButton();
    }

    /**
     * toolbarLayout is itself the reset control; INVISIBLE keeps its space in the layout while
     * hidden.
     */
    private void updateResetButton() {
        if (cropEntity.isCropped() || cropEntity.hasChanges()) {
            binding.toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing before the view exists; the crop is applied to the view model before the
     * activity resets its editor.
     */
    public void onBackPressed() {
        if (binding == null) {
            return;
        }
        viewModel.applyCropRotate(binding.cropRotateView);
        ((TelriRen13Activity) activity).resetEditor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ee_crop_rotate, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this is the same view model instance the activity's other
        // screens obtain.
        viewModel = ViewModelProviders.of((BaseActivity) activity).get(PhotoEditViewModel.class);
        cropEntity = viewModel.getEditSession().getCropState();

        // Without a crop state the fragment stays inert, with no controls wired.
        if (cropEntity == null) {
            return;
        }
        if (pendingBitmap != null) {
            binding.cropRotateView.setTargetBitmap(pendingBitmap);

            initCropList();
            initListeners();

            tabAnimator = new TabIndicatorAnimator();

            binding.textFirst.setOnClickListener(v -> switchTab(true));
            binding.textSecond.setOnClickListener(v -> switchTab(false));

            binding.pressImage.setOnClickListener(v -> onBackPressed());
            // Reset clears the shared state, then refreshCropState pushes the cleared values into
            // every control.
            binding.toolbarLayout.setOnClickListener(v -> {
                cropEntity.reset();
                refreshCropState();
                AnalyticsAgent2.logEventSimple("easyeditor_edit_crop_reset");
            });

            refreshCropState();

            // Only reports the starting ratio to analytics; showCropLabel sets no view text.
            showCropLabel(CropEnum.transToSelectCropEnum(cropEntity.getRotation(), cropEntity.getCropEnum()));
            switchTab(true);
        }
    }

    public void setPendingBitmap(Bitmap pendingBitmap) {
        this.pendingBitmap = pendingBitmap;
    }

    /**
     * Turns slider progress (tenths of a degree) into free rotation, shows a floating degree label
     * while the user drags and hides it on release.
     */
    class RotateSeekbarListener implements CustomSeekbar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(int progress) {
            VibratorHelper.vibrate(10);
        }

        @Override
        public void onStopTrackingTouch(int progress, boolean fromUser) {
            binding.textThird.setVisibility(View.GONE);
            trackFeature("旋转", "滑杆旋转");
            VibratorHelper.vibrate(10);
        }

        @Override
        public void onProgressChanged(int progress, boolean fromUser) {
            if (fromUser) {
                // Changes not made by the user skip the view and the label, but the angle is still
                // stored below.
                binding.cropRotateView.setFreeRotate(progress / 10F);
                // Integer division drops the tenths: progress 125 shows +12°, and -34 shows -3°.
                updateProgressLabel(progress / 10);
                binding.textThird.setVisibility(View.VISIBLE);
            }
            cropEntity.setAngle(progress / 10F);
            updateResetButton();
        }

        @SuppressLint("SetTextI18n")
        private void updateProgressLabel(int progress) {
            // Positive values get an explicit plus sign; zero and negatives print as they are,
            // since the minus is part of the number.
            if (progress > 0) {
                binding.textThird.setText("+" + progress + "°");
            } else {
                binding.textThird.setText(progress + "°");
            }

            Point r = binding.seekBar.getProgressRange();
            // Places the label over the thumb: bar size times the fraction of the range covered.
            // With range -450..450, size 900 px and progress 0, distance is 900*450/900 = 450.
            int distance = binding.seekBar.getProgressBarSize() * (binding.seekBar.getProgress() - r.x) / (r.y - r.x);

            binding.textThird.setTranslationX(distance);
        }
    }

    /**
     * Picks a label for the ratio and sends it as a crop analytics event; values not listed send
     * an empty label.
     */
    private void showCropLabel(CropEnum cropEnum) {
        String label = "";
        switch (cropEnum) {
            case Free:
                label = "自由";
                break;
            case Origin:
                label = "原图";
                break;
            case CROP_11:
                label = "1:1";
                break;
            case CROP_916:
                label = "9:16";
                break;
            case CROP_169:
                label = "16:9";
                break;
            case CROP_23:
                label = "2:3";
                break;
            case CROP_32:
                label = "3:2";
                break;
            case CROP_34:
                label = "3:4";
                break;
            case CROP_43:
                label = "4:3";
                break;
            default:
                break;
        }
        trackFeature("裁剪", label);
    }

    /**
     * The first tab shows the ratio list and the second shows the rotation controls; the active
     * tab gets bold, highlighted text and the indicator moves under it.
     */
    private void switchTab(boolean first) {
        if (first) {
            binding.textFirst.setTypeface(Typeface.DEFAULT_BOLD);
            binding.textFirst.setTextColor(0xFF0088E7);
            binding.textSecond.setTypeface(Typeface.DEFAULT);
            binding.textSecond.setTextColor(0xFFFFFFFF);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.ratioLayout.setVisibility(View.GONE);
            tabAnimator.alignTo(binding.textFirst);
            AnalyticsAgent2.logEventWithParam("easyeditor_edit_crop_tab", "tab", "裁剪");
        } else {
            binding.textFirst.setTypeface(Typeface.DEFAULT);
            binding.textFirst.setTextColor(0xFFFFFFFF);
            binding.textSecond.setTypeface(Typeface.DEFAULT_BOLD);
            binding.textSecond.setTextColor(0xFF0088E7);
            binding.recyclerView.setVisibility(View.GONE);
            binding.ratioLayout.setVisibility(View.VISIBLE);
            tabAnimator.alignTo(binding.textSecond);
            AnalyticsAgent2.logEventWithParam("easyeditor_edit_crop_tab", "tab", "旋转");
        }
    }

    public class TabIndicatorAnimator {

        void alignTo(View tab) {
            // A zero width means the tab is not laid out yet, so the move waits for the next
            // pre-draw, jumps there without animation, and removes its listener so it fires only
            // once.
            if (tab.getWidth() == 0) {
                tab.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                moveIndicator(tab, false);
                                tab.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Returning false cancels this frame's draw, so the indicator
                                // first appears in its new place on the next frame.
                                return false;
                            }
                        }
                );
            } else {
                moveIndicator(tab, true);
            }
        }

        private void moveIndicator(View tab, boolean anima) {
            // Centre x of the tab in its parent, e.g. left 100 and right 300 give 200.
            float translateX = (tab.getLeft() + tab.getRight()) / 2F;
            // scaleX receives a width in pixels: the tab width minus both paddings, plus 10 dp.
            float scaleX = (tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight() + DeviceUtils.dipToPxFloatDefault(10F));

            // Cancels any running animation first so it cannot overwrite the new values.
            binding.dividerView.animate().cancel();

            if (!anima) {
                binding.dividerView.setTranslationX(translateX);
                binding.dividerView.setScaleX(scaleX);
            } else {
                binding.dividerView.animate().scaleX(scaleX).translationX(translateX).setDuration(220).start();
            }
        }
    }

    /**
     * Every feature event carries the tab name and the sub-function label as its two parameters.
     */
    private void trackFeature(String tab, String function) {
        Map<String, String> params = new HashMap<>(4);
        params.put("tab", tab);
        params.put("子功能", function);
        AnalyticsAgent2.logEvent("easyeditor_edit_crop_feature_clk", params);
    }
}
