/*
 * Shared base for the screens shown after a photo or video is saved. It reads the source page and
 * file location from the fragment arguments, or from saved state after recreation, builds the row
 * of share targets, and sends each tap to a target app, the system chooser or an ad page. The
 * numeric source code in shareFrom drives most branches: it picks the analytics events, the video
 * or image share path, and where the back, home and camera actions lead. Subclasses supply the
 * layout, the save button and the UI refresh, and call setupPlatformList after onCreate has filled
 * the list through initPlatforms. Dismissal slides the content out and then notifies the host
 * through ShareFragmentCallback, which bindActivity takes from the activity or the parent
 * fragment.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntityRegistry;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.ActivityFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.EmbeddedShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.share.ShareHelper;
import com.quarerio.cameraselfie.telriren.sweetcamera.task.TaskListener;
import com.elrovio.advertisiting.ImageShareAdvertActivity;
import com.elrovio.beautyfilter.NewBeautyFilterManager;
import com.elrovio.camera.beauty.FaceCropHolder;
import com.elrovio.camera.beauty.RewardFilterManager;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.materialmanager.ArRewardManager;
import com.elrovio.materialmanager.MaterialCacheManager;
import com.elrovio.push.PushDialog;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.statistics.AppsFlyerController;
import com.elrovio.statistics.FacebookAgent;
import com.elrovio.statistics.PageDurationTracker;
import com.elrovio.statistics.SelfieStatisticBean;
import com.elrovio.statistics.StatisticsReporter;
import com.elrovio.util.AppLaunchUtils;
import com.elrovio.util.AppTools;
import com.elrovio.util.DialogUtils;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.widget.PressImageView;
import com.elrovio.widget.SharePlatformProvider;
import com.renvozo.hwbusinesskit.core.HWBusinessSDK;
import com.renvozo.hwbusinesskit.core.widget.NativeAdView;
import com.renvozo.library.base.common.AppInfoUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.io.FileUtils;
import com.telriren.easyfoto.TelriRen18Activity;
import com.telriren.iconsticker.patchedworld.frame.TelriRen12Activity;
import com.telriren.overlay.TelriRen3Activity;
import com.telriren.rolling.TelriRen11Activity;
import com.telriren.transition.activity.TelriRen2Activity;
import com.telriren.twocamera.TelriRen17Activity;
import com.telriren.twocamera.onefoto.TelriRen14Activity;
import com.telriren.twocamera.onefoto.cover.movieconfirm.MovieConfirmFragment;
import com.telriren.twocamera.onefoto.cover.selfieConfirm.SelfieConfirmFragment;

import com.renvozo.global.billing.util.AppContext;
import app.toast.ToastUtils;
import app.beauty.prefs.AppSettings;
import app.beauty.prefs.CameraConfig2;
import app.beauty.prefs.SubscribePrefs;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片分享与保存页面
 *
 */

public abstract class BaseShareFragment extends ActivityFragment implements TaskListener, View.OnClickListener {

    public static final String TAG = "BaseShareFragment";

    // 来源界面
    // 自拍
    public static final int SOURCE_SELFIE = 2;

    // 高级美颜
    public static final int SOURCE_BEAUTY = 3;

    // 从美颜分享页面跳转过去
    public static final int SOURCE_BEAUTY_SHARE = 4;

    // 视频页面跳转过去
    public static final int SOURCE_VIDEO_PAGE = 5;

    // 快速美化
    public static final int SOURCE_QUICK_BEAUTIFY = 6;

    // 特效模式
    public static final int SOURCE_EFFECT_MODE = 7;

    // 模板模式
    public static final int SOURCE_TEMPLATE_MODE = 8;

    // 视频分享页
    public static final int SOURCE_VIDEO_SHARE = 9;

    // 拼图
    public static final int SOURCE_PUZZLE = 16;
    /**
     * The easy-editor source takes shortcuts elsewhere: returnToCamera just finishes the activity,
     * initPlatforms never adds the ad slot, and share clicks log their own easyeditor event.
     */
    public static final int SOURCE_EASY_EDITOR = 17;

    /**
     * This key is written and read only through the saved-instance bundle; fresh creation reads
     * the source from KEY_SHARE_PIC_FROM in the arguments instead.
     */
    public static final String KEY_FROM = "from";

    /**
     * This is the arguments key for shareFrom. Its value should be one of the SOURCE_ constants,
     * because every source check compares against them.
     */
    public static final String KEY_SHARE_PIC_FROM = "EXTRA_SHARE_PIC_FROM";

    public static final String KEY_FROM_SELFIE_CONFIRM = "EXTRA_FROM_SELFIE_CONFIRM";

    public static final String KEY_IS_FROM_ALBUM = "EXTRA_IS_FROM_ALBUM";

    public static final String KEY_IS_STYLE_MODE = "EXTRA_IS_STYLE_MODE";

    public static final String KEY_HAS_SHOW_S_SCORE = "EXTRA_HAS_SHOW_S_SCORE";

    public static final String KEY_AR_HASH_TAG = "EXTRA_AR_HASH_TAG";

    /**
     * Holds imageSaveState only across recreation. On first creation the same field comes from
     * KEY_SAVE_PIC_SUCCESSFUL in the arguments.
     */
    public static final String KEY_IMAGE_SAVE_STATE = "IMAGE_SAVE_STATE";

    /**
     * Used under the same name in the arguments and in saved state. On save it is written only
     * when non-empty, so an empty path comes back as null after recreation.
     */
    public static final String KEY_SAVE_PIC_PATH = "EXTRA_SAVE_PIC_PATH";
    public static final String KEY_SAVE_PIC_ORG_PATH = "EXTRA_SAVE_PIC_ORG_PATH";
    public static final String KEY_SAVE_PIC_PATH_URI = "EXTRA_SAVE_PIC_PATH_URI";

    /**
     * This is read only from the arguments. After recreation needSavePic is forced to false,
     * whatever was passed first.
     */
    public static final String KEY_NEED_SAVE_PIC = "EXTRA_NEED_SAVE_PIC";

    public static final String KEY_SELFIE_STATISTICS = "EXTRA_SELFIE_STATISTICS";

    public static final String KEY_SAVE_PIC_SUCCESSFUL = "EXTRA_SAVE_PIC_SUCCESSFUL";

    public static final String KEY_BEAUTY_MAIN_FROM = "EXTRA_BEAUTY_MAIN_FROM";

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private static final String KEY_TOP_BACKGROUND_COLOR = "top_background_color";

    private static final String KEY_BOTTOM_BACKGROUND_COLOR = "bottom_background_color";

    private static final String KEY_INTERACTIVE_ASSET_URI = "interactive_asset_uri";

    private static final String KEY_CONTENT_URL = "content_url";

    /**
     * These intent actions are used to hand media to a story composer. Only the Facebook one is
     * used in the code shown, by shareToFacebookStory.
     */
    private static final String INSTAGRAM_STORY_ACTION = "com.instagram.share.ADD_TO_STORY";

    private static final String FACEBOOK_STORY_ACTION = "com.facebook.stories.ADD_TO_STORY";

