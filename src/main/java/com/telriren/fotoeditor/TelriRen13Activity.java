/*
 * Runs an Android photo editor whose preview is drawn on a GL surface and which switches between a
 * face mode (0) and an edit mode (1) through toggleMode. onCreate builds the renderer first.
 * setupViews then wires the gesture controller and buttons, bindViewModel creates the face mapper
 * and effect panel controller and subscribes to the view model's LiveData, and bindObservers
 * connects face taps and effect actions. Every gesture matrix change is sent to the renderer, the
 * face mapper and the guide view together, so the overlays stay aligned with the image. A save
 * goes through the view model, and its saved-path update opens a share fragment. A back press
 * first closes the beauty overlay, then the share panel, then the crop fragment, and only then
 * leaves.
 */
package com.telriren.fotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.EasyEditorActivityBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ShareFragment;
import com.elrovio.camera.beauty.FaceCropHolder;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.common.ValueCallback2;
import com.elrovio.widget.dialog.ScoreDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.shortcut.core.ShortcutHelper;
import com.telriren.cropper.AddDesktopGuideDialog;
import com.telriren.cropper.ImagePreviewDialog;
import com.telriren.fotoeditor.entity.EditEffect;
import com.telriren.fotoeditor.entity.EditEffectEnum;
import com.telriren.fotoeditor.render.PreviewRenderer;
import com.telriren.fotoeditor.widget.EasyEditorGestureController;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.telriren.styles.HelpSelfieConfig;

import app.beauty.prefs.AppSettings;
import app.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the share fragment callback so the fragment can report its dismissal through
 * onShareDismissed.
 */
public class TelriRen13Activity extends BaseActivity implements BaseShareFragment.ShareFragmentCallback {

    public static final String IMAGE_PATH_KEY = "IMAGE_PATH";
    public static final String EXTRA_SOURCE_KEY = "EXTRA_SOURCE";
    /**
     * Static, so the value is shared by every instance of this activity in the process rather than
     * reset per editor.
     */
    public static int saveCount;
    private EasyEditorActivityBinding binding;
    private PhotoEditViewModel viewModel;
    private PreviewRenderer renderController;
    private EasyEditorGestureController gestureController;
    private FaceLayoutMapper faceController;
    private EffectPanelController effectController;
    private BaseShareFragment shareFragment;
    private PerfTimer timer;
    private CropRotateFragment editFragment;
    /**
     * True until the first face update arrives; it makes the automatic zoom onto face 0 happen at
     * most once.
     */
    private boolean needsInit = true;

