/*
 * Shows album images in a full-screen pager with a matching horizontal thumbnail strip, plus
 * toolbar actions for share, edit, delete, sticker, effect and montage cropping. Image lists come
 * from an activity-scoped MyPageAlbumModel through updateImageList, which feeds both the pager and
 * the thumbnail adapter. selectIndex is the one place that keeps currentIndex and currentImage in
 * step with the pager, the thumbnails, the model and the preview controller. The host must call
 * setEntryMode, setHelperEnabled and setInitialIndex before the view is created, because view
 * setup reads them once. The montage crop bitmap and the binding are shared with the two task
 * classes, which read them off this fragment.
 */
package com.telriren.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentBigPhotoBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.GlideUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.camera.beauty.BeautyViewModel;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.FilterParamsModel;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ArMakeupEffect;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.AppTools;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.BackPressHelper;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.CustomRecyclerView;
import com.elrovio.widget.MTLinearLayoutManager;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.ShareDialog2;
import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.widget.EditCropView;
import com.telriren.filters.widget.gesturewidget.GestureImageView;
import com.telriren.overlay.album.AlbumImageUtils;

import app.galdarix.GaldaRixConfig;
import app.beauty.prefs.PictureQualityConfig;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be a TelriRen3Activity, because onCreate and onViewCreated cast to it.
 */
public class MyWorkBigPhotoFragment extends ActivityFragment {

    public static final String LOG_TAG = "MyWorkBigPhotoFragment";

    /**
     * Index into the pager data. setInitialIndex may set it before any data or view exists.
     * updateImageList then clamps it against the first list it receives.
     */
    private int currentIndex = 0;
    /**
     * Null means nothing is selected yet. selectIndex then accepts the same index again instead of
     * treating it as a repeat.
     */
    private CAImageInfo currentImage;
    /**
     * Set in observeData. SaveMontageBackgroundTask also posts to it, so it must not be replaced
     * while a save runs.
     */
    MyPageAlbumModel albumModel;
    /**
     * Package-visible so BeautyBatchTask can reach it. setHelperEnabled and applyParams configure
     * it before the buttons are set up.
     */
    AlbumJumpController editHelper = new AlbumJumpController();

    /**
     * Null until onCreateView. Both task classes read views through it from outside this class.
     */
    FragmentBigPhotoBinding binding;
    private PreviewPhotoAdapter thumbnailAdapter;
    private MTLinearLayoutManager thumbnailLayoutManager;
    private boolean fromPicker = false;
    private int albumType;
    private String groupId;

    /**
     * Only carries the delayed start animation. onPause clears it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_MONTAGE = 1;
    public static final int MODE_TRIGGER = 2;
    private int entryMode;
    /**
     * Written on a worker task by loadMontageBackground and read by SaveMontageBackgroundTask. It
     * stays null until a montage load finishes.
     */
    Bitmap cropBitmap;
    /**
     * The three toolbar animations are loaded lazily on the first playStartAnimations call and
     * reused after that.
     */
    private Animation beautyStartAnimFirst;
    private Animation beautyStartAnimSecond;
    private Animation beautyStartAnimThird;

    /**
     * Passed to the share dialog. A value of 4 also switches isStyleMode on.
     */
    private int filterMode;

    /**
     * Copied from the host in onViewCreated. It only gates analytics events in this class.
     */
    private boolean isFromCamera;

    private boolean interactive;

    private boolean isStyleMode;

    private PreviewController previewController = new PreviewController();

    /**
     * Used for the low-light preview loads: resources stay in the disk cache, the memory cache
     * stays on, and the decoded size is capped at PictureQualityConfig's max resolution.
     */
    private RequestOptions glideOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(false)
            .override(PictureQualityConfig.getMaxResolution());

    private void observeData() {
        // The model is scoped to the activity, so other fragments of the same activity see the
        // same image list and selection. The observers use the view lifecycle, so they go away
        // with the view.
        albumModel = ViewModelProviders.of((BaseActivity) activity).get(MyPageAlbumModel.class);
        albumModel.getImagesData().observe(this.getViewLifecycleOwner(), this::updateImageList);
        SystemAlbumLiveData.getInstance().getSelectEventLiveData().observe(this.getViewLifecycleOwner(), pair -> {
            // Skips events whose tag equals this fragment's LOG_TAG.
            if (pair != null && !LOG_TAG.equals(pair.getTag())) {
                CAImageInfo image = pair.getImageInfo();
                if (image != null) {
                    // An image that is not in the pager data gives -1, and selectIndex ignores
                    // that.
                    int index = indexOfImage(image);
                    selectIndex(index, false);
                } else {
                    // Without an image, only the position is kept. Clearing currentImage lets a
                    // later selectIndex at that same position go through.
                    currentImage = null;
                    currentIndex = pair.getPosition();
                }
                // After handling, an empty select event is posted so this event counts as
                // consumed.
                SystemAlbumLiveData.getInstance().postSelectEvent(null, null);
            }
        });
    }

