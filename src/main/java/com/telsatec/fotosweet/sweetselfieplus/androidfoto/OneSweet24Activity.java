/*
 * Shows a screen of editor features from MiniAppViewModel, drawn as a grid or a list according to
 * a segment control, and routes to other screens from taps, back presses and deep-link extras. The
 * static start methods build the launching intent. onCreate wires the binding, the adapter and the
 * view-model observers, and each feature list the view model emits rebuilds the adapter and is
 * handed to bindIntentData. When a protocol extra is present, bindIntentData finds the matching
 * feature, places a WebP click animation over its icon and, once the animation has started, routes
 * to TelriRen6Activity, TelriRen3Activity or the view model's openFeature. The panel animator and
 * the WebP drawable are shared state: while either is running, clicks, item taps and back presses
 * are ignored.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import com.elrovio.widget.StatusBarUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.GlideUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.TraceHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MiniAppActivityBinding;
import com.elrovio.camera.ardata.ArMaterialRequestTask;
import com.elrovio.camera.support.Face3DManager;
import com.elrovio.materialmanager.MaterialLevelManager;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.ActivityTransitions;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PerfTimer;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.elrovio.widget.dialog.pager.SecondaryClickListener;
import com.elrovio.widget.recycler.AdapterDataBuilder;
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.ratiorelativelayout.RatioRelativeLayout;
import com.telriren.cropper.TelriRen6Activity;
import com.telriren.fotoeditor.TelriRen13Activity;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.styles.TelriRen7Activity;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import com.zenralor.arrayone.serviceone.spm.model.PositionModel;

import app.toast.ToastUtils;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.ArMaterialConfig;
import app.beauty.prefs.SubscribePrefs;
import com.renvozo.global.billing.util.AppContext;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OneSweet24Activity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {
    /**
     * Posted on the default EventBus after every list item tap, once openFeature has been called
     * for that item.
     */
    public static final String NOTIFY_REFRESH_EVENT = "NOTIFY_REFRESH_EVENT";
    /**
     * Launchers add this extra only for a non-empty protocol, and bindIntentData removes it after
     * the first read, so deep-link routing runs at most once per intent.
     */
    private static final String EXTRA_PROTOCOL_KEY = "EXTRA_PROTOCOL";
    private static final String EXTRA_FROM_KEY = "EXTRA_FROM";
    /**
     * Read only by applyInitialLayout; when it is absent it counts as false, and the panel starts
     * in its shrunk, shifted state.
     */
    private static final String BOTTOM_STATE_KEY = "BOTTOM_STATE";

    public static final int SPAN_COUNT_DEFAULT = 1;

    /**
     * Created in initSegmentButtons, restarted in each onResume and read in onPause, so every
     * pause reports the time since the last resume.
     */
    private PerfTimer statsTimer;
    /**
     * Ensures the slide-in animation of beforeLayout runs only once, even though its layout
     * listener stays registered.
     */
    private boolean firstLayout = true;
    private MiniAppActivityBinding binding;
    private MiniAppViewModel viewModel;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager listLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private BaseRecyclerViewAdapter adapter;
    /**
     * The last feature list shown by the adapter, kept so the delayed handover routing can look up
     * the item at the index it finds.
     */
    private List<EditorFeature> items;
    /**
     * Holds the collapse animation started by onBackPressed; isAnimating checks it to block
     * further input until it ends.
     */
    private ObjectAnimator panelAnimator;
    /**
     * Set only after Glide delivers an animated WebP; until then playAnimationThenRoute does
     * nothing and isGifRunning reports false.
     */
    private WebpDrawable gifDrawable = null;
    /**
     * Stays 0 until toolLayout has been laid out; the slide-in of beforeLayout waits for a
     * non-zero value.
     */
    private int containerHeight = 0;
    /**
     * Refreshed from the intent on each feature-list emission; its feature code can pick a route
     * even when the protocol does not match.
     */
    private WebEntity webEntity = null;
    /**
     * Records whether any movement happened since the list was last idle, so a touch that does not
     * scroll sends no event.
     */
    private boolean hasScrolled;
    private int spanCount;

    /**
     * Routing starts only from the ready callback, and only when Glide delivers a WebpDrawable. Any other
     * drawable type, or an exception caught here, leaves the screen in place without routing.
     */
    private void loadAnimation(String protocol) {
        try {
            // The same CenterCrop is applied to plain bitmaps and, through
            // WebpDrawableTransformation, to animated WebP drawables, so both fill previewImage
            // the same way.
            CenterCrop options = new CenterCrop();
            GlideUtils.getRetriever(binding.previewImage.getContext()).load(R.drawable.img_miniapp_click_animator).optionalTransform(options)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(options)).into(new ImageViewTarget<Drawable>(binding.previewImage) {
                @Override
                protected void setResource(@Nullable Drawable placeholder) {
                    // Because onResourceReady is overridden without calling super, this only shows
                    // placeholders and cleared states and never triggers routing.
                    binding.previewImage.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    try {
                        if (resource instanceof WebpDrawable) {
                            binding.previewImage.setImageDrawable(resource);
                            // The field must be set before the call below, since
                            // playAnimationThenRoute returns at once while gifDrawable is null.
                            gifDrawable = (WebpDrawable) resource;
                            playAnimationThenRoute(protocol);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Debug.debug(e);
        }
    }

    /**
     * Does nothing until loadAnimation has stored a WebpDrawable. A drawable that is already running is
     * stopped before it is set up and started again.
     */
    private void playAnimationThenRoute(@NonNull String protocol) {
        if (gifDrawable == null) {
            return;
        }
        if (gifDrawable.isRunning()) {
            // A drawable that is still running is stopped so startFromFirstFrame restarts it
            // cleanly instead of continuing mid-loop.
            gifDrawable.stop();
        }
        binding.previewImage.setVisibility(View.VISIBLE);
        // The WebP plays a single pass; routing is not tied to the end of the animation but is
        // scheduled on its own with a fixed 1100 ms delay.
        gifDrawable.setLoopCount(1);
        gifDrawable.startFromFirstFrame();
        // Route to the selected feature once the click animation has played
        MainThreadHelper.postDelayedToMain(new Runnable() {
            @Override
            public void run() {
                setHomeOnFinish(false);
                // The branches are checked in order, so the protocol prefix and the entity's
                // feature code can disagree: an easyeditor protocol with a web entity whose
                // feature is "302" still takes this first branch.
                if (protocol.startsWith("beautyplus://groupselfies") || (webEntity != null && "302".equalsIgnoreCase(webEntity.getFeature()))) {
                    Intent intent = new Intent(OneSweet24Activity.this, TelriRen6Activity.class);
                    // The entity is read again from the intent rather than taken from the field,
                    // so the next screen gets exactly what this activity was launched with, even
                    // null.
                    intent.putExtra("KEY_WEB_ENTITY", getIntent().getSerializableExtra("KEY_WEB_ENTITY"));
                    intent.putExtra("FROM", "\u5176\u4ed6");
                    startActivity(intent);
                    finish();
                } else if (protocol.startsWith("beautyplus://easyeditor") || (webEntity != null && "301".equalsIgnoreCase(webEntity.getFeature()))) {
                    Intent intent = new Intent(OneSweet24Activity.this, TelriRen3Activity.class);
                    intent.putExtra("KEY_WEB_ENTITY", getIntent().getSerializableExtra("KEY_WEB_ENTITY"));
                    intent.putExtra("EXTRA_SOURCE", "\u5176\u4ed6");
                    // The router passed to TelriRen3Activity ignores the entity argument and opens
                    // TelriRen13Activity with only host, path and source.
                    intent.putExtra("EXTRA_ALBUM_ROUTER", (TelriRen3Activity.AlbumRouter) (host, path, source, entity) -> TelriRen13Activity.start(host, path, source));
                    startActivity(intent);
                    finish();
                } else if (protocol.startsWith("beautyplus://handover") || (webEntity != null && "303".equalsIgnoreCase(webEntity.getFeature()))) {

                    // The lookup uses the fixed handover link, not the incoming protocol; if no
                    // feature matches that link or the entity's codes, the index is -1 and the
                    // screen simply stays open.
                    int featureIndex = findFeatureIndex("beautyplus://handover", webEntity, items);
                    if (featureIndex >= 0) {
                        viewModel.openFeature(
                                featureIndex,
                                items.get(featureIndex),
                                OneSweet24Activity.this,
                                2
                        );
                    }
                }
            }
        }, 1100L);
    }

    private int getEditorTextHeight() {
        return measureTextHeight(
                ResourceUtils.getString(R.string.easy_editor_content),
                DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(110.0F)
        )
                + measureTextHeight(
                ResourceUtils.getString(R.string.normal_editor_content),
                DeviceUtils.getScreenMinSide() - DeviceUtils.dipToPx(110.0F));
    }

    private int getBottomOffset() {
        return containerHeight - (
                containerHeight * 139 / 667
                        + DeviceUtils.dipToPx(25.0F)
                        + getEditorTextHeight()
                        + DeviceUtils.dipToPx(71.0F) * 2);
    }

    private void applyInitialLayout() {
        // A missing BOTTOM_STATE extra takes this branch: the buttons are scaled down, the bars
        // are shifted down and the titles are hidden, with a 60 dp bottom margin on beforeLayout
        // instead of 80 dp.
        if (!getIntent().getBooleanExtra(BOTTOM_STATE_KEY, false)) {
            binding.backButton.setScaleX(0.85F);
            binding.backButton.setScaleY(0.85F);
            binding.bottomBar.setTranslationY(DeviceUtils.dipToPxFloatDefault(20.0F));
            binding.shareButton.setScaleX(0.85F);
            binding.shareButton.setScaleY(0.85F);
            binding.editPanel.setTranslationY(DeviceUtils.dipToPxFloatDefault(20.0F));
            binding.saveButton.setScaleX(0.6F);
            binding.saveButton.setScaleY(0.6F);
            binding.saveButton.setTranslationY(DeviceUtils.dipToPxFloatDefault(30.0F));
            binding.statusDivider.setTranslationY(DeviceUtils.dipToPxFloatDefault(20.0F));
            binding.shadowView.setTranslationY(DeviceUtils.dipToPxFloatDefault(20.0F));
            binding.subtitleText.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.INVISIBLE);
            RatioRelativeLayout.LayoutParams params = (RatioRelativeLayout.LayoutParams) binding.beforeLayout.getLayoutParams();
            params.m = 0.0F;
            params.bottomMargin = DeviceUtils.dipToPx(60.0F);
            // The params are written back with setLayoutParams so that the changed margin is laid
            // out again.
            binding.beforeLayout.setLayoutParams(params);
        } else {
            RatioRelativeLayout.LayoutParams params = (RatioRelativeLayout.LayoutParams) binding.beforeLayout.getLayoutParams();
            params.m = 0.0F;
            params.bottomMargin = DeviceUtils.dipToPx(80.0F);
            binding.beforeLayout.setLayoutParams(params);
        }
    }

    private void useListLayout() {
        // Removing the grid spacing is needed because the same RecyclerView switches between both
        // managers, and the decoration would otherwise stay on the list.
        binding.toolList.removeItemDecoration(itemDecoration);
        binding.toolList.setLayoutManager(listLayoutManager);
    }

    private void bindListeners() {
        binding.saveButton.setOnClickListener(this);
        binding.editPanel.setOnClickListener(this);
        binding.bottomBar.setOnClickListener(this);
        binding.redoButton.setOnClickListener(this);
        binding.toolList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling is reported once, when the list settles to idle; hasScrolled is then
                // cleared so the next gesture starts fresh.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (hasScrolled) {
                        AnalyticsAgent2.logEventWithParam("miniapp_page_slip", "view",
                                viewModel.isHandoverSwitch() ? "grid" : "list"
                                );
                    }
                    hasScrolled = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The flag is sticky between idle states: one non-zero dx or dy keeps it true
                // until the idle handler resets it.
                hasScrolled = hasScrolled || dy != 0 || dx != 0;
            }
        });
        binding.bottomShadow.setOnClickListener(this);
    }

    private void useGridLayout() {
        // Each emitted list calls this again; the count check stops the same decoration from being
        // stacked and its spacing added twice.
        if (binding.toolList.getItemDecorationCount() == 0) {
            binding.toolList.addItemDecoration(itemDecoration);
        }
        binding.toolList.setLayoutManager(gridLayoutManager);
        spanCount = DeviceUtils.isTallScreen() ? 4 : 3;
    }

    private void initSegmentButtons() {
        binding.toolLayout.addOnLayoutChangeListener(this);
        binding.beforeLayout.addOnLayoutChangeListener(this::onLayoutChange);
        // Segment index 0 stands for the grid (handover switch on) and 1 for the list, matching
        // the isGrid check in onSelect below.
        binding.modeSwitch.setSelected(!viewModel.isHandoverSwitch() ? 1 : 0);
        binding.modeSwitch.setOnSelectListener(new XSegmentButtonGroup.OnSelectListener() {
            @Override public void onSelect(int index, boolean forced) {
                boolean isGrid = index == 0;
                // A manual switch cancels any pending handover, then reloads features; the
                // feature-list observer swaps the layout manager when the new list arrives.
                viewModel.setHandoverPending(false);
                viewModel.setHandoverSwitch(isGrid);
                viewModel.loadFeatures();
                AnalyticsAgent2.logEventWithParam(
                        "miniapp_view_switch", "view",
                        isGrid ? "grid" : "list");
            }
        });
        // The timer must exist before the first onResume calls start on it, which is why it is
        // created here during onCreate.
        statsTimer = PerfTimer.create();
    }

    private void observeViewModel() {
        // Loading starts before the observers are registered; LiveData still delivers the latest
        // value to an observer added afterwards.
        viewModel.loadFeatures();
        viewModel.getFeatureList().observe(this, new Observer<List<EditorFeature>>() {
            @Override public void onChanged(List<EditorFeature> editorFeatures) {
                if (editorFeatures == null) {
                    return;
                }
                // The layout manager is swapped before the adapter gets new items, so view holders
                // are created under the manager that matches their type.
                if (viewModel.isHandoverSwitch()) {
                    useGridLayout();
                } else {
                    useListLayout();
                }
                items = editorFeatures;
                // The view-holder class matches the mode: MiniGridViewHolder for the grid and
                // MiniLinearViewHolder for the list, which bindIntentData later tells apart to
                // find the icon.
                adapter.setItems(AdapterDataBuilder.create().addEntities(editorFeatures, viewModel.isHandoverSwitch() ? MiniGridViewHolder.class : MiniLinearViewHolder.class)
                        .build());
                viewModel.autoStartHandover(editorFeatures);
                // Intent routing runs on every emission, but after the first run the protocol
                // extra has been removed, so later lists return early.
                bindIntentData(editorFeatures);
            }
        });
        viewModel.getLoadingState().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean loadingState) {
                showUpdateDialog();
            }
        });
        viewModel.getProgress().observe(this, new Observer<int[]>() {
            @Override public void onChanged(int[] ints) {
                int[] progress = ints;
                if (adapter == null || progress == null) {
                    return;
                }
                List<EditorFeature> items = viewModel.getFeatureList().getValue();
                if (items != null && items.size() > progress[0] - 1) {
                    items.get(progress[0]).setPosition(progress[1]);
                }
                // The "Download_Payload" payload asks the adapter for a partial rebind of that row
                // rather than a full one.
                adapter.notifyItemChanged(progress[0], "Download_Payload");
            }
        });
        viewModel.getDownloadResult().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean aBoolean) {
                // A null or false result is ignored; only true turns the "HandoverMode" setting
                // off, opens TelriRen7Activity and closes this screen.
                if (aBoolean != null && aBoolean) {
                    AppSettings.setBooleanSettingByKey("HandoverMode", false);
                    startActivity(new Intent(OneSweet24Activity.this, TelriRen7Activity.class));
                    finish();
                }
            }
        });
    }

    private boolean isAnimating() {
        // True while the collapse animator or the click WebP is running; onClick, onBackPressed
        // and item taps all return early in that case.
        return (panelAnimator != null && panelAnimator.isRunning()) || isGifRunning();
    }

    private boolean isGifRunning() {
        return gifDrawable != null && gifDrawable.isRunning();
    }

    @Override
    protected void showUpdateDialog() {
        (new ConfirmDialog.Builder())
                .setTitle(getString(R.string.not_the_latest_version)).setMessage(this.getString(R.string.update_beautyplus_version))
                .setCancelable2(true)
                .setConfirmText(this.getString(R.string.update_push_ok))
                .setCancelListener((SecondaryClickListener) dialog -> {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(getString(R.string.software_grade_url));
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Debug.error(e);
                        ToastUtils.showLongRes(R.string.open_failed);

                    }
                    dialog.dismiss();
                })
                .setCancelText(getString(R.string.no_next_time))
                .build().show();

    }

    @Override
    protected void trackPage() {
        PositionModel model = new PositionModel();
        // The page is reported with a fixed page id and this class's simple name.
        model.setRef(this);
        model.setPageId("1006");
        model.setPage(OneSweet24Activity.class.getSimpleName());
        PageTracker.getInstance().onPageEnter(model);
    }

    @Override protected void leavePage() {
        PositionModel model = new PositionModel();
        model.setRef(this);
        model.setPageId("1006");
        model.setPage(OneSweet24Activity.class.getSimpleName());
        PageTracker.getInstance().onPageLeave();
    }

    @Override public void onBackPressed() {
        // Ignoring back while animating stops a second collapse animation from starting over the
        // first.
        if (this.isAnimating()) {
            return;
        }
        setHomeOnFinish(true);
        viewModel.setHandoverPending(false);
        binding.undoButton.setVisibility(View.GONE);
        RelativeLayout view = binding.beforeLayout;
        (this.panelAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, (float) view.getHeight()}).setDuration(200L))
                .addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // Navigation happens only in onAnimationEnd, and with no transition, so
                        // the collapse is the visible exit.
                        ActivityNavigator.restartCamera11((Context) OneSweet24Activity.this);
                        ActivityTransitions.noTransition(OneSweet24Activity.this);
                    }
                });
        panelAnimator.start();
        AnalyticsAgent2.logEventSimple("miniapp_collapse");
    }

    @Override public void onClick(View v) {
        if (isAnimating()) {
            return;
        }
        // Any click, even on an id not handled below, cancels a pending handover.
        viewModel.setHandoverPending(false);
        switch (v.getId()) {
            case R.id.go_mini_container:
            case com.renvozo.shortcut.R.id.iv_close:
            case R.id.v_top:
            case R.id.iv_mini_arrow_down:
                onBackPressed();
                break;
            case R.id.go_camera:
                Application app = this.getApplication();
                // AR material loading is triggered unless both pull flags are on.
                if (!ArMaterialConfig.isPullArOnOff(this) || !ArMaterialConfig.isPullArMaterial(this)) {
                    MaterialLevelManager.obtainInstance(app).load(this);
                    (new ArMaterialRequestTask(this)).execute();
                }

                StatisticsReporter.logEvent(this, "home_to_selfie");
                AnalyticsAgent2.logEventSimple("home_clk_selfie");
                AppsFlyerController.reportEvent(this, "self_protrait");
                AppSettings.setSecondaryFlag(true);
                ActivityNavigator.openCameraFromHome(this);
                TraceHelper.log("\u9996\u9875\u70b9\u51fb\u81ea\u62cd");
                // The extra new-user event is logged only when the language is exactly "en".
                if (AppSettings.isNewUser(this) && LanguageUtils.getLanguage(this).equals("en")) {
                    StatisticsReporter.logEvent(this, "new_user_homepage_selfie");
                }

                this.finish();
                break;
            case R.id.go_album_container:
                if (!SubscribePrefs.isPurchaseApp()) {
                    // Preload ads unless the app has been purchased
                    HWBusinessSDK.preloadAdvert(getString(R.string.ad_slot_album));
                    HWBusinessSDK.preloadAdvert(getString(R.string.ad_slot_save_via_selfie));
                }
                Face3DManager.getInstance().preLoadModel();

                if (!ArMaterialConfig.isPullArOnOff(this) || !ArMaterialConfig.isPullArMaterial(this)) {
                    MaterialLevelManager.obtainInstance(AppContext.getApplication()).load(this);
                    (new ArMaterialRequestTask(this)).execute();
                }

                Intent intent = new Intent(this, TelriRen3Activity.class);
                // EXTRA_FROM is set to 4 here, while the static launchers pass the caller's source
                // or 0.
                intent.putExtra("EXTRA_FROM_HOME", true);
                intent.putExtra(EXTRA_FROM_KEY, 4);
                this.startActivity(intent);
                ActivityTransitions.pushUpTransition(this);
                AnalyticsAgent2.logEventSimple("home_clk_beautify");
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On screens reported as tall the window goes full screen before the content view is set.
        if (DeviceUtils.isTallScreen()) {
            StatusBarUtil.applyFullScreen(getWindow());
        }
        binding = DataBindingUtil.setContentView(this, R.layout.mini_app_activity);
        // The view model comes from ViewModelProviders scoped to this activity, so it survives
        // configuration changes while the binding is rebuilt.
        viewModel = ViewModelProviders.of(this).get(MiniAppViewModel.class);
        applyInitialLayout();
        adapter = new BaseRecyclerViewAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener<EditorFeature>() {
            @Override public boolean onItemClick(int position, EditorFeature bean) {
                // A tap during an animation is ignored, and the listener returns false on both
                // paths.
                if (OneSweet24Activity.this.isAnimating()) {
                    return false;
                }
                setHomeOnFinish(false);
                viewModel.setHandoverPending(false);
                // The tapped row is rebound right after openFeature so any state the feature
                // changed is redrawn.
                viewModel.openFeature(position, bean, OneSweet24Activity.this, 3);
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(NOTIFY_REFRESH_EVENT);
                return false;
            }
        }, EditorFeature.class);
        // A vertical grid with 2 spans at first; spacing comes from GridSpacingDecoration, which
        // only useGridLayout attaches.
        gridLayoutManager = new GridLayoutManager(this, 2, 1, false);
        listLayoutManager = new LinearLayoutManager(this);
        itemDecoration = new GridSpacingDecoration();
        binding.toolList.setAdapter(adapter);
        initSegmentButtons();
        // The pending flag is true only for a protocol that starts with the handover link, and it
        // is set before the view-model observers are registered.
        viewModel.setHandoverPending(getIntent().getStringExtra(EXTRA_PROTOCOL_KEY) != null
                && getIntent().getStringExtra(EXTRA_PROTOCOL_KEY).startsWith("beautyplus://handover"));
        observeViewModel();
        bindListeners();
        viewModel.refreshFeatureCache();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        MainThreadHelper.removeFromMain(null);
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                         int oldBottom) {
        if (v == binding.toolLayout) {
            // The container height is captured from the first toolLayout layout; the listener then
            // removes itself, so later layouts do not change it.
            containerHeight = binding.toolLayout.getHeight();
            binding.beforeLayout.setVisibility(View.VISIBLE);
            v.removeOnLayoutChangeListener(this);
        } else if (firstLayout && v == binding.beforeLayout && containerHeight != 0) {
            firstLayout = false;
            // The panel starts one full height below its place and slides up to 0 over 200 ms.
            ObjectAnimator.ofFloat(binding.beforeLayout,
                    "translationY", new float[]{binding.beforeLayout.getHeight(), 0.0F}).setDuration(200L).start();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Leaving the screen cancels any pending handover, so returning does not resume it.
        viewModel.setHandoverPending(false);
        // The elapsed time is sent as a string built by concatenation.
        AnalyticsAgent2.logEventWithParam("miniapp_imp", "\u65f6\u957f", "" + statsTimer.getElapsed());
    }

    @Override protected void onResume() {
        super.onResume();
        // The timer is restarted on each resume, so every onPause reports one visible interval.
        statsTimer.start();
    }

    public static void start5(Activity activity) {
        // Opens the screen with no protocol, no entity and source 0.
        launchWithSource(activity, null, null, 0);
    }

    private void bindIntentData(List<EditorFeature> items) {
        // The entity is read on every emission, but the protocol is removed right after being
        // read, so only the first emission routes.
        webEntity = (WebEntity) getIntent().getSerializableExtra("KEY_WEB_ENTITY");
        String protocol = getIntent().getStringExtra(EXTRA_PROTOCOL_KEY);
        getIntent().removeExtra(EXTRA_PROTOCOL_KEY);
        if (TextUtils.isEmpty(protocol)) {
            return;
        }
        int index = findFeatureIndex(protocol, webEntity, items);
        binding.toolList.scrollToPosition(index);
        // Work waits 300 ms so the list can lay out the row after scrolling; otherwise
        // findViewHolderForLayoutPosition would return null.
        binding.toolList.postDelayed(() -> {
            if (index < 0) {
                return;
            }
            // Handover protocols skip the feature-click event; other protocols log the name of the
            // matched item.
            if (!protocol.startsWith("beautyplus://handover")) {
                AnalyticsAgent2.logEventWithParam(
                        "miniapp_feature_clk",
                        "miniapp_feature", items.get(index).getName());
            }
            RecyclerView.ViewHolder vh = binding.toolList.findViewHolderForLayoutPosition(index);
            if (vh == null) {
                // If the row is still not laid out, the method returns and no animation is loaded,
                // so no routing happens.
                return;
            }
            if (vh instanceof MiniGridViewHolder) {
                Rect rect = ((MiniGridViewHolder) vh).getIconRect();
                // The preview is placed 100 dp above and left of the icon center: with the icon
                // center at (540, 900) px and 100 dp = 300 px, the margins become top 600 and left
                // 240.
                ViewUtils.setTopMargin(binding.previewImage, rect.centerY() - DeviceUtils.dipToPx(100.0F));
                ViewUtils.setLeftMargin(binding.previewImage, rect.centerX() - DeviceUtils.dipToPx(100.0F));
            } else if (vh instanceof MiniLinearViewHolder) {
                Rect rect = ((MiniLinearViewHolder) vh).getIconRect();
                ViewUtils.setTopMargin(binding.previewImage, rect.centerY() - DeviceUtils.dipToPx(100.0F));
                ViewUtils.setLeftMargin(binding.previewImage, rect.centerX() - DeviceUtils.dipToPx(100.0F));
            }
            // The protocol read before removal is passed on, so routing still sees it though the
            // intent no longer has it.
            loadAnimation(protocol);
        }, 300L);
    }

    /**
     * Opens the screen with a protocol and entity for deep-link routing and source 0.
     */
    public static void start4(Activity activity, String protocol, WebEntity webEntity) {
        launchWithSource(activity, protocol, webEntity, 0);
    }

    public static void start3(Activity activity, int from) {
        launchWithSource(activity, null, null, from);
    }

    public static void start2(Activity activity, int from, boolean bottomState) {
        launchWithBottomState(activity, null, null, from, bottomState);
    }

    /**
     * Same as launchWithSource, but it also writes BOTTOM_STATE, which picks the 80 dp layout in
     * applyInitialLayout when true.
     */
    private static void launchWithBottomState(Activity activity, String protocol, WebEntity webEntity, int source, boolean bottomState) {
        Intent intent = new Intent(activity, OneSweet24Activity.class);
        if (!TextUtils.isEmpty(protocol)) {
            intent.putExtra(EXTRA_PROTOCOL_KEY, protocol);
        }
        intent.putExtra(BOTTOM_STATE_KEY, bottomState);
        intent.putExtra(OneSweet24Activity.EXTRA_FROM_KEY, source);
        // The entity extra is always written, even when null, and the routing code reads it back
        // from the intent.
        intent.putExtra("KEY_WEB_ENTITY", webEntity);
        activity.startActivity(intent);
        ActivityTransitions.noTransition(activity);
    }

    /**
     * An empty or null protocol is left out, so getStringExtra in onCreate returns null and no
     * handover is marked pending.
     */
    private static void launchWithSource(Activity activity, String protocol, WebEntity webEntity, int source) {
        Intent intent = new Intent(activity, OneSweet24Activity.class);
        if (!TextUtils.isEmpty(protocol)) {
            intent.putExtra(EXTRA_PROTOCOL_KEY, protocol);
        }
        intent.putExtra(EXTRA_FROM_KEY, source);
        intent.putExtra("KEY_WEB_ENTITY", webEntity);
        activity.startActivity(intent);
        ActivityTransitions.noTransition(activity);
    }

    /**
     * Tries three matches in turn: a feature whose deep link prefixes the protocol, then a feature
     * code equal to the entity's feature, then one equal to its mode, ignoring case. The first hit
     * returns its index.
     */
    private int findFeatureIndex(String protocol, WebEntity webEntity, List<EditorFeature> editorFeatures) {
        int index = 0;
        for (int i = 0; i < editorFeatures.size(); ++i) {
            if (protocol.startsWith(editorFeatures.get(i).getDeepLink())) {
                index = i;
                return index;
            }
        }
        // Entity codes are checked only after no deep link matched, so a protocol match always
        // wins over the entity.
        if (webEntity != null) {
            if (webEntity.getFeature() != null) {
                for (int i = 0; i < editorFeatures.size(); ++i) {
                    if (editorFeatures.get(i).getCode().equalsIgnoreCase(webEntity.getFeature())) {
                        index = i;
                        return index;
                    }
                }

            }
            // The mode is tried even when the feature code is set but matched nothing.
            if (webEntity.getMode() != null) {
                for (int i = 0; i < editorFeatures.size(); ++i) {
                    if (editorFeatures.get(i).getCode().equalsIgnoreCase(webEntity.getMode())) {
                        index = i;
                        return index;
                    }
                }

            }
        }
        // -1 means no match; callers check index >= 0 or index < 0 before using it as a list
        // position.
        return -1;
    }

    private int[] computeSpanGroups(int position, List<EditorFeature> editorFeatures) {
        int[] result = {0, 0};
        for (int i = 0; i <= position; i++) {
            EditorFeature feature = editorFeatures.get(i);
            result[0] += feature.getLevel();
            if (result[0] > spanCount) {
                result[1]++;
                result[0] = feature.getLevel();
            }
        }
        return result;
    }

    private static int measureTextHeight(String text, int width) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(DeviceUtils.dipToPx(15.0F));
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return layout.getHeight();
    }

}