    private void bindObservers() {
        // Runs on every face update. Only the first one zooms to face 0, and needsInit is cleared
        // even when no crop matrix exists, so that zoom is never retried.
        faceController.setOnUpdateListener(() -> {
            if (needsInit) {
                Matrix crop = faceController.getFaceCropMatrix(0);
                if (crop != null) {
                    binding.facePointTips.selectFace(0, -1);
                    gestureController.animateToMatrix(crop, () -> {
                        binding.facePointTips.showFaceTips();
                    });
                }
                needsInit = false;
            }
            // The view changes go through MainThreadHelper.runOnMain so they run on the main
            // thread whichever thread delivers the update.
            MainThreadHelper.runOnMain(() -> {
                // The face toggle is dimmed to 0.3 alpha when no face is visible, and the
                // next-face button appears only when at least two faces are visible.
                binding.layoutLeft.setAlpha(faceController.getVisibleFaceCount() > 0 ? 1f : 0.3f);
                binding.layoutLeft.setVisibility(View.VISIBLE);
                binding.layoutCenter.setVisibility(faceController.getVisibleFaceCount() > 1 ?
                        View.VISIBLE : View.GONE);
            });
        });
        // An action of -1 only re-shows the tips and, outside edit mode, selects the face with no
        // specific action. Any other action dismisses the tips, draws the connector line from the
        // touched point and selects that action.
        faceController.setTouchListener((faceIndex, action, position, region) -> {
            if (action == -1) {
                binding.facePointTips.showFaceTips();
                if (viewModel.getMode() != 1) {
                    binding.connectLineView.hideLine();
                    effectController.selectEffect(faceIndex, action);
                }
            } else {
                binding.facePointTips.dismissTips();
                // Passed as the completion callback of the zoom animation when a zoom is needed,
                // so the position is mapped to the view after the matrix has settled.
                Runnable task = () -> {
                    faceController.mapToView(position);
                    binding.connectLineView.setStartPointF(position);
                    effectController.selectEffect(faceIndex, action);
                };
                // A tap on a face while in edit mode switches back to face mode first.
                boolean needToggleMode = viewModel.getMode() == 1;
                if (needToggleMode) {
                    toggleMode();
                }
                // A zoom is needed after a mode switch, on a different face, or when no face mode
                // is set. If the face has no crop matrix, the task does not run at all.
                if (needToggleMode || faceIndex != viewModel.getFaceIndex() || viewModel.getFaceMode() == -1) {
                    Matrix matrix = faceController.getFaceCropMatrix(faceIndex);
                    if (matrix != null) {
                        gestureController.animateToMatrix(matrix, task);
                    }
                } else {
                    task.run();
                }
            }
            // Returning true consumes the touch for the face mapper.
            binding.facePointTips.selectFace(faceIndex, action);
            return true;
        });
        // Cycles to the next visible face, searching from the current index plus one; for example,
        // with face 0 selected, the search starts at 1.
        binding.layoutCenter.setOnClickListener(v -> {
            int faceIndex = faceController.findVisibleFace(viewModel.getFaceIndex() + 1);
            binding.facePointTips.selectFace(faceIndex, -1);
            Matrix matrix = faceController.getFaceCropMatrix(faceIndex);
            if (matrix != null) {
                gestureController.animateToMatrix(matrix, () -> {
                    binding.facePointTips.showFaceTips();
                    effectController.selectEffect(faceIndex, -1);
                });
            }
            AnalyticsAgent2.logEventSimple("easyeditor_switch_face");
        });
        // Redo availability enables iconShare and undo availability enables iconDelete; a null
        // helper disables both.
        viewModel.getEffectHelperLive().observe(this, effect -> {
            boolean canDelete = effect != null && effect.canUndo();
            boolean canShare = effect != null && effect.canRedo();
            ViewUtils.setEnabledWithAlpha(binding.iconShare, canShare);
            ViewUtils.setEnabledWithAlpha(binding.iconDelete, canDelete);
        });
        // A face effect forces face mode and zooms to its face before the action is applied. A
        // global effect or crop state forces edit mode and zooms back to the original framing.
        viewModel.getEffectLive().observe(this, action -> {
            if (action == null) {
                return;
            }
            if (action.getFaceEffect() != null) {
                boolean needToggleMode = viewModel.getMode() == 1;
                if (needToggleMode) {
                    toggleMode();
                    binding.facePointTips.showTips();
                }
                // The action is applied right away, without animation, when neither the face nor
                // the mode changed or when the target face has no crop matrix.
                boolean needToSwitch = action.getFaceIndex() != viewModel.getFaceIndex() || needToggleMode;
                Matrix matrix = faceController.getFaceCropMatrix(action.getFaceIndex());
                if (needToSwitch && matrix != null) {
                    gestureController.animateToMatrix(matrix, () -> effectController.applyEffectAction(action));
                } else {
                    effectController.applyEffectAction(action);
                }
            } else if (action.getEffect() != null || action.getCropState() != null) {
                if (viewModel.getMode() == 0) {
                    toggleMode();
                }
                gestureController.animateToOrigin(() -> effectController.applyEffectAction(action));
                // Tips are hidden only for filter effects and shown for every other global effect
                // or crop state.
                if (action.getEffect() != null && action.getEffect().getType() == EditEffectEnum.Filter) {
                    binding.facePointTips.hideTips();
                } else {
                    binding.facePointTips.showTips();
                }
            }
        });
    }

    /**
     * Flips the mode between 0 and 1, updates both labels and the next-face button to match, and
     * returns the new mode. Leaving edit mode also hides the filter frame.
     */
    private
    @PhotoEditViewModel.EditMode
    int toggleMode() {
        if (viewModel.getMode() == 0) {
            binding.layoutCenter.setAlpha(0F);
            binding.layoutCenter.setClickable(false);
            binding.pressText.setText(R.string.beauty_main_tab_beauty);
            binding.iconBack.setText(R.string.if_beauty);
            viewModel.setMode(1);
        } else {
            binding.layoutCenter.setAlpha(1F);
            binding.layoutCenter.setClickable(true);
            binding.pressText.setText(R.string.beauty_main_tab_edit);
            binding.iconBack.setText(R.string.if_adjust);
            binding.frameFilter.setVisibility(View.GONE);
            viewModel.setMode(0);
        }
        return viewModel.getMode();
    }

