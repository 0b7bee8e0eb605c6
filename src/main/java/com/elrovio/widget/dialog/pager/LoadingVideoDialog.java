/*
 * Shows a guide with an animated progress image and texts read from the arguments, then switches
 * to playing a video once the caller calls playVideo. The caller must supply arguments with
 * "title" and "button" keys before the dialog is created. readyCallback runs in onViewCreated,
 * which is the point after which the views exist and playVideo can be called. onPause pauses a
 * video in state 2 and marks it, and onResume starts it again. Taps on the title and confirm views
 * are forwarded to the left and right listeners set by the caller.
 */
package com.elrovio.widget.dialog.pager;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogArGuideBinding;
import com.elrovio.widget.MTVideoView;

import dialog.BaseBindingDialog;

public class LoadingVideoDialog extends BaseBindingDialog<DialogArGuideBinding> {

    private Runnable readyCallback;
    private boolean wasPlaying;

    private View.OnClickListener leftClickListener, rightClickListener;

    @Override
    protected int getLayoutRes() {
        return com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.dialog_ar_guide;
    }

    @Override
    protected void initViews() {
        binding.setShowGuide(true);
        binding.closeImage.setBackgroundResource(R.drawable.anim_progress);
        ((AnimationDrawable) binding.closeImage.getBackground()).start();

        // getArguments() must not be null here; a missing key only yields a null text.
        Bundle arguments = getArguments();
        binding.setTitle(arguments.getString("title"));
        binding.setMessage(arguments.getString("button"));

        binding.titleView.setOnClickListener(view -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
        });

        binding.confirmView.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        });
    }

    @Override
    protected Integer getWindowAnimations() {
        return R.style.common_a_b_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dim amount on the hosting activity's window, and only when an activity with a
        // window is attached.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setDimAmount(0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only state 2 is paused and recorded, so a video in any other state is left alone.
        if (binding.videoView.getCurrentState() == 2) {
            this.wasPlaying = true;
            binding.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding check covers a resume that arrives before any views exist.
        if (binding != null && wasPlaying) {
            binding.videoView.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so a callback set before showing can use the views, for
        // example by calling playVideo.
        if (this.readyCallback != null) {
            this.readyCallback.run();
        }
    }

    public void playVideo(String videoPath) {
        // Hides the guide and stops the frame animation before loading, so the animation does not
        // keep running behind the video.
        binding.setShowGuide(false);
        ((AnimationDrawable) binding.closeImage.getBackground()).stop();
        binding.videoView.setOnPlayStateChangeListener(new MTVideoView.PlayStateListener() {
            @Override
            public void onStateChanged(int currentState) {
                // Playback starts only when the view reports state 1; progress updates are
                // ignored.
                if (currentState == 1) {
                    binding.videoView.start();
                }
            }

            @Override
            public void onProgressChanged(int totalDurationMs, int progressMs) {

            }
        });
        binding.videoView.load(videoPath, true);
    }

    public void setReadyCallback(Runnable readyCallback) {
        this.readyCallback = readyCallback;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
