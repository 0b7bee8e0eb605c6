/*
 * Hosts the puzzle editor screen: a PuzzleController drives the canvas, the view model supplies
 * template lists, layout builders, selected templates and ratio items through live data, and
 * adapters feed user choices back to the view model or controller. initView binds the layout, and
 * initData builds the controller and two digest trackers before registering the observers, so the
 * controller exists before any observer uses it. Saving checks storage, asks the trackers for
 * saveable changes and hands a SaveResultListener to the controller, whose result returns through
 * ShareRunnable to showShareFragment. Replacing a photo goes out to another activity under request
 * code 9 and comes back through onActivityResult, which updates both the view model and the
 * controller. Leaving asks the trackers for unsaved changes and confirms before finishing.
 */
package com.telriren.iconsticker.patchedworld.frame;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beauty.prefs.BeautyPrefs;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.base.BaseVMActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.PuzzleActivityBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.StorageUtils;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.NotchDetector;
import com.elrovio.widget.ProgressDialog2;
import com.elrovio.widget.StatusBarUtil;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.device.DeviceUtils;
import com.elrovio.util.ResourceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.iconsticker.patchedworld.WebViewOptions;
import com.telriren.iconsticker.patchedworld.codingUtil.DigestChangeTracker;
import com.telriren.iconsticker.patchedworld.puzzle.HintPanel;
import com.telriren.iconsticker.patchedworld.puzzle.PuzzleController;
import com.telriren.iconsticker.patchedworld.adapter.FrameAdapter;
import com.telriren.iconsticker.patchedworld.adapter.SizeAdapter;
import com.telriren.iconsticker.patchedworld.template.PuzzleItem;
import com.telriren.iconsticker.patchedworld.template.PuzzleTemplate;
import com.telriren.iconsticker.patchedworld.event.StickerEvent;
import com.telriren.iconsticker.patchedworld.viewmodel.PuzzleViewModel;
import com.telriren.iconsticker.patchedworld.layout.PuzzleLayout;
import com.telriren.overlay.TelriRen3Activity;
import com.fentelio.camera.utils.Action;

import com.renvozo.global.billing.util.AppContext;

import java.util.List;

public class TelriRen12Activity extends BaseVMActivity<PuzzleViewModel> implements SizeAdapter.ProportionListener, PuzzleController.EffectListener, SeekBar.OnSeekBarChangeListener, FrameAdapter.ImageChangeListener, BaseShareFragment.ShareFragmentCallback, View.OnClickListener, WebViewOptions {

    private PuzzleActivityBinding binding;
    /**
     * Set once in initData and shared by the observers, seek bar, save and replace paths; several
     * of them null-check it first.
     */
    private PuzzleController puzzleEditor;

    /**
     * Non-null while the share screen is attached; onShareDismissed clears it, and the back key
     * uses that to choose between dismissing the share screen and leaving.
     */
    private BaseShareFragment shareFragment;
    protected ProgressDialog2 waitingDialog = null;
    /**
     * Trackers built in initData against PuzzleController for image hue and content; both change
     * checks below query them together.
     */
    private DigestChangeTracker hueOption;
    private DigestChangeTracker contentOption;
    private HintPanel sizeIndicator;
    private FrameAdapter frameAdapter;

    /**
     * Number of photos in the puzzle, read from the launch intent with a default of 1; a value of
     * 1 makes replaced-photo events use index 0.
     */
    private int puzzleNum = 1;


    /**
     * Queries the content tracker and then the hue tracker with false, and reports true if either
     * reports a change; an exception is logged and leaves any unset flag false, so a failing
     * content check also skips the hue check.
     */
    private boolean hasUnsavedChanges() {
        boolean imageHueChange = false;
        boolean contentChange = false;
        try {
            contentChange = contentOption.updateDigest(puzzleEditor, false);
            imageHueChange = hueOption.updateDigest(puzzleEditor, false);
        } catch (Exception e) {
            Debug.error(e);
        }
        return contentChange || imageHueChange;
    }