    private static final String MIME_MP4 = "video/mp4";
    private static final String MIME_JPEG = "image/jpeg";

    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * Set only on fresh creation, where it is also registered with WebEntityRegistry. onDestroy
     * unregisters it, so it stays registered for exactly the fragment's lifetime.
     */
    protected WebEntity webEntity;

    protected FaceCropHolder beautyCallback;

    private PressImageView reportButton;

    private ShareHelper shareHelper = new ShareHelper();

    private RelativeLayout adContainer;

    private Dialog reportDialog;

    /**
     * Key of the intent extra that carries the facebook_app_id string resource to the story-share
     * intent.
     */
    private final String facebookAppIdExtra = "com.facebook.platform.extra.APPLICATION_ID";

    // 此页面操作的图片路径
    protected String savePicPath = null;
    /**
     * Comes from the arguments or saved state and may be null. The "More" click fills it in from
     * savePicPath when it is missing, and shareVideoToApp passes it as it is.
     */
    private Uri savePicUri = null;

    // 是否要保存此图片
    protected boolean needSavePic = true;

    // 原图路径
    protected String savePicOrgPath = null;

    // 是否已经保存过
    protected boolean imageSaveState = false;

    // 此图片是否来自相册
    protected boolean isFromAlbum = false;

    // 是否响应过广告被点击
    protected boolean hasClickedAd = false;

    /**
     * Source page code, one of the SOURCE_ constants. ShareAdListener reads it directly, which is
     * why it is not private.
     */
    protected int shareFrom;

    // 是否来自自拍界面
    protected boolean isFromSelfieConfirm;

    /**
     * May stay null. hideWithAnimation then skips the slide-out and notifies the callback at once.
     */
    protected RelativeLayout shareLayout;

    /**
     * Created on the main thread with the fragment. onDestroyView drops every pending message, so
     * a posted task cannot run against a destroyed view.
     */
    protected Handler handler = new Handler();

    /**
     * Stays true from the start of the slide-out until onAnimationEnd; while it is set, dismiss
     * ignores repeated calls.
     */
    private boolean isAnimating = false;

    /**
     * Read live by PlatformAdapter, so the adapter's item count and each bound icon always reflect
     * whatever list initPlatforms last assigned here.
     */
    protected List<SharePlatform> platforms = new ArrayList<>();

    // Content View Animation
    protected int slideInAnim = R.anim.slide_right_in;

    /**
     * Animation resource used by hideWithAnimation. Subclasses may swap it, but the duration is
     * always overridden to 250 ms.
     */
    protected int slideOutAnim = R.anim.slide_right_out;

    /**
     * Assigned in bindActivity. It stays null when neither the activity nor the parent fragment
     * implements the interface and the parent is null, and every caller null-checks it.
     */
    private ShareFragmentCallback callback;

    /**
     * Comes only from the arguments and is not kept across recreation. The share-statistics
     * methods skip their selfie events while it is null.
     */
    private SelfieStatisticBean statisticBean;

    protected boolean hasShownScore = false;
    protected boolean isStyleMode = false;
    /**
     * Set at the very end of onCreate, so it is still false during initPlatforms and anything else
     * onCreate calls.
     */
    private boolean isEmbedded;

    /**
     * Set true by initPlatforms when an ad entry was added to the share row. It is never reset to
     * false in this class.
     */
    protected boolean hasAdSlot = false;


    /**
     * Hashtag text attached to image shares. Facebook receives it through the hashtag helper; for
     * Instagram it is copied to the clipboard with the spaces removed.
     */
    protected String arHashTag;

    /**
     * Starts one of two page timers, chosen the same way onPause stops them, so the start and stop
     * names always match. Sources outside these groups start no timer.
     */
    private void logSharePageShow() {
        if (shareFrom == SOURCE_BEAUTY || shareFrom == SOURCE_BEAUTY_SHARE) {
            AnalyticsAgent2.pageStart("beautysharepage");
        } else if (isSelfieShare() || shareFrom == SOURCE_EFFECT_MODE || shareFrom == SOURCE_VIDEO_SHARE) {
            AnalyticsAgent2.pageStart("sharepage_selfie");
        }
    }

    @Override
    public void onStart4() {

    }

    /**
     * Quick-beautify counts as a selfie share, so every isSelfieShare branch (analytics,
     * shouldSavePicFirst, finishing in goToEditor) treats the two sources alike.
     */
    protected boolean isSelfieShare() {
        return shareFrom == SOURCE_SELFIE || shareFrom == SOURCE_QUICK_BEAUTIFY;
    }

    protected boolean isEasyEditorSource(){
        return shareFrom == SOURCE_EASY_EDITOR;
    }


    /**
     * 是否来自自拍确认、美颜、拼图或简易编辑页面
     */
    protected boolean isFromCameraOrEditor() {
        // True for the selfie-confirm flag, for the two listed host activity types, or for the
        // easy-editor source. The result changes the platform list and hides the save button on
        // dismiss.
        return isFromSelfieConfirm || activity instanceof TelriRen18Activity || activity
                instanceof TelriRen12Activity||isEasyEditorSource();
    }

    /**
     * Subclasses show or hide their save control; the hd_share platform and dismiss drive it.
     */
    public abstract void setSaveButtonVisible(boolean show);