    private boolean isGifImage(CAImageInfo image) {
        // Matching is by a case-sensitive ".gif" path suffix, so a path ending in ".GIF" is not
        // treated as a gif here.
        return image != null && !TextUtils.isEmpty(image.getImagePath()) && image.getImagePath().endsWith(".gif");
    }

    public void setPreviewAlpha(float alpha, boolean reset) {
        if (binding != null) {
            // With reset true, the alpha argument does not change the wrapper, which is forced
            // back to opaque. Pager visibility still follows alpha: for example,
            // setPreviewAlpha(0.5f, true) leaves the wrapper opaque and the pager INVISIBLE.
            if (!reset) {
                binding.vpWrapper.setAlpha(alpha);
            } else if (binding.vpWrapper.getAlpha() != 1f) {
                binding.vpWrapper.setAlpha(1f);
            }
            if (alpha == 1f) {
                binding.viewPager.setVisibility(View.VISIBLE);
            } else {
                binding.viewPager.setVisibility(View.INVISIBLE);
            }
        }
    }

    private int indexOfImage(CAImageInfo image) {
        // indexOf relies on CAImageInfo equality. It gives -1 both when there is no data and when
        // the image is absent.
        if (binding.viewPager.getData() != null) {
            return binding.viewPager.getData().indexOf(image);
        } else {
            return -1;
        }
    }

    private void selectIndex(int index, boolean smooth) {
        //不重复选择
        if (index < 0 || (index == currentIndex && currentImage != null)) {
            return;
        }
        Debug.verbose(LOG_TAG, "onSelectIndex:" + currentIndex + "->" + index);
        currentIndex = index;
        // getCurrentImageInfo also dims and disables the filter button for gifs. It returns null
        // when the index is past the end of the data.
        currentImage = getCurrentImageInfo();
        // The guard stops a loop. setCurrentItem fires onPageSelected, which calls back into
        // selectIndex with the same index and then returns at the repeat check.
        if (binding.viewPager.getCurrentItem() != index) {
            binding.viewPager.setCurrentItem(index, false);
        }
        if (binding.thumbListView.getCurrentSelectIndex() != index) {
            // smooth=true moves the strip's selection directly. The other path posts
            // scrollToPosition so it runs after the strip's next layout pass, which matters right
            // after new data is set.
            if (smooth) {
                binding.thumbListView.setCurrentSelectIndex(index, false);
            } else {
                binding.thumbListView.post(() -> binding.thumbListView.scrollToPosition(index));
            }
        }
        thumbnailAdapter.setCurrentImage(currentImage);
        // Publishes the new index to the shared model so other observers of the activity can
        // follow it.
        albumModel.postSelectedIndex(currentIndex);

        previewController.loadPreview(currentImage);
    }

