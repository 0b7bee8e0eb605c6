package com.telriren.styles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.HelpSelfieBinding;
import com.elrovio.statistics.AnalyticsAgent2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hand-over mode: the user frames a reference photo of the scene, the app finds its anchor points
 * (AnchorManager) and shows them for confirmation (HelpSelfieFragment); after confirming, the
 * phone can be handed to someone else, who matches the framing. Started from the mini-app hub
 * and from its home-screen shortcut.
 */
public class TelriRen7Activity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_REFERENCE_PHOTO = 1;

    private HelpSelfieBinding binding;
    private HelpSelfieViewModel viewModel;
    private AnchorManager anchorManager;
    private HelpSelfieFragment confirmFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_selfie);
        viewModel = ViewModelProviders.of(this).get(HelpSelfieViewModel.class);
        anchorManager = new AnchorManager();

        binding.backIcon.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);

        // The guide shows once, on the first visit.
        if (!HelpSelfieConfig.isGuideShown()) {
            binding.guideBinding.getRoot().setVisibility(View.VISIBLE);
            HelpSelfieConfig.markGuideShown();
        }

        viewModel.getBackEvent().observe(this, back -> {
            if (Boolean.TRUE.equals(back)) {
                removeConfirmFragment();
            }
        });
        viewModel.getConfirmEvent().observe(this, confirmed -> {
            if (Boolean.TRUE.equals(confirmed)) {
                removeConfirmFragment();
                HelpSelfieConfig.markGiveOthersShown();
                binding.hintText.setText(R.string.hand_over_give_others);
                binding.hintText.setVisibility(View.VISIBLE);
            }
        });
        AnalyticsAgent2.logEventSimple("handover_enter");
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backIcon || v == binding.closeIcon) {
            finish();
        } else if (v == binding.confirmText) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_REFERENCE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_REFERENCE_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Bitmap bitmap = decode(data.getData());
        if (bitmap == null) {
            return;
        }
        anchorManager.detectAnchors(bitmap, anchors -> runOnUiThread(() -> showConfirm(bitmap, anchors)));
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private void showConfirm(final Bitmap bitmap, final List<PointF> anchors) {
        if (isFinishing()) {
            return;
        }
        confirmFragment = new HelpSelfieFragment();
        confirmFragment.setListener(new HelpSelfieViewModel.ViewModelListener() {
            @Override
            public Bitmap getBitmap() {
                return bitmap;
            }

            @Override
            public int getRotation() {
                return 0;
            }

            @Override
            public List<PointF> getAnchorPoints() {
                return anchors == null ? new ArrayList<>() : anchors;
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(binding.effectContainer.getId(), confirmFragment)
                .commitAllowingStateLoss();
    }

    private void removeConfirmFragment() {
        if (confirmFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(confirmFragment).commitAllowingStateLoss();
            confirmFragment = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        anchorManager.setEnabled(false);
    }
}
