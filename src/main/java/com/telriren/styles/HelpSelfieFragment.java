/*
 * Shows a confirmation screen over a captured photo with its detected anchor points, turned to
 * match the device rotation. The host must call setListener before the view is created, because
 * onViewCreated and the posted rotation step read the bitmap, rotation and anchor points from that
 * listener. Taps post back or confirm events to the activity-scoped HelpSelfieViewModel.
 */
package com.telriren.styles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentHelpSelfieConfirmBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ClickUtils;

public class HelpSelfieFragment extends ActivityFragment implements View.OnClickListener{
    private FragmentHelpSelfieConfirmBinding binding;
    private HelpSelfieViewModel viewModel;
    private HelpSelfieViewModel.ViewModelListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_selfie_confirm,
                container, false);
        if (getActivity() != null) {
            // Scoped to the activity, so the events set in onClick reach others sharing that view
            // model. It stays null when there is no activity.
            viewModel = ViewModelProviders.of(getActivity()).get(HelpSelfieViewModel.class);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent2.logEventSimple("handover_pre_confirm_appr");

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.helpImage.setImageBitmap(listener.getBitmap());

        // Posted so it runs after layout, when helpImage has a measured width and height to use as
        // the rotation pivot.
        binding.confirmText.post(this::applyRotation);
        binding.closeIcon.setOnClickListener(this);
    }


    private void applyRotation() {
        int rotation = listener.getRotation();
        binding.confirmText.setVisibility(View.VISIBLE);
        // The pivot is the image centre. A rotation of 90 passes 270 and 90 as the two angle
        // arguments.
        viewModel.animateRotation(binding.confirmText, binding.helpImage.getWidth()/2f,
                binding.helpImage.getHeight()/2f, 360-rotation, rotation, true);


        // At 90 or 270 degrees titleText is shown instead of descText; at 0 or 180, descText is
        // shown. Both views get this click listener, so either one leads to confirm.
        binding.descText.setVisibility(rotation == 90 || rotation == 270 ? View.GONE : View.VISIBLE);
        binding.titleText.setVisibility(rotation == 90 || rotation == 270 ? View.VISIBLE : View.GONE);
        binding.descText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        viewModel.rotateView(binding.titleText, rotation);
        viewModel.rotateView(binding.descText, rotation);
        viewModel.rotateView(binding.closeIcon, rotation);
        // The radius comes from the static value in HelpSelfieConfig, which is 1 unless it was set
        // earlier in this process.
        binding.anchorView.setAnchorRadius(HelpSelfieConfig.getAnchorRadius());
        binding.anchorView.setAnchorPoints(listener.getAnchorPoints());
    }

    public void setListener(HelpSelfieViewModel.ViewModelListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // Ignores taps that come within 100 ms of the previous one.
        if(ClickUtils.isFastClick(100L)){
            return;
        }
        // The close icon or a view with id mIvBack posts the back event. Every other registered
        // view logs the event and posts confirm.
        if(v.getId() == R.id.mIvBack || v == binding.closeIcon){
            viewModel.getBackEvent().setValue(true);
        }else{
            AnalyticsAgent2.logEventSimple("handover_pre_confirm_cont");
            viewModel.getConfirmEvent().setValue(true);
        }

    }

}
