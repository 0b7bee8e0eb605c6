/*
 * Runs one AI edit on a photo whose path and feature mode arrive as intent extras, shows the
 * result against the original and lets the user save it. onCreate reads the extras, builds the
 * views in their processing state, then gets AiEditorViewModel, starts decodeImage and observes
 * its LiveData. The bitmap observers fill the result image, or the EffectContactView in mode 6.
 * Failure observers all go through showErrorDialog, which keeps one dialog at a time using
 * dialogShowing and pendingErrorCode. Saving flows through the save button's status and the
 * loading LiveData, and the popup LiveData returns to TelriRen4Activity.
 */
package com.telriren.themes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAiEditorProcessBinding;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityTransitions;
import com.elrovio.util.ResourceUtils;
import com.elrovio.widget.dialog.ScoreDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.dialog.pager.PrimaryClickListener;
import com.elrovio.widget.dialog.pager.SecondaryClickListener;
import com.telriren.rolling.HomeDeepLinkAnalyze;

import app.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * AI修复功能处理页：去除照片人物、去除照片背景、画质修复、一键变色
 * 逻辑都在Activity里
 *
 */
public class TelriRen5Activity extends BaseActivity {
    /**
     * Same key string that TelriRen4Activity.openEditor uses for the mode.
     */
    public static final String EXTRA_MODE_KEY = "EXTRA_AI_EDIT_MODE";
    /**
     * Intent extra holding the path of the image to decode, read into imagePath.
     */
    public static final String EXTRA_IMAGE_PATH_KEY = "EXTRA_AI_EDIT_IMAGE_PATH";
    /**
     * Codes passed to showErrorDialog. RESULT_NONE, like any code without its own case, falls to
     * the server-failure dialog.
     */
    public static final int ERROR_WAIT = 1; // wait
    public static final int ERROR_PHOTO = 2; // photo
    public static final int ERROR_NETWORK = 3; // network
    public static final int RESULT_NONE = 0;
    public static final int ERROR_UNKNOWN = 7; // unknown

    private ActivityAiEditorProcessBinding binding;
    private String imagePath;
    /**
     * Feature mode from EXTRA_MODE_KEY, 0 if the extra is missing. Modes 3 and 6 get special UI
     * handling below.
     */
    int mode;
    AiEditorViewModel viewModel;
    /**
     * True while an error dialog is up. It is set just before showing and cleared by the last
     * callback given to ConfirmDialog.show4.
     */
    private boolean dialogShowing;
    /**
     * The latest error that arrived while a dialog was up, or -1 for none. Only the wait dialog's
     * confirm replays it.
     */
    private int pendingErrorCode = -1;
    /**
     * Time of the last accepted result impression, which shouldTrackImpression uses to skip
     * repeats within 100 ms.
     */
    private long lastClickTime;
    private WebEntity webEntity;

