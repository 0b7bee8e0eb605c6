/*
 * Shows a preview page for one AI photo feature, chosen by an integer mode parsed from a
 * serialized WebEntity deep-link extra. onCreate must run parseDeepLinkMode before initViews and
 * observeViewModel, because both read mode to pick the icon, texts, analytics name and demo image.
 * The view model downloads a before/after demonstration image, and its loading and ready LiveData
 * toggle the placeholder, the spinner and the comparison effect view. The try button may first
 * show a one-time consent dialog, then starts TelriRen3Activity with the mode and the WebEntity.
 */
package com.telriren.themes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAiEditorBinding;
import com.elrovio.camera.widget.RoundedOutlineProvider;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.GlideProxy;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.telriren.overlay.TelriRen3Activity;

/**
 * AI功能预览页 主要是activity 逻辑为主
 *
 */
public class TelriRen4Activity extends BaseActivity {
    /**
     * Deep-link mode names; parseDeepLinkMode also accepts a numeric code for each, and compares
     * both case-insensitively.
     */
    public static final String MODE_REMOVE_PEOPLE = "rmvPeople"; // 照片人物消除
    public static final String MODE_REMOVE_BACKGROUND = "rmvBackground"; // 照片背景消除
    public static final String MODE_IMG_RESTORE = "imgRestore"; // 照片清晰化
    public static final String MODE_COLOR_PLUS = "colorPlus"; // AI换色

    /**
     * Extra key under which the launching intent carries the serialized WebEntity.
     */
    public static final String DEEP_LINK_KEY = "DEEP_LINK";
    /**
     * Becomes 1, 2, 3, 4 or 6 when a deep link is parsed. It stays 0 when the intent has no
     * DEEP_LINK extra: no icon is loaded then, and the texts and analytics still receive 0.
     */
    private int mode;
    private ActivityAiEditorBinding binding;
    private AiEditorViewModel2 viewModel;
    private WebEntity webEntity;

    /** 根据功能模式设置图标、标题和说明 */
    private void updateModeUi(int mode) {
        // Only the icon varies by case. Mode 0 or any other unlisted value matches no case and
        // leaves binding.icon as it is, while the title and content below are set for every mode.
        switch (mode) {
            case 6:
                GlideProxy.with(this).load(R.drawable.color_plus_ic).into(binding.icon);
                break;
            case 4:
                GlideProxy.with(this).load(R.drawable.removepeople_ic).into(binding.icon);
                break;
            case 1:
                GlideProxy.with(this).load(R.drawable.restore_ic).into(binding.icon);
                break;
            case 3:
                GlideProxy.with(this).load(R.drawable.remove_bg_ic).into(binding.icon);
                break;
            // Falls through into the empty default, which adds nothing.
            case 2: // 低光夜转
                GlideProxy.with(this).load(R.drawable.nightphoto_ic).into(binding.icon);
            default:
        }

        binding.title.setText(AiEditorConfig.getFeatureTitle(mode));
        binding.content.setText(AiEditorConfig.getFeatureContent(mode));

    }

