/*
 * Shows a captured selfie for confirmation and runs the save, share, edit and subscription steps
 * around it. Photo data arrives through activity-scoped view models (ConfirmViewModel,
 * BeautyViewModel), which tell the fragment-scoped SelfieConfirmViewModel to load the photo. Its
 * LiveData outputs then drive the preview image, the watermark, the pro banner and the buttons. A
 * save request goes through performSave, which may first run a subscribe process or wait for
 * loading to end, then applyMaterialAndSave, which may show an AR share dialog first; the
 * resulting path LiveData then shares, opens an editor or closes the page. The fields
 * pendingAction, isSaving, isSaveReady and isInteractive coordinate these asynchronous steps.
 */
package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntityRegistry;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestManager;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentConfirmBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.share.ShareHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.task.TaskListener;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AdClickHandler;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.elrovio.camera.AdDialog;
import com.elrovio.camera.AdPopupDialog;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.OnViewClickListener;
import com.elrovio.camera.PerformanceLogger;
import com.elrovio.camera.beauty.ArPopDialog;
import com.elrovio.camera.beauty.ArPopManager;
import com.elrovio.camera.beauty.BeautyViewModel;
import com.elrovio.camera.beauty.SelfieConfirmViewModel;
import com.elrovio.camera.beauty.WatermarkOverlay;
import com.elrovio.camera.beauty.WatermarkUtils;
import com.elrovio.camera.confirm.BaseCameraConfirmFragment;
import com.elrovio.camera.confirm.ModeState;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.montage.MontageItemFilter;
import com.elrovio.camera.mvp.CameraConstants;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.SourceFeatureReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.AppTools;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.SubscriptionUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.util.delegate.process.SelfieSubscribeProcess;
import com.elrovio.util.delegate.process.SourceSubscribeProcess;
import com.elrovio.util.delegate.ProcessHandler;
import com.elrovio.widget.ProView;
import com.elrovio.widget.SaveLoadingView;
import com.elrovio.widget.dialog.ArShareDialog;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.telriren.twocamera.onefoto.cover.movieconfirm.ConfirmResultHelper;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.ad.NativeAd;
import com.renvozo.hwbusinesskit.core.bean.AdData;
import com.renvozo.hwbusinesskit.core.listener.OnAdListener;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.filters.utils.RatingPrompter;
import com.telriren.filters.widget.gesturewidget.GestureImageView;
import com.telriren.rolling.HomeDeepLinkAnalyze;
import com.telriren.transition.activity.TelriRen2Activity;
import com.telriren.transition.pro.GmsManager;
import com.telriren.twocamera.onefoto.cover.CameraConfigViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.CameraFilterViewModel;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupEntity;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupIdHelper;
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;
import com.tencent.bugly.crashreport.CrashReport;

import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 自拍保存分享页面
 */
public class SelfieConfirmFragment extends BaseCameraConfirmFragment implements View.OnClickListener, GestureImageView.OnGestureListener, TaskListener, OnViewClickListener {
    public static final String IMAGE_PATH_KEY = "IMAGE_PATH";
    /**
     * Argument key read in initView; its value is passed to the view model as extra params only
     * when it is a HashMap.
     */
    public static final String DEEP_LINK_BANNER_CONFIG_KEY = "DEEP_LINK_BANNER_CONFIG";
    /**
     * Value pendingAction is reset to once a save has been handed to onSaveClicked or the loading
     * view has ended, meaning no save action is waiting.
     */
    private static final int NO_REQUEST = -1;
    /**
     * Scoped to this fragment, so its state lives only as long as the fragment; the view models
     * below are taken from the activity and shared with the camera screen.
     */
    private SelfieConfirmViewModel selfieViewModel;
    private ConfirmViewModel confirmViewModel;
    private BeautyViewModel beautyViewModel;
    private CameraConfigViewModel configViewModel;
    private BottomFunctionViewModel bottomViewModel;
    private CameraFilterViewModel filterViewModel;
    FragmentConfirmBinding binding;
    /**
     * Built in the photo observer only when the AR watermark test fails, so it can be null;
     * callers outside that path check it first.
     */
    private WatermarkOverlay overlayHelper;
    /**
     * Built in showAdDialog, and dismissed on ad failure, in onFinish and in onDestroy.
     */
    private Dialog adDialog;
    private boolean adIsBanner; //true为横幅广告(banner)，false为动态广告(pop)
    /**
     * Created on the first onClick2 and reused after that.
     */
    private Dialog feedbackDialog;
    /**
     * The most recent AR share dialog; request 8667 in onActivityResult dismisses it before
     * resuming the save.
     */
    private ArShareDialog arDialog;