    /**
     * The suppression covers the compare button's touch listener, which handles presses without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_ai_editor_process);

        // The processing overlay stays visible until the result observer calls
        // setLoadingState(false).
        setLoadingState(true);

        if (mode == 6) {//浅灰色
            binding.resultImage.setBackgroundColor(0xFFF2F6F9);
        }

        binding.resultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once AI is ready, back goes through onBackPressed, which shows the wait dialog.
                // Before that, the page simply finishes.
                if (viewModel.isAiReady()) {
                    onBackPressed();
                } else {
                    finish();
                }
            }
        });

        binding.processingBack.setOnClickListener(v -> onBackPressed());

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 3 is the only one that starts a save, and it moves to 2 at once, so taps
                // during a save are ignored. The loading observer later sets status 1 on success,
                // or 3 again on failure.
                if (binding.saveButton.getSaveStatus() == 3) {
                    binding.savingMask.setVisibility(View.VISIBLE);
                    // 埋点：保存点击
                    AnalyticsAgent2.logEventWithParam("ai_editor_save_clk", "miniapp_feature",
                            AiEditorConfig.getFeatureName(mode));
                    binding.saveButton.setSaveStatus(2);
                    // The loading observer below handles both the success and the failure of this
                    // save.
                    viewModel.startLoading();
                }
            }
        });

        binding.saveButton.setOnSaveAniEndListener(new AiEditorSaveView.OnSaveAniEndListener() {
            @Override
            public void onSaveAniEnd() {
                ToastUtils.showShortRes2(R.string.ai_editor_saved);

                // The saving mask shown on click stays up until the save animation has ended and
                // the toast is shown.
                viewModel.notifyPopupShown(mode);
                binding.savingMask.setVisibility(View.GONE);

            }
        });

        binding.compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press shows the original and hides the transparent backdrop. Release shows the
                // result again, and only mode 3 gets the backdrop back.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnalyticsAgent2.logEventWithParam("ai_editor_save_compare",
                                "miniapp_feature",
                                AiEditorConfig.getFeatureName(mode));
                        binding.compareButton.setAlpha(0.5f);
                        binding.resultImage.setShowOriginalBitmap(true); // 显示原图
                        binding.transparentBg.setVisibility(View.GONE);
                        break;

                    case MotionEvent.ACTION_UP:
                        if (mode == 3) {
                            binding.transparentBg.setVisibility(View.VISIBLE);
                        }
                        binding.compareButton.setAlpha(1f);
                        binding.resultImage.setShowOriginalBitmap(false);
                        break;
                }

                // Returning true consumes the gesture, so the later ACTION_UP also reaches this
                // listener.
                return true;
            }
        });

        // Mode 6 compares through EffectContactView instead. The result image is made INVISIBLE,
        // so it keeps its layout space, and the compare button is removed.
        if (mode == 6) {
            binding.resultImage.setVisibility(View.INVISIBLE);
            binding.compareButton.setVisibility(View.GONE);
            binding.effectContact.setVisibility(View.VISIBLE);
            binding.effectContact.setOnTouchHotListener(new EffectContactView.OnTouchHotListener() {
                @Override
                public void onTouchHot() {
                    AnalyticsAgent2.logEventWithParam("ai_editor_save_compare",
                            "miniapp_feature",
                            AiEditorConfig.getFeatureName(mode));
                }
            });
        }
    }

    private void observeViewModel() {
        // decodeImage starts before the observers below are attached. LiveData still delivers the
        // latest value to each observer once the observer is active.
        viewModel = ViewModelProviders.of(this).get(AiEditorViewModel.class);
        viewModel.decodeImage(imagePath, mode);

        viewModel.getProcessedBitmapLiveData().observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(@Nullable Bitmap bitmap) {
                // Skips bitmaps that BitmapUtils rejects, leaving the views as they are.
                if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) {
                    return;
                }

                // Mode 6 shows the original in EffectContactView show mode 0; other modes show it
                // in the result image with the original flag on.
                if (mode == 6) {
                    binding.effectContact.setShowMode(0);
                    binding.effectContact.setOriBitmap(bitmap);
                } else {
                    binding.resultImage.setShowOriginalBitmap(true);
                    binding.resultImage.setImageBitmap(bitmap);
                }
            }
        });

        viewModel.getResultBitmapLiveData().observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(@Nullable Bitmap bitmap) {
                // An unusable result bitmap opens the server-failure dialog through RESULT_NONE.
                if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(bitmap)) {
                    showErrorDialog(RESULT_NONE);
                    return;
                }

                if (mode == 3) {
                    binding.transparentBg.setVisibility(View.VISIBLE);
                }
                // Switches to the result UI: shows the result, removes the processing overlay,
                // gives the save button its active background and swaps the bottom bars and back
                // buttons.
                binding.resultImage.setShowOriginalBitmap(false);
                binding.resultImage.setBlurDarkBitmap(bitmap);
                setLoadingState(false);

                binding.saveButton.setBackground(ResourceUtils.getDrawable(R.drawable.radius_25_fb5986));
                binding.processingBottom.setVisibility(View.GONE);
                binding.resultBack.setVisibility(View.VISIBLE);
                binding.resultBottom.setVisibility(View.VISIBLE);

                // Mode 6 plays a before/after effect using the processed bitmap and the result. If
                // getProcessedBitmap returns null, the effect plays without new compare bitmaps.
                if (mode == 6) {
                    binding.effectContact.setShowMode(1);
                    if (viewModel.getProcessedBitmap() != null) {
                        binding.effectContact.setCompareBitmaps(viewModel.getProcessedBitmap(), bitmap);
                    }
                    binding.effectContact.playEffect();
                } else {
                    binding.compareButton.setVisibility(View.VISIBLE);
                }

                // Both this observer and onResume may log this impression; shouldTrackImpression
                // lets only the first of them through within 100 ms.
                if (shouldTrackImpression()) { // 100ms内不重复埋点
                    AnalyticsAgent2.logEventWithParam("ai_editor_save_imp", "miniapp_feature",
                            AiEditorConfig.getFeatureName(mode));
                }
            }
        });

        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // True marks a successful save: it is logged, the deep-link analyzer is notified
                // and the status becomes 1. Null or false resets the status to 3 so the user can
                // retry, removes the mask and shows a failure toast.
                if (aBoolean != null && aBoolean) {
                    AnalyticsAgent2.logEventWithParam("ai_editor_save_suc", "miniapp_feature",
                            AiEditorConfig.getFeatureName(mode));
                    HomeDeepLinkAnalyze.Companion.getInstance().anlayzeEventOnMiniAppFeatureSave();
                    binding.saveButton.setSaveStatus(1);
                } else {
                    binding.saveButton.setSaveStatus(3);
                    binding.savingMask.setVisibility(View.GONE);
                    ToastUtils.showShort2(ResourceUtils.getString(R.string.save_share_save_fail));
                }
            }
        });

        viewModel.getFaceCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer faceCount) {
                // 2 is the only value treated as success. 4 opens the photo dialog, 3 the
                // server-failure dialog and anything else the network dialog; for example, 0 gives
                // ERROR_NETWORK.
                if (faceCount != 2) {
                    if (faceCount == 4) {
                        showErrorDialog(ERROR_PHOTO);
                    } else if (faceCount == 3) {
                        showErrorDialog(RESULT_NONE);
                    } else {
                        showErrorDialog(ERROR_NETWORK);
                    }
                }
            }
        });

        viewModel.getDecodeFinishedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any value, even false or null, opens the wait dialog.
                showErrorDialog(ERROR_WAIT);
            }
        });

        viewModel.getNoFaceLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only true opens the photo dialog; false and null are ignored.
                if (aBoolean != null && aBoolean) {
                    showErrorDialog(ERROR_PHOTO);
                }
            }
        });

        viewModel.getNoNetworkLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only true opens the network dialog; false and null are ignored.
                if (aBoolean != null && aBoolean) {
                    showErrorDialog(ERROR_NETWORK);
                }
            }
        });

        viewModel.getPopupLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // CLEAR_TOP|SINGLE_TOP returns to an existing TelriRen4Activity and closes this
                // page. The intent has no DEEP_LINK extra, so a newly created instance would run
                // with mode 0.
                Intent intent = new Intent(TelriRen5Activity.this, TelriRen4Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Applies the push-down transition right after starting the feature page.
                ActivityTransitions.pushDownTransition(TelriRen5Activity.this);
            }
        });

        viewModel.getScoreCodeLiveData().observe(this, integer -> {
            // Mode 6 with a non-null code uses the AB-test feedback dialog. Every other case,
            // including mode 6 with a null code, shows ScoreDialog.
            if (mode == 6 && integer != null) {
                showFeedbackDialog(integer);
                return;
            }
            // Picks the icon by mode: 1 gives restore, 2 night photo and 4 remove people, while
            // any other mode, such as 3, 6 or 0, gives remove background.
            int iconRes = mode != 1
                    ? mode != 2
                    ? mode != 4 ? R.drawable.remove_bg_ic
                    : R.drawable.removepeople_ic
                    : R.drawable.nightphoto_ic
                    : R.drawable.restore_ic;
            new ScoreDialog.Builder().setContent(AiEditorConfig.getFeatureContent(mode))
                    .setTitle(AiEditorConfig.getFeatureTitle(mode))
                    .setIcon(iconRes)
                    .setListener(new ScoreSubmitListener(this, integer))
                    .create(this)
                    .show();
            // The impression event records the code as a string together with the feature name.
            Map<String, String> map = new HashMap<>(8);
            map.put("\u5b9e\u9a8cabcode", String.valueOf(integer));
            map.put("\u529f\u80fd", AiEditorConfig.getFeatureName(mode));
            AnalyticsAgent2.logEvent("Sscore_imp", map);
        });
    }

    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH_KEY);
        // Defaults to 0 when the extra is absent.
        mode = getIntent().getIntExtra(EXTRA_MODE_KEY, 0);
        webEntity = (WebEntity) (getIntent().getSerializableExtra("KEY_WEB_ENTITY"));
    }

    private void showErrorDialog(int error) {
        // Nothing is shown once the page is finishing.
        if (isFinishing()) {
            return;
        }

        // Only one dialog is shown at a time, and a later error overwrites any earlier pending
        // one. For example, NETWORK and then PHOTO arriving while the wait dialog is open leaves
        // only PHOTO pending.
        if (dialogShowing) {
            pendingErrorCode = error;
            return;
        }

        String eventType;
        int msgRes;
        // Retry and cancel are the default button texts; the cases below override them as needed.
        int leftRes = R.string.ai_editor_retry;
        int rightRes = R.string.ai_editor_cancel;
        PrimaryClickListener secondClick = null;
        SecondaryClickListener firstClick = null;

        switch (error) {
            // The wait dialog's confirm keeps processing and replays any error that arrived
            // meanwhile. Its cancel finishes the page.
            case ERROR_WAIT: // wait
                eventType = "wait_error";
                msgRes = R.string.ai_editor_remain_prompt;
                leftRes = R.string.ai_editor_remain_confirm;
                firstClick = dialog -> {
                    // The code is read and reset before the dismiss, so the replay starts from a
                    // cleared pending value.
                    int code = pendingErrorCode;
                    pendingErrorCode = -1;
                    viewModel.reportPopupClick("wait_error", true);
                    dialog.dismiss();
                    if (code != -1) {
                        // Cleared before the replay; otherwise the replayed error would just be
                        // stored as pending again.
                        dialogShowing = false;
                        showErrorDialog(code);
                    }
                };

                secondClick = dialog -> {
                    viewModel.reportPopupClick("wait_error", false);
                    dialog.dismiss();
                    finish();
                };
                break;
            // The photo error has a single button, and its confirm finishes the page.
            case ERROR_PHOTO: // photo
                eventType = "photo_error";
                msgRes = R.string.ai_editor_need_people;
                rightRes = 0;//0代表没有显示
                leftRes = R.string.ai_editor_i_know;
                firstClick = dialog -> {
                    viewModel.reportPopupClick("photo_error", true);
                    dialog.dismiss();
                    finish();
                };
                break;
            case ERROR_NETWORK: // network
                eventType = "network_error";
                msgRes = R.string.ai_editor_need_network;
                firstClick = dialog -> {
                    viewModel.reportPopupClick("network_error", true);
                    // Retry decodes the image again with the same path and mode.
                    viewModel.decodeImage(imagePath, mode);
                    dialog.dismiss();
                };

                secondClick = dialog -> {
                    viewModel.reportPopupClick("network_error", false);
                    dialog.dismiss();
                    finish();
                };
                break;
            // An unknown error finishes the page from its confirm button.
            case ERROR_UNKNOWN: // unknown
                eventType = "unknown_error";
                msgRes = R.string.ai_editor_unkown_error;
                leftRes = R.string.ai_editor_i_know;
                firstClick = dialog -> {
                    viewModel.reportPopupClick("unknown_error", true);
                    dialog.dismiss();
                    finish();
                };
                break;
            // RESULT_NONE and any unlisted code land here. Retry decodes the image again, and
            // cancel finishes the page.
            default: // SEVER_FAIL
                eventType = "sever_error";
                msgRes = R.string.ai_editor_process_fail;
                firstClick = dialog -> {
                    viewModel.reportPopupClick("sever_error", true);
                    viewModel.decodeImage(imagePath, mode);
                    dialog.dismiss();
                };
                secondClick = dialog -> {
                    viewModel.reportPopupClick("sever_error", false);
                    dialog.dismiss();
                    finish();
                };
        }

        // Set before showing; the lambda passed last to show4 resets it, after which new errors
        // are shown directly again.
        dialogShowing = true;
        // A zero rightRes passes null as the second button text, as the photo error does.
        ConfirmDialog.show4(getString(msgRes),
                getString(leftRes),
                firstClick,
                rightRes == 0 ? null : getString(rightRes),
                secondClick, dialog -> dialogShowing = false);

        // 埋点
        AnalyticsAgent2.logEventWithParam("ai_editor_popup_imp", "type", eventType);
    }

    /**
     * Toggles all five processing views together: true from initViews, false once a result
     * arrives.
     */
    private void setLoadingState(boolean state) {
        binding.processingTitle.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.processingBack.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.processingMask.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.processingTip.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.processingLoading.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false if less than 100 ms of wall-clock time has passed since the last accepted
     * call, and otherwise records the current time. For example, calls at 1000 and 1050 ms give
     * true then false, and a call at 1120 ms gives true, since 1120 minus 1000 is at least 100.
     */
    private boolean shouldTrackImpression() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime < 100) {
            return false;
        }
        lastClickTime = current;
        return true;
    }

    @Override
    public void onBackPressed() {
        // While AI is ready, back opens the wait dialog instead of leaving; that dialog's cancel
        // is then the way out.
        if (viewModel != null && viewModel.isAiReady()) { // 已经开始AI，直接出弹窗
            // 埋点：系列页子模块上back点击
            AnalyticsAgent2.logEventWithParam("ai_editor_processing_back",
                    "miniapp_feature",
                    AiEditorConfig.getFeatureName(mode));
            // 弹窗点击的处理逻辑
            showErrorDialog(ERROR_WAIT);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because initViews and the view model both use mode and imagePath.
        readIntentExtras();
        initViews();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AiEditorHelper.reset runs on every destroy of this activity, including one caused by a
        // configuration change.
        AiEditorHelper.reset();
    }

    /** 埋点：正式页面visit */
    @Override
    protected void onResume() {
        super.onResume();
        // A visible result back button means the result is showing, so the throttled save
        // impression is logged; otherwise the processing impression is logged.
        if (binding.resultBack.getVisibility() == View.VISIBLE) {
            if (shouldTrackImpression()) { // 100ms内不重复埋点
                AnalyticsAgent2.logEventWithParam("ai_editor_save_imp",
                        "miniapp_feature",
                        AiEditorConfig.getFeatureName(mode));
            }
        } else {
            // 埋点：系列页子模块上visit
            AnalyticsAgent2.logEventWithParam("ai_editor_processing_imp",
                    "miniapp_feature",
                    AiEditorConfig.getFeatureName(mode));
        }
    }

    /** 色彩+模式的评分弹窗，任一回调都会返回功能页 */
    private void showFeedbackDialog(int type) {
        // All three callbacks post true to the popup LiveData, which returns to
        // TelriRen4Activity.
        ABTestManager.getInstance().showWithListener(this, type, new ScoreDialog.OnScoreListener() {
            @Override
            public void onSubmit(Context context, int type) {
                // Posting true makes the popup observer start TelriRen4Activity; onNotNow and
                // onClose below do the same.
                viewModel.getPopupLiveData().setValue(true);
            }

            @Override
            public void onNotNow() {
                viewModel.getPopupLiveData().setValue(true);
            }

            @Override
            public void onClose() {
                viewModel.getPopupLiveData().setValue(true);
            }
        }, false);
    }
}
