/*
 * Share page shown after an image is saved, built on BaseShareFragment. onCreateView inflates the
 * data-bound layout and triggers full-screen and native ads. onViewCreated wires click listeners,
 * picks a native ad or a banner, may prompt for a rating, and creates a ShareLinkPanel whose
 * container and page source depend on where the page was opened from. setSaveButtonVisible later
 * switches which link view shows, and dismiss defers to the panel while it uploads or shows its
 * copy-link view. Analytics events are logged on clicks, resume, link display and dismissal.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.beauty.prefs.SubscribePrefs;
import app.sharelink.ShareLinkPanel;
import app.toast.ToastUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ShareNewFragmentBinding;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.ActivityNavigator;
import com.elrovio.util.common.BackPressHelper;
import com.telriren.cropper.AddDesktopGuideDialog;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.filters.utils.RatingPrompter;
import com.telriren.iconsticker.patchedworld.frame.TelriRen12Activity;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.transition.activity.TelriRen2Activity;
import com.fentelio.camera.loading.Data;
import com.fentelio.camera.utils.Action;
import com.renvozo.shortcut.core.ShortcutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareFragment extends BaseShareFragment implements View.OnClickListener, BackPressHelper.BackPressHandler {

    public static final String TAG = "BaseShareFragment";
    /**
     * Set in onCreateView; onViewCreated and setSaveButtonVisible read it, so they rely on the
     * view having been created.
     */
    ShareNewFragmentBinding binding;
    /**
     * Stays null unless the page comes from selfie confirm, a TelriRen18Activity or
     * TelriRen12Activity host, or the easy editor; while null, dismiss and setSaveButtonVisible
     * skip all link handling.
     */
    private ShareLinkPanel shareLinkPanel;
    /**
     * Used as the panel's container only for selfie confirm; linkContainer serves the other
     * sources.
     */
    private View processView;
    private View linkContainer;

    private boolean shareByEmail() {
        // Sources 9 and 5 get the base class's slide-out layout and no exit animation; for example
        // shareFrom 5 returns true, shareFrom 3 false.
        return shareFrom == 9 || shareFrom == 5;
    }

    @Override
    public void onStart4() {
        super.onStart4();
    }

    /**
     * The source label is empty when the page is neither from selfie confirm nor hosted by
     * TelriRen18Activity.
     */
    private void shareByLine() {
        // Selfie confirm is checked first, so its label wins even when the host is
        // TelriRen18Activity.
        AnalyticsAgent2.logEventWithParam("HDshare_icon",
                "来源",
                isFromSelfieConfirm ? "自拍保存分享页" : getActivity() instanceof TelriRen18Activity ? "美颜保存分享页" : "");
    }

    public static ShareFragment newInstance(Bundle bundle) {
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSharePageReady() {
        super.onSharePageReady();
        // The ads page opens only after the base class has finished its own ready handling.
        ActivityNavigator.openAdsPage();
    }

    /**
     * Order matters. While images are uploading, dismiss asks to cancel the upload. While the
     * copy-link view shows, dismiss does nothing. Only after that is the fragment closed.
     */
    @Override
    public void dismiss() {
        if (shareLinkPanel != null) {
            if (shareLinkPanel.hasPendingImages()) {
                shareLinkPanel.requestCancel();
                return;
            }
            if (shareLinkPanel.isCopyLinkVisible()) {
                return;
            }
        }
        // Reached only when the panel did not stop the dismissal, so this event is not logged for
        // a cancel request or while the copy-link view shows.
        if (isEasyEditorSource()) {
            AnalyticsAgent2.logEventSimple("easyeditor_save_down_clk");
        }
        super.dismiss();
    }

    @Override
    public void onSuccess2(String path) {
        // Uses the Activity bound at attach time to open TelriRen2Activity with the saved path.
        TelriRen2Activity.launch(activity, path);
    }

    @Override
    protected boolean shouldSavePicFirst() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press, even when dismiss returns early because of the panel.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; the switch below covers only this layout's
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.pv_home:
                // Source 16 takes priority, so a puzzle page never logs the easy-editor events.
                if (shareFrom == 16) {
                    AnalyticsAgent2.logEventSimple("puzzle_save_share_back");
                } else if (isEasyEditorSource()) {
                    AnalyticsAgent2.logEventSimple("easyeditor_save_home_clk");
                }
                goToHomePage();
                break;
            case R.id.pv_next:
                if (shareFrom == 16) {
                    AnalyticsAgent2.logEventSimple("puzzle_save_share_cont");
                } else if (isEasyEditorSource()) {
                    AnalyticsAgent2.logEventSimple("easyeditor_save_continue_clk");
                } else {
                    // The default continue path logs the same event to both analytics services.
                    AnalyticsAgent2.logEventSimple("ad_save_beautify_continue");
                    StatisticsReporter.logEvent(activity, "ad_save_beautify_continue");
                }
                goToEditor();
                break;
            case R.id.btn_dismiss:
                dismiss();
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.fl_shortcut:
                // Logs the click, shows the guide dialog, creates a shortcut to TelriRen3Activity,
                // then logs the creation event, in that order.
                Map<String, String> feature = new HashMap<>(2);
                feature.put("feature", "Easy_Editor");
                AnalyticsAgent2.logEvent("feature_shortcut_clk", feature);
                new AddDesktopGuideDialog().show();
                ShortcutHelper.createShortcut(getActivity(), "EASY_EDITOR",
                        getString(R.string.easy_editor),
                        R.drawable.ic_shortcut_ee,
                        TelriRen3Activity.class);
                Map<String, String> params = new HashMap<>(2);
                params.put("触发方式", "保存");
                params.put("feature", "Easy_Editor");
                AnalyticsAgent2.logEvent("feature_shortcut_creat_suc", params);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.share_new_fragment, container,
                false);
        View view = binding.getRoot();
        // The view's context is cast to Activity, so the full-screen ad is requested before
        // onViewCreated runs.
        Data.showFullAds((Activity) view.getContext(), "complete_activity");
        Action.showNativeAds(view);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only when the host is a BaseActivity whose startup was requested; then the ad icon
        // events are suppressed. Example: hasAdSlot true and a host that is not a BaseActivity
        // logs both events.
        boolean showing = activity != null && activity instanceof BaseActivity && ((BaseActivity) activity).isStartupRequested();
        if (hasAdSlot && !showing) {
            StatisticsReporter.logEventWithMap(activity, "ad_selfie_save_icon_show", null);
            AnalyticsAgent2.logEvent("ad_selfie_save_icon_show", null);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Email sources return null on exit, so no slide-down animation is loaded; entering always
        // slides up.
        if (shareByEmail() && !enter) {
            return null;
        }
        int animRes = enter ? R.anim.beauty_bottom_menu_up : R.anim.beauty_bottom_menu_down;
        Animation animation = AnimationUtils.loadAnimation(activity, animRes);
        return animation;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (shareByEmail()) {
            // For email sources the base class is given the container and the slide-down animation
            // to use.
            shareLayout = view.findViewById(R.id.rl_container);
            slideOutAnim = R.anim.beauty_bottom_menu_down;
        }
        // The content container starts hidden.
        binding.contentContainer.setVisibility(View.GONE);
        setupPlatformList(binding.list);
        // Easy-editor sources get neither ad; others get a native ad only with network and no
        // purchase, otherwise a banner.
        if (!isEasyEditorSource()) {
            if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable((Context) activity) && !SubscribePrefs.isPurchaseApp()) {
                loadNativeAd(binding.adView, binding.panelOne);
            } else {
                setupBannerLayout(binding.panelThree);
            }
        }
        binding.shareButton.setOnClickListener(this);
        binding.divider.setOnClickListener(this);
        // The hint text and the home/continue action bar appear only for source 3, source 16 or
        // the easy editor.
        if (shareFrom == 3 || shareFrom == 16 || isEasyEditorSource()) {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.actionBar.setVisibility(View.VISIBLE);
        } else {
            binding.hintText.setVisibility(View.GONE);
            binding.actionBar.setVisibility(View.GONE);
        }
        binding.shareText.setOnClickListener(this);
        binding.saveText.setOnClickListener(this);

        // A launch is recorded whenever a picture had to be saved and the save succeeded; the
        // rating dialog is tried only for source 3 when it has not been shown yet.
        if (needSavePic && imageSaveState) {
            RatingPrompter.getInstance().recordLaunch();
            if (shareFrom == 3 && !hasShownScore) {
                RatingPrompter.getInstance().tryShowDialog(activity);
            }
        }

        processView = view.findViewById(R.id.share_link_process_view);
        linkContainer = view.findViewById(R.id.share_link_container);

        // Checks run in order: selfie confirm uses processView with page source 4, a
        // TelriRen18Activity or TelriRen12Activity host uses linkContainer with 3, the easy editor
        // uses linkContainer with 5; any other source leaves the panel null.
        if (isFromSelfieConfirm) {
            shareLinkPanel = new ShareLinkPanel(processView, true);
            shareLinkPanel.setPageSource(4);
        } else if (getActivity() instanceof TelriRen18Activity || getActivity() instanceof TelriRen12Activity) {
            shareLinkPanel = new ShareLinkPanel(linkContainer, true);
            shareLinkPanel.setPageSource(3);
        } else if (isEasyEditorSource()) {
            shareLinkPanel = new ShareLinkPanel(linkContainer, true);
            shareLinkPanel.setPageSource(5);
        }

        if (shareLinkPanel != null) {
            shareLinkPanel.setImageProvider(new ShareLinkPanel.ImageProvider() {
                @Override
                public void onShareMore() {
                    // Repeats the panel-creation conditions; the link extra is 1 for selfie
                    // confirm and 2 for the other sources.
                    if (isFromSelfieConfirm || getActivity() instanceof TelriRen18Activity || isEasyEditorSource() ||
                            getActivity() instanceof TelriRen12Activity) {
                        Intent intent = new Intent(getActivity(), TelriRen3Activity.class);
                        intent.putExtra("WHICH_FOR_SHARE_LINK", isFromSelfieConfirm ? 1 : 2);
                        intent.putExtra("EXTRA_FROM", shareFrom);
                        intent.putExtra("IS_NEED_HD", true);
                        startActivity(intent);
                    }
                }

                @Override
                public List<String> getImagePaths() {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(savePicPath);
                    return list;
                }
            });
            // Copy and cancel call the base dismiss directly, bypassing this class's dismiss,
            // which would return early while the copy-link view shows; this path also skips the
            // easy-editor dismiss event.
            shareLinkPanel.setCopyListener(() -> ShareFragment.super.dismiss());
            shareLinkPanel.setCancelListener(() -> ShareFragment.super.dismiss());
        }
    }

    @Override
    public void setSaveButtonVisible(boolean show) {
        // With a panel present the share panel is always shown; the show flag only decides the
        // view switch and the link analytics event.
        if (shareLinkPanel != null) {
            shareLinkPanel.showSharePanel(true);
            if (show) {
                if (!isFromSelfieConfirm && ((getActivity() instanceof TelriRen18Activity) || isEasyEditorSource() ||
                        (getActivity() instanceof TelriRen12Activity))) {
                    // Non-selfie sources hide the footer and the process view and show the link
                    // container instead.
                    binding.footer.setVisibility(View.GONE);
                    processView.setVisibility(View.GONE);
                    linkContainer.setVisibility(View.VISIBLE);
                } else if (isFromSelfieConfirm) {
                    binding.footer.setVisibility(View.VISIBLE);
                    processView.setVisibility(View.VISIBLE);
                    linkContainer.setVisibility(View.GONE);
                    // For selfie confirm the ad container is placed below the process view.
                    RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) binding.adContainer.getLayoutParams();
                    ps.addRule(RelativeLayout.BELOW, R.id.share_link_process_view);
                }
                shareByLine();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // A short toast follows the base class's finish handling.
        ToastUtils.showShortRes(R.string.alert_auto_reply);
    }

    @Override
    protected void updateShareUi() {

    }
}
