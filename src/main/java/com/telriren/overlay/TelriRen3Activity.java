/*
 * Runs a photo-album picker whose behaviour is set by intent extras read in onCreate: a source
 * mode (fromMode), flags for HD sharing, puzzle replacement, crop, reselection and AI editing, and
 * an optional AlbumRouter. onCreate reads these extras, builds the view model, then the views. The
 * permission callback then observes image, bucket and album-state LiveData that fill
 * CommonAlbumAdapter. Each tap goes through onAlbumItemClick, which picks one target by priority:
 * router or AI editor, ID-photo crop, puzzle replacement, puzzle tray, montage face check,
 * big-photo preview or editor. pageState (ALBUM_ONE or ALBUM_TWO for puzzle picking) and the
 * adapter pick mode (0 preview, 1 batch select, 2 pick) decide the toolbar and what onBackPressed
 * does. Results go back to the caller through setResult followed by finish.
 */
package com.telriren.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.OneSweet5Activity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.TelriRen3Binding;
import com.quarerio.cameraselfie.telriren.sweetcamera.task.TaskListener;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.album.BucketFragment;
import com.elrovio.album.provider.BucketInfo;
import com.elrovio.camera.arpurchase.FaceSelectDialog;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.CropResultSaver;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.camera.mvp.helper.ViewStubUtils;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.ActivityTransitions;
import com.elrovio.util.AppTools;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.dialog.BaseDialogFragment;
import com.elrovio.widget.dialog.ShareLinkDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.core.types.FaceData;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.easyfoto.doodle.DoodleManager;
import com.telriren.easyfoto.sub.SubModuleEnum;
import com.telriren.fotoeditor.TelriRen13Activity;
import com.telriren.iconsticker.patchedworld.event.StickerEvent;
import com.telriren.overlay.album.AlbumImageUtils;
import com.telriren.overlay.album.CommonAlbumAdapter;
import com.telriren.overlay.album.ImagePreviewAnimator;
import com.telriren.overlay.puzzle.PuzzleTray;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.telriren.themes.AiEditorConfig;
import com.telriren.themes.TelriRen5Activity;
import com.telriren.transition.activity.TelriRen2Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;
import com.fentelio.camera.utils.Action;

import app.beauty.prefs.AlbumConfig;
import app.beauty.prefs.AppSettings;
import ui.popup.OptionPopupWindow;
import app.toast.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 图库
public class TelriRen3Activity extends BaseActivity implements BucketFragment.OnBucketListener, TaskListener {
    /**
     * Values of the FROM_EXTRA intent extra, compared against fromMode. onCreate also compares
     * fromMode with a literal 2, which has no named constant here.
     */
    public static final int MODE_SELFIE = 1;
    public static final int MODE_MOVIE = 18;
    public static final int MODE_SHARE = 4;
    public static final int MODE_ID_PHOTO = 6;
    public static final int MODE_HOME = 39;
    public static final int MODE_MONTAGE = 3;
    public static final int MODE_GROUP = 5;


    /**
     * Option numbers passed to moreMenu's listener. They count from 1 in the order of the four
     * labels set in showMoreMenu: grid, by date, HD share, delete. Option 2 (VIEW_DATE) is matched
     * by no branch, so it falls through to the sort menu.
     */
    public static final int VIEW_GRID = 1;
    public static final int VIEW_DATE = 2;
    public static final int ACTION_SHARE = 3;
    public static final int ACTION_DELETE = 4;
    public static final int MODE_PUZZLE = 9;
    /**
     * Keys of extras read from the launching intent in onCreate. RETURN_PATH_EXTRA and
     * RETURN_FACE_INDEX_EXTRA are written into result intents instead.
     */
    public static final String HAS_PUZZLE_EXTRA = "HAS_PUZZLE";
    public static final String ALBUM_ROUTER_EXTRA = "EXTRA_ALBUM_ROUTER";
    public static final String HELP_ANCHOR_EXTRA = "HELP_END_ANCHOR_PATH";
    public static final String SHARE_LINK_EXTRA = "WHICH_FOR_SHARE_LINK";
    public static final String RETURN_PATH_EXTRA = "RETURN_IMG_PATH";
    public static final String RETURN_FACE_INDEX_EXTRA = "RETURN_FACE_INDEX";
    public static final String REPLACE_PUZZLE_EXTRA = "KEY_REPLACE_PUZZLE";
    public static final String FROM_EXTRA = "EXTRA_FROM";
    /**
     * onActivityResult handles this code the same way as request code 300.
     */
    private static final int REQUEST_EDIT = 200;
    /**
     * The two pageState values; updateToolbarForState stores ALBUM_TWO when puzzle picking starts
     * and ALBUM_ONE when it ends.
     */
    private static final int ALBUM_ONE = 1;
    private static final int ALBUM_TWO = 2;
    public static final String NEED_HD_EXTRA = "IS_NEED_HD";
    public static final String RESELECT_EXTRA = "EXTRA_OTITE_RESELECT";
    public static final String CROP_EVENT_EXTRA = "IS_CROP_EVENT";
    private TelriRen3Binding binding;
    /** Layout currently shown; must be set via updateToolbarForState() to keep views consistent. */
    private int pageState = ALBUM_ONE;
    /**
     * Created up front, so the null checks on editFragment further down only matter if it is later
     * set to null.
     */
    private MyWorkBigPhotoFragment editFragment = new MyWorkBigPhotoFragment();
    /**
     * Lets onBucketsLoaded play the guide animation only on the first non-empty bucket result.
     */
    private boolean firstLoad = true;
    /**
     * True for the 300 ms between hiding the bucket panel and removing its fragment; while set, a
     * second close request is refused.
     */
    private boolean bucketAnimating;
    private boolean isGalleryOpen = false;
    private MyPageAlbumModel albumModel;
    private ImagePreviewAnimator albumPresenter;
    private CommonAlbumAdapter albumAdapter;
    private BucketFragment bucketFragment;
    /**
     * Each popup is built on first use and then reused, so listeners and labels are set only once.
     */
    private OptionPopupWindow moreMenu, gridMenu, sortMenu;
    private Dialog moreDialog;
    private FaceSelectDialog faceDialog;
    /**
     * Stays null until onBucketsLoaded receives a non-empty list; toggleBucketFragment does
     * nothing until then.
     */
    private List<BucketInfo> buckets;
    private boolean fromHome = false;
    private boolean isReplacePuzzle = false;
    private boolean needHd;
    private boolean isCropEvent;
    private boolean showPuzzleEntry = false;
    private AlbumRouter albumRouter;
    private AlbumImageUtils.StoragePermissionHelper permissionHelper;
    private int fromMode;
    private boolean reselectOnly;
    /**
     * Defaults to 4 and is overwritten from SHARE_LINK_EXTRA with the same default. It is passed
     * to ShareLinkDialog and to reportChoosePage.
     */
    private int shareLinkType = 4;
    /**
     * Set by recordAlbumShow; recordAlbumStay subtracts it from the current time to get how long
     * the bucket panel was shown.
     */
    private long bucketShowTime;
    private AlbumJumpController beautyEditor = new AlbumJumpController();