    /**
     * Plays the slide-out once and reports dismissal only after it ends, so the host never removes
     * the fragment mid-animation.
     */
    private void hideWithAnimation() {
        if (shareLayout != null) {
            shareLayout.clearAnimation();
            // Set before the animation starts, so a dismiss call arriving during the 250 ms slide
            // returns early.
            isAnimating = true;
            Animation animation = AnimationUtils.loadAnimation(activity, slideOutAnim);
            // Overrides whatever duration the animation resource declares, so the dismissal delay
            // is fixed at 250 ms.
            animation.setDuration(250);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Cleared before the callback, so a later dismiss on the same fragment is no
                    // longer blocked.
                    isAnimating = false;
                    if (callback != null) {
                        callback.onShareDismissed();
                    }
                }
            });
            shareLayout.startAnimation(animation);
        } else {
            // With no layout to animate, the host is told immediately, the same way the animated
            // path ends.
            if (callback != null) {
                callback.onShareDismissed();
            }
        }
    }

    /**
     * Sends the saved file to the story composer as MP4 with read access granted. It checks first
     * that some app resolves the intent, and shows the "not installed" toast if none does.
     */
    public void shareToFacebookStory() {
        AnalyticsAgent2.logEventWithParam("ad_save_selfieshare_fbstory", "key", "視屏");
        // The content URI is built from savePicPath, not from savePicUri, so this works even when
        // no URI was passed in.
        Uri backgroundAsset = ShareIntentHelper.getFileUri(getActivity(), savePicPath);

        Intent intent = new Intent(FACEBOOK_STORY_ACTION);
        intent.putExtra(facebookAppIdExtra,
                activity.getString(R.string.facebook_app_id));
        intent.setDataAndType(backgroundAsset, MIME_MP4);
        // setFlags replaces any existing flags. The read grant lets the receiving app open the
        // content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // This local shadows the activity field, so the toast below uses this.activity on purpose.
        final FragmentActivity activity = getActivity();
        PackageManager packageManager = activity.getPackageManager();
        // Resolving before launching avoids the ActivityNotFoundException that
        // startActivityForResult would throw when no app matches.
        if (packageManager.resolveActivity(intent, 0) != null) {
            activity.startActivityForResult(intent, 0);
        } else {
            ToastUtils.showShort(String.format(this.activity.getString(R.string.share_app_not_installed), "Facebook"));
        }
    }

    /**
     * Like the other shareBy helpers, it turns a missing target app into a toast that fills the
     * platform name into share_app_not_installed, instead of crashing.
     */
    private void shareByWeChat() {
        try{
            ShareIntentHelper.shareToWeChat(activity, savePicPath);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed), activity.getString(R.string.wechat)));
        }
    }

    private void shareByWeChatMoments() {
        try{
            ShareIntentHelper.shareToWeChatMoments(activity, savePicPath);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    activity.getString(R.string.wechat)));
        }
    }

    private void shareByLine() {
        try{
            ShareIntentHelper.shareToLine(activity, savePicPath);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    "Line"));
        }
    }

    private void shareByEmail() {
        try{
            ShareIntentHelper.sendEmail(activity, savePicPath);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    "Email"));
        }
    }

    /**
     * Only selfie-type shares whose image was not picked from the album go back to the editor on
     * dismiss; every other case just slides out.
     */
    protected boolean shouldSavePicFirst() {
        return isSelfieShare() && !isFromAlbum;
    }

    private void openMakeupApp() {
        if (isSelfieShare()) {
            AnalyticsAgent2.logEventWithParam("selfietomplus", "推荐位置", "自拍保存页");
        }
        if (shareFrom == SOURCE_BEAUTY) {
            AnalyticsAgent2.logEventWithParam("selfietomplus", "推荐位置", "高级美颜保存页");
        }
        if (AppLaunchUtils.canHandleIntent(activity, "com.renvozo.makeup", "com.renvozo.makeup.intent.action.ONEKEYMAKEUPBEAUTY", "image/*")) {
            AppLaunchUtils.shareImageToPackage(activity, "com.renvozo.makeup",
                    "com.renvozo.makeup.intent.action.ONEKEYMAKEUPBEAUTY", savePicPath);
        } else {
            AppInfoUtils.openMarket(activity, "com.renvozo.makeup");
        }
    }

    /**
     * The dialog is built once and reused. The isShowing check stops a second tap from stacking a
     * duplicate show call.
     */
    public void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = DialogUtils.createFeedbackDialog(activity, this);
        }
        if (reportDialog != null && !reportDialog.isShowing()) {
            reportDialog.show();
        }
    }

    /**
     * Back handling for the share page. Without read-storage permission it only shows a tip and
     * stays open; otherwise it either restarts the editor or slides out and notifies the host.
     */
    public void dismiss() {
        // A slide-out is already running and will report dismissal itself, so a second call here
        // would report it twice.
        if (isAnimating) {
            return;
        }
        getActivity();
        // The save button is hidden before any early return, so it is gone even when the
        // permission check below keeps the page open.
        if (isFromCameraOrEditor()) {
            setSaveButtonVisible(false);
        }

        // Without a host activity there is nothing to animate or check permissions against, so the
        // host callback is told at once.
        if (activity == null) {
            if (callback != null) {
                callback.onShareDismissed();
            }
            return;
        }

        if (!PermissionUtil.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtils.showShortRes(R.string.storage_permission_tip);
            return;
        } else {
            // Selfie shares not from the album return to TelriRen14Activity through goToEditor
            // instead of animating out.
            if (shouldSavePicFirst()) {
                goToEditor();
            } else {
                if (shareFrom == SOURCE_BEAUTY) {
                    StatisticsReporter.logEvent(activity, "ad_save_beautify_back");
                    AnalyticsAgent2.logEventSimple("ad_save_beautify_back");
                }
                hideWithAnimation();
            }
        }
    }

    /**
     * Opens TelriRen14Activity in filter mode with a WebEntity. Theme and item are filled in only
     * when FilterStates.isBusy reports true for the filter looked up by that id.
     */
    private void openFilterBanner() {
        AnalyticsAgent2.logEvent("ad_selfie_save_new_bannerclick", null);
        Intent intent = new Intent(activity, TelriRen14Activity.class);
        WebEntity defaultFilterEntity = new WebEntity();
        defaultFilterEntity.setMode("filter");
        // The id string is parsed to an int for the lookup and stored as the string "888" on the
        // entity.
        if (FilterStates.isBusy(
                NewBeautyFilterManager.Companion.getInstance().getFilter(Integer.parseInt("888")))) {
            defaultFilterEntity.setTheme(String.valueOf(5007));
            defaultFilterEntity.setItem("888");
        }
        intent.putExtra("KEY_WEB_ENTITY", defaultFilterEntity);
        // CLEAR_TOP reuses an existing instance of that activity further down the back stack
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (isSelfieShare() || shareFrom == SOURCE_VIDEO_SHARE) {
            intent.putExtra("OTHER_PAGE_JUMP", "FROM_CAMERA_SHARE_DEFAULT_BANNER");
        } else if (shareFrom == SOURCE_BEAUTY) {
            intent.putExtra("OTHER_PAGE_JUMP", "FROM_BEAUTY_SHARE_DEFAULT_BANNER");
        }
        // Guarded so that a detached fragment does not call startActivity, which would throw; in
        // that case nothing happens.
        if (isAdded()) {
            startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the report button is routed here, from onViewCreated; other ids fall through
            // and are ignored.
            case R.id.piv_report_enter:
                showReportDialog();
                break;
        }
    }

    /**
     * On fresh creation every field comes from the arguments, and getArguments must be non-null or
     * extra.getInt throws. On recreation only the source, the confirm flag, the save state, the
     * path and the URI are restored; the other fields keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation; a non-null one means the system is recreating the
        // fragment.
        if (savedInstanceState == null) {
            Bundle extra = getArguments();
            shareFrom = extra.getInt(KEY_SHARE_PIC_FROM, SOURCE_SELFIE);

            needSavePic = extra.getBoolean(KEY_NEED_SAVE_PIC, false);
            isFromSelfieConfirm = extra.getBoolean(KEY_FROM_SELFIE_CONFIRM, false);
            isFromAlbum = extra.getBoolean(KEY_IS_FROM_ALBUM, false);
            isStyleMode = extra.getBoolean(KEY_IS_STYLE_MODE, false);

            savePicPath = extra.getString(KEY_SAVE_PIC_PATH);
            savePicUri = extra.getParcelable(KEY_SAVE_PIC_PATH_URI);
            arHashTag = extra.getString(KEY_AR_HASH_TAG);
            imageSaveState = extra.getBoolean(KEY_SAVE_PIC_SUCCESSFUL, false);

            // The entity is registered only here, so a recreated fragment, whose webEntity stays
            // null, neither registers nor unregisters one.
            webEntity = (WebEntity) extra.getSerializable("KEY_WEB_ENTITY");
            savePicOrgPath = extra.getString(KEY_SAVE_PIC_ORG_PATH);

            hasShownScore = extra.getBoolean(KEY_HAS_SHOW_S_SCORE, false);
            if (webEntity != null) {
                WebEntityRegistry.getInstance().addEntity(webEntity);
            }
            statisticBean = (SelfieStatisticBean) extra.getSerializable(KEY_SELFIE_STATISTICS);

        } else {
            // After recreation the picture is never saved again, whatever the original arguments
            // said.
            needSavePic = false;
            shareFrom = savedInstanceState.getInt(KEY_FROM);
            isFromSelfieConfirm = savedInstanceState.getBoolean(KEY_FROM_SELFIE_CONFIRM, false);
            imageSaveState = savedInstanceState.getBoolean(KEY_IMAGE_SAVE_STATE);
            savePicPath = savedInstanceState.getString(KEY_SAVE_PIC_PATH);
            savePicUri = savedInstanceState.getParcelable(KEY_SAVE_PIC_PATH_URI);
        }
        // Stops the previous page's timer or logs the entry according to the host activity type;
        // other hosts log nothing here.
        Activity parent = getActivity();
        if (parent instanceof TelriRen18Activity) {
            AnalyticsAgent2.pageStop("beautypage");
        } else if (parent instanceof TelriRen17Activity) {
            AnalyticsAgent2.pageStop("confirmpage_video");
            AnalyticsAgent2.logEventWithParam("selfieconfirm_share", "mode_a", "video");
        }

        // For embedded use, the parent fragment type decides the logged mode: movie, or style
        // versus shoot depending on isStyleMode.
        Fragment parentFragment = getParentFragment();
        if (getParentFragment() != null) {
            if (parentFragment instanceof MovieConfirmFragment) {
                AnalyticsAgent2.logEventWithParam("selfieconfirm_share", "mode_a", "movie");
                AnalyticsAgent2.pageStop("confirmpage_movie");
            } else if (parentFragment instanceof SelfieConfirmFragment) {
                AnalyticsAgent2.logEventWithParam("selfieconfirm_share", "mode_a", isStyleMode ? "style" : "shoot");
            }
        }

        // Runs after shareFrom and isFromSelfieConfirm are set, because both decide which
        // platforms are offered.
        initPlatforms();

        isEmbedded = this instanceof EmbeddedShareFragment;
    }

    /**
     * Undoes the registration made in onCreate before the superclass tears down.
     */
    @Override
    public void onDestroy() {
        if (webEntity != null) {
            WebEntityRegistry.getInstance().removeEntity(webEntity);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops every pending runnable and message, so delayed UI work cannot touch views that no
        // longer exist.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Mirrors logSharePageShow, stopping the same page timer that onResume started for the same
     * source.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shareFrom == SOURCE_BEAUTY || shareFrom == SOURCE_BEAUTY_SHARE) {
            AnalyticsAgent2.pageStop("beautysharepage");
        } else if (isSelfieShare() || shareFrom == SOURCE_EFFECT_MODE || shareFrom == SOURCE_VIDEO_SHARE) {
            AnalyticsAgent2.pageStop("sharepage_selfie");
        }
    }

    /**
     * Each resume initializes the material and reward managers, clears used reward filters and
     * restarts the page timer. Page-show events fire on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        MaterialCacheManager.getInstance().initialize(getActivity());
        ArRewardManager.getInstance().initialize(getActivity());
        RewardFilterManager.getInstance().clearUsedFilters();
        logSharePageShow();

        // Puzzle shares skip the generic save-page impression, and a TelriRen12Activity host logs
        // its own one below instead.
        if (shareFrom != SOURCE_PUZZLE) {
            StatisticsReporter.logEventWithMap(activity, "ad_save_page_show", null);
            AnalyticsAgent2.logEventSimple("ad_save_page_show");
        }
        if (getActivity() instanceof TelriRen12Activity) {
            AnalyticsAgent2.logEventSimple("puzzle_save_share_imp");
        }
        if (shareFrom == SOURCE_BEAUTY) {
            StatisticsReporter.logEvent(activity, "ad_save_beautify_pv");
            AnalyticsAgent2.logEventSimple("ad_save_beautify_pv");
        }

        PageDurationTracker.getInstance().markEnd();
    }

    /**
     * Writes the five values that onCreate reads back on recreation; the others are not kept.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty or null path is not written, so after restore savePicPath is null rather than
        // empty.
        if (!TextUtils.isEmpty(savePicPath)) {
            outState.putString(KEY_SAVE_PIC_PATH, savePicPath);
        }
        outState.putBoolean(KEY_IMAGE_SAVE_STATE, imageSaveState);
        outState.putInt(KEY_FROM, shareFrom);
        outState.putParcelable(KEY_SAVE_PIC_PATH_URI, savePicUri);
        outState.putBoolean(KEY_FROM_SELFIE_CONFIRM, isFromSelfieConfirm);
    }

    /**
     * Subclass layouts must contain piv_report_enter; if findViewById returns null,
     * setOnClickListener throws.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportButton = view.findViewById(R.id.piv_report_enter);
        reportButton.setOnClickListener(this);
    }

    /**
     * Reports every save-and-share, then counts toward a one-time loyal-user event and a one-time
     * one-day event, each guarded by a persisted flag so it is reported once.
     */
    protected void recordSaveAndShare() {
        // 统计Save & share
        AppsFlyerController.reportEvent(activity.getApplicationContext(), "save_and_share");
        if (!AppSettings.isLoyalUserReported(activity)) {
            int saveAndShareCountProgress
                    = AppSettings.getInt(activity, "SAVE_AND_SHARE");
            // The stored count rises by one per call up to 7. If it starts at 0, calls one to
            // seven raise it to 7, and the eighth call reports the loyal-user event and sets the
            // flag that stops further counting.
            if (saveAndShareCountProgress < 7) {
                saveAndShareCountProgress++;
                AppSettings.putInt(activity, "SAVE_AND_SHARE",
                        saveAndShareCountProgress);
            } else {
                AppsFlyerController.reportEvent(activity.getApplicationContext(), "Loyal_user_achieved");
                AppSettings.setLoyalUserReported(activity, true);
            }
        }
        // 统计1日 Save & share
        if (AppSettings.shouldReportOneDayLoyal(activity)) {
            // The one-day event is reported once, after which the persisted flag is cleared so it
            // does not repeat.
            AppsFlyerController.reportEvent(activity.getApplicationContext(), "save_and_share_loyal_1day");
            AppSettings.setReportOneDayLoyal(activity, false);
        }
    }

    /**
     * Debounced through ClickUtils.
     */
    protected void returnToCamera() {
        // A rapid second tap is ignored, so the camera activity is not started twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The easy-editor source just closes, returning to whatever is under this activity instead
        // of opening TelriRen3Activity.
        if (isEasyEditorSource()){
            activity.finish();
            return;
        }
        Intent intent = new Intent(getActivity(), TelriRen3Activity.class);
        // For a TelriRen18Activity host, extra flags are passed and the host's exit animation is
        // turned off before it finishes.
        if (getActivity() instanceof TelriRen18Activity) {
            intent.putExtra("EXTRA_FROM", 2);
            intent.putExtra("EXTRA_FROM_HOME", true);
            ((BaseActivity) activity).setShowExitAnimation(false);
        }
        // setFlags keeps only CLEAR_TOP, so an existing TelriRen3Activity in the task is brought
        // forward and everything above it is removed.
        intent.putExtra("HAS_PUZZLE", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Logs a video or photo event, then opens TelriRen14Activity. The current activity is finished
     * only for beauty-share and selfie-type sources; other sources keep it on the stack.
     */
    protected void goToEditor() {
        if (shareFrom == SOURCE_VIDEO_SHARE) {
            AnalyticsAgent2.logEventWithParam("video_sharepgto", "保存分享页跳转", "继续拍摄");
            AnalyticsAgent2.logEventSimple("video_sharevideo");
        } else {
            AnalyticsAgent2.logEventSimple("selfieshareselfie");
        }
        Intent intent = new Intent(activity, TelriRen14Activity.class);
        // For selfie, effect and video-share sources, SINGLE_TOP is added so an existing editor on
        // top receives the intent instead of being recreated. The video source also asks it to
        // continue video capture.
        if (shareFrom == SOURCE_SELFIE || shareFrom == SOURCE_EFFECT_MODE || shareFrom == SOURCE_VIDEO_SHARE) {
            if (shareFrom == SOURCE_VIDEO_SHARE) {
                intent.putExtra("CONTINUE_TAKE_VIDEO", true);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // When the fragment is attached it starts the activity itself; otherwise it falls back to
        // the host activity if one is still available.
        if (isAdded()) {
            startActivity(intent);
            if (shareFrom == SOURCE_BEAUTY_SHARE || isSelfieShare()) {
                activity.finish();
            }
        } else if (getActivity() != null) {
            // Same outcome as the attached branch, but started through the activity, because
            // startActivity on a detached fragment would throw.
            getActivity().startActivity(intent);
            if (shareFrom == SOURCE_BEAUTY_SHARE || isSelfieShare()) {
                activity.finish();
            }
        }
    }


    /**
     * Logs a source-specific event (puzzle logs none), then opens TelriRen11Activity as the single
     * top, finishes this activity and posts a JumpItem event, all only while the fragment is
     * attached.
     */
    protected void goToHomePage() {
        if (shareFrom == SOURCE_EFFECT_MODE) {
            AnalyticsAgent2.logEventWithParam("pikasharepagehome", "来源", "特效模式");
        } else if (shareFrom == SOURCE_TEMPLATE_MODE) {
            AnalyticsAgent2.logEventWithParam("pikasharepagehome", "来源", "模板模式");
        } else if (shareFrom == SOURCE_BEAUTY) {
            StatisticsReporter.logEvent(activity, "ad_save_beautify_home");
            AnalyticsAgent2.logEventSimple("ad_save_beautify_home");
        } else if (shareFrom == SOURCE_VIDEO_SHARE || shareFrom == SOURCE_VIDEO_PAGE) {
            AnalyticsAgent2.logEventWithParam("video_sharepgto", "保存分享页跳转", "首页");
            AnalyticsAgent2.logEventSimple("video_sharehome");
        } else if (shareFrom != SOURCE_PUZZLE){
            AnalyticsAgent2.logEventSimple("selfiesharehome");
        }
        final Intent intent = new Intent(activity, TelriRen11Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isAdded()) {
            startActivity(intent);
            activity.finish();
            // Posted after finish, so any subscriber receives it only once navigation has been
            // started.
            EventBus.getDefault().post(new JumpItem());
        }
    }

    /**
     * Image share dispatch by platform key. Each case logs the selfie statistics, logs the
     * effect/template event only when the target package is installed, then sends the file to that
     * app.
     */
    private void shareToPlatform(SharePlatform sharePlatform) {
        String platform = sharePlatform.getPlatform();
        // Any entry carrying that package is handled as Weibo, whatever its platform key says.
        if ("com.sina.weibo".equals(sharePlatform.getPackageName())) {
            platform = "Weibo";
        }

        switch (platform) {
            case "Instagram":
                reportSelfieShare(R.string.mt_analytics_share_platform_instagram);
                if (ShareIntentHelper.isAppInstalled(activity, "com.instagram.android")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_instagram);
                    AppsFlyerController.reportEvent(activity.getApplicationContext(), "image_share_instagram");
                }
                sharePlatformIntent("com.instagram.android", "Instagram");
                break;
            case "Facebook":
                reportSelfieShare(R.string.mt_analytics_share_platform_facebook);
                FacebookAgent.logEvent(activity, "Shared To Facebook");
                if (ShareIntentHelper.isAppInstalled(activity, "com.facebook.katana")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_facebook);
                    AppsFlyerController.reportEvent(activity.getApplicationContext(), "image_share_facebook");
                }
                sharePlatformIntent("com.facebook.katana", "Facebook");
                break;
            case "Weibo":
                reportSelfieShare(R.string.mt_analytics_share_platform_weibo);
                if (ShareIntentHelper.isAppInstalled(activity, "com.sina.weibo")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_weibo);
                }
                sharePlatformIntent("com.sina.weibo", getString(R.string.save_and_share_weibo));
                break;
            case "Twitter":
                reportSelfieShare(R.string.mt_analytics_share_platform_twitter);
                if (ShareIntentHelper.isAppInstalled(activity, "com.twitter.android")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_twitter);
                    AppsFlyerController.reportEvent(activity.getApplicationContext(), "image_share_twitter");
                }
                sharePlatformIntent("com.twitter.android", "Twitter");
                break;
            case "WhatsApp":
                reportSelfieShare(R.string.mt_analytics_share_platform_whatsapp);
                if (ShareIntentHelper.isAppInstalled(activity, "com.whatsapp")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_whatsapp);
                }
                sharePlatformIntent("com.whatsapp", "WhatsApp");
                break;
            case "Line":
                reportSelfieShare(R.string.mt_analytics_share_platform_line);
                if (ShareIntentHelper.isAppInstalled(activity, "jp.naver.line.android")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_line);
                    AppsFlyerController.reportEvent(activity.getApplicationContext(), "image_share_line");
                }
                shareByLine();
                break;
            case "KakaoTalk":
                reportSelfieShare(R.string.mt_analytics_share_platform_kakaotalk);
                if (ShareIntentHelper.isAppInstalled(activity, "com.kakao.talk")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_kakaotalk);
                }
                sharePlatformIntent("com.kakao.talk", "KakaoTalk");
                break;
            case "Migme":
                reportSelfieShare(R.string.mt_analytics_share_platform_migme);
                if (ShareIntentHelper.isAppInstalled(activity, "com.projectgoth")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_migme);
                }
                sharePlatformIntent("com.projectgoth", "Migme");
                break;
            case "WeChat":
                reportSelfieShare(R.string.mt_analytics_share_platform_wechat);
                if (ShareIntentHelper.isAppInstalled(activity, "com.tencent.mm")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_wechat);
                }
                shareByWeChat();
                break;
            case "WeChatMoments":
                reportSelfieShare(R.string.mt_analytics_share_platform_wechat_moment);
                if (ShareIntentHelper.isAppInstalled(activity, "com.tencent.mm")) {
                    reportPikaShare(R.string.mt_analytics_share_platform_wechat_moment);
                }
                shareByWeChatMoments();
                break;
            case "Email":
                reportSelfieShare(R.string.mt_analytics_share_platform_email);
                    // Email has no install check, so this event is logged even when no mail app
                    // exists.
                    reportPikaShare(R.string.mt_analytics_share_platform_email);

                shareByEmail();
                break;
            // This entry shares nothing; it only shows the save button.
            case "hd_share":
                setSaveButtonVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * Video share dispatch. It logs the selfie statistics first when available, then handles only
     * five platform keys; any other key does nothing.
     */
    private void handleVideoShare(SharePlatform sharePlatform) {
        if (statisticBean != null) {
            HashMap<String, String> params =
                    SelfieStatisticBean.getSelfieStatisticParams(statisticBean);
            params.put("platform", sharePlatform.getPlatform());
            StatisticsReporter.logEventWithMap(activity, "take_video_share", params);
        }
        String platform = sharePlatform.getPlatform();
        switch (platform) {
            case "Instagram":
                if (ShareIntentHelper.isAppInstalled(activity, "com.instagram.android")) {
                    AppsFlyerController.reportEvent(activity.getApplicationContext(),
                            "video_share_instagram");
                    AppsFlyerController.reportEvent(activity,
                            "video_share");
                }
                sharePlatformIntent("com.instagram.android", "Instagram");
                break;
            case "WhatsApp":
                if (ShareIntentHelper.isAppInstalled(activity, "com.whatsapp")) {
                    AppsFlyerController.reportEvent(activity,
                            "video_share");
                }
                sharePlatformIntent("com.whatsapp", "WhatsApp");
                break;
            case "Line":
                if (ShareIntentHelper.isAppInstalled(activity, "jp.naver.line.android")) {
                    AppsFlyerController.reportEvent(activity.getApplicationContext(),
                            "video_share_line");
                    AppsFlyerController.reportEvent(activity,
                            "video_share");
                }
                // Line gets a URI-based share through shareVideoToApp rather than
                // sharePlatformIntent, which is path-based.
                shareVideoToApp("jp.naver.line.android", "Line");
                break;
            case "Facebook":
                if (ShareIntentHelper.isAppInstalled(activity, "com.facebook.katana")) {
                    AppsFlyerController.reportEvent(activity.getApplicationContext(),
                            "video_share_facebook");
                    AppsFlyerController.reportEvent(activity,
                            "video_share");
                }
                // The flag is a constant false, so the Facebook video case always goes to
                // shareToFacebookStory.
                boolean hasFacebookStoryApp = false;
                if (hasFacebookStoryApp) {
                    sharePlatformIntent("com.facebook.katana",
                            "Facebook");
                } else {
                     shareToFacebookStory();
                }
                break;
            case "C_CHANNEL":
                String packageNameWindows = "tv.cchan.harajuku";
                // A missing app and an app that cannot take the intent end the same way, in the
                // dialog that points to the store.
                if (ShareIntentHelper.isAppInstalled(this.activity, packageNameWindows)) {
                    AppsFlyerController.reportEvent(this.activity.getApplicationContext(), "video_share_c_channel");
                    AppsFlyerController.reportEvent(this.activity, "video_share");
                    try {
                        ShareIntentHelper.shareVideo(this.activity, packageNameWindows, savePicPath);
                    } catch (ActivityNotFoundException e) {
                        showCChannelDialog();
                    }
                } else {
                    showCChannelDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closing does nothing; confirming opens the c_channel_market_url string resource with
     * ACTION_VIEW.
     */
    private void showCChannelDialog() {
        PushDialog dialog = new PushDialog(this.activity, R.layout.go_c_channel_window, 5);
        dialog.setListener(new PushDialog.ButtonListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(BaseShareFragment.this.activity.getString(R.string.c_channel_market_url)));
                BaseShareFragment.this.activity.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Video sources derive a file URI from savePicPath. Image sources pass savePicUri, which may still be
     * null at this point.
     */
    private void shareVideoToApp(String packageName, String platform) {
        try {
            if (shareFrom == SOURCE_VIDEO_SHARE) {
                ShareIntentHelper.shareVideoUri(activity, packageName, ShareIntentHelper.getFileUri(getActivity(), savePicPath));
            } else {
                ShareIntentHelper.shareImageUri(activity, packageName, savePicUri);
            }
        } catch (ActivityNotFoundException exception) {
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed), platform));
        }
    }

    /**
     * Sends savePicPath to a package: video sources as MP4, images with optional hashtag handling.
     * A missing app or a rejected argument becomes the "not installed" toast.
     */
    @UiThread
    private void sharePlatformIntent(String packageName, String platform) {
        try {
            if (shareFrom == SOURCE_VIDEO_SHARE) {
                //分享mp4视频
                ShareIntentHelper.shareVideo(activity, packageName, savePicPath);
            } else {
                // The hashtag path applies only to images and only when a tag was passed in the
                // arguments.
                if (!TextUtils.isEmpty(arHashTag)) {
                    if ("Facebook".equals(platform)) {
                        ShareIntentHelper.shareToFacebookWithHashTag(activity, savePicPath, arHashTag);
                    } else if ("Instagram".equals(platform)) {
                        // Spaces are removed before copying: "#travel day" becomes "#travelday".
                        // The toast shows the copied tag under the success message.
                        String tag = arHashTag.replace(" ", "");
                        ToastUtils.showShort(ResourceUtils.getResourceString(R.string.travel_ar_copy_succeed) + "\n" + tag);
                        AppTools.copyToClipboard(activity, tag);
                        ShareIntentHelper.shareImage(activity, packageName, savePicPath);
                    } else {
                        ShareIntentHelper.shareImage(activity, packageName, savePicPath);
                    }
                } else {
                    ShareIntentHelper.shareImage(activity, packageName, savePicPath);
                }
            }
        } catch (ActivityNotFoundException | IllegalArgumentException exception) {
            // IllegalArgumentException is caught too, so a bad path or URI ends in the same toast
            // rather than a crash.
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed), platform));
        }
    }

    /**
     * Runs at most once per entity state: it shares the entity with the image only if it has not
     * been pushed yet, then enables push for every registered entity.
     */
    protected void reportWebEntityShow() {
        if (webEntity != null && !webEntity.isHasPush()) {
            ShareIntentHelper.shareWebEntity(activity, webEntity, savePicPath);
            WebEntityRegistry.getInstance().enablePushForAll();
        }
    }

    /**
     * Rebuilds platforms from SharePlatformProvider, using type 2 for video sources and 0
     * otherwise, then may insert an AD entry and always appends More as the last entry.
     */
    protected void initPlatforms() {
        if (platforms == null) {
            platforms = new ArrayList<>();
        }
        // The provider's result replaces the list below anyway; clearing first only empties the
        // old list object.
        if (platforms.size() > 0) {
            platforms.clear();
        }
        int type = 0;
        if (shareFrom == SOURCE_VIDEO_PAGE || shareFrom == SOURCE_VIDEO_SHARE) {
            type = 2;
        }

        boolean isFromCameraOrEditor = isFromCameraOrEditor();
        platforms = SharePlatformProvider.getSharePlatforms(activity,isFromCameraOrEditor, type);

        // The ad entry is offered only to non-subscribers, outside the easy editor, and when the
        // business SDK reports the slot open.
        if (!isEasyEditorSource() && !SubscribePrefs.isSubscribed() && HWBusinessSDK.isAdSlotOpen(getString(R.string.ad_slot_selfie_save_icon))) {
            hasAdSlot = true;
            // The AD entry goes to index 2 when possible: 2 entries give [p0, p1, AD, More], while
            // 5 give [p0, p1, AD, p2, p3, p4, More].
            if (platforms.size()<3){
                platforms.add(new SharePlatform("AD", null, SharePlatformProvider.getPlatformButtonBackground("AD")));
            }else{
                platforms.add(2,new SharePlatform("AD", null, SharePlatformProvider.getPlatformButtonBackground("AD")));
            }
        }
        platforms.add(new SharePlatform("More", null, SharePlatformProvider.getPlatformButtonBackground("More")));
    }

    /**
     * Selfie statistics are logged only for selfie, video-share and effect sources that carry a
     * statistics bean. Album images log a quick-beautify event with level and filter, others a
     * take-selfie event with the platform.
     */
    private void reportSelfieShare(int resId) {

        if (isSelfieShare() || shareFrom == SOURCE_VIDEO_SHARE || shareFrom == SOURCE_EFFECT_MODE) {
            if (statisticBean != null) {
                if (statisticBean.isFromAlbum()) {
                    HashMap<String, String> params = new HashMap<>(4);
                    // The stored level is shifted by one for reporting, so a stored 0 is sent as
                    // "1".
                    params.put("beautylevel", String.valueOf(statisticBean.getBeautyLevel() + 1));
                    params.put("filter_id", statisticBean.getFilterId() + "");
                    StatisticsReporter.logEventWithMap(activity,
                            "quickbeautify_share", params);
                } else {
                    HashMap<String, String> params =
                            SelfieStatisticBean.getSelfieStatisticParams(statisticBean);
                    params.put("platform", ResourceUtils.getString(resId));
                    StatisticsReporter.logEventWithMap(activity,
                            "take_selfie_share", params);
                }
            }
        }
    }

    /**
     * The detailed event is logged only for effect and template sources, tagged by source. The
     * generic photo_share event is reported for every caller, whatever the source.
     */
    private void reportPikaShare(int resId) {
        if (shareFrom == SOURCE_EFFECT_MODE || shareFrom == SOURCE_TEMPLATE_MODE) {
            Map<String, String> map = new HashMap<>(4);
            map.put(getString(R.string.meitu_statistics_pika_share_platform), getString(resId));
            if (shareFrom == SOURCE_EFFECT_MODE) {
                map.put(getString(R.string.meitu_statistics_pika_source), getString(R.string.meitu_statistics_pika_source_comic));
            } else {
                map.put(getString(R.string.meitu_statistics_pika_source), getString(R.string.meitu_statistics_pika_source_template));
            }
            AnalyticsAgent2.logEvent(getString(R.string.meitu_statistics_pikasharepageshare), map);
        }
        AppsFlyerController.reportEvent(AppContext.getAppContext(), "photo_share");
    }

    /**
     * Releases the ad view held in adContainer through shareHelper, then calls the
     * onSharePageReady hook.
     */
    @Override
    public void onFinish() {
        shareHelper.releaseAdView(adContainer);
        onSharePageReady();
    }

    /**
     * Empty hook for subclasses; onFinish calls it after releasing the ad view.
     */
    public void onSharePageReady() {
    }

    /**
     * Row tap handler. It ignores taps until the image is saved and the file exists, and debounces
     * fast clicks; AD and More are handled here, and every other entry goes to the video or image
     * dispatch.
     */
    public class PlatformItemClickListener implements OnPlatformClickListener {
        @Override
        public void onPlatformClick(SharePlatform platform) {
            // All three gates must pass. Before the save completes, or if the file was deleted,
            // taps are silently dropped.
            if (!imageSaveState || ClickUtils.isFastClick() || !FileUtils.isFileExists(savePicPath)) {
                return;
            } else {
                FacebookAgent.logEvent(activity, "share");
                // The ad entry opens ImageShareAdvertActivity and is tagged by the configured ad
                // SDK type, where 1 maps to one name and anything else to the other.
                if ("AD".equals(platform.getPlatform())) {
                    String platformName =
                            CameraConfig2.getAdSdkType(activity) == 1 ? "mobpower" : "adx";
                    StatisticsReporter.logEventWithParam(activity, "ad_selfie_save_icon_click", "platform", platformName);
                    AnalyticsAgent2.logEventWithParam("ad_selfie_save_icon_click", "platform", platformName);
                    startActivity(new Intent(getActivity(), ImageShareAdvertActivity.class));
                    return;
                }
                if ("More".equals(platform.getPlatform())) {
                    // The URI is derived once and stored in the field, so later More taps reuse
                    // it.
                    if (savePicUri == null && !TextUtils.isEmpty(savePicPath)) {
                        savePicUri = ShareIntentHelper.getFileUri(getActivity(), savePicPath);
                    }
                    Intent imageIntent = new Intent();
                    imageIntent.setAction(Intent.ACTION_SEND);
                    imageIntent.putExtra(Intent.EXTRA_STREAM, savePicUri);
                    imageIntent.setType("image/*");
                    startActivity(Intent.createChooser(imageIntent, null));
                    if (isEasyEditorSource()){
                        AnalyticsAgent2.logEventWithParam("easyeditor_save_share_clk", "platform", platform.getPlatform());
                    }
                    return;
                }
                // This map is filled but not passed to any of the log calls below.
                HashMap<String, String> params = new HashMap<>(4);
                
                params.put("platform", platform.getPlatform());
                if (shareFrom == SOURCE_BEAUTY) {
                    StatisticsReporter.logEventWithParam(activity, "ad_save_beautify_share", "platform", platform.getPlatform());
                    AnalyticsAgent2.logEventWithParam("ad_save_beautify_share", "platform", platform.getPlatform());

                } else if (shareFrom == SOURCE_PUZZLE) {
                    AnalyticsAgent2.logEventWithParam("puzzle_save_share_platform", "platform", platform.getPlatform());

                } else if (isSelfieShare()) {

                    if (getParentFragment() instanceof MovieConfirmFragment) {
                        AnalyticsAgent2.logEventWithParam("movecheck_share", "platform", platform.getPlatform());
                    } else {
                        AnalyticsAgent2.logEventWithParam("ad_selfiesave_shareplatform", "platform", platform.getPlatform());
                    }
                }else if (isEasyEditorSource()){
                    AnalyticsAgent2.logEventWithParam("easyeditor_save_share_clk", "platform", platform.getPlatform());
                }
                // Both video sources go to handleVideoShare; every other source takes the image
                // path.
                if (shareFrom == SOURCE_VIDEO_PAGE || shareFrom == SOURCE_VIDEO_SHARE) {
                    handleVideoShare(platform);
                } else {
                    shareToPlatform(platform);
                }
            }
        }
    }

    public void setBeautyCallback(FaceCropHolder beautyCallback) {
        this.beautyCallback = beautyCallback;
    }

    /**
     * Lays the row out horizontally and attaches a new PlatformAdapter that reads platforms and
     * reports taps to a PlatformItemClickListener.
     */
    protected void setupPlatformList(RecyclerView platformList) {
        platformList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        platformList.setLayoutManager(lm);

        PlatformAdapter adapter = new PlatformAdapter();
        adapter.setOnPlatformClickListener(new PlatformItemClickListener());
        platformList.setAdapter(adapter);
    }

    /**
     * Makes the banner visible and routes its taps to openFilterBanner.
     */
    protected void setupBannerLayout(RelativeLayout bannerLayout) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilterBanner();
            }
        });
    }

    /**
     * This base version loads nothing and returns false.
     */
    protected boolean loadNativeAd(NativeAdView nav, RelativeLayout adContainer) {
        return false;
    }

    /**
     * Subclasses refresh their views from the current fields.
     */
    protected abstract void updateShareUi();

    /**
     * TaskListener callback that opens TelriRen2Activity with the returned string.
     */
    @Override
    public void onSuccess2(String s) {
        TelriRen2Activity.launch(activity, s);
    }

    /**
     * Picks the dismissal callback from the bound activity first, then from the parent fragment.
     */
    @Override
    public void bindActivity(Context activity) {
        super.bindActivity(activity);
        try {
            if (this.activity instanceof ShareFragmentCallback) {
                callback = (ShareFragmentCallback) this.activity;
            } else {
                // A null parent fragment casts to null, leaving callback null without an
                // exception.
                callback = ((ShareFragmentCallback) getParentFragment());
            }
        } catch (ClassCastException e) {
            // A parent that implements neither interface is reported with the activity's
            // description in the message.
            throw new ClassCastException(this.activity.toString()
                    + " must implement OnImageSaveAndShareFragmentCallBack!");
        }
    }

    /**
     * Implemented by the host activity or parent fragment; called once the share content is gone,
     * either after the slide-out or right away.
     */
    public interface ShareFragmentCallback {
        void onShareDismissed();
    }

    /**
     * Adapter over the outer platforms list, so changes to that list show up on the next bind
     * without copying.
     */
    public class PlatformAdapter extends RecyclerView.Adapter {

        private OnPlatformClickListener listener;
        /**
         * Screen short side, read once when the adapter is built and split among the visible icons
         * in updateItemWidth.
         */
        private int itemWidth = DeviceUtils.getScreenMinSide(activity);

        PlatformAdapter() {
        }

        @Override
        public int getItemCount() {
            // Reads the live outer list, so initPlatforms must not set platforms to null while the
            // adapter is attached.
            return platforms.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PlatformViewHolder) holder).bind();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_platform, parent, false);
            return new PlatformViewHolder(view);
        }

        public void setOnPlatformClickListener(OnPlatformClickListener listener) {
            this.listener = listener;
        }

        /**
         * Holds one icon cell; bind fills it from the current adapter position.
         */
        private class PlatformViewHolder extends RecyclerView.ViewHolder {

            private ImageView iconView;
            private TextView nameView;
            private RelativeLayout containerLayout;
            private RelativeLayout itemLayout;

            public PlatformViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_share_platform);
                nameView = itemView.findViewById(R.id.tv_share_platform);
                containerLayout = itemView.findViewById(R.id.rl_platform_container);
                itemLayout = itemView.findViewById(R.id.rl_container);
            }


            /**
             * 单个图标宽度
             */
            private void updateItemWidth() {
                // Up to 5 entries share the width evenly; more than 5 use a fixed width so that
                // about 5.5 icons show and the row looks scrollable.
                if (platforms != null) {
                    if (platforms.size() <= 5) {
                        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // With a 1080 px short side and 4 entries each cell is 270 px. The list
                        // holds at least one entry whenever a cell is bound, so the divisor is
                        // never zero.
                        params.width = itemWidth / platforms.size();

                        containerLayout.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // With 1080 px and 7 entries each cell is (int)(1080 / 5.5) = 196 px.
                        params.width = (int) (itemWidth / 5.5f);

                        containerLayout.setLayoutParams(params);
                    }
                    // The cast requires rl_container to sit inside a RelativeLayout in
                    // item_share_platform.
                    RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
                    bottomParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    itemLayout.setLayoutParams(bottomParams);
                }
            }

            /**
             * Sets the icon and label from the entry at the current position, then wires the click
             * and resizes the cell.
             */
            void bind() {
                iconView.setImageResource(platforms.get(getAdapterPosition()).getIconRes());
                nameView.setText(platforms.get(getAdapterPosition()).getDisplayName());
                // The click looks the entry up again from the current position, so it uses the
                // position at tap time rather than at bind time.
                itemLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        SharePlatform platform = platforms.get(getAdapterPosition());
                        if (shareFrom == SOURCE_VIDEO_SHARE) {
                            AnalyticsAgent2.logEventWithParam("video_share_platform", "platform", platform.getPlatform());
                        }
                        listener.onPlatformClick(platform);
                    }
                });
                // Runs on every bind, so cell widths follow the current list size.
                updateItemWidth();
            }
        }
    }

    /**
     * 分享平台的信息
     */
    public static class SharePlatform {

        /**
         * Drawable resource for the row icon, supplied by SharePlatformProvider.
         */
        private int iconRes;

        /**
         * Null for the AD and More entries; shareToPlatform uses it only to spot Weibo.
         */
        private String packageName;

        /**
         * Key that drives dispatch and labelling, such as "Facebook", "AD", "More" or "hd_share".
         */
        private String platform;

        public SharePlatform(String platform, String packageName, int iconId) {
            this.platform = platform;
            this.packageName = packageName;
            this.iconRes = iconId;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPlatform() {
            return platform;
        }

        /**
         * Maps each known key to a localized string. An empty key, an unknown key or a missing app
         * context returns the raw key.
         */
        public String getDisplayName() {
            Context context = AppContext.getAppContext();
            if (!TextUtils.isEmpty(platform) && context != null) {
                if (platform.equals("hd_share")) {
                    return context.getString(R.string.hd_share);
                } else if (platform.equals("WhatsApp")) {
                    return context.getString(R.string.whatsapp);
                } else if (platform.equals("Facebook")) {
                    return context.getString(R.string.facebook);
                } else if (platform.equals("Line")) {
                    return context.getString(R.string.line);
                } else if (platform.equals("Twitter")) {
                    return context.getString(R.string.twitter);
                } else if (platform.equals("Instagram")) {
                    return context.getString(R.string.instagram);
                } else if (platform.equals("KakaoTalk")) {
                    return context.getString(R.string.kakaotalk);
                } else if (platform.equals("WeChat")) {
                    return context.getString(R.string.wechat);
                } else if (platform.equals("WeChatMoments")) {
                    return context.getString(R.string.wechat_moments);
                } else if (platform.equals("Email")) {
                    return context.getString(R.string.email);
                } else if (platform.equals("Weibo")) {
                    return context.getString(R.string.save_and_share_weibo);
                }else if (platform.equals("Migme")) {
                    return context.getString(R.string.migme);
                } else if (platform.equals("C_CHANNEL")) {
                    return context.getString(R.string.c_channel);
                } else if (platform.equals("AD")) {
                    return context.getString(R.string.selfie_save_icon_ad_entrance);
                } else if (platform.equals("More")) {
                    return context.getString(R.string.more);
                }

            }
            // Also reached for unknown keys, so a new platform shows its key until a string is
            // added above.
            return platform;
        }
    }

    /**
     * Connects the adapter to PlatformItemClickListener, which is set in setupPlatformList.
     */
    public interface OnPlatformClickListener {

        void onPlatformClick(SharePlatform platform);
    }
}