    /**
     * Reverses hideEditorControls. The next-face button is restored only in face mode, because
     * edit mode keeps it hidden and unclickable.
     */
    public void showEditorControls() {
        binding.ratioLayout.setAlpha(1F);
        binding.strokeText.setAlpha(1F);
        binding.pressImageTop.setVisibility(View.VISIBLE);
        if (viewModel.getMode() == 0) {
            binding.layoutCenter.setAlpha(1F);
            binding.layoutCenter.setClickable(true);
        }
        binding.iconConfirm.setVisibility(View.VISIBLE);
        binding.frameText.setVisibility(View.VISIBLE);
        binding.layoutLeft.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.VISIBLE);

    }

    /**
     * Logs an impression and records that the shortcut popup was shown. The try button dismisses
     * the dialog and creates the shortcut, and the close event is logged only when the result
     * callback reports true.
     */
    public void showShortcutPopup() {
        ImagePreviewDialog addDesktopGuideDialog = new ImagePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", "https://images.example/image/46c5a331977c2f1a2f9499f6a383c490.jpg");
        addDesktopGuideDialog.setArguments(bundle);
        addDesktopGuideDialog.setClickListener(v -> {
            addDesktopGuideDialog.dismiss();
            Map<String, String> params = new HashMap<>(2);
            params.put("feature", "Easy_Editor");
            AnalyticsAgent2.logEvent("feature_shortcut_popup_try", params);
            createShortcut();
        });
        addDesktopGuideDialog.setResultCallback((ValueCallback2<Boolean>) b1 -> {
            if (b1) {
                Map<String, String> params = new HashMap<>(2);
                params.put("feature", "Easy_Editor");
                AnalyticsAgent2.logEvent("feature_shortcut_popup_close", params);
            }
        });
        addDesktopGuideDialog.show();
        Map<String, String> params = new HashMap<>(2);
        params.put("feature", "Easy_Editor");
        AnalyticsAgent2.logEvent("feature_shortcut_popup_imp", params);
        HelpSelfieConfig.setShortcutShow(true);
    }

    /**
     * Compares the source extra with a fixed label; showSharePanel makes the same comparison for
     * its IS_SHORTCUT argument.
     */
    protected boolean isDesktopShortcut() {
        return "桌面快捷方式".equals(getIntent().getStringExtra("EXTRA_SOURCE"));
    }

    @Override
    public void finish() {
        // The edit count is cleared on every finish, including the early one in onCreate.
        super.finish();
        AppSettings.setImageEditCount(this, 0);
    }

    /**
     * Registers a home-screen shortcut that opens TelriRen3Activity, shows the guide dialog, and
     * logs the creation with the save trigger.
     */
    public void createShortcut() {
        new AddDesktopGuideDialog().show();
        ShortcutHelper.createShortcut(this, "EASY_EDITOR", getString(
                R.string.easy_editor),
                R.drawable.ic_shortcut_ee, TelriRen3Activity.class);
        Map<String, String> params = new HashMap<>(2);
        params.put("触发方式", "保存");
        params.put("feature", "Easy_Editor");
        AnalyticsAgent2.logEvent("feature_shortcut_creat_suc", params);
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in priority order: AI beauty overlay, share panel, crop fragment, then
        // leaving the editor. Each earlier step consumes the press.
        if (viewModel.getFaceProcessor() != null && viewModel.getFaceProcessor().triggerLongClick()) {
            return;
        }
        if (shareFragment != null && shareFragment.isAdded()) {
            shareFragment.dismiss();
            return;
        }
        // A non-null editFragment means the crop screen is showing; resetEditor clears it when
        // that screen closes.
        if (editFragment != null) {
            editFragment.onBackPressed();
            return;
        }
        binding.facePointTips.dismissTips();
        // Shared by the confirm and direct paths, so both log the back event and clear the edit
        // count.
        Runnable back = () -> {
            super.onBackPressed();
            AnalyticsAgent2.logEventSimple("easyeditor_back");
            AppSettings.setImageEditCount(this, 0);
        };
        // Asks for confirmation only when there are edits that could be saved; otherwise the
        // editor exits at once.
        if (viewModel.canSaveEdits()) {
            ConfirmDialog.show8(getString(R.string.alert_dialog_img_edit_back_title), getString(R.string.exit), dialog -> {
                // The exception is caught so the dialog is still dismissed if leaving fails.
                try {
                    back.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }, getString(com.renvozo.shortcut.R.string.cancel));
        } else {
            back.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setupViews needs the renderer, bindViewModel uses its filter chain,
        // and bindObservers needs the face and effect controllers that bindViewModel creates.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                setContentView(this, R.layout.activity_easy_editor);
        viewModel = ViewModelProviders.of(this).get(PhotoEditViewModel.class);
        try {
            renderController = new PreviewRenderer(binding.surfaceView.getGLThreadExecutor());
        } catch (Throwable e) {
            // If the renderer cannot be built, the activity finishes and none of the setup steps
            // run.
            finish();
            return;
        }
        setupViews();
        bindViewModel();
        bindObservers();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.facePointTips.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the time measured by the timer started in onResume; the timer itself is created
        // at the end of bindViewModel.
        AnalyticsAgent2.logEventWithParam("easyeditor_time", "time", timer.getElapsed() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsAgent2.logEventWithParam("easyeditor_appr", "source", viewModel.getSourceName());
    }

    /**
     * Undoes showEditFragment. It removes the crop fragment synchronously, turns rendering back
     * on, and resets the edit panel before clearing the reference.
     */
    public void resetEditor() {
        showEditorControls();
        if (editFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(editFragment).commitNowAllowingStateLoss();
        }
        binding.facePointTips.showTips();
        getRenderController().setRenderEnabled(true);
        effectController.showEditPanel((EditEffect) null);
        editFragment = null;
    }

    /**
     * Hides the overlays and controls while a drag, pinch or double-tap zoom is running, and
     * restores them when the gesture ends or is cancelled.
     */
    private class GestureCallback implements EasyEditorGestureController.OnGestureListener {

        /**
         * Set by a double-tap zoom and reset on each new down event, so the zoom event is logged
         * once per gesture.
         */
        boolean zoomClicked;

        @Override
        public void onDown() {
            zoomClicked = false;
        }

        @Override
        public void onDragBegin() {
            binding.facePointTips.dismissTips();
            binding.connectLineView.hideLine();
            hideEditorControls();
        }

        @Override
        public void onGestureEnd() {
            if (effectController.getPanelView() != null) {
                // The guide is shown again only when an effect panel is open.
                binding.guideView.showGuide();
            }
            showEditorControls();
            if (zoomClicked) {
                AnalyticsAgent2.logEventSimple("easyeditor_clk_zoom");
            }
        }


        @Override
        public void onGestureCancel() {
            showEditorControls();
        }

        @Override
        public void onScaleBegin() {
            binding.guideView.hideGuide();
            binding.facePointTips.dismissTips();
            binding.connectLineView.hideLine();
            hideEditorControls();
        }

        @Override
        public void onDoubleTapZoom() {
            zoomClicked = true;
            binding.guideView.hideGuide();
            binding.facePointTips.dismissTips();
            binding.connectLineView.hideLine();
            hideEditorControls();
        }

        /**
         * Passes the visible image rectangle to the face mapper so face hit areas follow the
         * current zoom and pan.
         */
        @Override
        public void onImageMatrixChanged(float[] rect) {
            faceController.dispatchTouch(rect);
        }
    }

    public FaceLayoutMapper getFaceController() {
        return faceController;
    }

    public PreviewRenderer getRenderController() {
        return renderController;
    }

    @Override
    public void onShareDismissed() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The divider is hidden even when no fragment was attached.
        if (shareFragment != null) {
            transaction.remove(shareFragment);
            transaction.commitAllowingStateLoss();
            shareFragment = null;
        }
        binding.dividerView.setVisibility(View.GONE);
        // The face tips come back unless the open panel is the effects frame.
        if (effectController.getPanelView() != binding.frameEffects) {
            binding.facePointTips.showTips();
        }
    }

    public EasyEditorGestureController getGestureController() {
        return gestureController;
    }

    public EasyEditorActivityBinding getBinding() {
        return binding;
    }

    public PhotoEditViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Shows a waiting dialog while the GL thread reads the current output bitmap. Back on the main
     * thread, it hides the controls, pauses rendering and hands the bitmap to a new crop fragment.
     */
    public void showEditFragment() {
        showWaitingDialog();
        renderController.getFilterChain().queueOnGlThread(() -> {
            final Bitmap bitmap = renderController.getFilterChain().getOutputBitmap();
            MainThreadHelper.runOnMain(() -> {
                dismissWaitingDialog();
                hideEditorControls();
                getRenderController().setRenderEnabled(false);
                binding.facePointTips.hideTips();
                editFragment = new CropRotateFragment();
                editFragment.setPendingBitmap(bitmap);
                getSupportFragmentManager().beginTransaction().add(binding.frameContainer.getId(),
                        editFragment, CropRotateFragment.TAG).commitAllowingStateLoss();
            });
        });
    }

    public void hideEditorControls() {
        binding.ratioLayout.setAlpha(0F);
        binding.strokeText.setAlpha(0F);
        binding.pressImageTop.setVisibility(View.GONE);
        binding.layoutCenter.setAlpha(0F);
        binding.layoutCenter.setClickable(false);
        binding.iconConfirm.setVisibility(View.GONE);
        binding.frameText.setVisibility(View.GONE);
        binding.layoutLeft.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.GONE);
    }

    /**
     * The controllers are created before the image loads, so the observers below always have
     * targets.
     */
    protected void bindViewModel() {
        effectController = new EffectPanelController(this);
        faceController = new FaceLayoutMapper();

        viewModel.loadImage(getIntent(), renderController.getFilterChain());

        viewModel.getOriginalBitmapLive().observe(this, originalBitmap -> {
            // A null original bitmap means the image could not be loaded, so the editor closes.
            if (originalBitmap == null) {
                finish();
                return;
            }
            renderController.setSourceBitmap(originalBitmap);
            faceController.setViewSize(originalBitmap.getWidth(), originalBitmap.getHeight());
            binding.guideView.setSrcBitmap(originalBitmap);
        });

        //Layout gl view surface and face point view
        renderController.setListener((viewWidth, viewHeight, cubeMatrix) -> {
            // Runs on every surface layout. The viewport is set first, so getCurrentMatrix already
            // reflects the new size when the renderer and face mapper read it; panel alignment and
            // guide updates then run on the main thread.
            gestureController.setViewport(viewWidth, viewHeight, cubeMatrix);
            renderController.setTransformMatrix(gestureController.getCurrentMatrix());
            faceController.setImageSize(viewWidth, viewHeight);
            faceController.updateBaseMatrix(gestureController.getCurrentMatrix());
            binding.guideView.setAdjustCube(cubeMatrix);
            MainThreadHelper.runOnMain(() -> {
                alignPanel(viewHeight, cubeMatrix);
                binding.guideView.updateMatrix(gestureController.getCurrentMatrix(), true);
                effectController.removeSmileIfUnsupported();
            });
        });


        binding.facePointTips.setFaceController(faceController);

        // With zero faces, the mode is toggled and the edit panel is reset. With more than one
        // face, the single-line hint is hidden five seconds later with a transition on the
        // next-face button.
        viewModel.getFaceDataLive().observe(this, faceData -> {
            if (faceData == null) {
                return;
            }
            faceController.setFaceData(faceData);
            if (faceData.getFaceCount() == 0) {
                toggleMode();
                effectController.showEditPanel((EditEffect) null);
            }
            if (faceData.getFaceCount() > 1) {
                MainThreadHelper.postDelayedToMain(() -> {
                    binding.singleLineText.setVisibility(View.GONE);
                    TransitionManager.beginDelayedTransition(binding.layoutCenter);
                }, 5000L);
            }
        });

        viewModel.getFaceShapesLive().observe(this, landmarks -> {
            faceController.setFaces(landmarks);
        });

        viewModel.getBlurBitmapLive().observe(this, blurBitmap -> renderController.setPreviewBitmap(blurBitmap));

        viewModel.getLoadingLive().observe(this, loading -> {
            if (loading) {
                showWaitingDialog();
            } else {
                dismissWaitingDialog();
            }
        });

        // After a successful save, the edit count is cleared and the share panel opens without
        // saving again.
        viewModel.getSavedPathLive().observe(this, string -> {
            AppSettings.setImageEditCount(TelriRen13Activity.this, 0);
            binding.facePointTips.hideTips();
            showSharePanel(false, string, true, null);
        });

        viewModel.getEditSessionLive().observe(this, session -> {
            // The edit count is 2 when the edits can be saved and 0 otherwise. The compare button
            // is enabled only while the session reports changes.
            AppSettings.setImageEditCount(TelriRen13Activity.this, viewModel.canSaveEdits() ? 2 : 0);
            ViewUtils.setEnabledWithAlpha(binding.iconConfirm, session != null && session.hasChanges(false));
        });

        // The crop state goes to the face mapper first. The guide view then gets the new preview
        // bitmap, which is read on the GL thread and skipped when null.
        viewModel.getEffectStateLive().observe(this, cropEntity -> {
            faceController.setCropEntity(cropEntity);
            renderController.getFilterChain().queueOnGlThread(() -> {
                final Bitmap src = renderController.getFilterChain().getPreviewBitmap();
                if (src != null) {
                    MainThreadHelper.runOnMain(() -> binding.guideView.setSrcBitmap(src));
                }
            });
        });

        timer = PerfTimer.newInstance();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setupViews() {
        binding.surfaceView.setRenderer(renderController);

        gestureController = new EasyEditorGestureController();
        // Each matrix change is sent to the renderer, the face mapper and the guide view, so the
        // image, the face hit areas and the guide move together.
        gestureController.setOnMatrixChangeListener(matrix -> {
            renderController.setTransformMatrix(matrix);
            faceController.updateBaseMatrix(matrix);
            binding.guideView.updateMatrix(matrix);
        });
        gestureController.setGestureListener(new GestureCallback());
        binding.surfaceView.setOnTouchListener(gestureController);
        // A tap that ClickUtils reports as fast for a 150 ms window is ignored, so a quick double
        // tap cannot redo twice.
        binding.iconShare.setOnClickListener(v -> {
            if (ClickUtils.isFastClick(150L)) {
                return;
            }
            binding.facePointTips.dismissTips();
            viewModel.redo();
        });

        binding.iconDelete.setOnClickListener(v -> {
            if (ClickUtils.isFastClick(150L)) {
                return;
            }
            binding.facePointTips.dismissTips();
            viewModel.undo();
        });

        ViewUtils.setEnabledWithAlpha(binding.iconShare, false);
        ViewUtils.setEnabledWithAlpha(binding.iconDelete, false);

        binding.pressImageTop.setOnClickListener(v -> onBackPressed());
        // Press and hold: a down event dims the button and sets the renderer flipped, and an up or
        // cancel event restores both and logs a compare event. Returning true keeps the gesture's
        // later events coming to this view.
        binding.iconConfirm.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5F);
                renderController.setFlipped(true);
                binding.facePointTips.dismissTips();
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1F);
                renderController.setFlipped(false);
                binding.facePointTips.dismissTips();
                AnalyticsAgent2.logEventSimple("easyeditor_compare");
            }
            return true;
        });
        // Disabled until the edit session reports changes.
        ViewUtils.setEnabledWithAlpha(binding.iconConfirm, false);

        // The connector line ends 208 dp above the longest screen side, centred on the shortest
        // side. For example, with a 2340 px longest side at density 3, 208 dp is 624 px, so the
        // line ends at 1716.
        int bottom = DeviceUtils.getScreenMaxSide() - DeviceUtils.dipToPx(208.0F);
        binding.connectLineView.setEndPoint(DeviceUtils.getScreenMinSide() / 2F, bottom);
        binding.closeButton.setOnClickListener(v -> {
            binding.facePointTips.dismissTips();
            viewModel.saveImage(faceController);
            // count saves, capped at 3
            if (saveCount < 3) {
                saveCount++;
            }
        });
        // Needs at least one visible face. After the toggle, face mode zooms to the visible face
        // found from the current index and selects it; edit mode returns to the original framing
        // and resets the panel.
        binding.layoutLeft.setOnClickListener(v -> {
            if (faceController.getVisibleFaceCount() < 1) {
                ToastUtils.showShortRes(R.string.need_face);
                return;
            }
            if (toggleMode() == 0) {
                int faceIndex = faceController.findVisibleFace(viewModel.getFaceIndex());
                Matrix crop = faceController.getFaceCropMatrix(faceIndex);
                gestureController.animateToMatrix(crop, null);
                effectController.selectEffect(faceIndex, -1);
                binding.facePointTips.showFaceTips();
                AnalyticsAgent2.logEventWithParam("easyeditor_switch_mode", "模块", "美颜");
            } else {
                binding.facePointTips.dismissTips();
                gestureController.animateToOrigin((Runnable) null);
                effectController.showEditPanel((EditEffect) null);
                AnalyticsAgent2.logEventWithParam("easyeditor_switch_mode", "模块", "编辑");
            }
        });
    }

    public static void start(Activity activity, String imagePath, String sourcePath) {
        Intent starter = new Intent(activity, TelriRen13Activity.class);
        starter.putExtra(IMAGE_PATH_KEY, imagePath);
        starter.putExtra(EXTRA_SOURCE_KEY, sourcePath);
        activity.startActivity(starter);
    }

    /**
     * Uses cubeMatrix[7] as the vertical scale of the image within the view. For example,
     * viewHeight 2000, scale 0.8 and a bottom bar of 200 give blackH (2000 - 200 - 1600) / 2 =
     * 100. At density 3, the margin is max(225, 100 + 45) = 225.
     */
    private void alignPanel(int viewHeight, float[] cubeMatrix) {
        float imageScale = cubeMatrix[7];
        float scaledHeight = imageScale * viewHeight;
        float blackH = (viewHeight - EasyEditorGestureController.bottomBarHeight - scaledHeight) / 2.0F;
        int margin = (int) Math.max(DeviceUtils.dipToPx(75.0F),
                blackH + DeviceUtils.dipToPxFloatDefault(15.0F));
        ViewUtils.setTopMargin(binding.frameFilter, margin);
    }

    /**
     * Same as start, and also passes the web entity under KEY_WEB_ENTITY.
     */
    public static void startWithEntity(Activity activity, String imagePath, String sourcePath, WebEntity entity) {
        Intent starter = new Intent(activity, TelriRen13Activity.class);
        starter.putExtra(IMAGE_PATH_KEY, imagePath);
        starter.putExtra(EXTRA_SOURCE_KEY, sourcePath);
        starter.putExtra("KEY_WEB_ENTITY", entity);
        activity.startActivity(starter);
    }

    private void showSharePanel(boolean needSave, final String savedImagePath, boolean saveSuccess, FaceCropHolder beautifyInfoEntity) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            // An existing fragment with this tag is reused, and a new one with the share bundle is
            // built only when none exists. The bundle values therefore apply only to a newly
            // created fragment.
            shareFragment = (BaseShareFragment) manager.findFragmentByTag("BaseShareFragment");
            if (shareFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_SHARE_PIC_FROM", 17);
                bundle.putBoolean("EXTRA_NEED_SAVE_PIC", needSave);
                bundle.putString("EXTRA_SAVE_PIC_PATH", savedImagePath);
                bundle.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", saveSuccess);
                bundle.putBoolean("IS_SHORTCUT", "桌面快捷方式".equals(getIntent().getStringExtra("EXTRA_SOURCE")));
                shareFragment = ShareFragment.newInstance(bundle);
            }

            shareFragment.setBeautyCallback(beautifyInfoEntity);
            // The fragment is added only when it is not attached already, while the divider is
            // shown and deep-link tracking is ended either way.
            if (!shareFragment.isAdded()) {
                transaction.replace(R.id.fl_share_container, shareFragment,
                        "BaseShareFragment");
                transaction.commitAllowingStateLoss();
            }
            binding.dividerView.setVisibility(View.VISIBLE);
            HomeDeepLinkAnalyze.Companion.getInstance().endDeepLink();
    }

    /**
     * Each of the three dialog outcomes opens the same share panel for the saved path.
     */
    private void showRetryDialog(int abGroupId, String savedImagePath) {
        ABTestManager.getInstance().showWithListener(this, abGroupId,
                new ScoreDialog.OnScoreListener() {
                    @Override
                    public void onSubmit(Context context, int which) {
                        showSharePanel(false, savedImagePath, true, null);
                    }

                    @Override
                    public void onClose() {
                        showSharePanel(false, savedImagePath, true, null);
                    }

                    @Override
                    public void onNotNow() {
                        showSharePanel(false, savedImagePath, true, null);
                    }
                }, false);
    }

}