    /**
     * Beauty panel built in onCreateView; key events and back presses are offered to it before
     * this fragment handles them.
     */
    private SelfieBeautyPanel backHandler;
    /**
     * Begun in onClick2 and ended in onFinish.
     */
    private ShareHelper eventTracker = new ShareHelper();
    /**
     * Save action stored by showArDialog, so onActivityResult can resume that save after request
     * 8667.
     */
    private int lastAction = 0;
    /**
     * Mirrors the latest getLoading value. While it is true, performSave only starts the loading
     * view and the actual save waits for loading to turn false, and dispatchKeyEvent consumes
     * non-volume keys.
     */
    private boolean isSaveReady = true;
    /**
     * Set by setLoading; true means a save has been requested, and the loading observer uses it to
     * run the deferred save.
     */
    private boolean isSaving;
    /**
     * Save action waiting to run or to be reported through onSaveClicked; set by performSave and
     * onActivityResult, cleared to NO_REQUEST when a save completes.
     */
    private int pendingAction;
    /**
     * Overwritten by both the confirm state observer and the photo observer, so it holds whichever
     * photo arrived last.
     */
    private SelfiePhotoData photoData;
    /**
     * False from initView until the first GL bitmap arrives and while setLoading(true) is in
     * effect; back presses and the back button do nothing while it is false.
     */
    private boolean isInteractive = true; //交互锁
    private boolean isOriginalMode = true; //是否原始状态
    /**
     * Computed only when the photo has a filter and the last click was not AR: true when the
     * filter's group has not been rewarded in MaterialCacheManager.
     */
    private boolean isFilterLocked = false;
    /**
     * Reset in onStart; onStop logs the milliseconds since then as the time the page was shown.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Consumes every key while the beauty panel is showing or its beauty work is running. Volume
     * up and down are consumed on both key-down and key-up, but start a save with action 1 only on
     * key-down, when interaction is allowed and the binding exists. Other keys are consumed while
     * isSaveReady is true and passed on otherwise.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (backHandler != null && (backHandler.isPanelShowing() || backHandler.isBeautyRunning())) {
            return true;
        }
        int action = event.getKeyCode();
        if (action == KeyEvent.KEYCODE_VOLUME_UP || action == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && isInteractive && binding != null) {
                // Marks the save as started by the caller and records the current image mode as
                // the selected tab, matching what onClick does before any action.
                selfieViewModel.setFromCaller(true);
                selfieViewModel.setSelectedTab(binding.confirmImage.getImageMode());
                performSave(1);
            }
            return true;
        } else if (isSaveReady) {
            return true;
        }
        return false;
    }

    /**
     * Request 8667 resumes a save that the AR share dialog interrupted. Request 37 with RESULT_OK
     * (-1) retries the action that was pending; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8667) {
            dismissArDialog();
            setLoading(true);
            // Share action 2 is turned into a plain save, action 0, and pendingAction follows it;
            // for example, lastAction 5 saves with 5, while lastAction 2 saves with 0.
            if (lastAction == 2) {
                pendingAction = 0;
                selfieViewModel.savePicture(0);
            } else {
                pendingAction = lastAction;
                selfieViewModel.savePicture(lastAction);
            }
        } else if (requestCode == 37 && resultCode == -1) {
            performSave(pendingAction);
        }
    }

    /**
     * The order matters: the base class gets the press first, then the interaction lock swallows
     * it, then the beauty panel may take it, and only then is the physical back tracked and the
     * page closed. Every path returns true, so the activity never handles the press itself.
     */
    @Override
    public boolean onBackPressed() {
        if (super.onBackPressed()) {
            return true;
        }

        if (!isInteractive) return true;

        if (backHandler.handleBackPressed()) {
            return true;
        }
        selfieViewModel.trackPhysicalBack();
        closePage(true);
        return true;
    }

    /**
     * Maps each button to a save action: edit is 5, the save loading view is 0 and share is 2. The
     * tab is recorded before the switch, even for the back button, which closes the page only
     * while interaction is allowed.
     */
    @Override
    public void onClick(View v) {
        selfieViewModel.setFromCaller(true);
        selfieViewModel.setSelectedTab(binding.confirmImage.getImageMode());
        switch (v.getId()) {
            case R.id.back_container:
                if (!isInteractive) return;
                closePage(true);
                selfieViewModel.trackBackButton();
                break;
            case R.id.edit_container:
                performSave(5);
                break;
            case R.id.saveLoadingView:
                performSave(0);
                break;
            case R.id.share_container:
                performSave(2);
                break;
        }
    }

    /**
     * Chooses among three outcomes: a single-face warning, handing an album photo back to the
     * caller, or a real save. The real save may first pass a subscription gate and may wait until
     * the view model stops loading.
     */
    private void performSave(@SelfieConfirmViewModel.SaveAction int action) {
        // In single-face mode, a photo without exactly one face gets a dialog whose button closes
        // the page; nothing is saved.
        if (AppSettings.isSingleFaceMode() && !selfieViewModel.hasSingleFace()) {
            ConfirmDialog.show9(getString(R.string.more_than_one_face), getString(R.string.to_detect_again), dialog -> {
                dialog.dismiss();
                closePage(true);
            });
        } else if (AppSettings.isSingleFaceMode() && photoData != null && photoData.ismFromAlbum()) {
            if (photoData != null && !isActivityGone()) {
                ConfirmResultHelper.returnSavedImage(activity, photoData.getSaveUri(), photoData.getCropValue(), photoData.getmAlbumPhotoPath());
            }
        } else {
            // Stored before any asynchronous branch, so the loading observer, onLoadingEnd and the
            // saving observer all see the requested action.
            pendingAction = action;
            boolean bDefaultButton = SubscribePrefs.isPurchaseApp();
            // When the app is not purchased and the photo uses paid material, the click position
            // and material sources are recorded and the subscribe process runs. On success
            // performSave is called again with the same action, so every check here runs again.
            if (!bDefaultButton && SelfieSubscribeProcess.Companion.needsSubscribe(photoData)) {
                SharedStringMap.put("source_click_position", "保存");
                reportMaterials();

                new ProcessHandler((BaseActivity) activity).execute(new SelfieSubscribeProcess(photoData) {
                    @Override
                    public void onSubscribeSuccess() {
                        performSave(action);
                    }
                });
            } else {
                // Locks interaction and sets isSaving. If the view model is still loading, only
                // the loading animation starts and the loading observer performs the save once
                // loading turns false; otherwise the save starts now.
                setLoading(true);
                if (isSaveReady) {
                    binding.saveLoadingView.startLoading();
                } else {
                    applyMaterialAndSave(action);
                }
            }
        }
    }

    /**
     * Builds the set of paid sources in use: "1ARR" plus the AR number for a subscription AR
     * material, "1FIL" plus the filter id for a usable filter group, and the ids collected from
     * both makeup arrays. For AR number 12 and filter 305 the set holds "1ARR12" and "1FIL305"
     * plus any makeup ids; the HashSet drops duplicates. With no photo nothing is reported.
     */
    private void reportMaterials() {
        if (photoData == null) {
            return;
        }
        HashSet<String> sources = new HashSet<>(4);
        if (photoData.getArMaterial() != null && photoData.getArMaterial().isNeedSubscribe()) {
            sources.add("1ARR" + photoData.getArMaterial().getNumber());
        }
        if (FilterStates.isGroupUsableForFilter(photoData.getFilter())) {
            sources.add("1FIL" + photoData.getFilter().getFilterId());
        }
        sources.addAll(MakeupIdHelper.Companion.collectIds(photoData.getMakeupWrappers(), photoData.getMakeupStyleMaterials()));
        SourceFeatureReporter.reportFeatureSources(sources);
    }

    private void dismissArDialog() {
        if (arDialog != null) {
            arDialog.dismiss();
        }
    }