    /**
     * Same as hasUnsavedChanges but passes true to both trackers; saveImage uses the result both
     * for the save mode and for the SaveResultListener.
     */
    private boolean hasSaveableChanges() {
        boolean imageHueChange = false;
        boolean contentChange = false;
        try {
            contentChange = contentOption.updateDigest(puzzleEditor, true);
            imageHueChange = hueOption.updateDigest(puzzleEditor, true);
        } catch (Exception e) {
            Debug.error(e);
        }
        return contentChange || imageHueChange;
    }

    /**
     * Each observer is tied to this activity's lifecycle: template lists rebuild the frame strip,
     * layout builders start bitmap loading off the main thread, a selected template is applied by
     * the controller with this activity as effect listener, and ratio items rebuild the size
     * strip.
     */
    private void observeViewModel() {
        viewModel.getTemplateListLiveData().observe(this, new Observer<List<PuzzleTemplate>>() {
            @Override
            public void onChanged(List<PuzzleTemplate> puzzleTemplates) {
                setupFrameList(puzzleTemplates);
            }
        });
        viewModel.getLayoutLiveData().observe(this, new Observer<PuzzleLayout.Builder>() {
            @Override
            public void onChanged(PuzzleLayout.Builder builder) {
                // 建立图片仓库
                loadImageWare(builder);
            }
        });
        viewModel.getSelectedTemplateLiveData().observe(this, new Observer<PuzzleTemplate>() {
            @Override
            public void onChanged(PuzzleTemplate template) {
                if (puzzleEditor != null)
                    puzzleEditor.applyPuzzleEffect(template, true, TelriRen12Activity.this);

            }
        });
        viewModel.getItemsLiveData().observe(this, new Observer<List<PuzzleItem>>() {
            @Override
            public void onChanged(List<PuzzleItem> puzzleItems) {
                setupSizeList(puzzleItems);
            }
        });

    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so ShareRunnable and the
     * replace callback can call it unconditionally.
     */
    protected final void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }


