/*
 * Drives the adjust page for one face part, chosen by getPartType(): 2 face, 4 eyes, 5 eye brows,
 * 6 mouth, 909 nose. initSeekBars centres up to three custom seek bars on the ranges from
 * MontageItemFilter.getParamsRange, then bindListeners attaches handlers and calls
 * refreshSeekBars, which moves the bars to the values stored in the MontageAdjustManager
 * singleton. Touch changes go to one of three apply methods. Each updates the stored params,
 * writes sizes or positions into the shared personal data, and posts command strings to the
 * activity-scoped MontageViewModel through dispatchChange. The apply methods depend on
 * adjustParams, personalData and paramsRange, so initSeekBars must run before bindListeners.
 */
package com.elrovio.camera.montage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemMontageAdjustPageBinding;
import com.elrovio.camera.montage.bean.MontageAdjustManager;
import com.elrovio.camera.montage.bean.MontageAdjustParamsBean;
import com.elrovio.camera.montage.bean.MontagePersonalDataBean;

import java.util.List;

public class MontageAdjustFragment extends BaseMontageFragment {

    private ItemMontageAdjustPageBinding binding;
    private MontageViewModel viewModel;
    /**
     * Loaded only in refreshSeekBars. While it is null, each apply method returns at once and no
     * seek bar change is stored or dispatched.
     */
    private MontageAdjustParamsBean adjustParams;
    /**
     * Titles, integer seek bar ranges and the ratios that convert stored offsets to seek bar units
     * for the current part type.
     */
    private MontageItemFilter.ParamsRange paramsRange;
    /**
     * True from the end of bindListeners until onDestroyView, which covers the time the listeners
     * are attached to the current binding.
     */
    private boolean bound;
    private MontagePreviewViewModel previewViewModel;
    /**
     * Personal data held by the MontageAdjustManager singleton; the apply methods write sizes and
     * positions straight into its part objects.
     */
    private MontagePersonalDataBean personalData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_montage_adjust_page, container, false);
        // Both view models are scoped to the hosting activity, so other fragments in the same
        // activity share these instances and see the values posted here.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(MontageViewModel.class);
        previewViewModel = ViewModelProviders.of((FragmentActivity) activity).get(MontagePreviewViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bound = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in this order because refreshSeekBars, called at the end of bindListeners, reads
        // paramsRange, and that field is set in initSeekBars.
        initSeekBars();
        bindListeners();
    }

    @Override
    public void onFirstShow() {
    }

    /**
     * Fetches the personal data and the ranges for the part, shows the first two bars, and puts
     * each bar's origin and starting progress at the midpoint of its range.
     */
    private void initSeekBars() {
        personalData = MontageAdjustManager.getInstance().getPersonalData();
        paramsRange = MontageItemFilter.getParamsRange(getPartType());
        binding.contrastLayout.setVisibility(View.VISIBLE);
        binding.offsetLayout.setVisibility(View.VISIBLE);
        binding.valueText.setText(paramsRange.firstTitle);
        binding.maxText.setText(paramsRange.secondTitle);
        binding.brightnessSeekbar.setRange(paramsRange.firstRange[0], paramsRange.firstRange[1]);
        binding.contrastSeekbar.setRange(paramsRange.secondRange[0], paramsRange.secondRange[1]);
        // Integer midpoint of the range: for example [50, 150] gives 100, and [-20, 21] gives 0
        // because 1 / 2 truncates to zero.
        binding.brightnessSeekbar.setOriginPosition((paramsRange.firstRange[0] + paramsRange.firstRange[1]) / 2);
        binding.contrastSeekbar.setOriginPosition((paramsRange.secondRange[0] + paramsRange.secondRange[1]) / 2);
        binding.brightnessSeekbar.setProgress((paramsRange.firstRange[0] + paramsRange.firstRange[1]) / 2);
        binding.contrastSeekbar.setProgress((paramsRange.secondRange[0] + paramsRange.secondRange[1]) / 2);
        // only eye brows (5) and eyes (4) have a horizontal distance seek bar
        if (getPartType() == 5
                || (getPartType() == 4)) {
            binding.saturationLayout.setVisibility(View.VISIBLE);
            binding.nameText.setText(paramsRange.thirdTitle);
            binding.saturationSeekbar.setRange(paramsRange.thirdRange[0], paramsRange.thirdRange[1]);
            binding.saturationSeekbar.setOriginPosition((paramsRange.thirdRange[0] + paramsRange.thirdRange[1]) / 2);
            binding.saturationSeekbar.setProgress((paramsRange.thirdRange[0] + paramsRange.thirdRange[1]) / 2);
        } else {
            binding.saturationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the stored adjust values back onto the bars and text labels. Scale factors show as
     * percentages and offsets are multiplied by the part's ratio. Part types not listed leave the
     * bars at their midpoints.
     */
    private void refreshSeekBars() {
        adjustParams = MontageAdjustManager.getInstance().getAdjustParams();
        if (adjustParams == null) {
            return;
        }
        switch (getPartType()) {
            // For the face, the first bar holds the length factor (scaleFactorY) and the second
            // holds the width factor (scaleFactorX). A factor of 1.2 shows as progress 120 and
            // "120%", and the int cast truncates, so 1.199 gives 119.
            case 2: // face
                int contrast = (int) (adjustParams.faceParams.scaleFactorX * 100);
                int progress = (int) (adjustParams.faceParams.scaleFactorY * 100);
                binding.brightnessSeekbar.setProgress(progress);
                binding.contrastSeekbar.setProgress(contrast);
                binding.titleText.setText(String.valueOf(progress) + "%");
                binding.minText.setText(String.valueOf(contrast) + "%");
                break;
            case 4: // eyes
                int progress2 = (int) (adjustParams.eyeParams.scaleFactor * 100);
                // The offset is converted to seek bar units through the part's ratio. For example,
                // a yOffset of 0.05 with a secondRatio of 200 gives 10.
                int contrast2 = (int) (adjustParams.eyeParams.yOffset * paramsRange.secondRatio);
                int saturation = (int) (adjustParams.eyeParams.xOffset * paramsRange.thirdRatio);
                binding.brightnessSeekbar.setProgress(progress2);
                binding.contrastSeekbar.setProgress(contrast2);
                binding.saturationSeekbar.setProgress(saturation);
                binding.titleText.setText(String.valueOf(progress2) + "%");
                // Positive values get an explicit "+"; zero shows as "0" and negatives keep their
                // own minus sign.
                String cc = contrast2 > 0 ? "+" + String.valueOf(contrast2) : String.valueOf(contrast2);
                binding.minText.setText(cc);
                String ss = saturation > 0 ? "+" + String.valueOf(saturation) : String.valueOf(saturation);
                binding.labelText.setText(ss);
                break;
            case 5: // eye brows
                int progress3 = (int) (adjustParams.eyeBrowsParams.scaleFactor * 100);
                int contrast3 = (int) (adjustParams.eyeBrowsParams.yOffset * paramsRange.secondRatio);
                int saturation2 = (int) (adjustParams.eyeBrowsParams.xOffset * paramsRange.thirdRatio);
                binding.brightnessSeekbar.setProgress(progress3);
                binding.contrastSeekbar.setProgress(contrast3);
                binding.saturationSeekbar.setProgress(saturation2);
                binding.titleText.setText(String.valueOf(progress3) + "%");
                String cc00 = contrast3 > 0 ? "+" + String.valueOf(contrast3) : String.valueOf(contrast3);
                binding.minText.setText(cc00);
                String ss00 = saturation2 > 0 ? "+" + String.valueOf(saturation2) : String.valueOf(saturation2);
                binding.labelText.setText(ss00);
                break;
            case 6: // mouth
                int progress6 = (int) (adjustParams.mouthParams.scaleFactor * 100);
                int contrast6 = (int) (adjustParams.mouthParams.yOffset * paramsRange.secondRatio);
                binding.brightnessSeekbar.setProgress(progress6);
                binding.contrastSeekbar.setProgress(contrast6);
                binding.titleText.setText(String.valueOf(progress6) + "%");
                String cc3 = contrast6 > 0 ? "+" + String.valueOf(contrast6) : String.valueOf(contrast6);
                binding.minText.setText(cc3);
                break;
            // The nose has no third bar, so only size and vertical offset are restored.
            case 909: // nose
                int progress7 = (int) (adjustParams.noseParams.scaleFactor * 100);
                int contrast7 = (int) (adjustParams.noseParams.yOffset * paramsRange.secondRatio);
                binding.brightnessSeekbar.setProgress(progress7);
                binding.contrastSeekbar.setProgress(contrast7);
                binding.titleText.setText(String.valueOf(progress7) + "%");
                String cc4 = contrast7 > 0 ? "+" + String.valueOf(contrast7) : String.valueOf(contrast7);
                binding.minText.setText(cc4);
                break;

        }
    }

    /**
     * Wires the first bar to scale, the second to vertical offset (face width for part 2) and the
     * third to horizontal offset. It then loads the stored values.
     */
    private void bindListeners() {
        binding.brightnessSeekbar.setOnProgressChangeListener(new CustomSeekbar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean isFromTouch) {
                // During a drag, only changes flagged as coming from touch are applied.
                if (isFromTouch) {
                    applyScaleProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(int progress) {
            }

            @Override
            public void onStopTrackingTouch(int progress, boolean isFromTouch) {
                // When tracking stops, the final progress is applied whatever the touch flag says.
                applyScaleProgress(progress);
            }
        });
        binding.contrastSeekbar.setOnProgressChangeListener(new CustomSeekbar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean isFromTouch) {
                if (isFromTouch) {
                    applyYOffsetProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(int progress) {
            }

            @Override
            public void onStopTrackingTouch(int progress, boolean isFromTouch) {
                applyYOffsetProgress(progress);
            }
        });
        binding.saturationSeekbar.setOnProgressChangeListener(new CustomSeekbar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean isFromTouch) {
                if (isFromTouch) {
                    applyXOffsetProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(int progress) {
            }

            @Override
            public void onStopTrackingTouch(int progress, boolean isFromTouch) {
                applyXOffsetProgress(progress);
            }
        });
        // Posts TRUE to the shared init-state value; this fragment only posts it and does not
        // react itself.
        binding.iconView.setOnClickListener(v -> {
            viewModel.getInitState().postValue(Boolean.TRUE);
        });
        bound = true;
        // Called last, after the listeners are attached, so that adjustParams is loaded before any
        // apply method can act.
        refreshSeekBars();
    }

    /**
     * Converts third-bar progress into a horizontal offset for eyes or eye brows and applies it.
     * The offset is added to the original X move.
     */
    private void applyXOffsetProgress(int progress) {
        if (adjustParams == null) {
            return;
        }
        // This plain value stays only for part types other than 4 and 5; the cases below replace
        // it with the signed form.
        binding.labelText.setText(String.valueOf(progress));
        MontageAdjustManager.getInstance().setAdjusted(true);
        switch (getPartType()) {
            case 4: // eyes
                String cc = progress > 0 ? "+" + String.valueOf(progress) : String.valueOf(progress);
                binding.labelText.setText(cc);
                // Progress 10 with a thirdRatio of 200 gives an xOffset of 0.05, so the new move X
                // is oriMoveX + 0.05.
                adjustParams.eyeParams.xOffset = (double) progress / paramsRange.thirdRatio;
                double width = adjustParams.eyeParams.oriMoveX + adjustParams.eyeParams.xOffset;
                personalData.getEye().setMovex(width);
                // Dispatches the change since the last recorded offset, not the absolute offset.
                dispatchChange(6,
                        adjustParams.eyeParams.xOffset - adjustParams.eyeParams.lastXOffset);
                break;
            case 5: // eye brows
                String c0 = progress > 0 ? "+" + String.valueOf(progress) : String.valueOf(progress);
                binding.labelText.setText(c0);
                adjustParams.eyeBrowsParams.xOffset = (double) progress / paramsRange.thirdRatio;
                double y = adjustParams.eyeBrowsParams.oriMoveX + adjustParams.eyeBrowsParams.xOffset;
                personalData.getEyebrow().setMovex(y);
                dispatchChange(6,
                        adjustParams.eyeBrowsParams.xOffset - adjustParams.eyeBrowsParams.lastXOffset);

                break;
        }
    }

    /**
     * Applies second-bar progress. For the face it sets the width factor. For the other parts it
     * sets a vertical offset, which is subtracted from the original Y move.
     */
    private void applyYOffsetProgress(int progress) {
        if (adjustParams == null) {
            return;
        }
        MontageAdjustManager.getInstance().setAdjusted(true);
        String cc;
        switch (getPartType()) {
            case 2: // face: the second seek bar sets the width
                // Progress is a percentage, so 120 gives a width factor of 1.2, which multiplies
                // the face's original X size.
                adjustParams.faceParams.scaleFactorX = progress / 100.0;
                binding.minText.setText(String.valueOf(progress) + "%");
                double w = adjustParams.faceParams.oriSizeX * adjustParams.faceParams.scaleFactorX;
                // The second moustache's width uses the same factor as the face, applied to its
                // own original size.
                double w2 = adjustParams.moustache2Params.oriSizeX * adjustParams.faceParams.scaleFactorX;
                personalData.getMustache2().setScalex(w2);
                personalData.getFace().setScalex(w);
                dispatchChange(2,
                        adjustParams.faceParams.scaleFactorX / adjustParams.faceParams.lastScaleFactorX);
                break;
            case 4: // eyes
                cc = progress > 0 ? "+" + String.valueOf(progress) : String.valueOf(progress);
                binding.minText.setText(cc);
                // Progress 10 with a secondRatio of 200 gives 0.05. With oriMoveY 0.4 the eye's
                // new move Y is 0.35.
                adjustParams.eyeParams.yOffset = (double) progress / paramsRange.secondRatio;
                double y = adjustParams.eyeParams.oriMoveY - adjustParams.eyeParams.yOffset;
                personalData.getEye().setMovey(y);
                dispatchChange(5,
                        adjustParams.eyeParams.yOffset - adjustParams.eyeParams.lastYOffset);
                break;
            case 5: // eye brows
                cc = progress > 0 ? "+" + String.valueOf(progress) : String.valueOf(progress);
                binding.minText.setText(cc);
                adjustParams.eyeBrowsParams.yOffset = (double) progress / paramsRange.secondRatio;
                double yy = adjustParams.eyeBrowsParams.oriMoveY - adjustParams.eyeBrowsParams.yOffset;
                personalData.getEyebrow().setMovey(yy);
                dispatchChange(5,
                        adjustParams.eyeBrowsParams.yOffset - adjustParams.eyeBrowsParams.lastYOffset);
                break;
            case 6: // mouth, the moustache follows it
                String cc2 = progress > 0 ? "+" + String.valueOf(progress) : String.valueOf(progress);
                binding.minText.setText(cc2);
                adjustParams.mouthParams.yOffset = (double) progress / paramsRange.secondRatio;
                double y2 = adjustParams.mouthParams.oriMoveY - adjustParams.mouthParams.yOffset;
                // The moustache is moved by the mouth's offset from its own original Y, so it
                // keeps its place relative to the mouth.
                double y3 = adjustParams.moustacheParams.oriMoveY - adjustParams.mouthParams.yOffset;
                personalData.getMustache().setMovey(y3);
                personalData.getMouth().setMovey(y2);
                dispatchChange(5,
                        adjustParams.mouthParams.yOffset - adjustParams.mouthParams.lastYOffset);

                break;
            case 909: // nose
                String cc3 = progress > 0 ? "+" + String.valueOf(progress) : String.valueOf(progress);
                binding.minText.setText(cc3);
                adjustParams.noseParams.yOffset = (double) progress / paramsRange.secondRatio;
                double noseY = adjustParams.noseParams.oriMoveY - adjustParams.noseParams.yOffset;
                personalData.getNose().setMovey(noseY);
                dispatchChange(5,
                        adjustParams.noseParams.yOffset - adjustParams.noseParams.lastYOffset);


                break;
        }
    }

    // part: 2 face width, 3 face length, 4 size, 5 vertical offset, 6 horizontal offset
    private void dispatchChange(int part,double value){
        // The part code and value are turned into command strings for this part type. postValue
        // delivers them on the main thread, and with LiveData, several posts before delivery can
        // collapse into only the latest.
        List<String> commands = MontageAdjustManager.buildScaleCommands(part, getPartType(), value);
        viewModel.getCategoryIds().postValue(commands);

    }

    /**
     * Applies first-bar progress as a percentage factor. For the face it is the length; for other
     * parts it scales both dimensions of the original size uniformly.
     */
    private void applyScaleProgress(int progress) {
        if (adjustParams == null) {
            return;
        }
        MontageAdjustManager.getInstance().setAdjusted(true);
        binding.titleText.setText(String.valueOf(progress) + "%");
        switch (getPartType()) {
            case 2: // face: the first seek bar sets the length
                // Here the bare length factor is written as the face's Y scale.
                adjustParams.faceParams.scaleFactorY = progress / 100.0;
                personalData.getFace().setScaley(adjustParams.faceParams.scaleFactorY);
                dispatchChange(3,
                        adjustParams.faceParams.scaleFactorY / adjustParams.faceParams.lastScaleFactorY);

                break;
            case 4: // eyes
                adjustParams.eyeParams.scaleFactor = progress / 100.0;
                double scaleX = adjustParams.eyeParams.scaleFactor * adjustParams.eyeParams.oriSizeX;
                double scaleY = adjustParams.eyeParams.scaleFactor * adjustParams.eyeParams.oriSizeY;
                personalData.getEye().setScalex(scaleX);
                personalData.getEye().setScaley(scaleY);
                // Dispatches the ratio to the last factor: moving from a last factor of 1.0 to
                // progress 120 sends 1.2.
                dispatchChange(4,
                        adjustParams.eyeParams.scaleFactor / adjustParams.eyeParams.lastScaleFactor);
                break;
            case 5: // eye brows
                adjustParams.eyeBrowsParams.scaleFactor = progress / 100.0;
                double scaleX0 = adjustParams.eyeBrowsParams.scaleFactor * adjustParams.eyeBrowsParams.oriSizeX;
                double scaleY0 = adjustParams.eyeBrowsParams.scaleFactor * adjustParams.eyeBrowsParams.oriSizeY;
                personalData.getEyebrow().setScalex(scaleX0);
                personalData.getEyebrow().setScaley(scaleY0);
                dispatchChange(4,
                        adjustParams.eyeBrowsParams.scaleFactor / adjustParams.eyeBrowsParams.lastScaleFactor);


                break;
            case 6: // mouth, the moustache follows its width
                adjustParams.mouthParams.scaleFactor = progress / 100.0;
                double mx = adjustParams.mouthParams.oriSizeX * adjustParams.mouthParams.scaleFactor;
                double my = adjustParams.mouthParams.oriSizeY * adjustParams.mouthParams.scaleFactor;
                // The moustache follows only the mouth's width; its Y scale is not changed here.
                double mustacheX = adjustParams.moustacheParams.oriSizeX * adjustParams.mouthParams.scaleFactor;
                personalData.getMouth().setScalex(mx);
                personalData.getMouth().setScaley(my);
                personalData.getMustache().setScalex(mustacheX);
                dispatchChange(4,
                        adjustParams.mouthParams.scaleFactor / adjustParams.mouthParams.lastScaleFactor);
                break;
            case 909: // nose
                adjustParams.noseParams.scaleFactor = progress / 100.0;
                double nx = adjustParams.noseParams.oriSizeX * adjustParams.noseParams.scaleFactor;
                double ny = adjustParams.noseParams.oriSizeY * adjustParams.noseParams.scaleFactor;
                // The same ratio as the other parts, computed before the nose sizes are written.
                double ratio = adjustParams.noseParams.scaleFactor / adjustParams.noseParams.lastScaleFactor;
                personalData.getNose().setScalex(nx);
                personalData.getNose().setScaley(ny);
                dispatchChange(4,ratio);
                break;
        }
    }


}