    /**
     * Registers every observer on the view lifecycle owner, so they detach with the view;
     * onCreateView calls this after initView has set up the views they touch.
     */
    private void observeViewModels() {
        // Second half of performSave's deferred path: when loading ends while a save is waiting
        // (isSaving), the waiting pendingAction is saved now. A second observer further down shows
        // or hides the save button from the same LiveData.
        selfieViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                isSaveReady = isLoading;
                if (isSaving && !isLoading) {
                    applyMaterialAndSave(pendingAction);
                }
            }
        });
        // True starts the loading animation. False finishes the animation if it is running;
        // otherwise it shows the completed state when no save is pending, or reports pendingAction
        // through onSaveClicked and resets the same state that onLoadingEnd resets.
        selfieViewModel.getSaving().observe(getViewLifecycleOwner(), isSaving -> {
            if (isSaving != null) {
                if (isSaving) {
                    binding.saveLoadingView.startLoading();
                } else if (binding.saveLoadingView.isLoading()) {
                    binding.saveLoadingView.finishLoading();
                } else if (!selfieViewModel.isPendingSave()) {
                    binding.saveLoadingView.showComplete();
                } else {
                    selfieViewModel.onSaveClicked(pendingAction);
                    pendingAction = NO_REQUEST;
                    setLoading(false);
                    setButtonsPressed(false);
                }
            }
        });

        // Any non-null value, true or false, shows the failure toast and closes the page.
        selfieViewModel.getSaveFailed().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {
                ToastUtils.showShortRes(R.string.save_fail_on_exception);
                closePage(true);
            }
        });
        binding.setEnabled(true);

        // Keeps photoData and lays out the preview using the photo's own full-screen flag. The
        // galdaRix button is shown but not clickable; with a detected face it gets the face tag,
        // the shadow background and full opacity, otherwise it is drawn at half opacity.
        confirmViewModel.getStateLiveData().observe(getViewLifecycleOwner(), data -> {
            if (data == null) return;
            photoData = data;
            layoutPreview(CameraConstants.getCurrentMode(), photoData.ismIsFullScreen());
            if (confirmViewModel.shouldShowGaldaRix(data)) {
                binding.galdaRixButton.setClickable(false);
                binding.galdaRixButton.setVisibility(View.VISIBLE);
                if (confirmViewModel.hasFace(data)) {
                    binding.galdaRixButton.setTag("Has Face");
                    binding.galdaRixButton.setFaceDetected(true);
                    binding.galdaRixButton.setBackgroundResource(R.drawable.ai_beauty_shadow_btn);
                    binding.galdaRixButton.setAlpha(1f);
                } else {
                    binding.galdaRixButton.setBackgroundResource(R.drawable.ai_beauty_no_shadow_btn);
                    binding.galdaRixButton.setFaceDetected(false);
                    binding.galdaRixButton.setAlpha(0.5f);
                }
            }

            // Capture-mode photos hide the edit, share and save controls.
            if (photoData.ismCapture()) {
                binding.editContainer.setVisibility(View.GONE);
                binding.shareContainer.setVisibility(View.GONE);
                binding.saveLoadingView.hide();
            }
        });

        confirmViewModel.getReceiveEvent().observe(getViewLifecycleOwner(), data -> {
            //收到数据后通知SelfieConfirmViewModel加载数据
            if (data != null) {
                PerformanceLogger.getInstance().logStep("ReceiveSelfiePhotoData");
                PerformanceLogger.getInstance().logTotal();
                selfieViewModel.loadPhotoData();
            }

        });

        beautyViewModel.getStateLiveData().observe(getViewLifecycleOwner(), result -> {
            //收到数据后通知SelfieConfirmViewModel刷新数据
            if (result != null && result) {
                selfieViewModel.loadPhotoData();
                beautyViewModel.getStateLiveData().setValue(null);
            }
        });

        //监听SelfieConfirmViewModel获取到数据后加载到UI
        selfieViewModel.getPhotoLiveData().observe(getViewLifecycleOwner(), data -> {
            // Applies a loaded photo to the page: watermark, filter lock, layout, margins,
            // software layering, the montage tip and the pro banner.
            if (data != null) {
                photoData = data;
                //图片来源不是AR是否需要水印
                if (!(photoData.getArMaterialLongId() > 0 && !ArMaterialHelper.isIpGroupNumber(photoData.getmArMaterialId()) &&
                        LocationUtils.isWatermarkRegion() && photoData.isArNeedWaterMark())) {
                    // The watermark step below uses the same test, and its else branch is where
                    // this overlay is used, so the overlay is built exactly when that branch can
                    // run.
                    overlayHelper = new WatermarkOverlay(activity, binding.confirmImage, binding.watermarkStub.getViewStub(), photoData.getStyleInfo() != null);
                    // Picking a watermark stores it in the view model, redraws it on the image and
                    // shows the save button again.
                    overlayHelper.setWaterClickListener(waterEntity -> {
                        selfieViewModel.applyWaterMark(waterEntity);
                        binding.confirmImage.setWaterMarkBitmap(WatermarkUtils.loadEntityBitmap(waterEntity));
                        binding.saveLoadingView.show();
                    });
                }
                // Here performSave hands the image back instead of saving, so the save button is
                // hidden.
                if (AppSettings.isSingleFaceMode() && photoData.ismFromAlbum()) {
                    binding.saveLoadingView.hide();
                }
                Filter filter = photoData.getFilter();
                if (filter != null && !photoData.isLastClickAr()) {
                    isFilterLocked = !MaterialCacheManager.getInstance().isRewarded(filter.getGroupId());
                }

                // Uses the config view model's full-screen flag, unlike the confirm state
                // observer, which uses the photo's flag.
                layoutPreview(CameraConstants.getCurrentMode(), configViewModel.isFullScreen());
                //图片来源不是AR是否需要水印
                if (photoData.getArMaterialLongId() > 0 && !ArMaterialHelper.isIpGroupNumber(photoData.getmArMaterialId()) &&
                        LocationUtils.isWatermarkRegion() && photoData.isArNeedWaterMark()) {
                    // A non-IP AR material in a watermark region that needs a watermark gets the
                    // AR watermark; every other photo gets its own watermark entity, and the
                    // overlay dialog is visible only in full screen.
                    binding.confirmImage.setArWaterMarkBitmap(WatermarkUtils.loadArWatermark());
                } else {
                    binding.confirmImage.setWaterMarkBitmap(WatermarkUtils.loadEntityBitmap(photoData.getWaterEntity()));
                    overlayHelper.setDialogVisible(photoData.ismIsFullScreen());
                }
                if (selfieViewModel.isLandscape()) {
                    float degree = 0f;
                    // Rotation is 0 when the screen orientation is 0, otherwise 360 minus it; for
                    // example, an orientation of 90 gives 270.
                    degree = photoData.getScreenOrientation() == 0 ? 0 : 360 - photoData.getScreenOrientation();
                    binding.confirmImage.setScreenRotation(AppContext.getContext(), degree);
                    // When the view's rotation changes, the preview is laid out again using the
                    // full-screen result for the new rotation.
                    binding.confirmImage.setOnChangeListener(landscape -> layoutPreview(CameraConstants.getCurrentMode(), selfieViewModel.isFullScreenAt(binding.confirmImage.getScreenRotation())));
                }


                if (photoData.ismCapture()) {
                    binding.editContainer.setVisibility(View.GONE);
                    binding.shareContainer.setVisibility(View.GONE);
                }
                // Camera photos copy the preview rectangle. The top margin is the preview top when
                // aligned to the top, or when notch-aligned on an ultra-wide screen, and 0
                // otherwise. In full screen the bottom margin is 0 and the bar is transparent
                // (color 0); otherwise the bottom margin is the bottom function height and the bar
                // is opaque white (-1).
                if (!photoData.ismFromAlbum()) {
                    if (configViewModel.isAlignedToTop()) {
                        ViewUtils.setTopMargin(binding.confirmImage, configViewModel.getPreviewRect().top);
                    } else if (configViewModel.isNotchAligned() && com.renvozo.library.device.DeviceUtils.isUltraWideScreen()) {
                        ViewUtils.setTopMargin(binding.confirmImage, configViewModel.getPreviewRect().top);
                    } else {
                        ViewUtils.setTopMargin(binding.confirmImage, 0);
                    }

                    if (configViewModel.isFullScreen()) {
                        ViewUtils.setBottomMargin(binding.confirmImage, 0);
                        binding.bottomBar.setBackgroundColor(0);
                    } else {
                        ViewUtils.setBottomMargin(binding.confirmImage, bottomViewModel.getItem().bottomHeight);
                        binding.bottomBar.setBackgroundColor(-1);
                    }
                    ViewUtils.setHeight(binding.confirmImage, configViewModel.getPreviewRect().height());
                    ViewUtils.setWidth(binding.confirmImage, configViewModel.getPreviewRect().width());
                }

                // Special filter ids draw the image on a software layer instead of a hardware one.
                if (filter != null && FilterStates.isSpecialId(filter.getFilterId())) {
                    binding.confirmImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                // The tip is posted to the share container so it runs after the next layout pass,
                // and only for AR group 6 with network available, montage enabled and outside
                // style mode.
                if (photoData.getArMaterialGroup() == 6 && com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext()) && MontageItemFilter.isEnabled(AppContext.getContext()) && !photoData.isStyleMode()) {
                    binding.shareContainer.post(new PositionTipRunnable(this));
                }

                // 更新下方PRO 提示条
                if (!SubscribePrefs.isPurchaseApp()) {
                    // With paid material, two tips are set. Mode NORMAL is used when only the
                    // filter needs a subscription, and PROBANNER when AR or makeup does. NORMAL is
                    // also used when nothing needs a subscription, and NONE once the app is
                    // purchased.
                    if (SelfieSubscribeProcess.Companion.needsSubscribe(photoData)) {
                        List<String> mList = new ArrayList<>();
                        mList.add(AppContext.getApplication().getString(R.string.join_to_unlock_all_exclusive_effects));
                        mList.add(SubscriptionUtils.getUnlockTipText());
                        binding.proView.updateProBannerTip(mList);

                        if (SelfieSubscribeProcess.Companion.hasFilterSubscribe(photoData) && !SelfieSubscribeProcess.Companion.hasArSubscribe(photoData) && !(SelfieSubscribeProcess.Companion.hasMakeupSubscribe(photoData))) {
                            binding.proView.showProBannerByMode(ProView.Mode.NORMAL);

                        } else {
                            binding.proView.showProBannerByMode(ProView.Mode.PROBANNER);
                        }
                    } else {
                        binding.proView.showProBannerByMode(ProView.Mode.NORMAL);
                    }
                } else {
                    binding.proView.showProBannerByMode(ProView.Mode.NONE);
                }

                binding.getRoot().setAlpha(1f);
            }
        });

        // An AR result is shown with the original-image toggle off.
        selfieViewModel.getArMaterialData().observe(getViewLifecycleOwner(), bitmap -> {
            binding.confirmImage.setShowOriginalBitmapValue(false);
            binding.confirmImage.setImageBitmap((Bitmap) bitmap);
        });
        // A processed result is shown with the original-image toggle on, and the watermark is
        // placed from the bitmap's width and height when an overlay and a photo exist.
        selfieViewModel.getProcessedBitmap().observe(getViewLifecycleOwner(), bitmap -> {
            binding.confirmImage.setShowOriginalBitmapValue(true);
            binding.confirmImage.setImageBitmap(bitmap);
            if (overlayHelper != null && photoData != null) {
                if (bitmap != null) {
                    if (selfieViewModel.isLandscape()) {
                        overlayHelper.positionWatermark(bitmap.getWidth(), bitmap.getHeight(), false);
                    } else {
                        overlayHelper.positionWatermark(bitmap.getWidth(), bitmap.getHeight(), false);
                    }
                }
            }
        });

        // The first GL result fades the image in if it is still transparent and lifts the
        // interaction lock set in initView. The bitmap becomes both the source and the effect
        // image in mode 1.
        selfieViewModel.getGlBitmap().observe(getViewLifecycleOwner(), bitmap -> {
            if (binding.confirmImage.getAlpha() == 0) {
                binding.confirmImage.animate().cancel();
                binding.confirmImage.animate().alpha(1f).start();
            }
            setInteractionLocked(false);
            backHandler.updateBubble(bitmap);
            binding.confirmImage.setShowOriginalBitmapValue(false);
            binding.confirmImage.setSourceBitmap(bitmap, false);
            binding.confirmImage.setImageMode(1);
            binding.confirmImage.setEffectBitmap(bitmap, false);
            binding.confirmImage.setVisibility(View.VISIBLE);
            //AR Core素材不上报处理时间
            if (photoData != null && !photoData.isArCore()) {
                Map<String, String> actionParams = new HashMap<String, String>(4);
                if (photoData.getArMaterialLongId() > 0) {
                    actionParams.put("ar_id", String.valueOf(photoData.getArMaterialLongId()));
                } else {
                    actionParams.put("filter_id", String.valueOf(photoData.getFilterId()));
                }
                actionParams.put("face_count", String.valueOf(photoData.getFaceCount()));
                ApmEventReporter.getInstance().getCaptureEvent().reportPending(actionParams, null, null);
            } else {
                ApmEventReporter.getInstance().getCaptureEvent().clearEvent();
            }
        });

        selfieViewModel.getLoadFailed().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null && aBoolean) closePage(true);
        });
        selfieViewModel.getIntervalBlocked().observe(getViewLifecycleOwner(), adData -> {
            if (adData != null) {
                showAdDialog(adData);
            }
        });

        // Returns the new path to the caller, unless the web entity requires face detection and no
        // face was found; then a toast is shown and the page stays open.
        selfieViewModel.getCapturePath().observe(getViewLifecycleOwner(), newPath -> {
            if (photoData == null || isActivityGone()) return;

            if (photoData.getmWebEntity() != null
                    && photoData.getmWebEntity().isNeedFaceDetect()
                    && photoData.getFaceCount() < 1) {
                ToastUtils.showShort("无面部数据 无法保存");
                return;
            }

            ConfirmResultHelper.returnSavedImage(activity,
                    photoData.getSaveUri(),
                    photoData.getCropValue(),
                    newPath);
        });

        // A finished filter save moves on to the rating prompt, which then closes the page.
        selfieViewModel.getFilterSaved().observe(getViewLifecycleOwner(), done -> {
            if (done != null && done) {
                loadFilterData();
            }
        });

        // Opens the editor with request code 201 and closes the page without posting the
        // mode-change event.
        selfieViewModel.getBeautyEditPath().observe(getViewLifecycleOwner(), path -> {
            TelriRen18Activity.Companion.startActivity(activity, path, null, 201, false);
            closePage(false);
        });

        // The share container shown here is hidden again in onShareDismissed.
        selfieViewModel.getEditPath().observe(getViewLifecycleOwner(), path -> {
            selfieViewModel.showShareDialogFragment(getChildFragmentManager(), path, true);
            binding.shareDialogContainer.setVisibility(View.VISIBLE);
        });

        selfieViewModel.getArHelperData().observe(getViewLifecycleOwner(), arPopManager -> applyCustomProcess(arPopManager));

        // Shares through the web entity, turns push on for all registered entities, then closes
        // the page.
        selfieViewModel.getSharePath().observe(getViewLifecycleOwner(), path -> {
            ShareIntentHelper.share(activity, photoData.getmWebEntity(), path);
            WebEntityRegistry.getInstance().enablePushForAll();
            closePage(true);
        });

        selfieViewModel.getSavePath().observe(getViewLifecycleOwner(), newPath -> {
            closePage(true);
        });

        // Shows the save button while loading is true and hides it when loading ends.
        selfieViewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    binding.saveLoadingView.show();
                } else {
                    binding.saveLoadingView.hide();
                }
            }
        });

        selfieViewModel.getAiEffectLiveData().observe(getViewLifecycleOwner(), integer -> ABTestManager.getInstance().showWithListener(activity, integer, new ConfirmDialogListener(this), false));

        // While the filter is busy, the mask takes touches and the loading animation runs; when it
        // is done, a running animation is cancelled.
        selfieViewModel.getFilterVisible().observe(getViewLifecycleOwner(), visible -> {
            if (visible) {
                binding.loadingMask.setClickable(true);
                binding.saveLoadingView.startLoading();
            } else if (binding.saveLoadingView.isLoading()) {
                binding.saveLoadingView.cancelLoading();
            }
        });

        // Clears the loading lock first so the page can be used again after the storage dialog;
        // both the impression and the clean action are logged.
        selfieViewModel.getStorageFull().observe(getViewLifecycleOwner(), storageFull -> {
            setLoading(false);
            ConfirmDialog.show12(com.renvozo.library.k.d.ResourceUtils.getString(R.string.unable_to_save),
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.unable_to_save_explain),
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.clean_now),
                    dialog1 -> {
                        ActivityNavigator.openStorageSettings(activity);
                        AnalyticsAgent2.logEventWithParam("save_storage_alert_clean", "来源", "自拍");
                        dialog1.dismiss();
                    },
                    com.renvozo.library.k.d.ResourceUtils.getString(R.string.unable_to_save_later), null, true);
            AnalyticsAgent2.logEventWithParam("save_storage_alert_imp", "来源", "自拍");
        });
        // Long press is handled here only when the GL engine is off.
        binding.confirmImage.setOnLongClickListener(selfieViewModel.isUseGlEngine() ? null : this);

        // A successful subscription hides the pro banner at once.
        GmsManager.Companion.getInstance().getSubscribeResultEvent().observe(getViewLifecycleOwner(), success -> {
            if (success) {
                binding.proView.showProBannerByMode(ProView.Mode.NONE);
            }
        });
    }

    /**
     * Runs on every resume; single-face mode has no edit or share actions.
     */
    private void updateFaceViews() {
        if (!AppSettings.isSingleFaceMode()) return;
        binding.editContainer.setVisibility(View.GONE);
        binding.shareContainer.setVisibility(View.GONE);
    }

    /**
     * Rendering pauses while the rating dialog may be shown; its dismiss listener resumes
     * rendering and closes the page if the dialog was shown. When no dialog can be shown the page
     * closes right away.
     */
    private void loadFilterData() {
        binding.confirmImage.pauseRender();
        RatingPrompter.getInstance().setDismissListener(show -> {
            binding.confirmImage.resumeRender();
            if (show) {
                closePage(true);
            }
        });

        if (!RatingPrompter.getInstance().tryShowDialog(activity)) {
            closePage(true);
        }
    }

    /**
     * Interaction stays locked and the image stays invisible until the first GL bitmap arrives.
     * Confirm state 1 is set here and reset to 0 by closePage.
     */
    private void initView() {
        setInteractionLocked(true);
        AppSettings.setConfirmState(1);
        binding.confirmImage.setVisibility(View.INVISIBLE);
        binding.shareContainer.setOnClickListener(this);
        binding.buttonContainer.setOnClickListener(this);
        binding.editContainer.setOnClickListener(this);
        binding.touchArea.setOnClickListener(this);
        binding.saveLoadingView.setOnClickListener(this);
        //获取深度链接banner的配置数据
        Serializable serializableExtra = getArguments().getSerializable(DEEP_LINK_BANNER_CONFIG_KEY);
        // Any other argument type is ignored.
        if (serializableExtra instanceof HashMap) {
            selfieViewModel.setExtraParams((HashMap) serializableExtra);
        }

        binding.confirmImage.setOnModeChangeListener(mode -> selfieViewModel.setMarkMode(mode));
        // Buttons appear pressed 200 ms after loading starts. When loading ends, onSaveClicked
        // runs only if the high-resolution result finished; the pending state is reset either way.
        binding.saveLoadingView.setOnLoadingListener(new SaveLoadingView.OnLoadingListener() {
            @Override
            public void onLoadingStart() {
                new Handler().postDelayed(() -> setButtonsPressed(true), 200);
            }

            @Override
            public void onLoadingEnd(boolean isHighResFinished) {
                if (isHighResFinished) {
                    selfieViewModel.onSaveClicked(pendingAction);
                }
                pendingAction = NO_REQUEST;
                setLoading(false);
                setButtonsPressed(false);
            }
        });

        // Collects sub-source labels for the subscription page. A filter of an enabled group adds
        // the filter label, for example filter 305 adds the prefix plus 305, unless the deep-link
        // pair's first value equals that id, in which case the pair's second value is used
        // instead; AR material works the same way. Every applied makeup entity from both arrays
        // adds its icon path label.
        binding.proView.setOnClickProBannerListener(() -> {
            if (photoData == null) {
                return;
            }
            Pair<Integer, String> deeplinkFeaturePair = HomeDeepLinkAnalyze.Companion.getInstance().getSourcePair();
            reportMaterials();
            // One label is used when the banner is in PROBANNER or NOTPROBANNER mode, the other
            // for any other mode.
            SharedStringMap.put("source_click_position", (binding.proView.getCurrentMode() == ProView.Mode.PROBANNER || binding.proView.getCurrentMode() == ProView.Mode.NOTPROBANNER) ? "横幅" : "默认入口");
            ArrayList<String> subSources = new ArrayList<>();

            // 滤镜
            Filter filter = photoData.getFilter();
            if (filter != null && FilterStates.isGroupEnabledForFilter(filter)) {
                String source = "自拍_filter" + filter.getFilterId();
                if (deeplinkFeaturePair != null && (deeplinkFeaturePair.getFirst() == filter.getFilterId())) {
                    subSources.add((String) deeplinkFeaturePair.getSecond());
                } else {
                    subSources.add(source);
                }
            }

            // 动效
            ArMaterial arMaterial = photoData.getArMaterial();
            if (arMaterial != null && arMaterial.isNeedSubscribe()) {
                String source = "自拍_AR" + arMaterial.getNumber();
                if (deeplinkFeaturePair != null && (deeplinkFeaturePair.getFirst() == arMaterial.getNumber())) {
                    subSources.add((String) deeplinkFeaturePair.getSecond());
                } else {
                    subSources.add(source);
                }
            }

            // 美妆
            SparseArray<MakeupEntity> makeupWrappers = photoData.getMakeupWrappers();
            if (makeupWrappers != null && makeupWrappers.size() > 0) {
                for (int i = 0; i < makeupWrappers.size(); i++) {
                    MakeupEntity entity = makeupWrappers.get(makeupWrappers.keyAt(i));
                    if (entity.isApplied()) {
                        subSources.add("自拍_makeup" + entity.getIconPath());
                    }
                }
            }
            SparseArray<MakeupEntity> makeupStyleMaterials = photoData.getMakeupStyleMaterials();
            if (makeupStyleMaterials != null && makeupStyleMaterials.size() > 0) {
                for (int i = 0; i < makeupStyleMaterials.size(); i++) {
                    MakeupEntity entity = makeupStyleMaterials.get(makeupStyleMaterials.keyAt(i));
                    if (entity.isApplied()) {
                        subSources.add("自拍_makeup" + entity.getIconPath());
                    }
                }
            }

            SourceSubscribeProcess subscribeProcess = new ProViewResetTask(this, "自拍");

            int size = subSources.size();
            // Sub-sources are passed only when there is at least one.
            if (size > 0) {
                String[] array = new String[size];
                subscribeProcess.setSubSources(subSources.toArray(array));
            }
            new ProcessHandler((BaseActivity) activity).execute(subscribeProcess);
        });

        // Crashes on purpose only in test builds with the crash test setting on.
        if (AppTools.isTestBuild() && AppSettings.isCrashTestEnabled()) {
            CrashReport.testJavaCrash();
        }

    }

    @Override
    public void onShareDismissed() {
        super.onShareDismissed();
        binding.shareDialogContainer.setVisibility(View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    /**
     * Clears the view model's statistic timer and logs how long the page was visible since
     * onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        selfieViewModel.clearStatisticTimer();
        AnalyticsAgent2.logEventWithParam("selfieconfirm_appr_time", "time", String.valueOf(System.currentTimeMillis() - startTime));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * backHandler needs selfieViewModel, which onCreate has already obtained; initView must run
     * before observeViewModels because the observers use the listeners and views it sets up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm, container, false);
        backHandler = new SelfieBeautyPanel((FragmentActivity) activity, this, binding, selfieViewModel);

        initView();
        observeViewModels();
        return binding.getRoot();
    }

    /**
     * The instance is retained across configuration changes; SelfieConfirmViewModel is scoped to
     * this fragment, and the other view models come from the activity so they share state with the
     * camera screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        selfieViewModel = ViewModelProviders.of(this).get(SelfieConfirmViewModel.class);
        confirmViewModel = ViewModelProviders.of(getActivity()).get(ConfirmViewModel.class);
        beautyViewModel = ViewModelProviders.of(getActivity()).get(BeautyViewModel.class);
        bottomViewModel = ViewModelProviders.of(getActivity()).get(BottomFunctionViewModel.class);
        configViewModel = ViewModelProviders.of(getActivity()).get(CameraConfigViewModel.class);
        filterViewModel = ViewModelProviders.of(getActivity()).get(CameraFilterViewModel.class);
    }

    /**
     * Dismisses the base class's waiting dialog, stops the overlay animation, dismisses the ad
     * dialog and releases the image view's resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waitingDialog != null) {
            dismissWaitingDialog();
            waitingDialog = null;
        }
        if (overlayHelper != null) {
            overlayHelper.cancelAnimation();
        }
        if (adDialog != null) {
            adDialog.dismiss();
            adDialog = null;
        }
        if (binding != null) binding.confirmImage.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rendering pauses while the page is not in the foreground and resumes in onResume.
        binding.confirmImage.pauseRender();
        selfieViewModel.reportNormalConfirm(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.confirmImage.resumeRender();
        selfieViewModel.reportNormalConfirmSimple(false);
        // The galdaRix impression is logged only when the beauty panel is showing on resume.
        if (backHandler.isPanelShowing()) {
            AnalyticsAgent2.logEventSimple("galdarix_selfie_imp");
        }
        if (AppTools.isTestBuild()) {
            AppSettings.saveDevice(com.renvozo.library.application.BaseApplication.getApplication());
        }
        AnalyticsAgent2.logEventSimple("selfieconfirm_appr");
        updateFaceViews();
    }

    private void setInteractionLocked(boolean isLocked) {
        isInteractive = !isLocked;
    }

    @Override
    public void onSuccess2(String msg) {
        TelriRen2Activity.launch(activity, msg);
    }

    @Override
    public void onStart4() {
        ActivityNavigator.openAdsPage();
    }

    /**
     * Sets the pressed look on all three action buttons together.
     */
    private void setButtonsPressed(boolean pressed) {
        binding.shareContainer.setPressed(pressed);
        binding.editContainer.setPressed(pressed);
        binding.buttonContainer.setPressed(pressed);
    }

    /**
     * Takes this confirm page off the camera screen.
     */
    private void finishPage() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * When outside is true, test builds remove the fragment directly first, and a ModeState(-1,
     * true) event is posted. Then the view model and loading view are released and the fragment is
     * removed. Confirm state is reset to 0 even when the activity is already gone.
     */
    void closePage(boolean outside) {
        if (!isActivityGone()) {
            if (outside) {
                if (AppTools.isTestBuild()) {
                    FragmentManager fragmentManger = getFragmentManager();
                    if (fragmentManger != null)
                        fragmentManger.beginTransaction().remove(this).commitAllowingStateLoss();
                }
                EventBus.getDefault().post(new ModeState(-1, true));
            }
            if (selfieViewModel != null) {
                selfieViewModel.releaseResources();
            }
            if (binding.saveLoadingView != null) {
                binding.saveLoadingView.release();
            }
            finishPage();
            AppSettings.setCaptureState(AppContext.getContext(), 0);
        }

        AppSettings.setConfirmState(0);
    }

    /**
     * Locking and unlocking always change the mask, interaction and saving flags together;
     * isSaving is what lets the loading observer resume a deferred save.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.loadingMask.setClickable(true);
            isInteractive = false;
            isSaving = true;
        } else {
            binding.loadingMask.setClickable(false);
            isInteractive = true;
            isSaving = false;
        }
    }

    /**
     * Sizes the bottom controls. topHeight is 0 when no value is supplied and then becomes the
     * screen's longer side. controlsHeight is the space below a 4:3 preview, at least 170 dp: with
     * topHeight 2340 and a shorter side of 1080, 1080*4/3 is 1440 and 2340-1440 gives 900 px,
     * which beats 510 px (170 dp at density 3).
     */
    private void layoutPreview(int topHeight, boolean isFullScreen) {
        // 0 means no top height was supplied, so DeviceUtils.getScreenMaxSide() is used instead.
        if (topHeight == 0) {
            topHeight = com.renvozo.library.device.DeviceUtils.getScreenMaxSide();
        }
        int previewHeight = CameraConstants.DEFAULT_WIDTH;
        int controlsHeight = Math.max(topHeight - com.renvozo.library.device.DeviceUtils.getScreenMinSide() * 4 / 3, com.renvozo.library.device.DeviceUtils.dipToPx(activity, 170.0F));
        ViewUtils.setHeight(binding.bottomBar, previewHeight);
        // Full screen puts the galdaRix button 20 dp above the bottom, makes the bar transparent
        // and switches the labels to white with strokes.
        if (isFullScreen) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.galdaRixButton.getLayoutParams();
            int bMagic = com.renvozo.library.device.DeviceUtils.dipToPx(20.0F);
            layoutParams.bottomMargin = (int) (bMagic);
            binding.bottomBar.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            setTextColors(true);
        } else {
            int bMagic = com.renvozo.library.device.DeviceUtils.dipToPx(20.0F);
            // In picture ratio 2 the button margin comes from the leftover space. If DEFAULT_WIDTH
            // were 720 at density 3, stdMagic2 = (720-210)/2 - 57 = 198; with topHeight 2340,
            // preview top 100 and a shorter side of 1080, blankModePadding = (2340-100-1080-522)/2
            // - 198 = 121, and bMagic = 121 - 93 = 28 px.
            if (CameraConfig2.getPictureRatio(activity) == 2) {
                final int stdMagic2 = (CameraConstants.DEFAULT_WIDTH - com.renvozo.library.device.DeviceUtils.dipToPx(70.0F)) / 2 - com.renvozo.library.device.DeviceUtils.dipToPx(19.0F);
                //  计算1：1模式留白间隙；（总高-预览-按钮栏）/2;后减stdMagic2为离最底部间距
                int blankModePadding = (topHeight - configViewModel.getPreviewRect().top - com.renvozo.library.device.DeviceUtils.getScreenMinSide() - (CameraConstants.DEFAULT_WIDTH - stdMagic2)) / 2 - stdMagic2;
                bMagic = blankModePadding - com.renvozo.library.device.DeviceUtils.dipToPx(31.0F);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.galdaRixButton.getLayoutParams();
            layoutParams.bottomMargin = bMagic;

            binding.rootLayout.getLayoutParams().height = controlsHeight;
            binding.bottomBar.setBackgroundColor(android.graphics.Color.WHITE);
            setTextColors(false);
        }
        // backHandler applies the same full-screen theme as the bar and labels.
        isOriginalMode = false;
        backHandler.applyTheme(isFullScreen);
    }

    /**
     * Looks up the AR material by number and decides inside the callback. Outside style mode,
     * material that needs sharing shows the AR share dialog and unlocks the page, and the save
     * resumes through request 8667; otherwise the save starts. Without a photo the save starts at
     * once.
     */
    private void applyMaterialAndSave(@SelfieConfirmViewModel.SaveAction int action) {
        if (photoData != null) {
            ArMaterialManager.getInstance().findMaterialByNumber(photoData.getmArMaterialId(), material -> {
                if (!photoData.isStyleMode() && ArMaterialUtils.needsShare(material)) {
                    showArDialog(material, action);
                    setLoading(false);
                } else {
                    selfieViewModel.savePicture(action);
                }
            });
        } else {
            selfieViewModel.savePicture(action);
        }
    }

    /**
     * Full-screen (blank) mode uses white text with strokes over the photo; otherwise black text
     * without strokes on the white bar.
     */
    private void setTextColors(boolean isBlank) {
        int blankTextColor = isBlank ? Color.WHITE : Color.BLACK;
        int blankStrokeColor = isBlank ? Color.WHITE : Color.BLACK;
        int iconTextColor = isBlank ? Color.WHITE : Color.BLACK;
        int iconStrokeColor = isBlank ? Color.WHITE : Color.BLACK;
        binding.iconFront.setTextColor(blankTextColor);
        binding.frontLabel.setTextColor(blankStrokeColor);
        binding.frontLabel.setStroke(isBlank);
        binding.editIcon.setTextColor(iconTextColor);
        binding.editLabel.setTextColor(iconStrokeColor);
        binding.editLabel.setStroke(isBlank);
        binding.shareIcon.setTextColor(iconStrokeColor);
        binding.shareLabel.setTextColor(iconStrokeColor);
        binding.shareLabel.setStroke(isBlank);
        binding.iconFront.setShowStroke(isBlank);
        binding.shareIcon.setShowStroke(isBlank);
        binding.editIcon.setShowStroke(isBlank);
    }

    /**
     * Rendering pauses while the AR pop dialog is up. Confirm, share and close all end by closing
     * the page, and close resumes rendering first. Without a manager or a save path the page
     * resumes and closes at once.
     */
    private void applyCustomProcess(ArPopManager arPopManager) {
        binding.confirmImage.pauseRender();
        if (arPopManager != null && photoData != null && !TextUtils.isEmpty(photoData.getmSavePath())) {
            arPopManager.showInActivity(activity, photoData.getmSavePath(), true, new ArPopDialog.DialogActionListener() {
                @Override
                public void onConfirm() {
                    closePage(true);
                }

                @Override
                public void onShare() {
                    closePage(true);
                }

                @Override
                public void onClose() {
                    binding.confirmImage.resumeRender();
                    closePage(true);
                }

            });
        } else {
            binding.confirmImage.resumeRender();
            closePage(true);
        }
    }

    @Override
    public void onGestureStart(GestureImageView view) {
        //展示原图逻辑才需要在手势中控制
        if (!isSaveReady && binding.rootLayout.getVisibility() != View.VISIBLE) {
            binding.confirmImage.setShowOriginalBitmap(true);
        }
    }

    @Override
    public void onGestureEnd(GestureImageView view) {
        //手势完毕 显示修复后的照片
        binding.confirmImage.setShowOriginalBitmap(false);
    }

    /**
     * Ends the tracking started in onClick2, dismisses a visible ad dialog and shows the
     * auto-reply toast.
     */
    @Override
    public void onFinish() {
        eventTracker.end();
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        ToastUtils.showShortRes(R.string.alert_auto_reply);
    }

    @Override
    public void onClick2(View v) {
        eventTracker.begin(v);
        if (feedbackDialog == null) {
            feedbackDialog = DialogUtils.createFeedbackDialog(activity, this);
        }

        if (feedbackDialog != null) {
            feedbackDialog.show();
        }
    }

    /**
     * Stores the action for onActivityResult, marks the material as shared when the user shares,
     * and resets the loading view if the dialog is cancelled. The share text is the material's
     * hashtags, and the share image is the photo's screenshot with or without the AR watermark.
     */
    private void showArDialog(ArMaterial arMaterial, @SelfieConfirmViewModel.SaveAction int action) {
        lastAction = action;
        arDialog = new ArShareDialog(activity);
        arDialog.setShareListener(aVoid -> ArMaterialManager.getInstance().markShared(arMaterial));
        String shareText = arMaterial.getHashTags();
        arDialog.setShareText(shareText);
        arDialog.setOnCancelListener(dialog -> binding.saveLoadingView.reset());

        arDialog.logMaterialImpression(arMaterial);
        arDialog.prepareShareImage(photoData.getScreenShotBitmap(), photoData.isArNeedWaterMark());
        arDialog.show();
    }

    /**
     * Rendering pauses while the ad is prepared. A "pop_window" ad gets a popup dialog; any other
     * style gets a list dialog. Dismissing either one closes the page.
     */
    private void showAdDialog(NativeAd ad) {
        binding.confirmImage.pauseRender();
        AdDialog.Builder adListBuilder = null;
        AdPopupDialog.Builder adDynamicBuilder = null;

        if (ad.getAdStyle().equals("pop_window")) {
            adDynamicBuilder = new AdPopupDialog.Builder(activity);
            adDynamicBuilder.setOnAdClickListener(this);
            adDialog = adDynamicBuilder.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> closePage(true)).build();
        } else {
            adListBuilder = new AdDialog.Builder(activity);
            adListBuilder.setOnAdClickListener(this);
            adDialog = adListBuilder.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> closePage(true)).build();

        }

        // The listener is attached before the ad is handed to a builder. Failure dismisses the
        // dialog, destroys the ad and closes the page; a shown ad counts the interval time for the
        // save slot and opens the dialog unless it is already showing or the activity is gone.
        ad.setOnAdListener(new OnAdListener() {
            @Override
            public void onClick(AdData data) {
                AdClickHandler.handleAdClick(activity, data);
                if (adIsBanner) {
                }
            }

            @Override
            public void onFailed(int type) {
                if (adDialog != null && adDialog.isShowing()) adDialog.dismiss();
                ad.destroy();
                closePage(true);
            }

            @Override
            public void onShowed(AdData data) {
                HWBusinessSDK.countIntervalTime(BaseApplication.getApplication().getString(R.string.ad_slot_selfiesave));
                if (adIsBanner) {
                }

                if (adDialog != null && !adDialog.isShowing() && !isActivityGone()) {
                    adDialog.show();
                }
            }
        });
        // adIsBanner is false for the popup style and true otherwise, and the ad is handed to the
        // builder chosen above.
        if (ad.getAdStyle().equals("pop_window")) {
            adIsBanner = false;
            if (adDynamicBuilder != null) {
                adDynamicBuilder.setNativeAd(ad).reset();
            }

        } else {
            adIsBanner = true;
            if (adListBuilder != null) {
                adListBuilder.setNativeAd(ad).reset();
            }
        }
    }
}