    /**
     * Creates the dialog lazily once and reuses it afterwards; it can be cancelled with back but
     * not by touching outside.
     */
    protected void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog2.Builder(this).
                    setTheme(R.style.waitingDialog).
                    setCancelable(true).
                    setCanceledOnTouchOutside(false).
                    create();
        }
        // Not shown while the activity is finishing or when it is already visible.
        if (!isFinishing() && !waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    /**
     * Called by the controller, which received this activity through setAlbumClickListener in
     * initData; it starts the replace flow.
     */
    @Override
    public void onClickAlbum()
    {
        openReplaceEditor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 matches openReplaceEditor; any other request, or a result other than OK,
        // is ignored.
        if(requestCode ==9 && resultCode ==RESULT_OK)
        {
            // The picked image arrives as a serializable CAImageInfo extra; a missing extra or
            // controller ends handling here.
            CAImageInfo caImageInfo = (CAImageInfo) data.getSerializableExtra("KEY_PUZZLE_REPLACE_URL");
            if(puzzleEditor!=null && caImageInfo!=null)
            {
                int position = puzzleEditor.getSelectedId();
                // A selected id of -1 stops the replacement before the view model or controller
                // changes.
                if(position ==-1)
                {return;}

                if(viewModel!=null)
                {
                    // The view model is updated and a StickerEvent is posted on the default
                    // EventBus; in a single-photo puzzle the event index is 0, otherwise the
                    // selected position, e.g. position 2 in a three-photo puzzle gives index 2.
                    viewModel.replaceImage(position,caImageInfo);
                    StickerEvent sticker = new StickerEvent();
                    sticker.setIndex(puzzleNum ==1?0:position);
                    sticker.setImage(caImageInfo);
                    org.greenrobot.eventbus.EventBus.getDefault().post(sticker);
                }

                // The dialog is shown before the background task starts, and the load callback
                // dismisses it on the UI thread once the controller has replaced the bitmap.
                showWaitingDialog();
                TaskExecutor.submitFast(new TimedTask("replaceImagePipWare") {
                    @Override
                    public void execute() {

                        // position and caImageInfo are captured as effectively final values, so
                        // the task uses what was read above even if the selection changes
                        // meanwhile.
                        puzzleEditor.replaceImage(position, caImageInfo.getImagePath(), new PuzzleLayout.LoadListener() {
                            @Override
                            public void onLoaded(PuzzleLayout layout) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissWaitingDialog();
                                    }
                                });

                            }

                        });
                    }
                });

            }
        }
    }

    @Override
    public void onClick(View v) {

        // Back runs the same confirm-then-finish path as the back key; save starts saveImage.
        switch (v.getId()) {
            case R.id.iv_back:
                initViewModel();
                break;

            case R.id.iv_save:
                saveImage();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the view model from the launch intent; the observers registered in initData
        // receive what it publishes.
        viewModel.loadFromIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (puzzleEditor != null) {
            // Lets the controller reset its images when the screen is destroyed.
            puzzleEditor.resetImages();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: an open share screen is dismissed, otherwise the
        // unsaved-changes check decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareFragment != null) {
                shareFragment.dismiss();
            } else {
                initViewModel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (puzzleEditor != null) {
            // Maps progress to a scale of progress/100*30/750, so 50 gives 15/750 = 0.02 and 100
            // gives 0.04; the hint shows the raw progress with a plus sign.
            puzzleEditor.setScale((float) (progress / 100f * 30.0F) / 750f);
            sizeIndicator.showHintTemporarily(this, getString(R.string.puzzle_size), "+" + progress);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first.
        AnalyticsAgent2.logEventSimple("puzzle_start_edit_imp");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hides the size hint and logs the final slider value once the drag ends.
        sizeIndicator.hideHint(this);
        AnalyticsAgent2.logEventWithParam("puzzle_frame", "边框滑竿", "" + seekBar.getProgress());
    }



    @Override
    protected void initData() {
        // Defaults to 1 when the intent carries no photo count.
        puzzleNum = getIntent().getIntExtra("KEY_PUZZLE_NUM", 1);

        // Needs binding from initView; the trackers below take this controller, and
        // observeViewModel runs last so observer callbacks find it set.
        puzzleEditor = new PuzzleController(binding.patchedWorldView, binding.autoFitTextView, puzzleNum);
        puzzleEditor.setAlbumClickListener(this);
        hueOption = new DigestChangeTracker(PuzzleController.class, "image_hue");
        hueOption.setValue(puzzleEditor);
        contentOption = new DigestChangeTracker(PuzzleController.class, "content");
        contentOption.setValue(puzzleEditor);
        observeViewModel();
    }


    @Override
    protected void initView() {

        // The returned binding is cast to PuzzleActivityBinding, so getLayoutId must keep
        // returning the puzzle layout.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, getLayoutId());

        Action.showBanner(this);
        binding = (PuzzleActivityBinding) dataBinding;
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.rightButton.setOnClickListener(this);
        binding.leftButton.setOnClickListener(this);
        // The hint panel sits on the canvas layout and fills the title and value text used by the
        // seek bar callbacks.
        sizeIndicator = new HintPanel(binding.canvasLayout, binding.titleText, binding.hintText);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.puzzle_activity;
    }


    /**
     * Exit path shared by the back button and the back key: with unsaved changes, a confirm dialog
     * finishes only when OK is pressed; otherwise the activity finishes at once.
     */
    public void initViewModel() {
        if (hasUnsavedChanges()) {
            ConfirmDialog.show8(getString(R.string.alert_dialog_img_edit_back_title), getString(R.string.ok), dialog -> {
                dialog.dismiss();
                finish();
            }, getString(com.renvozo.shortcut.R.string.cancel));
        } else {
            finish();
        }
    }


    @Override
    public void onEffectStart() {

    }

    @Override
    public void onEffectEnd() {
    }

    @Override
    public void onShareDismissed() {
        // Removes and forgets the share fragment; commitAllowingStateLoss lets this run even after
        // state is saved, and nulling the field sends the next back key to the exit path.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shareFragment != null) {
            ft.remove(shareFragment);
            ft.commitAllowingStateLoss();
            shareFragment = null;
        }
    }



    public void openReplaceEditor(){
        // Launches the replace screen with a flag extra; its result returns to onActivityResult
        // under request code 9.
        Intent intent = new Intent(this, TelriRen3Activity.class);
        intent.putExtra("KEY_REPLACE_PUZZLE",true);
        startActivityForResult(intent, 9);
    }

    public void saveImage() {
        // Without enough mounted storage, a dialog offers the storage settings, both its display
        // and the clean action are logged, and no save starts.
        if (!StorageUtils.isSdCardMountedWithSpace(50)) {
            ConfirmDialog.show12(ResourceUtils.getString(R.string.unable_to_save), ResourceUtils.getString(R.string.unable_to_save_explain), ResourceUtils.getString(R.string.clean_now), dialog -> {
                ActivityNavigator.openStorageSettings(TelriRen12Activity.this);
                AnalyticsAgent2.logEventWithParam("save_storage_alert_clean", "来源", "拼图");
                dialog.dismiss();
            }, ResourceUtils.getString(R.string.unable_to_save_later), null, true);
            AnalyticsAgent2.logEventWithParam("save_storage_alert_imp", "来源", "拼图");
            return;
        }
        // The same flag reaches both the listener and the controller, so ShareRunnable's dialog
        // handling matches the save mode.
        boolean save = hasSaveableChanges();
        puzzleEditor.saveResult(new SaveResultListener(this, save), save);
    }

    void showShareFragment(String photoPath, boolean isSavePhotoSuccess) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // An existing tagged fragment is removed synchronously and the same instance is then
        // re-added below, keeping its earlier arguments; only a new instance gets this photo path.
        shareFragment = (BaseShareFragment) fm.findFragmentByTag("BaseShareFragment");
        if (shareFragment != null) {
            ft.remove(shareFragment).commitNowAllowingStateLoss();
        } else {
            Bundle data = new Bundle();
            data.putString("EXTRA_SAVE_PIC_PATH", photoPath);
            data.putInt("EXTRA_SHARE_PIC_FROM", 16);
            // The success extra is always true; whether a save happened travels in
            // EXTRA_NEED_SAVE_PIC, which ShareRunnable sets from hasSaveable.
            data.putBoolean("EXTRA_SAVE_PIC_SUCCESSFUL", true);

            data.putBoolean("EXTRA_NEED_SAVE_PIC", isSavePhotoSuccess);
            shareFragment = com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ShareFragment.newInstance(data);
        }
        // A detached fragment is added to the share container under its tag so the lookup above
        // finds it next time; an attached one is only shown.
        if (!shareFragment.isAdded()) {
            ft.add(R.id.fl_share, shareFragment, "BaseShareFragment");
        } else {
            ft.show(shareFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void setupFrameList(List<PuzzleTemplate> data) {
        // Rebuilds the adapter for each new template list and registers this activity for frame
        // choices.
        frameAdapter = new FrameAdapter(this, data);
        frameAdapter.setImageChangeListener(this);
        binding.pieceList.setAdapter(frameAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.pieceList.setLayoutManager(layoutManager);
        binding.pieceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 30dp on the left and 15dp on the right, the others 15dp on
                // each side, so adjacent frames sit 30dp apart and the list starts 30dp in.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DeviceUtils.dipToPx(30);
                    outRect.right = DeviceUtils.dipToPx(15);
                } else {
                    outRect.left = DeviceUtils.dipToPx(15);
                    outRect.right = DeviceUtils.dipToPx(15);
                }
            }
        });
    }

    private void setupSizeList(List<PuzzleItem> data) {
        SizeAdapter sizeAdapter = new SizeAdapter(this, data);
        sizeAdapter.setProportionListener(this);
        binding.stickerList.setAdapter(sizeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.stickerList.setLayoutManager(layoutManager);
        binding.stickerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first size item gets 40dp on the left and 20dp on the right, the others 20dp
                // each side, giving 40dp between items.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DeviceUtils.dipToPx(40);
                    outRect.right = DeviceUtils.dipToPx(20);
                } else {
                    outRect.left = DeviceUtils.dipToPx(20);
                    outRect.right = DeviceUtils.dipToPx(20);
                }
            }
        });
        // Posted so the list is laid out before its window position and height are read; on
        // notched screens the status bar height is subtracted from the top before the guide is
        // drawn.
        binding.stickerList.post(() -> {
            int[] location = new int[2];
            binding.stickerList.getLocationInWindow(location);
            if (NotchDetector.hasNotch()) {
                location[1] -= StatusBarUtil.getStatusBarHeight(AppContext.getContext());
            }
            showClipRect(location[1], binding.stickerList.getHeight());
        });
    }

    private void loadImageWare(final PuzzleLayout.Builder builder) {
        // Bitmaps load on a background executor; when loading finishes, the first frame is
        // selected on the UI thread, but only if the frame list has already been built.
        TaskExecutor.submitFast(new TimedTask("initImageWare") {
            @Override
            public void execute() {
                puzzleEditor.loadBitmaps(builder, new PuzzleLayout.LoadListener() {
                    @Override
                    public void onLoaded(PuzzleLayout layout) {
                        Debug.debug("jdoe", "图片仓库准备完成");
                        if (frameAdapter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    frameAdapter.selectItem(0);
                                }
                            });

                        }
                    }
                });
            }
        });
    }

    @Override
    public void onImageChanged(PuzzleTemplate beens, int index, boolean beautyOpen) {
        // A null template or view model is ignored; otherwise the template, its index and the
        // beauty flag go to the view model.
        if (null != viewModel && null != beens) {
            viewModel.selectTemplate(beens, index, beautyOpen);
        }
    }

    @Override
    public void onProportionSelected(PuzzleItem item) {

        if (puzzleEditor != null) {
            // Applies the chosen ratio to the controller and logs its name; nothing happens before
            // the controller exists.
            puzzleEditor.setRatioStyle(item);
            AnalyticsAgent2.logEventWithParam("puzzle_proportion", "比例", item.getName());
        }
    }

    public void showClipRect(float rectY, int rectH) {
        // The guide appears at most once, because the preference flag is set before the rects are
        // drawn.
        if (!BeautyPrefs.isPuzzleGuideShown(this)) {
            BeautyPrefs.setPuzzleGuideShown(this, true);
            Rect clipLayoutRect = new Rect();
            int clipLayoutLeft = DeviceUtils.dipToPx(10);
            // The mask hole spans the screen's short side minus 10dp on each side and extends 5dp
            // beyond the list vertically; e.g. with rectY 800 and rectH 200 it runs from 800 minus
            // 5dp to 1000 plus 5dp.
            int clipLayoutTop = (int) rectY - DeviceUtils.dipToPx(5);
            int clipLayoutRight = DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(10);
            int clipLayoutBottom = rectH + (int) rectY + DeviceUtils.dipToPx(5);
            clipLayoutRect.set(clipLayoutLeft, clipLayoutTop, clipLayoutRight, clipLayoutBottom);
            binding.maskView.setClipRect(clipLayoutRect);

            Rect tipClipRect = new Rect();
            // The tip area is inset 15dp at the sides and matches the list's exact vertical span.
            tipClipRect.set(DeviceUtils.dipToPx(15), (int) rectY, DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(15), rectH + (int) rectY);
            binding.tipClipLayout.setClipRect(tipClipRect);
            binding.tipClipLayout.setVisibility(View.VISIBLE);

            binding.tipClipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tip hides it; the mask's clip rect is left as set.
                    binding.tipClipLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}