    /**
     * Builds the adapter, click handlers, permission flow, preview animator and ad helper. It
     * needs albumModel from initViewModel and the intent flags from onCreate, which is why
     * onCreate calls it after both.
     */
    private void initViews() {
        albumAdapter = new CommonAlbumAdapter(this);
        // Tap-to-preview is off for selfie, movie and puzzle replacement; the AI and router check
        // further down turns it off as well.
        albumAdapter.setShowPreview(fromMode != MODE_SELFIE && fromMode != MODE_MOVIE && !isReplacePuzzle);
        binding.recyclerView.setAdapter(albumAdapter);
        // Only a launch whose EXTRA_SOURCE equals this shortcut string gets the extra top
        // decoration on the grid.
        if ("桌面快捷方式".equals(getIntent().getStringExtra("EXTRA_SOURCE"))) {
            binding.recyclerView.addItemDecoration(new GridTopDecoration(this));
        }

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the start of a drag triggers the slide; slideInPuzzleEntry ignores calls
                // while the entry is already shifted, so repeated drags do nothing more.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 列表拖动时收起拼图入口
                    slideInPuzzleEntry();
                }
            }
        });
        binding.scrollbar.setRecyclerView(binding.recyclerView);

        binding.backButton.setOnClickListener(v -> onBackPressed());
        // binding.moreImage, shown instead of the back button in several modes, also acts as back.
        binding.moreImage.setOnClickListener(v -> onBackPressed());
        binding.pressImageBottom.setOnClickListener(v -> albumAdapter.toggleSelectAll());
        // Unchecking selectCheckBox fires its listener, which closes the bucket panel, so a tap on
        // the area above the panel closes it.
        binding.frameTop.setOnClickListener(v -> {
            binding.selectCheckBox.setChecked(false);
        });
        binding.selectCheckBox.setOnCheckedChangeListener((b, c) -> {
            toggleBucketFragment(c);
        });
        binding.moreButton.setOnClickListener(v -> showMoreMenu());
        binding.pressLabel.setOnClickListener(v -> showDeleteConfirm());
        binding.pressImageTop.setOnClickListener(v -> showMoreDialog());
        binding.rootLayout.setOnClickListener(v -> shareSelectedImages());
        // The puzzle entry is shown only outside replace mode, when showPuzzleEntry survived
        // updatePuzzleEntry, and while the preview is not showing. Tapping it hides the divider
        // before entering puzzle picking.
        if (!isReplacePuzzle && showPuzzleEntry && !isBucketShown()) {
            binding.linearRight.setVisibility(View.VISIBLE);
            binding.linearRight.setOnClickListener(v -> {
                if (binding.divider.getVisibility() == View.VISIBLE) {
                    binding.divider.setVisibility(View.GONE);
                }
                enterPuzzleMode();
                AnalyticsAgent2.logEventSimple("album_puzzle_clk");
            });
        }
        // 统一由 Adapter 回调处理预览、裁剪、换图和拼图添加
        albumAdapter.setItemClickListener(this::onAlbumItemClick);

        // The LiveData observers are registered only in the permission-granted callback, so
        // nothing fills the grid before storage access. In MODE_PUZZLE each image list first
        // passes through filterImages with helpAnchorPath.
        permissionHelper = new AlbumImageUtils.StoragePermissionHelper(this, () -> {
            albumModel.getImagesData().observe(this, data -> {
                List<CAImageInfo> filtered = fromMode == MODE_PUZZLE
                        ? albumModel.filterImages(data, helpAnchorPath) : data;
                albumAdapter.setImages(filtered);
            });
            if (isReplacePuzzle) {
                // In replace mode the model starts from the bucket currently held by the
                // SystemAlbumLiveData singleton, cast to AlbumBucket.
                albumModel.setAlbumState((AlbumBucket) SystemAlbumLiveData.getInstance().getBucketLiveData().getValue());
            }
            albumModel.getAlbumBuckets().observe(getLifecycleOwner(), this::onBucketsLoaded);
            albumModel.getAlbumStateData().observe(this, this::onAlbumSelectionChanged);
        });
        // The flag passed here is true exactly when AI edit mode or an album router is active.
        permissionHelper.requestPermission(isAiEditMode() || hasAlbumRouter());
        // 大图预览与广告
        albumPresenter = new ImagePreviewAnimator(this, binding, editFragment);
        // isFullScreen returns true in this class, so adHelper is created here. A subclass that
        // returns false leaves it null, and every later ad call checks for null.
        if (isFullScreen()) {
            adHelper = new AlbumAdHelper(this, binding.maxHeightContainer, binding.adView, new NativeAdListener());
        }
        // A crop launch takes precedence over the source-mode check below: it clears
        // showPuzzleEntry and swaps the back and more buttons for moreImage.
        if (isCropEvent) {
            showPuzzleEntry = false;
            binding.divider.setVisibility(View.GONE);
            binding.linearRight.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.VISIBLE);
        } else if (fromMode == MODE_SELFIE || fromMode == MODE_MONTAGE || fromMode == MODE_MOVIE || fromMode == MODE_ID_PHOTO) {
            binding.backButton.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.VISIBLE);
            binding.linearRight.setVisibility(View.GONE);
        }
        if (isAiEditMode() || hasAlbumRouter()) {
            albumAdapter.setShowPreview(false);
            binding.moreButton.setVisibility(View.GONE);
        }
        if (fromMode == MODE_MONTAGE) {
            ToastUtils.showShort(getString(R.string.montage_choose_face_photo));
        }
        // A web entity with mode "collage" or host "13" enters puzzle picking at once. Any other
        // mode shows a hint, choosing the filter text only for mode "filter" with a non-null item.
        // updateTryFilterHint makes the same choice later and also handles host "2".
        webEntity = (WebEntity) getIntent().getSerializableExtra("KEY_WEB_ENTITY");
        if (webEntity != null && (webEntity.getMode() != null || "13".equalsIgnoreCase(webEntity.getHost()))) {
            if ("collage".equalsIgnoreCase(webEntity.getMode()) || "13".equalsIgnoreCase(webEntity.getHost())) {
                // 直接进入拼图模式
                enterPuzzleMode();
            } else {
                binding.countText.setVisibility(View.VISIBLE);
                if ("filter".equalsIgnoreCase(webEntity.getMode()) && webEntity.getItem() != null) {
                    binding.countText.setText(R.string.select_to_try_filter);
                } else {
                    binding.countText.setText(R.string.select_to_try_feature);
                }
            }
        }
    }

    /**
     * Takes the activity-scoped MyPageAlbumModel and wires its outputs. The index observer scrolls
     * the grid, the delete count goes to onPhotoRemoved, the selected image goes to
     * detectFacesAndEdit, and the title value is returned as RETURN_PATH_EXTRA before finishing.
     * The lambdas use albumAdapter, which initViews assigns right after this. LiveData delivers
     * values only once the activity is started, so the adapter exists by the first callback.
     */
    private void initViewModel() {
        albumModel = ViewModelProviders.of(this).get(MyPageAlbumModel.class);
        albumModel.getSelectedIndexData().observe(this, pos -> {
            albumAdapter.scrollToImage(pos);
        });
        albumModel.getDeleteCountData().observe(this, this::onPhotoRemoved);
        albumModel.getSelectedImageData().observe(this, this::detectFacesAndEdit);
        albumModel.getTitleData().observe(this, s -> {
            Intent intent = new Intent();
            intent.putExtra(RETURN_PATH_EXTRA, s);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Adding the model as a lifecycle observer lets it react to this activity's lifecycle
        // events on its own.
        getLifecycle().addObserver(albumModel);
    }

    /**
     * aiEditMode comes from EXTRA_AI_EDIT_MODE with a default of 0, so any positive value turns AI
     * edit on.
     */
    private boolean isAiEditMode() {
        return aiEditMode > 0;
    }

    private boolean isSelfieOrMovie() {
        return fromMode == MODE_SELFIE || fromMode == MODE_MOVIE;
    }

    private boolean isPuzzleMode() {
        return fromMode == MODE_PUZZLE;
    }

    private boolean isBucketShown() {
        // True only while editFragment exists and is visible; callers keep binding.linearRight hidden then.
        return editFragment != null && editFragment.isVisible();
    }

    private void recordAlbumShow() {
        bucketShowTime = System.currentTimeMillis();
        AnalyticsAgent2.logEventSimple("ad_album_gallery_show");
    }

    /**
     * The duration is sent in milliseconds as text. For example, a panel shown at 10000 ms and
     * closed at 12500 ms logs "2500".
     */
    private void recordAlbumStay() {
        AnalyticsAgent2.logEventWithParam("ad_album_gallery_staytime",
                "time", String.valueOf(System.currentTimeMillis() - bucketShowTime));
    }

    /**
     * The popup is built once, but the enabled state of options 1 to 3 is refreshed on every call
     * from the current item count. Delete is never disabled.
     */
    private void showMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new OptionPopupWindow(this);
            moreMenu.setOptionTextRes(new int[]{R.string.layout_grid, R.string.layout_by_date
                    , R.string.hd_share
                    , R.string.cloud_album_delete});
            moreMenu.setOnOptionSelectedListener(option -> {
                // Delete switches the grid into batch selection through setAlbumMode(true); the
                // removal itself starts from showDeleteConfirm.
                if (option == ACTION_DELETE) {
                    moreMenu.dismiss();
                    setAlbumMode(true);
                    AnalyticsAgent2.logEventSimple("album_page_del");
                } else if (option == VIEW_GRID) {
                    moreMenu.dismiss();
                    showGridMenu();
                    AnalyticsAgent2.logEventSimple("album_page_grid");

                } else if (option == ACTION_SHARE) {
                    // Share opens the batch selection used for HD link sharing, limited to 15
                    // images by enterCloudSelectMode.
                    moreMenu.dismiss();
                    enterCloudSelectMode();
                    albumModel.reportShareIconClick();
                    AnalyticsAgent2.logEventSimple("album_page_del");
                } else {
                    moreMenu.dismiss();
                    showSortMenu();
                }
            });
            moreMenu.setDismissCallback(() -> {
            });
        }
        if (albumAdapter.getItemCount() == 0) {
            moreMenu.setOptionDisabled(VIEW_GRID); //设置相册无图片时，表格不可点击
            moreMenu.setOptionDisabled(VIEW_DATE);//设置相册无图片时，按日期查看不可点击
            moreMenu.setOptionDisabled(ACTION_SHARE);//设置相册无图片时，批量分享不可点击
        } else {
            moreMenu.setOptionEnabled(VIEW_GRID);
            moreMenu.setOptionEnabled(VIEW_DATE);
            moreMenu.setOptionEnabled(ACTION_SHARE);
        }
        moreMenu.showAtTopRight(binding.moreButton);
        // The "more" impression is logged only for launches from home.
        if (fromHome) AnalyticsAgent2.logEventSimple("album_page_more");
    }

    /**
     * ClickUtils.isFastClick drops repeated taps, so two quick taps open only one dialog.
     */
    private void showDeleteConfirm() {
        if (ClickUtils.isFastClick()) return;
        new ConfirmDialog.Builder()
                .setMessage(getString(R.string.are_you_sure_delete_photo))
                .setCancelText(getString(com.renvozo.shortcut.R.string.cancel))
                .setConfirmText(getString(R.string.dialog_confirm))
                .setCancelable2(true)
                .setCancelListener(dialog -> {
                    // The waiting dialog stays up until onPhotoRemoved gets the deleted count from
                    // the model and dismisses it.
                    DialogUtils.showWaitingDialog(this);
                    albumModel.deleteImages(albumAdapter.getSelectedImages(false), false);
                    dialog.dismiss();
                })
                .setConfirmListener(BaseDialogFragment::dismiss)
                .build()
                .showOnTopActivity();
    }

    /**
     * Chooses the hint under the toolbar from webEntity. A non-collage mode is checked first;
     * otherwise host "2" is parsed as a deep link. For example, host "2" with a subModule equal to
     * SubModuleEnum.Filter's id shows the filter hint, and any other subModule shows the feature
     * hint. With no web entity the hint is hidden.
     */
    private void updateTryFilterHint() {
        if (webEntity != null && webEntity.getMode() != null && !"collage".equalsIgnoreCase(webEntity.getMode()) && !"13".equalsIgnoreCase(webEntity.getHost())) {
            binding.countText.setVisibility(View.VISIBLE);
            if ("filter".equalsIgnoreCase(webEntity.getMode()) && webEntity.getItem() != null) {
                binding.countText.setText(R.string.select_to_try_filter);
            } else {
                binding.countText.setText(R.string.select_to_try_feature);
            }
        } else if (webEntity != null && "2".equals(webEntity.getHost())) {
            DeepLinkEntity entity = new DeepLinkEntity(webEntity.getUriString());
            binding.countText.setVisibility(View.VISIBLE);
            if (entity.getParameterInt("subModule") == SubModuleEnum.Filter.getId()) {
                binding.countText.setText(R.string.select_to_try_filter);
            } else {
                binding.countText.setText(R.string.select_to_try_feature);
            }
        } else {
            binding.countText.setVisibility(View.GONE);
        }
    }

    /**
     * When the aux flag, AI edit or a router is active, this clears showPuzzleEntry and swaps the
     * back button for moreImage. onCreate calls it before initViews, so the cleared flag keeps
     * initViews from showing binding.linearRight.
     */
    private void updatePuzzleEntry() {
        if (AppSettings.isAuxFlag() || isAiEditMode() || hasAlbumRouter()) {
            // binding.maxHeightContainer is hidden only for AI edit or a router; the aux flag alone leaves it as it
            // is.
            if (isAiEditMode() || hasAlbumRouter()) {
                binding.maxHeightContainer.setVisibility(View.GONE);
            }
            showPuzzleEntry = false;
            binding.headerLayout.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.GONE);
        }
    }

    private void showSortMenu() {
        if (sortMenu == null) {
            sortMenu = new OptionPopupWindow(this);
            sortMenu.setOptionTexts(new String[]{
                    getString(R.string.layout_day), getString(R.string.layout_month),
                    getString(R.string.layout_year), getString(R.string.no_preference)});
            sortMenu.setOnOptionSelectedListener(option -> {
                // 选项转模式值：1→Day, 2→Month, 3→Year, 其他→不分组
                int mode = 0;
                switch (option) {
                    case 1:
                        mode = 1;
                        break;
                    case 2:
                        mode = 2;
                        break;
                    case 3:
                        mode = 3;
                        break;
                }
                // The mode is saved through AlbumPrefs before the adapter changes.
                // notifyDataSetChanged then rebinds every item under the new grouping; option 4
                // gives mode 0.
                AlbumPrefs.setLayoutDate(TelriRen3Activity.this, mode);
                albumAdapter.setDisplayMode(mode);
                albumAdapter.notifyDataSetChanged();
                sortMenu.dismiss();
            });
        }
        sortMenu.showAtTopRight(binding.moreButton);
    }

    private void showGridMenu() {
        if (gridMenu == null) {
            gridMenu = new OptionPopupWindow(this);
            gridMenu.setOptionTexts(new String[]{
                    getString(R.string.x_grids, "3"),
                    getString(R.string.x_grids, "4"),
                    getString(R.string.x_grids, "5")
            });
            gridMenu.setOnOptionSelectedListener(option -> {
                // 选项转列数：1→3列, 2→4列, 3→5列
                int column = option + 2;
                // The adapter and AlbumPrefs get the same column count, and the analytics
                // parameter is that count, e.g. option 2 sends "4".
                albumAdapter.setSpanCount(column);
                AlbumPrefs.setColumnCount(TelriRen3Activity.this, column);
                gridMenu.dismiss();
                AnalyticsAgent2.logEventWithParam("album_page_grid_choose", "Gid", String.valueOf(column));
            });
        }
        gridMenu.showAtTopRight(binding.moreButton);
    }

    /**
     * Sets pageState to ALBUM_TWO first, so taps made from now on reach the puzzle branch of
     * onAlbumItemClick. It then creates the tray if needed, switches the adapter to pick mode 2
     * with at most 9 images, and shows the tray. INVISIBLE keeps the ad container's space in the
     * layout while hiding it.
     */
    private void enterPuzzleMode() {
        updateToolbarForState(ALBUM_TWO);
        ensurePuzzleController();
        if (albumAdapter != null) {
            albumAdapter.switchPickMode(2, true);
            albumAdapter.setMaxSelection(9);
        }
        AnalyticsAgent2.logEventSimple("puzzle_choose_imp");
        puzzleController.show(this);
        showGuideAnimation();
        binding.maxHeightContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses enterPuzzleMode. Pick mode 0 and Integer.MAX_VALUE remove the 9-image limit, and
     * pageState returns to ALBUM_ONE.
     */
    private void exitPuzzleMode() {
        updateToolbarForState(ALBUM_ONE);
        ensurePuzzleController();
        if (albumAdapter != null) {
            albumAdapter.switchPickMode(0, true);
            albumAdapter.setMaxSelection(Integer.MAX_VALUE);
        }
        puzzleController.hide(this);
        // On exit, binding.maxHeightContainer comes back only if an ad is already cached.
        binding.maxHeightContainer.setVisibility(adHelper != null && adHelper.hasCachedAd() ? View.VISIBLE : View.GONE);
    }

    /**
     * The ad view is bound to the model on every call. The dialog is built once with this activity
     * as its TaskListener, whose callbacks onFinish, onSuccess2 and onStart4 are implemented
     * below, and shown only if creation returned a dialog.
     */
    private void showMoreDialog() {
        albumModel.bindAdView(binding.adView);
        if (moreDialog == null) {
            moreDialog = DialogUtils.createFeedbackDialog(this, this);
        }
        if (moreDialog != null) moreDialog.show();
    }

    /**
     * Plays only while no preview is on screen and AlbumConfig's ripple flag is set. The flag is
     * cleared first, so the hint plays once per flag. binding.linearTop moves down by 20% of its
     * own height and back every 500 ms until a task posted 3000 ms later stops and hides it.
     * Returns whether it played.
     */
    private boolean showGuideAnimation() {
        if (editFragment == null || !editFragment.isAdded() || editFragment.isHidden()) {
            if (AlbumConfig.isShowRipple(this)) {
                AlbumConfig.setShowRipple(this, false);
                binding.linearTop.setVisibility(View.VISIBLE);
                TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.2f);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setDuration(500);
                MainThreadHelper.postDelayedToMain(() -> {
                    binding.linearTop.clearAnimation();
                    binding.linearTop.setVisibility(View.GONE);
                }, 3000);
                binding.linearTop.startAnimation(anim);
                return true;
            }
        }
        return false;
    }

    /**
     * Set by slideInPuzzleEntry and cleared by slideOutPuzzleEntry, so a slide-in is not started
     * again while the entry is already shifted.
     */
    private boolean isBannerShifted = false;
    private TranslateAnimation slideInAnim, slideOutAnim;

    private void slideInPuzzleEntry() {
        // Skips when already shifted, when subtitleText has not been laid out (getRight() of 0),
        // when the entry is hidden, in replace mode, or when puzzle entry is off.
        if (isBannerShifted || binding.subtitleText.getRight() == 0 || binding.linearRight.getVisibility() != View.VISIBLE || isReplacePuzzle || !showPuzzleEntry) {
            return;
        }
        isBannerShifted = true;
        if (slideInAnim == null) {
            // Distances are absolute pixels taken from binding.subtitleText.getRight() when the animation is
            // first built, and they are reused afterwards. fillAfter holds the end frame until
            // onAnimationEnd moves the margin by the same amount and clears the animation, so the
            // offset is applied once. For example, a getRight() of 300 lowers leftMargin by 300.
            slideInAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -binding.subtitleText.getRight(), TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            slideInAnim.setDuration(200);
            slideInAnim.setFillAfter(true);
            slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    RatioRelativeLayout.LayoutParams params = (RatioRelativeLayout.LayoutParams) binding.linearRight.getLayoutParams();
                    params.leftMargin += -binding.subtitleText.getRight();
                    binding.linearRight.setLayoutParams(params);
                    binding.linearRight.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        binding.linearRight.startAnimation(slideInAnim);
    }

    /**
     * Plays the slide from -subtitleText.getRight() back to 0 over 200 ms and clears
     * isBannerShifted. As with the slide-in, the distance is fixed when the animation is first
     * built.
     */
    private void slideOutPuzzleEntry() {
        if (binding.subtitleText.getRight() == 0 || binding.linearRight.getVisibility() != View.VISIBLE) {
            return;
        }
        if (slideOutAnim == null) {
            slideOutAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, -binding.subtitleText.getRight(), TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
            slideOutAnim.setDuration(200);
        }
        binding.linearRight.startAnimation(slideOutAnim);
        isBannerShifted = false;
    }

    /**
     * Enters batch selection for HD link sharing: pick mode 1, at most 15 images, select-all
     * hidden. updateShareButton follows the selection. onCreate calls this directly when
     * NEED_HD_EXTRA is set.
     */
    private void enterCloudSelectMode() {
        binding.countText.setVisibility(View.GONE); //隐藏试用提示
        albumAdapter.setPickMode(1);
        albumAdapter.setMaxSelection(15);
        binding.pressImageBottom.setVisibility(View.GONE); //选择的全选按钮
        binding.maxHeightContainer.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.GONE);
        binding.moreImage.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.GONE);
        albumAdapter.getSelectionLiveData().observe(this, this::updateShareButton);
        albumModel.reportChoosePage(shareLinkType);
        binding.linearRight.setVisibility(View.GONE);
    }

    /**
     * On Wi-Fi, the selected paths are collected and the dialog opens only if at least one image
     * is selected. Off Wi-Fi, no network shows the network error dialog, while a non-Wi-Fi
     * connection first asks for confirmation and shares from its OK handler. For example, three
     * selected images on Wi-Fi give a list of three paths.
     */
    private void shareSelectedImages() {
        if (NetUtil.isWifiConnected(getApplication())) {
            ArrayList<String> selectedImageList = new ArrayList<>();
            List<CAImageInfo> imageList = albumAdapter.getSelectedImages(false);
            if (imageList != null && imageList.size() > 0) {
                for (CAImageInfo caImageInfo : albumAdapter.getSelectedImages(false)) {
                    selectedImageList.add(caImageInfo.getImagePath());
                }
                showShareLinkDialog(selectedImageList);
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ConfirmDialog.showNetworkErrorDialog((Context) this);
            } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ConfirmDialog.show11(null, getString(R.string.no_wifi_use_local), getString(R.string.ok), dialog -> {
                    ArrayList<String> selectedImageList = new ArrayList<>();
                    for (CAImageInfo caImageInfo : albumAdapter.getSelectedImages(false)) {
                        selectedImageList.add(caImageInfo.getImagePath());
                    }
                    showShareLinkDialog(selectedImageList);
                    dialog.dismiss();
                }, getString(com.renvozo.shortcut.R.string.cancel), null, true, null);
            }
        }
    }

    /**
     * 关闭多人脸选择弹窗
     */
    private void dismissTipDialog() {
        // Does nothing if the face dialog was never created.
        if (faceDialog != null) {
            faceDialog.dismiss();
        }
    }

    /**
     * true enters batch selection for deletion, with select-all visible and
     * updateCloudSelectionBar following the count. false returns to normal browsing: it rebuilds
     * the hint, restores the header and back button, resets the grid padding and scrollbar margin,
     * and brings the puzzle entry back under the same rule as updateToolbarForState.
     */
    private void setAlbumMode(boolean show) {
        if (show) {
            binding.countText.setVisibility(View.GONE);
            albumAdapter.setPickMode(1);
            binding.pressImageBottom.setVisibility(View.VISIBLE);
            binding.maxHeightContainer.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            albumAdapter.getSelectionLiveData().observe(this, this::updateCloudSelectionBar);
            binding.linearRight.setVisibility(View.GONE);
        } else {
            updateTryFilterHint();
            albumAdapter.setPickMode(0);
            binding.pressImageBottom.setVisibility(View.GONE);
            binding.pressLabel.setVisibility(View.GONE);
            // Leaving batch selection shows the ad container unconditionally; exitPuzzleMode
            // instead shows it only when an ad is cached.
            binding.maxHeightContainer.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.moreImage.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);
            binding.recyclerView.setPadding(0, 0, 0, 0);
            ViewUtils.setBottomMargin(binding.scrollbar, 0);
            // removeObservers(this) removes every observer this activity put on the selection
            // LiveData, including updateShareButton from enterCloudSelectMode.
            albumAdapter.getSelectionLiveData().removeObservers(this);
            binding.linearRight.setVisibility(showPuzzleEntry && !isBucketShown() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ends a puzzle replacement by returning the chosen CAImageInfo under
     * "KEY_PUZZLE_REPLACE_URL"; it is reached only after the image passes the decode check.
     */
    public void returnReplacedImage(CAImageInfo info) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("KEY_PUZZLE_REPLACE_URL", info);
        finish();
    }

    /**
     * Driven by selectCheckBox's listener. Opening adds BucketFragment into frameBottom. Closing
     * plays the fragment's hide, then after 300 ms removes it and sets it to null, so the next
     * open builds a new fragment from the current buckets. Both paths end with updatePuzzleEntry.
     */
    private void toggleBucketFragment(boolean isChecked) {
        if (buckets == null) return;
        if (bucketFragment == null) {
            bucketFragment = new BucketFragment();
            bucketFragment.setRetainInstance(false);
            bucketFragment.setBuckets(buckets);
        }
        if (isChecked && !bucketFragment.isAdded()) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.frameTop.setVisibility(View.VISIBLE);
            recordAlbumShow();
            // commitNowAllowingStateLoss runs the transaction at once, so isAdded is already true
            // when the method returns, and it does not throw if the state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_300_1, 0)
                    .add(binding.frameBottom.getId(), bucketFragment, "BucketFragment")
                    .commitNowAllowingStateLoss();
        } else if (!isChecked && bucketFragment.isAdded()) {
            if (bucketAnimating) {
                binding.selectCheckBox.setChecked(true);
                return;
            }
            // The header returns only in preview pick mode, so closing the panel during batch
            // selection keeps it hidden.
            if (albumAdapter.getPickMode() == 0) {
                binding.headerLayout.setVisibility(View.VISIBLE);
            }
            recordAlbumStay();
            bucketAnimating = true;
            bucketFragment.hide();
            MainThreadHelper.postDelayedToMain(() -> {
                bucketAnimating = false;
                getSupportFragmentManager().beginTransaction().remove(bucketFragment).commitNowAllowingStateLoss();
                bucketFragment = null;
                binding.frameTop.setVisibility(View.GONE);
            }, 300);
        } else if (isChecked) {
            // 图库面板已展开时重置勾选状态
            binding.selectCheckBox.setChecked(false);
        }
        updatePuzzleEntry();
    }

    /**
     * TaskListener callback: it releases the ad from this screen and from the model, then shows
     * the auto-reply toast.
     */
    @Override
    public void onFinish() {
        if (adHelper != null) {
            adHelper.destroyAd();
        }
        albumModel.clearAlbumAdHelper();
        ToastUtils.showLongRes(R.string.alert_auto_reply);
    }

    /**
     * TaskListener callback that opens TelriRen2Activity with the given path.
     */
    @Override
    public void onSuccess2(String path) {
        TelriRen2Activity.launch(this, path);
    }

    private WebEntity webEntity = null;

    /**
     * A dialog already attached under the tag SHARE_LINK is reused as is; a new one is built from
     * imageList and shareLinkType only when none is found. Nothing is shown once the activity is
     * finishing.
     */
    private void showShareLinkDialog(ArrayList<String> imageList) {
        ShareLinkDialog shareLinkDialog = (ShareLinkDialog) getSupportFragmentManager().findFragmentByTag("SHARE_LINK");
        if (shareLinkDialog == null) {
            shareLinkDialog = new ShareLinkDialog.ShareLinkDialogBuilder()
                    .setImageList(imageList)
                    .setSourceFrom(shareLinkType)
                    .build();
        }
        if (!isFinishing()) {
            shareLinkDialog.show(getSupportFragmentManager(), "SHARE_LINK");
        }
    }

    /**
     * The tray is created only on first need, because a ViewStub can be inflated once. Its
     * listener calls removeImageFromAlbum with the tray's image.
     */
    private void ensurePuzzleController() {
        if (puzzleController == null) {
            View root = ViewStubUtils.inflateStub(binding.viewStub);
            puzzleController = new PuzzleTray(this, root);
            puzzleController.setListener(this::removeImageFromAlbum);
        }
    }

    /**
     * A null or empty result switches to the empty layout and clears the grid. Otherwise the panel
     * height is row count times 69 dp, capped at 5.5 rows. For example, at a density of 3 each row
     * is 207 px, and 8 buckets give Math.round(5.5 × 207) = 1139 px.
     */
    private void onBucketsLoaded(List<BucketInfo> result) {
        if (result == null || result.isEmpty()) {
            binding.selectCheckBox.setVisibility(View.GONE);
            binding.linearLeft.setVisibility(View.VISIBLE);
            binding.linearRight.setVisibility(View.GONE);
            albumAdapter.setImages(null);
            return;
        }
        binding.linearLeft.setVisibility(View.GONE);
        // Reapplies the current pageState, because the empty-result path above may have hidden
        // views that the state should show.
        updateToolbarForState(pageState);
        buckets = result;
        float peekCount = result.size() > 5 ? 5.5f : result.size();
        int itemHeight = DeviceUtils.dipToPx(this, 69f);
        ViewUtils.setHeight(binding.frameBottom, Math.round(peekCount * itemHeight));
        if (firstLoad && !showPuzzleEntry) {
            showGuideAnimation();
        }
        firstLoad = false;
    }

    /**
     * Names the checkbox after the chosen bucket and loads its images. When setImages returns true
     * the grid jumps to its first item.
     */
    private void onAlbumSelectionChanged(AlbumBucket item) {
        if (item != null && item.bucketInfo != null) {
            binding.selectCheckBox.setText(item.bucketInfo.getDirName());
            binding.selectCheckBox.setEnabled(true);
            binding.selectCheckBox.setVisibility(View.VISIBLE);
            List<CAImageInfo> imageInfos = item.imageInfos;
            if (albumAdapter.setImages(imageInfos)) {
                binding.recyclerView.scrollToPosition(0);
            }
            // This reads as (!fromHome && fromMode != MODE_HOME) || pageState == ALBUM_TWO. For
            // example, fromHome false with fromMode 39 in ALBUM_ONE does not return, so the
            // impression is logged; in ALBUM_TWO it never is.
            if (!fromHome && fromMode != MODE_HOME || pageState == ALBUM_TWO) return;
            AnalyticsAgent2.logEventSimple("album_impression");
        } else {
            binding.selectCheckBox.setVisibility(View.GONE);
        }
    }

    private void updateCloudSelectionBar(CommonAlbumAdapter.SelectionState state) {
        if (state == null) return;
        // With no selectable image, binding.pressImageBottom is dimmed to half alpha and made unclickable.
        if (state.getCount() == 0) {
            binding.pressImageBottom.setAlpha(0.5f);
            binding.pressImageBottom.setClickable(false);
            binding.pressImageBottom.setImageResource(R.drawable.my_work_select_all);
        } else {
            binding.pressImageBottom.setAlpha(1f);
            binding.pressImageBottom.setClickable(true);
            // The select-all icon shows as checked only when every selectable image is selected.
            // With at least one selected, a 50 dp bottom padding and the delete label appear, e.g.
            // cloud_album_delete followed by " (3)".
            if (state.getSelected() == state.getCount()) {
                binding.pressImageBottom.setImageResource(R.drawable.my_work_select_all_check);
            } else {
                binding.pressImageBottom.setImageResource(R.drawable.my_work_select_all);
            }
            binding.recyclerView.setPadding(0, 0, 0, state.getSelected() > 0 ? DeviceUtils.dipToPx(50f) : 0);
            ViewUtils.setBottomMargin(binding.scrollbar, state.getSelected() > 0 ? DeviceUtils.dipToPx(50f) : 0);
            binding.pressLabel.setVisibility(state.getSelected() <= 0 ? View.GONE : View.VISIBLE);
            binding.pressLabel.setText(getString(R.string.cloud_album_delete) + " (" + state.getSelected() + ")");
        }
    }

    /**
     * Opens the AI editor without finishing this screen. The mode is read again from the original
     * intent rather than from aiEditMode, and the path and webEntity are forwarded.
     */
    private void openAiEdit(String path) {
        Intent intent = new Intent(this, TelriRen5Activity.class);
        intent.putExtra("EXTRA_AI_EDIT_MODE", getIntent().getIntExtra("EXTRA_AI_EDIT_MODE", 0));
        intent.putExtra("EXTRA_AI_EDIT_IMAGE_PATH", path);
        intent.putExtra("KEY_WEB_ENTITY", webEntity);
        startActivity(intent);
    }

    /**
     * The share bar shows only while at least one image is selected, with a label such as hd_share
     * followed by " (2)". The grid then gets 70 dp of bottom padding so the bar does not cover the
     * last row.
     */
    private void updateShareButton(CommonAlbumAdapter.SelectionState state) {
        if (state == null) return;
        binding.rootLayout.setVisibility(state.getSelected() > 0 ? View.VISIBLE : View.GONE);
        binding.actionText.setText(getString(R.string.hd_share) + " (" + state.getSelected() + ")");
        binding.recyclerView.setPadding(0, 0, 0, state.getSelected() > 0 ? DeviceUtils.dipToPx(70f) : 0);
    }

    /**
     * Only the first matching branch runs: router or AI edit, ID photo with a web entity, puzzle
     * replacement, puzzle picking, montage pick, then preview (pick mode 0) or editor (pick mode
     * 2). Most branches check the image first, either aspect, decodability or faces, and act only
     * in the callback when state is 0.
     */
    private void onAlbumItemClick(@CommonAlbumAdapter.PickMode int pickMode, int position, CAImageInfo info, View view) {
        if (isAiEditMode() || hasAlbumRouter()) {
            if (info.isGif()) {
                ToastUtils.showLong(getString(R.string.this_is_gif));
            } else
                AlbumImageUtils.validateImageAspect(this, info.getImagePath(), (state, b) -> {
                    if (state == 0) {
                        // The router wins over AI edit when both are active. It receives the value
                        // passed back by validateImageAspect together with EXTRA_SOURCE and the
                        // intent's web entity.
                        if (hasAlbumRouter()) {
                            albumRouter.onSelectImage(this, b, getIntent().getStringExtra("EXTRA_SOURCE"), (WebEntity) getIntent().getSerializableExtra("KEY_WEB_ENTITY"));
                        } else if (isAiEditMode()) {
                            AnalyticsAgent2.logEventWithParam("ai_editor_photo_sel", "miniapp_feature", AiEditorConfig.getFeatureName(aiEditMode));
                            openAiEdit(info.getImagePath());
                        }
                    }
                });
        } else if (fromMode == MODE_ID_PHOTO && webEntity != null) {
            if (info.isGif()) {
                ToastUtils.showShort(getString(R.string.this_is_gif));//选中的图片是Gif图
            } else if (webEntity.isNeedFaceDetect() || "IDPhoto".equals(webEntity.getMode())) {
                AlbumImageUtils.detectFaceAsync(this, info.getImagePath(), (state, result, faceData, orderIndex, totalCount) -> {
                    if (state != 0) {
                        return;
                    }
                    if (faceData == null || faceData.getFaceCount() == 0) {
                        ToastUtils.showShort(getString(R.string.montage_upload_photo_failed_tip));//上传图片失败
                        return;
                    }
                    if (faceData.getFaceCount() > 1 && "IDPhoto".equals(webEntity.getMode())) {
                        ToastUtils.showShort(getString(R.string.montage_too_many_face));//图片存在多张人脸
                        return;
                    }
                    // With a crop value the image goes to OneSweet5Activity under request code
                    // 306, whose result onActivityResult returns. Without one, the crop result is
                    // saved straight to the default cache directory.
                    if (!TextUtils.isEmpty(webEntity.getCropValue())) {
                        Intent intent = new Intent(this, OneSweet5Activity.class);
                        intent.putExtra("KEY_WEB_ENTITY", webEntity);
                        intent.putExtra(OneSweet5Activity.Companion.getImageKey(), info);
                        startActivityForResult(intent, 306);
                    } else {
                        String des = PathUtil.getDefaultCacheDir();
                        CropResultSaver.saveCropResult(this, Uri.fromFile(new File(des)), null, info.getImagePath());
                    }
                });
            } else {
                if (!TextUtils.isEmpty(webEntity.getCropValue())) {
                    Intent intent = new Intent(this, OneSweet5Activity.class);
                    intent.putExtra("KEY_WEB_ENTITY", webEntity);
                    intent.putExtra(OneSweet5Activity.Companion.getImageKey(), info);
                    startActivityForResult(intent, 306);
                } else {
                    String des = PathUtil.getDefaultCacheDir();
                    CropResultSaver.saveCropResult(this, Uri.fromFile(new File(des)), null, info.getImagePath());
                }
            }
        } else if (isReplacePuzzle) {
            // In replace mode a tapped image is returned to the caller only if it decodes, and the
            // activity then finishes.
            AlbumImageUtils.validateImageDecodable(this, info.getImagePath(), new AlbumImageUtils.ImageValidateCallback() {
                @Override
                public void onImageValidated(int state, String path) {
                    if (state == 0) {
                        returnReplacedImage(info);
                    }
                }
            });

        } else if (pageState == ALBUM_TWO && puzzleController != null) {
            // 拼图模式点击直接添加到拼图面板
            AlbumImageUtils.validateImageDecodable(this, info.getImagePath(), new AlbumImageUtils.ImageValidateCallback() {
                @Override
                public void onImageValidated(int state, String path) {
                    if (state == 0) {
                        puzzleController.addImage(TelriRen3Activity.this, info);
                    }
                }
            });

        } else if (fromMode == MODE_MONTAGE && pickMode == 2) {
            // In montage pick mode a tap runs the same face check as the model's selected-image
            // output.
            detectFacesAndEdit(info);
        } else if (pickMode == 0) {//预览
            // GIFs cannot be previewed in montage or crop launches.
            if ((fromMode == MODE_MONTAGE && info.isGif()) || (isCropEvent && info.isGif())) {
                ToastUtils.showShortRes(R.string.not_supprot_gif);
                return;
            }
            if (fromHome) {
                AnalyticsAgent2.logEventSimple("album_clk_amplify");
            }
            // editFragment is rebuilt here only if it was set to null. The rebuilt fragment gets
            // the selfie or movie helper flag and, in legacy mode, the camera and filter params
            // from the intent.
            if (editFragment == null) {
                editFragment = new MyWorkBigPhotoFragment();
                editFragment.setHelperEnabled(isSelfieOrMovie());
                if (AppTools.isLegacyMode()) {
                    editFragment.applyParams((CameraParamsModel) getIntent().getSerializableExtra("EXTRA_CAMERA_PARAMS_MODEL"),
                            (FilterParamsModel) getIntent().getSerializableExtra("EXTRA_FILTER_PARAMS_MODEL"));
                }
            }
            if (isCropEvent) {
                editFragment.setEntryMode(2);
            }
            editFragment.setInteractive(info.isGif());
            editFragment.setInitialIndex(position);
            // The puzzle entry is hidden and the ad destroyed while the preview is open;
            // refreshAlbumState reloads the ad and shows the entry again when the preview closes.
            albumPresenter.openPreview(view, info);
            binding.linearRight.setVisibility(View.GONE);
            if (adHelper != null)
                adHelper.destroyAd();
        } else if (pickMode == 2) {
            if (isCropEvent) {
                AlbumImageUtils.validateImageAspect(this, info.getImagePath(), (state, b) -> {
                    if (state == 0) {
                        // Both sides must be at least 150. For example, a 140×800 image is refused
                        // with pic_to_small, and a 150×150 image passes.
                        if (info.getWidth() < 150 || info.getHeight() < 150) {//选中的图片宽高要大于150pt，大于则可以选择，小于则弹出不可选择文案
                            ToastUtils.showShortRes(R.string.pic_to_small);
                            return;
                        }
                        if (editFragment == null) {
                            // Before creating a new fragment, an existing one is looked up by the
                            // "MyWorkBigPhotoFragment" tag so it can be reused.
                            editFragment = getSupportFragmentManager().findFragmentByTag("MyWorkBigPhotoFragment")
                                    == null ? new MyWorkBigPhotoFragment() :
                                    (MyWorkBigPhotoFragment) getSupportFragmentManager().findFragmentByTag("MyWorkBigPhotoFragment");
                        }
                        editFragment.setEntryMode(1);
                        editFragment.setInteractive(info.isGif());
                        editFragment.setInitialIndex(position);
                        albumPresenter.openPreview(view, info);
                    }
                });
            } else {
                DialogUtils.showWaitingDialog(this);
                AlbumImageUtils.validateImageAspect(this, info.getImagePath(), (state, b) -> {
                    DialogUtils.dismissWaitingDialog(this);
                    if (state == 0) {
                        // editPending lets only one editor open per validation round until
                        // onResume clears it, so quick double taps do not launch two editors.
                        if (editPending) return;
                        editPending = true;
                        // In reselect mode the page tracker leaves this page and drops pages from
                        // "1005" onward before the editor opens.
                        if (reselectOnly) {
                            PageTracker.getInstance().onPageLeave();
                            PageTracker.getInstance().removePagesFrom("1005");
                        }
                        beautyEditor.openEditor(this, info, getFromMode(), reselectOnly);
                        if (fromHome) {
                            AnalyticsAgent2.logEventSimple("album_clk_beauty");
                        } else if (fromMode == MODE_SELFIE) {
                            if (AbTestHelper.isFeatureG()){
                                // When AbTestHelper.isFeatureG is true the selfie click carries
                                // mode_s, which is "style" for cameraMode 4 and "shoot" for any
                                // other value.
                                AnalyticsAgent2.logEventWithParam("selfiealbum_edit_click","mode_s",cameraMode == 4?"style":"shoot");
                            }else {
                                AnalyticsAgent2.logEventSimple("selfiealbum_edit_click");
                            }
                        } else if (fromMode == MODE_MOVIE) {
                            AnalyticsAgent2.logEventSimple("moviealbum_edit_click");
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs when the model reports the deleted count. It closes the waiting dialog, shows a toast
     * with the count, and returns the grid to browsing.
     */
    private void onPhotoRemoved(Integer cnt) {
        DialogUtils.dismissWaitingDialog(this);
        ToastUtils.showShort(getString(R.string.x_photo_remove, cnt + ""));
        setAlbumMode(false);
    }

    /**
     * Unchecking the box closes the panel through toggleBucketFragment. loadAlbum's result reaches
     * the screen through the album-state LiveData and onAlbumSelectionChanged.
     */
    @Override
    public void onBucketClick(int position, BucketInfo item) {
        if (item == null) return;
        binding.selectCheckBox.setChecked(false);
        binding.selectCheckBox.setText(item.getDirName());
        albumModel.loadAlbum(item);
    }

    /**
     * 广告事件监听
     */
    class NativeAdListener extends OnAdListener {
        @Override
        public void onClick(AdData adData) {
            adHelper.showAd(adData);
        }

        @Override
        public void onAddThirdPartyNativeAdView(AdData adData, View view) {
            adHelper.addAdView(adData, view);
        }

        @Override
        public void onShowed(AdData adData) {
            // binding.maxHeightContainer becomes visible only after an ad reports that it was shown.
            binding.maxHeightContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listener set on the puzzle tray in ensurePuzzleController; it calls albumAdapter.removeImage
     * with the image the tray reports.
     */
    private void removeImageFromAlbum(CAImageInfo info) {
        if (albumAdapter != null) {
            albumAdapter.removeImage(info);
        }
    }

    /**
     * TaskListener callback that opens the ads page through ActivityNavigator.
     */
    @Override
    public void onStart4() {
        ActivityNavigator.openAdsPage();
    }

    public void refreshAlbumState() {
        // 关闭大图预览后刷新相册页
        if (fromHome || fromMode == MODE_HOME) {
            // As in onAlbumSelectionChanged, the impression is not logged during puzzle picking.
            if (pageState != ALBUM_TWO) {
                AnalyticsAgent2.logEventSimple("album_impression");//相册页外透
            }
        }
        // Closing the preview also reloads the ad and brings binding.linearRight back unless a puzzle image
        // is being replaced.
        albumPresenter.closePreview();
        if (adHelper != null) {
            adHelper.loadAd(true);
        }
        binding.linearRight.setVisibility(!isReplacePuzzle && showPuzzleEntry ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook that subclasses can override; returning false skips creating adHelper in initViews.
     */
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * For codes 200 and 300 a successful result is passed on to the caller and this screen
     * finishes. If the aux flag is on and the result is not OK, the screen stays open. For code
     * 306 only the "saveUri" string is copied into a new result. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_EDIT || requestCode == 300)) {
            if (resultCode == RESULT_OK) {
                if (data != null)
                    setResult(RESULT_OK, data);
            }
            if (AppSettings.isAuxFlag() && resultCode != RESULT_OK) {
                return;
            }
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 306) {
            String saveUri = data.getExtras().getString("saveUri");
            Intent intent = new Intent();
            intent.putExtra("saveUri", saveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Set when an editor launch starts and cleared in onResume, so it blocks repeat launches while
     * the editor is opening.
     */
    private boolean editPending;

    /**
     * Selfie and movie launches are not tracked; every other mode enters page "1003".
     */
    @Override
    protected void trackPage() {
        if (isSelfieOrMovie()) {
            return;
        }
        PositionModel positionModel = new PositionModel();
        positionModel.setRef(this);
        positionModel.setPageId(TelriRen3Activity.class.getSimpleName());
        positionModel.setPage("1003");
        PageTracker.getInstance().onPageEnter(positionModel);
    }

    @Override
    public void onBackPressed() {
        // These launches close straight away on back: HD share, puzzle replacement, aux flag, AI
        // edit, router, MODE_PUZZLE, or a web entity URI with a non-empty photo_type query
        // parameter. AI edit also logs its feature before finishing.
        if (needHd
                || isReplacePuzzle
                || AppSettings.isAuxFlag()
                || isAiEditMode() || hasAlbumRouter() || fromMode == MODE_PUZZLE || (
                webEntity != null && webEntity.getUri() != null && !TextUtils.isEmpty(webEntity.getUri().getQueryParameter("photo_type")))) {
            if (isAiEditMode()) {
                AnalyticsAgent2.logEventWithParam("ai_editor_photo_sel", "miniapp_feature", AiEditorConfig.getFeatureName(aiEditMode));
            }
            finish();
        } else if (editFragment != null && editFragment.isAdded() && !editFragment.isHidden()) {
            if (fromMode == MODE_SELFIE) {
                if (AbTestHelper.isFeatureG()){
                    AnalyticsAgent2.logEventWithParam("selfiealbum_back_click","mode_s",cameraMode == 4?"style":"shoot");
                }else {
                    AnalyticsAgent2.logEventSimple("selfiealbum_back_click");
                }
            } else if (fromMode == MODE_GROUP) {
                AnalyticsAgent2.logEventSimple("group_photo_back_click");
            } else if (fromMode == MODE_MOVIE) {
                AnalyticsAgent2.logEventSimple("moviealbum_back_click");
            }
            if (fromMode == MODE_SELFIE || fromMode == MODE_GROUP || fromMode == MODE_MOVIE) {
                if (editFragment.onBackPressed()) return;
                finish();
                ActivityTransitions.pushDownTransition(this);
            } else {
                if (editFragment.onBackPressed()) return;
                refreshAlbumState();
            }
        } else if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else if (albumAdapter.getPickMode() == 2 || albumAdapter.getPickMode() == 1) {
            if (pageState == ALBUM_TWO) {
                exitPuzzleMode();
            } else {
                setAlbumMode(false);
            }
        } else {
            // Camera-side launches and crop launches close with a push-down transition. Any other
            // launch restarts the camera screen instead of calling finish here.
            if (fromMode == MODE_SELFIE || fromMode == MODE_MOVIE || fromMode == MODE_MONTAGE || fromMode == MODE_ID_PHOTO || isCropEvent) {
                finish();
                ActivityTransitions.pushDownTransition(this);
            } else {
                AnalyticsAgent2.logEventSimple("album_page_back");
                ActivityNavigator.restartCamera11((Context) this);
                ActivityTransitions.pushDownTransition(this);
            }
        }
    }

    private AlbumAdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fromMode is read before super.onCreate so it already holds the intent value if the base
        // class calls an overridden method that reads it, such as trackPage, during its own
        // onCreate. A missing extra gives -1, which matches no MODE constant.
        fromMode = getIntent().getIntExtra(FROM_EXTRA, -1);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.activity_my_page_album);
        Action.showBanner(this);
        // Every extra is read before updatePuzzleEntry, initViewModel and initViews, which all
        // depend on these fields.
        aiEditMode = getIntent().getIntExtra("EXTRA_AI_EDIT_MODE", 0);

        fromHome = getIntent().getBooleanExtra("EXTRA_FROM_HOME", false);
        reselectOnly = getIntent().getBooleanExtra(RESELECT_EXTRA, false);
        isCropEvent = getIntent().getBooleanExtra(CROP_EVENT_EXTRA, false);
        isReplacePuzzle = getIntent().getBooleanExtra(REPLACE_PUZZLE_EXTRA, false);
        needHd = getIntent().getBooleanExtra(NEED_HD_EXTRA, false);
        shareLinkType = getIntent().getIntExtra(SHARE_LINK_EXTRA, 4);
        // The puzzle entry is off for source mode 2, selfie, movie, montage and group, but
        // HAS_PUZZLE_EXTRA turns it back on. For example, MODE_GROUP (5) with HAS_PUZZLE true
        // gives true. updatePuzzleEntry and a crop launch can still clear it later.
        showPuzzleEntry = fromMode != 2
                && fromMode != MODE_SELFIE
                && fromMode != MODE_MOVIE
                && fromMode != MODE_MONTAGE
                && fromMode != MODE_GROUP;
        showPuzzleEntry = showPuzzleEntry || getIntent().getBooleanExtra(HAS_PUZZLE_EXTRA, false);
        // A shortcut launch replaces any router from the intent with
        // TelriRen13Activity::startWithEntity. The reference is serializable because its target
        // type AlbumRouter extends Serializable.
        albumRouter = (AlbumRouter) getIntent().getSerializableExtra(ALBUM_ROUTER_EXTRA);
        if ("桌面快捷方式".equals(getIntent().getStringExtra("EXTRA_SOURCE"))) {
            albumRouter = TelriRen13Activity::startWithEntity;
        }
        helpAnchorPath = getIntent().getStringExtra(HELP_ANCHOR_EXTRA);
        cameraMode = getIntent().getIntExtra("EXTRA_CAMERA_MODE", -1);
        // Order matters: updatePuzzleEntry clears showPuzzleEntry before initViews reads it, and
        // initViewModel must create albumModel before initViews uses it.
        updatePuzzleEntry();
        initViewModel();
        initViews();
        registerEventBus();
        if (needHd) {
            enterCloudSelectMode();
        } else {
            if (fromMode == MODE_SELFIE
                    || fromMode == MODE_MOVIE
                    || fromMode == MODE_GROUP
                    || fromMode == MODE_PUZZLE
            ) {
                // Selfie, movie, group and puzzle open straight into the preview at index 0, with
                // binding.recyclerView and binding.linearRight hidden.
                if (editFragment == null) editFragment = new MyWorkBigPhotoFragment();
                editFragment.setInitialIndex(0);
                editFragment.setFilterMode(cameraMode);
                albumPresenter.showPreviewFragment();
                binding.recyclerView.setVisibility(View.GONE);
                binding.linearRight.setVisibility(View.GONE);
            }
            // The field initializer keeps editFragment non-null, so this runs on every launch
            // without NEED_HD_EXTRA and enables the helper only for selfie and movie.
            if (editFragment != null) {
                editFragment.setHelperEnabled(isSelfieOrMovie());
                if (AppTools.isLegacyMode() && isSelfieOrMovie()) {
                    editFragment.applyParams((CameraParamsModel) getIntent().getSerializableExtra("EXTRA_CAMERA_PARAMS_MODEL"),
                            (FilterParamsModel) getIntent().getSerializableExtra("EXTRA_FILTER_PARAMS_MODEL"));
                }
            }
        }
        DoodleManager.INSTANCE.initDoodleManagerData();
    }

    /**
     * The only place that writes pageState. ALBUM_ONE recomputes the hint, puzzle entry, more
     * button, header and back icon from the launch flags. ALBUM_TWO hides the hint, entry and more
     * button. Any other value is stored without changing views.
     */
    private void updateToolbarForState(int state) {
        pageState = state;
        if (state == ALBUM_ONE) {
            updateTryFilterHint();
            binding.linearRight.setVisibility(!isReplacePuzzle && showPuzzleEntry && !isBucketShown() ? View.VISIBLE : View.GONE);
            binding.moreButton.setVisibility(isReplacePuzzle || fromMode == MODE_MONTAGE || isCropEvent || isAiEditMode() || AppSettings.isAuxFlag() ? View.GONE : View.VISIBLE);
            binding.headerLayout.setVisibility(isReplacePuzzle || fromMode == MODE_MONTAGE || isCropEvent || hasAlbumRouter() || AppSettings.isAuxFlag() ? View.GONE : View.VISIBLE);
            binding.backButton.setImageResource(isReplacePuzzle ? R.drawable.icon_back : R.drawable.camera_back_ic_normal_1_1_in_b);
        } else if (state == ALBUM_TWO) {
            binding.countText.setVisibility(View.GONE);
            binding.linearRight.setVisibility(View.GONE);
            binding.moreButton.setVisibility(View.GONE);
            binding.backButton.setImageResource(R.drawable.icon_back);
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered here, matching the single registerEventBus call in onCreate.
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroyAd();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read from EXTRA_AI_EDIT_MODE in onCreate; 0 means AI edit is off.
     */
    private int aiEditMode;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is created in initViews during onCreate, so it exists before any
        // permission result arrives.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing editPending on return lets the next tap open the editor again.
        editPending = false;
        if (editFragment == null || !editFragment.isAdded() || editFragment.isHidden()) {
            // The ad reloads only while no preview is showing and outside batch selection, AI edit
            // and router mode.
            if (adHelper != null && albumAdapter.getPickMode() != 1 && !isAiEditMode() && !hasAlbumRouter())
                adHelper.loadAd(true);
            if (pageState == ALBUM_TWO)
                AnalyticsAgent2.logEventSimple("puzzle_choose_imp");
            if (hasAlbumRouter()) {
                // is_shotcut is "yes" only when EXTRA_SOURCE equals the shortcut string.
                AnalyticsAgent2.logEventWithParam("easyeditor_album_impression", "is_shotcut", "桌面快捷方式".equals(getIntent().getStringExtra("EXTRA_SOURCE")) ? "yes" : "no");

            }
        }
        HomeDeepLinkAnalyze.Companion.getInstance().resetState();
        MaterialLevelManager.getInstance().clearSkinLevels();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 若图库面板已打开，Activity 回前台时补报一次图库曝光
        if (bucketFragment != null && bucketFragment.isAdded()) {
            // Resetting bucketShowTime here means the next recordAlbumStay counts only from this
            // return to the foreground.
            recordAlbumShow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Activity 不可见时若图库面板仍在屏幕上，记录停留时长
        if (bucketFragment != null && bucketFragment.isAdded()) {
            recordAlbumStay();
        }
    }

    public int getFromMode() {
        return fromMode;
    }

    /**
     * Null when the launch carried no HELP_ANCHOR_EXTRA.
     */
    public String getHelpAnchorPath() {
        return helpAnchorPath;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public boolean isReselectMode() {
        return reselectOnly;
    }

    /**
     * Called once from onCreate and undone in onDestroy; greenrobot EventBus throws if the same
     * subscriber registers twice.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. It replaces the tray image at the event's index, but only
     * during puzzle picking after the tray exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerEvent(StickerEvent event) {
        if (puzzleController != null && pageState == ALBUM_TWO && event != null) {
            puzzleController.replaceImage(event.getIndex(), event.getImage());
        }
    }

    private boolean hasAlbumRouter() {
        return albumRouter != null;
    }


    private String helpAnchorPath;
    /**
     * From EXTRA_CAMERA_MODE with a default of -1. It is passed to the preview's filter mode, and
     * a value of 4 is reported as "style" in selfie analytics.
     */
    private int cameraMode;
    /**
     * Null until ensurePuzzleController inflates the stub, so callers check it before use.
     */
    private PuzzleTray puzzleController;

    /**
     * Also receives the model's selected-image output. GIFs are refused. With no faces or more
     * than 4, only a toast is shown. Two to four faces open the picker, and exactly one face
     * returns index 0 when state is 0. For example, 3 faces open the picker with the detector's
     * orderIndex and totalCount.
     */
    public void detectFacesAndEdit(CAImageInfo info) {
        if (info == null) return;
        if (info.isGif()) {
            ToastUtils.showShortRes(R.string.not_supprot_gif);
            return;
        }
        DialogUtils.showWaitingDialog(this);
        AlbumImageUtils.detectFaceAsync(this, info.getImagePath(),
                (state, result, faceData, orderIndex, totalCount) -> {
                    DialogUtils.dismissWaitingDialog(this);
                    int faceCount = faceData == null ? 0 : faceData.getFaceCount();
                    if (faceCount < 1) {
                        ToastUtils.showShort(getString(R.string.montage_photo_detect_failed));
                    } else if (faceCount > 4) {
                        ToastUtils.showShort(getString(R.string.montage_too_many_face));
                    } else {
                        if (faceCount > 1) {
                            showFacePicker(info.getImagePath(), faceData, orderIndex, totalCount);
                        } else {
                            if (state == 0) {
                                returnImageResult(info.getImagePath(), 0);
                            }
                        }
                    }
                });
    }

    /**
     * 多人脸时弹出多脸选择弹窗
     */
    private void showFacePicker(String path, FaceData faceData, int orderIndex, int totalCount) {
        // Does nothing while finishing or while the dialog is already up. The dialog is reused,
        // but its listener and data are reset on each call, so confirm always returns the latest
        // path.
        if (isFinishing()) return;
        if (faceDialog != null && faceDialog.isShowing()) return;
        if (faceDialog == null) {
            faceDialog = new FaceSelectDialog(this);
        }
        faceDialog.setListener(new FaceSelectDialog.FaceSelectListener() {
            @Override
            public void onConfirm(int index) {
                returnImageResult(path, index);
            }

            @Override
            public void onCancel() {

            }
        });
        faceDialog.setData(path, faceData);
        faceDialog.setSize(orderIndex, totalCount);
        faceDialog.show();
    }

    /**
     * A result is returned only while a network is available; otherwise a toast is shown and the
     * screen stays open. The result carries the path and the chosen face index, 0 for a single
     * face.
     */
    private void returnImageResult(String path, int faceIndex) {
        if (!NetworkUtils.isNetworkAvailable((Context) this)) {
            ToastUtils.showShort(getString(R.string.montage_internet_error));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RETURN_PATH_EXTRA, path);
        intent.putExtra(RETURN_FACE_INDEX_EXTRA, faceIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Serializable so it can arrive as the ALBUM_ROUTER_EXTRA intent extra. onAlbumItemClick calls
     * it once the selected image passes the aspect check.
     */
    public interface AlbumRouter extends Serializable {
        void onSelectImage(Activity activity, String path, String source, WebEntity webEntity);
    }
}