    /** API 21 及以上设置圆角 */
    private void applyCornerRadius(int app_bar_height) {
        // The same value rounds the effect view and shapes the placeholder's outline.
        // clipToOutline must be on for that outline to clip the placeholder's content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.effectView.setRadius(app_bar_height);
            binding.placeholder.setClipToOutline(true);
            binding.placeholder.setOutlineProvider(new RoundedOutlineProvider(app_bar_height));
        }

    }

    /**
     * Passes the current mode and the WebEntity, which is null when no deep link was given, under
     * the literal keys EXTRA_AI_EDIT_MODE and KEY_WEB_ENTITY.
     */
    private void openEditor() {
        Intent intent = new Intent(this, TelriRen3Activity.class);
        intent.putExtra("EXTRA_AI_EDIT_MODE", mode);
        intent.putExtra("KEY_WEB_ENTITY", webEntity);
        startActivity(intent);
    }

    /**
     * The data-binding layout is inflated first because every later step reads binding. The click
     * handlers below read mode, so parseDeepLinkMode must already have run.
     */
    private void initViews() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_ai_editor);

        // A fixed radius of 15 is used for both the effect view and the placeholder.
        applyCornerRadius(15);

        binding.tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that ClickUtils judges too quick a repeat, so neither the analytics
                // event nor a second editor launch fires.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // 埋点：功能页上立即体验点击
                AnalyticsAgent2.logEventWithParam("ai_editor_try_clk", "miniapp_feature",
                        AiEditorConfig.getFeatureName(mode));
                // 结束播放
                binding.effectView.stopAutoPlay();
                // 不同功能，判断方式不一样
                boolean isFirstUseFun = mode != 6 && AiEditorConfig.isFirstUseFun();
                // Mode 6 always skips the consent dialog; other modes show it only while
                // AiEditorConfig still reports first use. For example, mode 4 on first use shows
                // the dialog, while mode 6 goes straight to openEditor.
                if (isFirstUseFun) {
                    ConfirmDialog.show6(getString(R.string.ai_editor_first_use),
                            getString(R.string.ai_editor_start_process),
                            dialog -> {
                                // The flag is cleared only on confirm, so cancelling leaves it set
                                // and the dialog comes back on the next tap.
                                AiEditorConfig.setFirstUseFun(false); // 禁止再弹此弹窗
                                viewModel.reportAgreementClick(true);
                                openEditor();
                                dialog.dismiss();
                            },
                            getString(R.string.ai_editor_cancel),
                            dialog -> {
                                // Cancel records the refusal and stays on this page. The auto-play
                                // stopped above is not restarted.
                                viewModel.reportAgreementClick(false);
                                dialog.dismiss();
                            });
                } else {
                    openEditor();
                }
            }
        });

        // Posted so it runs after layout, when the button has its measured width; read directly in
        // onCreate, getWidth would still return 0.
        binding.tryButton.post(new Runnable() {
            @Override
            public void run() {
                binding.tryBackground.getLayoutParams().width = binding.tryButton.getWidth();
            }
        });

        // 埋点：系列页和功能页上compare按压
        binding.effectView.setOnTouchHotListener(() ->
                AnalyticsAgent2.logEventWithParam("ai_editor_compare_clk",
                        "miniapp_feature",
                        AiEditorConfig.getFeatureName(mode)));

        // Routed through onBackPressed so the back icon logs the same event and takes the same
        // navigation as the system back key.
        binding.back.setOnClickListener(view -> onBackPressed());

        // Runs last, once the bound views exist, so the icon and texts can be set on them.
        updateModeUi(mode);
    }

    /**
     * Observers are registered before the download starts, so its first loading and ready values
     * reach them.
     */
    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(AiEditorViewModel2.class);

        // Any loading value shows the placeholder and hides its logo; only the spinner follows the
        // boolean itself.
        viewModel.getLoading().observe(this, new Observer<Boolean>() { // 下载图片时的loading
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.placeholder.setVisibility(View.VISIBLE);
                binding.placeholderLogo.setVisibility(View.GONE); //去掉灰色图logo
                binding.loading.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getReady().observe(this, new Observer<Boolean>() { // 图片下载完已经ready
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null or false value is treated as a failed download.
                if (aBoolean != null && aBoolean) {
                    binding.placeholder.setVisibility(View.GONE);
                    // 加载图片Resource并且setImagePath
                    binding.effectView.setImagePaths(AiEditorConfig.getFilePath(mode, true),
                            AiEditorConfig.getFilePath(mode, false));
                    // Auto-play runs only the first time a mode's demo is shown. markDone records
                    // that, so later visits in the same mode show a still comparison.
                    if (!AiEditorConfig.isDone(mode)) {
                        AiEditorConfig.markDone(mode);
                        binding.effectView.setAutoPlay(true);
                    } else {
                        binding.effectView.setAutoPlay(false);
                    }
                } else { // 失败展示
                    binding.placeholder.setVisibility(View.VISIBLE);
                    binding.loading.setVisibility(View.GONE);
                    // Mode 6 replaces the placeholder's background with transparency plus a
                    // loading banner image. Other modes bring back the placeholder logo that the
                    // loading observer hid.
                    if (mode == 6) {
                        binding.loadingBackground.setVisibility(View.VISIBLE);
                        binding.placeholder.setBackgroundColor(Color.TRANSPARENT);
                        GlideProxy.with(TelriRen4Activity.this)
                                .load(R.drawable.home_banner_loading_bg).into(binding.loadingBackground);
                    } else {
                        binding.placeholderLogo.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // Starts the demo download for the current mode; its outcome reaches the two observers
        // above.
        viewModel.downloadDemonstrationImage(mode);
    }

    /** 场景mode转换 */
    private void parseDeepLinkMode() {
        // 解析深链接
        Intent intent = getIntent();
        // Without a DEEP_LINK extra, webEntity stays null and mode keeps 0.
        webEntity = (WebEntity) intent.getSerializableExtra(DEEP_LINK_KEY);
        if (webEntity != null) {
            // Each mode accepts either its name or its numeric code. For example, getMode()
            // returning "3004" or "RMVBACKGROUND" both give mode 3.
            if (MODE_REMOVE_PEOPLE.equalsIgnoreCase(webEntity.getMode())
                    || "3003".equalsIgnoreCase(webEntity.getMode())) {
                mode = 4;
            } else if (MODE_REMOVE_BACKGROUND.equalsIgnoreCase(webEntity.getMode())
                    || "3004".equalsIgnoreCase(webEntity.getMode())) {
                mode = 3;
            } else if (MODE_IMG_RESTORE.equalsIgnoreCase(webEntity.getMode())
                    || "3001".equalsIgnoreCase(webEntity.getMode())) {
                mode = 1;
            } else if (MODE_COLOR_PLUS.equalsIgnoreCase(webEntity.getMode())
                    || "3005".equalsIgnoreCase(webEntity.getMode())) {
                mode = 6;
            } else {
                // Any other value gives mode 2, including a null mode string, because
                // equalsIgnoreCase returns false for a null argument.
                mode = 2;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called; this call takes its place, and the analytics
        // event is logged afterwards.
        ActivityNavigator.restartCamera11((Context) this);

        // 埋点：功能页上back点击
        AnalyticsAgent2.logEventWithParam("ai_editor_back_clk", "miniapp_feature",
                AiEditorConfig.getFeatureName(mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: mode and webEntity must be set before the views and the view model read
        // them.
        parseDeepLinkMode();
        initViews();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the effect view's auto-play so it does not keep running after the page is gone.
        if (binding.effectView != null) {
            binding.effectView.stopAutoPlay();
        }
    }

    /** 埋点：功能页上visit */
    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on the first display.
        AnalyticsAgent2.logEventWithParam("ai_editor_imp", "miniapp_feature",
                AiEditorConfig.getFeatureName(mode));
    }

}