    public void onMatrixChanged(Matrix matrix, RectF rawImageBounds, RectF currentImageBounds) {
        // Chrome is hidden as soon as the image is zoomed, meaning its bounds width differs from
        // the raw width by more than 0.001. Nothing happens if the toolbar is already hidden.
        if (binding.compatShadowToolBar.getVisibility() == View.VISIBLE && Math.abs((rawImageBounds.width() - currentImageBounds.width())) > 0.001F) {
            setChromeVisible(false);
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    private void setupPagers() {
        binding.viewPager.setMatrixChangeListener(this::onMatrixChanged);
        binding.viewPager.setSingleClickListener(new GestureImageView.OnSingleClickListener() {
            @Override
            public void onSingleClick(GestureImageView view, MotionEvent e) {
                // A single tap toggles the toolbar chrome.
                setChromeVisible(binding.compatShadowToolBar.getVisibility() != View.VISIBLE);
            }
        });
        binding.viewPager.addOnPageChangeListener(new PhotoPageChangeListener());
        binding.viewPager.setImageShowListener((isReady, showBgDrawable) -> {
        });

        thumbnailAdapter = new PreviewPhotoAdapter(activity);
        thumbnailLayoutManager = new MTLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.thumbListView.setAdapter(thumbnailAdapter);
        binding.thumbListView.setLayoutManager(thumbnailLayoutManager);
        binding.thumbListView.setOnPagerChangedListener(new CustomRecyclerView.OnPagerChangedListener() {
            @Override
            public void onPageChanged(int oldSelectIndex, int newSelectIndex) {
                // A thumbnail change selects without smoothing, so the pager jumps and the strip's
                // scroll is posted.
                selectIndex(newSelectIndex, false);
            }

            @Override
            public void onScrollStarted() {
                if (albumType == 5) {
                    AnalyticsAgent2.logEventSimple("group_photo_swipe");
                } else if (albumType == 9) {
                    AnalyticsAgent2.logEventSimple("handover_swipe");
                }

            }
        });

        // entryMode must already be set here. MODE_DEFAULT adds no extra setup.
        if (entryMode == MODE_TRIGGER) {
            setupCropTrigger();
        } else if (entryMode == MODE_MONTAGE) {
            setupMontageMode();
        }

    }


    private void setupMontageMode() {
        // Posting waits until cropView has been measured, so its width and height are real when
        // the montage background is sized.
        binding.cropView.post(() -> {
            int cropSize = binding.cropView.getWidth();
            int cropHeight = binding.cropView.getHeight();
            int w = currentImage.getWidth();
            int h = currentImage.getHeight();
            // A visible layoutRoot also stops setChromeVisible(false) from hiding the chrome.
            binding.layoutRoot.setVisibility(View.VISIBLE);
            loadMontageBackground(cropSize, cropHeight, w, h);
        });
        binding.tvTitle.setOnClickListener(view1 -> {
            // SaveMontageBackgroundTask dismisses this waiting dialog on each of its return paths.
            DialogUtils.showWaitingDialog(getActivity());
            TaskExecutor.submitFast(new SaveMontageBackgroundTask(this, "USER-SAVE-MONTAGE-BG"));
        });
    }

    private void setupCropTrigger() {
        binding.tvTitle1.setVisibility(View.VISIBLE);
        binding.tvTitle1.setAlpha(1);
        binding.layoutRoot.setVisibility(View.GONE);
        binding.tvTitle1.setOnClickListener(view -> {
            // Gifs are refused before any aspect check.
            if (currentImage.isGif()) {
                ToastUtils.showShortRes2(R.string.not_supprot_gif);
            } else {
                AlbumImageUtils.validateImageAspect(getActivity(), currentImage.getImagePath(), (code, message) -> {
                    // Any non-zero validation code leaves the screen as it is. Only code 0
                    // continues.
                    if (code == 0) {
                        // Both sides must be at least 150 px: 150x400 enters montage mode, while
                        // 149x400 shows the too-small toast.
                        if (currentImage.getWidth() >= 150 && currentImage.getHeight() >= 150) {
                            setupMontageMode();
                        } else {
                            ToastUtils.showShortRes2(R.string.pic_to_small);
                        }
                    }
                });
            }
        });
    }

    private void setupButtons() {

        binding.buttonText.setOnClickListener((view) -> {
            shareCurrentImage();
        });

        binding.btnClose.setOnClickListener((View view) -> {
            activity.onBackPressed();
        });
        binding.buttonFilter.setOnClickListener((view) -> {
            // Taps with no image or on a gif are ignored, in addition to the disabled state set by
            // getCurrentImageInfo.
            if (currentImage == null) {
                return;
            }
            if (isGifImage(currentImage)) {
                return;
            }
            if (isFromCamera) {
                AnalyticsAgent2.logEventSimple("album_click_edit");
            }
            // The waiting dialog is shown before the async aspect check. The callback dismisses it
            // whatever code comes back.
            DialogUtils.showWaitingDialog(activity);
            AlbumImageUtils.validateImageAspect(activity, currentImage.getImagePath(), (code, message) -> {
                DialogUtils.dismissWaitingDialog(activity);
                if (code == 0) {
                    if (albumType == 1) {
                        if (AbTestHelper.isFeatureG()) {
                            AnalyticsAgent2.logEventWithParam("selfiealbum_edit_click", "mode_s", isStyleMode ? "style" : "shoot");
                        } else {
                            AnalyticsAgent2.logEventSimple("selfiealbum_edit_click");
                        }
                    }  else if (albumType == 5) {
                        AnalyticsAgent2.logEventSimple("group_photo_edit_click");
                    } else if (albumType == 18) {
                        AnalyticsAgent2.logEventSimple("moviealbum_edit_click");
                    }
                    // The editor only opens after code 0. Which event is logged depends on
                    // albumType, and other types log nothing.
                    editHelper.openEditor(activity, currentImage, albumType, fromPicker);
                }
            });
        });

        binding.toolbarThird.setOnClickListener((view) -> {
            // This only opens a confirm dialog, so the delete events below are logged at the click
            // whether or not the user confirms.
            deleteCurrentImage();
            if (isFromCamera) {
                AnalyticsAgent2.logEventSimple("album_photo_del");
            }
            if (albumType == 1) {
                if (AbTestHelper.isFeatureG()) {
                    AnalyticsAgent2.logEventWithParam("selfiealbum_delete_click", "mode_s", isStyleMode ? "style" : "shoot");
                } else {
                    AnalyticsAgent2.logEventSimple("selfiealbum_delete_click");
                }
            } else if (albumType == 9) {
                AnalyticsAgent2.logEventSimple("handover_delete_click");
            } else if (albumType == 18) {
                AnalyticsAgent2.logEventSimple("moviealbum_delete_click");
            }

        });

        // editHelper's from-camera flag is read only once here, so setHelperEnabled has to come
        // before onViewCreated to have any effect.
        if (AppTools.isLegacyMode() && editHelper.isFromCamera()) {
            binding.buttonSticker.setVisibility(View.VISIBLE);
            binding.buttonSticker.setOnClickListener((v) -> {
                if (currentImage == null) {
                    return;
                }
                AlbumImageUtils.validateImageAspect(activity, currentImage.getImagePath(), (code, message) -> {
                    if (code == 0) {
                        BeautyViewModel beautyViewModel = ViewModelProviders.of(getActivity()).get(BeautyViewModel.class);
                        if (beautyViewModel != null) {
                            // Posts true to the activity-scoped BeautyViewModel state after code
                            // 0.
                            beautyViewModel.getStateLiveData().postValue(true);
                        }
                    }
                });
            });

            binding.buttonEffect.setVisibility(View.VISIBLE);
            binding.buttonEffect.setOnClickListener((v) -> {
                // The button stays hidden while BeautyBatchTask runs. That task makes it visible
                // again when it finishes.
                binding.buttonEffect.setVisibility(View.INVISIBLE);
                TaskExecutor.submitFast(new BeautyBatchTask(this, "SimpleBeautyBatch"));
            });
        } else {
            binding.buttonSticker.setVisibility(View.GONE);
            binding.buttonEffect.setVisibility(View.GONE);
        }
        binding.name.setVisibility(View.GONE);
        binding.iconView.setOnClickListener((view) -> {
            // iconView is the button that PreviewController shows or hides.
            editHelper.openGaldaRix(activity, currentImage, albumType);
        });

        // For albumType 3 the adjust button is swapped for shareAs, which publishes the current
        // image to the model's selected-image data. For albumType 9 the edit and text buttons are
        // removed.
        if (albumType == 3) {
            binding.buttonAdjust.setVisibility(View.GONE);
            binding.shareAs.setVisibility(View.VISIBLE);
            binding.shareAs.setOnClickListener((view) -> {
                albumModel.getSelectedImageData().setValue(currentImage);
            });
        } else if (albumType == 9) {
            binding.buttonFilter.setVisibility(View.GONE);
            binding.buttonText.setVisibility(View.GONE);
        }
    }

    private void playStartAnimations() {
        if (beautyStartAnimFirst == null) {
            beautyStartAnimFirst = AnimationUtils.loadAnimation(activity, R.anim.beauty_one_key_start_anim);
        }
        if (beautyStartAnimSecond == null) {
            beautyStartAnimSecond = AnimationUtils.loadAnimation(activity, R.anim.beauty_one_key_start2_anim);
        }
        if (beautyStartAnimThird == null) {
            beautyStartAnimThird = AnimationUtils.loadAnimation(activity, R.anim.beauty_one_key_start3_anim);
        }
        // Each view's animation is cleared before it starts, so every call replays all three from
        // the beginning.
        binding.toolbarShare.clearAnimation();
        binding.toolbarShare.startAnimation(beautyStartAnimFirst);
        binding.toolbarSave.clearAnimation();
        binding.toolbarSave.startAnimation(beautyStartAnimSecond);
        binding.toolbarDelete.clearAnimation();
        binding.toolbarDelete.startAnimation(beautyStartAnimThird);
    }

    private void stopStartAnimations() {
        binding.toolbarShare.clearAnimation();
        binding.toolbarSave.clearAnimation();
        binding.toolbarDelete.clearAnimation();
    }

    // 取当前选中的图片，并按是否为gif更新编辑按钮状态
    private CAImageInfo getCurrentImageInfo() {
        // Returns null when there is no data or currentIndex is past the end, for example index 3
        // with 3 images. The filter button then keeps its previous state.
        if (binding.viewPager.getData() != null && binding.viewPager.getData().size() > currentIndex) {
            CAImageInfo imageInfo = (CAImageInfo) binding.viewPager.getData().get(currentIndex);
            binding.buttonFilter.setAlpha(isGifImage(imageInfo) ? 0.5F : 1.0F);
            binding.buttonFilter.setEnabled(!isGifImage(imageInfo));
            return imageInfo;
        }
        return null;
    }

    private void showShareDialog() {
        // Reads the image again from the pager data using currentIndex, rather than using the
        // cached currentImage.
        CAImageInfo image = getCurrentImageInfo();
        if (image != null) {
            ShareDialog2 dialog = new ShareDialog2(activity);
            dialog.setShareContent(0, image.getImagePath());
            dialog.setSourceType(albumType);
            dialog.setMode(filterMode);
            dialog.show();
            // The group share event is logged here. That is why shareCurrentImage skips its
            // generic event for albumType 5.
            if (albumType == 5) {
                AnalyticsAgent2.logEventSimple("group_photo_share_click");
            }
        }
    }

    public Drawable getCurrentDrawable() {
        // Pages are tagged with their index, so currentIndex is autoboxed to find the visible
        // page. The result is null when that page view is not attached.
        View view = binding.viewPager.findViewWithTag(currentIndex);
        if (view != null) {
            return ((ImageView) view.findViewById(R.id.iv_photo)).getDrawable();
        }
        return null;
    }

    /**
     * Returns true when the back press is consumed. First a registered BackPressHelper handler
     * gets the event, then hidden chrome is brought back. Only false lets the host go back.
     */
    public boolean onBackPressed() {
        if (isFromCamera) {
            AnalyticsAgent2.logEventSimple("album_photo_view_back");
        }
        if (BackPressHelper.handleBackPressed(this)) {
            return true;
        }
        if (binding.compatShadowToolBar.getVisibility() != View.VISIBLE) {
            setChromeVisible(true);
            return true;
        }
        return false;
    }

    private void shareCurrentImage() {
        showShareDialog();
        if (albumType == 1) {
            if (AbTestHelper.isFeatureG()) {
                AnalyticsAgent2.logEventWithParam("selfiealbum_share_click", "mode_s", isStyleMode ? "style" : "shoot");
            } else {
                AnalyticsAgent2.logEventSimple("selfiealbum_share_click");
            }
        } else if (albumType == 18) {
            AnalyticsAgent2.logEventSimple("moviealbum_share_click");
        } else if (albumType != 5) {
            AnalyticsAgent2.logEventSimple("album_photo_share");
        }
    }

    private void deleteCurrentImage() {
        // The list is built before the dialog opens, so the image deleted on confirm is the one
        // shown when delete was tapped.
        List<CAImageInfo> delImageList = new ArrayList<>();
        CAImageInfo imageInfo = getCurrentImageInfo();
        if (imageInfo != null) {
            delImageList.add(imageInfo);
        } else {
            return;
        }
        if (albumType == 5) {
            AnalyticsAgent2.logEventSimple("group_photo_delete_click");
        }
        ConfirmDialog.show8(getString(R.string.delete_photo),
                getString(R.string.dialog_confirm), confirmDialog -> {
                    DialogUtils.showWaitingDialog(activity);
                    // The second argument to deleteImages is false. Deletion only happens on the
                    // confirm action. Cancel only closes the dialog.
                    albumModel.deleteImages(delImageList, false);
                    confirmDialog.dismiss();
                }, getString(com.renvozo.shortcut.R.string.cancel));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the root view returned below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_big_photo, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Host values are read here, before onCreateView and onViewCreated, so albumType, groupId
        // and fromPicker are set when setupButtons and updateImageList branch on them.
        super.onCreate(savedInstanceState);
            // The host must be TelriRen3Activity, or these casts throw ClassCastException.
            albumType = ((TelriRen3Activity)activity).getFromMode();
            groupId = ((TelriRen3Activity)activity).getHelpAnchorPath();
            fromPicker = ((TelriRen3Activity)activity).isReselectMode();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, entry-mode setup runs again and a view event is
        // logged.
        if (!hidden) {
            if (this.entryMode == MODE_TRIGGER) {
                setupCropTrigger();
            } else if (entryMode == MODE_MONTAGE) {
                setupMontageMode();
            }

            if (albumType == 1) {
                AnalyticsAgent2.logEventSimple("selfiealbum_appr");
            } else if (albumType == 18) {
                AnalyticsAgent2.logEventSimple("moviealbum_appr");
            } else if (albumType == 5) {
                AnalyticsAgent2.logEventSimple("group_photo_view");
            } else if (albumType == 9) {
                AnalyticsAgent2.logEventSimple("handover_view");
            } else {
                AnalyticsAgent2.logEventSimple("album_photo_view");
            }
        } else {
            // When hidden, the crop view is released in every mode except the trigger mode.
            if (this.entryMode != MODE_TRIGGER) {
                binding.cropView.release();
            }
        }
    }

    @Override
    public void onResume() {
        // The view event is only logged when the fragment is not hidden. For albumType 1, this
        // path adds the mode_s parameter when feature G is on.
        if (!isHidden()) {
            if (albumType == 1) {
                if (AbTestHelper.isFeatureG()) {
                    AnalyticsAgent2.logEventWithParam("selfiealbum_appr", "mode_s", isStyleMode ? "style" : "shoot");
                } else {
                    AnalyticsAgent2.logEventSimple("selfiealbum_appr");
                }
            } else if (albumType == 18) {
                AnalyticsAgent2.logEventSimple("moviealbum_appr");
            } else if (albumType == 5) {
                AnalyticsAgent2.logEventSimple("group_photo_view");
            } else if (albumType == 9) {
                AnalyticsAgent2.logEventSimple("handover_view");
            } else {
                AnalyticsAgent2.logEventSimple("album_photo_view");
            }
        }
        super.onResume();
        // The toolbar animations start 400 ms after resume. onPause removes the callback, so a
        // pause inside that window cancels them.
        uiHandler.postDelayed(() -> {
            playStartAnimations();
        }, 400);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback on uiHandler, including the delayed
        // animation.
        uiHandler.removeCallbacksAndMessages(null);
        stopStartAnimations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previewController != null) {
            // Only drops the preview controller's pending delayed loads.
            previewController.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRetainInstance(false);
        // setupPagers creates thumbnailAdapter before observeData registers updateImageList, which
        // uses it. setupButtons needs albumType, which onCreate already set.
        setupPagers();
        observeData();
        setupButtons();
        isFromCamera = ((TelriRen3Activity) activity).isFromHome();
    }

    private void setChromeVisible(boolean visible) {
        if (visible) {
            binding.compatShadowToolBar.setVisibility(View.VISIBLE);
            binding.buttonAdjust.setVisibility(View.VISIBLE);
            // The thumbnail strip only comes back when the pager holds more than one image.
            if (binding.viewPager.getCount() > 1) {
                binding.thumbListView.setVisibility(View.VISIBLE);
            }
            binding.ratioLayout.setVisibility(View.GONE);
            if (entryMode == MODE_TRIGGER) {
                binding.tvTitle1.setVisibility(View.VISIBLE);
            }
            // Brings the preview icon back only if a preview load is marked as loading.
            previewController.showControls();
        } else {
            if (binding.layoutRoot.getVisibility() == View.VISIBLE) {
                // 抠图状态不可以隐藏
                return;
            }
            binding.compatShadowToolBar.setVisibility(View.GONE);
            binding.buttonAdjust.setVisibility(View.GONE);
            binding.tvTitle1.setVisibility(View.GONE);
            binding.thumbListView.setVisibility(View.GONE);
            binding.ratioLayout.setVisibility(View.VISIBLE);
            previewController.hideControls();
        }
    }

    private void updateImageList(List<CAImageInfo> imageInfoList) {
        if (albumType == 9 && !TextUtils.isEmpty(groupId)) {
            // For albumType 9 with a non-empty groupId, only the images the model filters for that
            // group are shown.
            imageInfoList = albumModel.filterImages(imageInfoList, groupId);
        }
        // Empty or null lists are still pushed to the pager and the adapter, so both are cleared
        // before the early return.
        binding.viewPager.setData(imageInfoList);
        thumbnailAdapter.updateImages(imageInfoList);
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        // Looks for the previous selection in the new list. If it moved, it is selected at its new
        // index. If it is at the same index, nothing changes. If it is gone, the old index is
        // reused and clamped.
        int newIndex = imageInfoList.indexOf(currentImage);
        if (newIndex > -1 && newIndex != currentIndex) {
            selectIndex(newIndex, true);
        } else if (newIndex < 0) {
            currentImage = null;
            // Example: 5 images with index 4 selected, and that image is deleted. The new list has
            // 4 images, so index 3 is selected. On the first load currentImage is null, so this
            // path applies the index given to setInitialIndex.
            selectIndex(currentIndex < imageInfoList.size() ? currentIndex : imageInfoList.size() - 1,
                    false);
            // A single remaining image hides the thumbnail strip.
            binding.thumbListView.setVisibility(imageInfoList.size() == 1 ? View.GONE : View.VISIBLE);

        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean getInteractive() {
        return interactive;
    }

    public void setHelperEnabled(boolean isFromCamera) {
        editHelper.setFromCamera(isFromCamera);
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
        // filterMode 4 marks style mode, which turns the mode_s analytics value into "style"
        // instead of "shoot".
        isStyleMode = filterMode == 4;
    }

    public void setEntryMode(int entryMode) {
        this.entryMode = entryMode;
    }

    public void setInitialIndex(int index) {
        // Before the view exists, the index is only stored. The first updateImageList applies it.
        if (binding == null) {
            currentIndex = index;
        } else {
            selectIndex(index, false);
        }
    }

    public void applyParams(CameraParamsModel params, FilterParamsModel paramsModel) {
        editHelper.setModels(params, paramsModel);
    }

    class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // State 2 is ViewPager.SCROLL_STATE_SETTLING, so a swipe event is logged once per
            // fling as it settles.
            if (state == 2) {
                if (albumType == 1) {
                    if (AbTestHelper.isFeatureG()) {
                        AnalyticsAgent2.logEventWithParam("selfiealbum_swipe", "mode_s", isStyleMode ? "style" : "shoot");
                    } else {
                        AnalyticsAgent2.logEventSimple("selfiealbum_swipe");
                    }
                } else if (albumType == 5) {
                    AnalyticsAgent2.logEventSimple("group_photo_swipe");
                } else if (albumType == 9) {
                    AnalyticsAgent2.logEventSimple("handover_swipe");
                } else if (albumType == 18) {
                    AnalyticsAgent2.logEventSimple("moviealbum_swipe");
                } else {
                    AnalyticsAgent2.logEventSimple("album_photo_view_side");
                }
            }
        }

        @Override
        public void onPageSelected(int pos) {
            // smooth=true moves the thumbnail strip's selection directly to follow the pager.
            selectIndex(pos, true);
            if (currentImage != null) {
                Debug.verbose(LOG_TAG, "onPageSelected:" + ArMakeupEffect.formatPath(currentImage.getImagePath()) + "," + currentImage.getImageEditRecord());
            }
        }
    }

    /**
     * Controls iconView for the current image. It owns its own main-thread handler, so release
     * drops only its delayed loads and not the fragment's animation callback.
     */
    class PreviewController {

        final MyWorkBigPhotoFragment fragment = MyWorkBigPhotoFragment.this;
        CAImageInfo lastImage;
        /**
         * Separate from uiHandler, so onPause clearing uiHandler does not cancel a pending preview
         * load.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Reset to false by loadPreview. showControls shows the icon only while this is true.
         */
        boolean loading = false;
        /**
         * Set by showControls and hideControls to match whether the chrome is hidden.
         */
        boolean hidden = false;

        private PreviewController() {
        }

        public void release() {
            handler.removeCallbacksAndMessages(null);
        }

        public void showControls() {
            hidden = false;
            // Shown only when loading is true. Otherwise it stays invisible even though the chrome
            // is visible.
            binding.iconView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }

        public void hideControls() {
            hidden = true;
            binding.iconView.setVisibility(View.INVISIBLE);
        }

        /**
         * Returns early when either GaldaRixConfig flag is off. The button state is reset for each
         * new image, so one left over from the previous image never stays shown.
         */
        public void loadPreview(CAImageInfo image) {
            // A null image also returns here, so leaving a selection does not clear the previous
            // icon state when currentImage is null.
            if (image == null || !GaldaRixConfig.isEditingPageEnabled() || !GaldaRixConfig.isWhiteEffect()) {
                return;
            }
            loading = false;
            lastImage = image;
            // Any running icon animation is cancelled and the icon hidden before the low-light
            // check.
            binding.iconView.animate().cancel();
            binding.iconView.setVisibility(View.INVISIBLE);
            // Only images that GaldaRixConfig rates as low-light go on to a bitmap load.
            if (!GaldaRixConfig.isLowLightImage(image)) {
                return;
            }
            // Clearing the earlier post means rapid swipes only load the last selected image, 200
            // ms after the selection.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                try {
                    // Glide decodes the bitmap with glideOptions and hands it to a
                    // FaceDetectTarget built with this controller and the image. Any exception
                    // while starting the load is logged and dropped.
                    GlideUtils.getRequestManager((Activity) activity).asBitmap().load(image.getImagePath())
                            .apply(glideOptions)
                            .into(new FaceDetectTarget(this, image));
                } catch (Exception e) {
                    Debug.error(e);
                }
            }, 200);
        }

    }

    /**
     * The first two arguments are the measured crop view width and height. The last two are the
     * current image's pixel width and height.
     */
    private void loadMontageBackground(int loadModeSystemSizeWidth, int loadModeSystemSizeHeight, int width, int height) {
        TimedTask task = new TimedTask("MONTAGE-CROP-BG") {
            @Override
            public void execute() {
                // 按裁剪框与图片的比例计算加载尺寸
                if(loadModeSystemSizeHeight >= height && loadModeSystemSizeWidth >= width) {
                    // Case 1 is when the crop view is at least as big as the image on both sides.
                    // The requested size is then the image's longer side.
                    int max = Math.max(height, width);
                    cropBitmap = MteImageLoader.loadImageFromFileToBitmap(currentImage.getImagePath()
                            , max, true, false);
                } else if((loadModeSystemSizeHeight * 1.0f / height) < (loadModeSystemSizeWidth * 1.0f / width)) {
                    // Case 2 is when the height ratio is the tighter one. The image width is
                    // scaled by cropHeight/height, but never below the crop height. Example: crop
                    // 1080x1440 and image 3000x6000 give 0.24 < 0.36, so 3000*1440/6000 = 720,
                    // raised to 1440.
                    int loadSize = (int) (width * loadModeSystemSizeHeight * 1.0f / height);
                    loadSize = Math.max(loadModeSystemSizeHeight, loadSize);
                    cropBitmap = MteImageLoader.loadImageFromFileToBitmap(currentImage.getImagePath(), loadSize, true, false);

                } else {
                    // Case 3 scales the image height by cropWidth/width, but never below the crop
                    // width. Example: crop 1080x1440 and image 4000x3000 give 0.48 against 0.27,
                    // so this branch computes 1080*3000/4000 = 810, raised to 1080.
                    int loadSize = (int) (loadModeSystemSizeWidth * height * 1.0f / width);
                    loadSize = Math.max(loadModeSystemSizeWidth, loadSize);
                    cropBitmap = MteImageLoader.loadImageFromFileToBitmap(currentImage.getImagePath(), loadSize, true, false);
                }
                Handler handler = new Handler(Looper.getMainLooper());
                // The crop view is only touched on the main thread. A null or recycled bitmap
                // leaves the title and the crop view as they were.
                handler.post(() -> {
                    if (cropBitmap == null || cropBitmap.isRecycled()) {
                        return;
                    }
                    binding.tvTitle1.setVisibility(View.GONE);
                    // The bitmap is shown in 3:4 cut mode, and the crop rectangle is reset before
                    // the view redraws.
                    binding.cropView.setBitmap(cropBitmap, EditCropView.CutMode.MOED_3_4);
                    binding.cropView.resetCropRect();
                    binding.cropView.refresh();
                });
            }
        };
        TaskExecutor.submitFast(task);
    }

}
