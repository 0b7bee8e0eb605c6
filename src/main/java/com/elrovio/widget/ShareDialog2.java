/*
 * Shows a horizontal row of share targets for one file, along with a share-link panel. Callers set
 * the file, its type, the source and the mode before showing. onCreate then builds the target
 * list, always appends a final "More" entry, and wires the adapter, background-tap, back-key and
 * dismiss handlers. A tapped target is first logged to analytics. It then opens the system
 * chooser, reveals the link panel, or goes to a ShareIntentHelper call chosen by its key. The
 * optional listener is notified once that call returns; if the target app is missing, a toast is
 * shown instead.
 */
package com.elrovio.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogShareBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.widget.dialog.ListenerDialog;
import com.renvozo.library.device.DeviceUtils;
import com.telriren.filters.utils.FastLinearLayoutManager;
import com.telriren.overlay.TelriRen3Activity;

import app.sharelink.ShareLinkPanel;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog2 extends ListenerDialog {

    /**
     * Outer callback, notified after a share call returns without throwing or when "More" is
     * chosen; may be null.
     */
    private BaseShareFragment.OnPlatformClickListener listener;
    private List<BaseShareFragment.SharePlatform> platforms;
    private ShareLinkPanel shareLink;

    /**
     * Read in onCreate to pick the platform list and in the "More" path to pick the MIME type, so
     * it must be set through setShareContent before the dialog is first shown.
     */
    @SharePlatformProvider.PlatformType
    private int shareType;

    /**
     * 分享的素材地址
     */
    private String filePath;

    /**
     * Host activity; used to start intents and resolve strings, and its class decides whether the
     * HD entry and the link panel's page source apply.
     */
    private Activity activity;

    private DialogShareBinding binding;

    /**
     * Picks the analytics event name in handlePlatformClick; 18, 1 and 5 each map to their own
     * event.
     */
    private int sourceType;
    /**
     * Only compared with 4, and only when feature G is on: 4 logs "style", any other value logs
     * "shoot".
     */
    private int mode;

    public ShareDialog2(@NonNull Activity context) {
        super(context, R.style.waterMarkDialog);
        activity = context;
    }

    /**
     * Logs the tap, then handles "More" here and passes every other key to shareToPlatform.
     */
    private void handlePlatformClick(BaseShareFragment.SharePlatform platform) {
        String event = null;
        switch (sourceType) {
            case 18:
                event = "moviealbum_share_platform_clk";
                break;

            case 1:
                event = "selfiealbum_share_platform_clk";
                break;

            case 5:
                event = "group_photo_share_platform";
                break;
        }
        // With feature G on, the platform and mode go out together as one map; otherwise only the
        // platform is sent as a single parameter.
        if (AbTestHelper.isFeatureG()) {
            HashMap<String, String> params = new HashMap<String, String>(8);
            params.put("platform", platform.getPlatform());
            params.put("mode_s", mode == 4 ? "style" : "shoot");
            AnalyticsAgent2.logEvent(event, params);
        } else {
            AnalyticsAgent2.logEventWithParam(event, "platform", platform.getPlatform());
        }

        // For "More" the listener is told before the chooser opens, so it fires whether or not the
        // user goes on to pick an app.
        if ("More".equals(platform.getPlatform())) {
            if (listener != null) {
                listener.onPlatformClick(platform);
            }
            String type = shareType == SharePlatformProvider.TYPE_DEFAULT ? "image/*" : "video/*";
            Uri uri = ShareIntentHelper.getShareUri(getContext(), filePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(type);
            // A null chooser title leaves the title to the system.
            activity.startActivity(Intent.createChooser(intent, null));
        } else {
            shareToPlatform(platform);
        }
    }

    /**
     * Routes by platform key; keys with no dedicated case fall through to shareViaPackage, which
     * uses the entry's package name.
     */
    private void shareToPlatform(BaseShareFragment.SharePlatform platform) {
        switch (platform.getPlatform()) {
            case "WeChat":
                shareViaWeChat(platform);
                break;
            case "WeChatMoments":
                shareViaWeChatMoments(platform);
                break;
            case "Line":
                shareViaLine(platform);
                break;
            // Reveals the link panel instead of sending anything, and does not notify the
            // listener.
            case "hd_share":
                setHdIconVisible(true);
                break;
            case "Email":
                shareViaEmail(platform);
                break;
            default:
                shareViaPackage(platform);
                break;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView then makes the binding root the dialog's
        // content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share, null, false);
        setContentView(binding.getRoot());

        // The HD entry appears only when the host is TelriRen3Activity.
        boolean needHD = activity instanceof TelriRen3Activity;

        // Builds the list from shareType, so setShareContent has to run before this first show;
        // the returned list must be mutable for the add below.
        platforms = SharePlatformProvider.getSharePlatforms(getContext(),
                needHD,
                shareType);

        // "More" is always last and has no package, so its tap is handled entirely inside
        // handlePlatformClick.
        platforms.add(new BaseShareFragment.SharePlatform("More",
                null, R.drawable.new_share_more_btn_bg_new));

        final PlatformAdapter adapter = new PlatformAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Horizontal, non-reversed row; each item's width is set per holder in adjustItemWidth.
        binding.recyclerView.setLayoutManager(new FastLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        // A background tap first cancels pending images in the link panel; with none pending it
        // dismisses, unless the copy-link view is showing. shareLink is assigned further down, but
        // this lambda only reads it on a tap, after onCreate has finished.
        binding.rootLayout.setOnClickListener(v -> {
            if (shareLink.hasPendingImages()) {
                shareLink.requestCancel();
            } else {
                if (!shareLink.isCopyLinkVisible()) {
                    ShareDialog2.this.dismiss();
                }
            }
        });

        // Consumes the back press while images are pending (cancelling them) or while the
        // copy-link view is visible; returning false otherwise lets the dialog's default back
        // handling run.
        super.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (shareLink.hasPendingImages()) {
                    shareLink.requestCancel();
                    return true;
                }

                if (shareLink.isCopyLinkVisible()) {
                    return true;
                }
            }
            return false;
        });

        // The adapter's own listener sends each item tap back into handlePlatformClick.
        adapter.setListener(platform -> handlePlatformClick(platform));

        View root = binding.shareInfoBinding.getRoot();
        // The link panel is built on the same view that setHdIconVisible shows and hides.
        shareLink = new ShareLinkPanel(root, true);
        // Runs on every dismiss: it hides the HD view and restores the share panel, so the next
        // show starts from the platform row.
        setOnDismissListener(dialog -> {
            setHdIconVisible(false);
            shareLink.showSharePanel(true);
        });
        if (activity instanceof TelriRen3Activity) {
            shareLink.setPageSource(2);
        }
        shareLink.setImageProvider(new ShareLinkPanel.ImageProvider() {
            @Override
            public void onShareMore() {
                // These extra keys and values must match what TelriRen3Activity reads.
                Intent main = new Intent(activity, TelriRen3Activity.class);
                main.putExtra("IS_NEED_HD", true);
                main.putExtra("WHICH_FOR_SHARE_LINK", 3);
                activity.startActivity(main);
            }

            @Override
            public List<String> getImagePaths() {
                // Builds a fresh one-item list from the current filePath on each call, so a later
                // setShareContent is picked up.
                List<String> paths = new ArrayList<>();
                paths.add(filePath);
                return paths;
            }
        });

        // Cancelling or copying in the link panel both close the dialog, which in turn runs the
        // dismiss listener above.
        shareLink.setCancelListener((ShareLinkPanel.CancelListener) () -> {
            ShareDialog2.this.dismiss();
        });
        shareLink.setCopyListener((ShareLinkPanel.CopyListener) () -> {
            ShareDialog2.this.dismiss();
        });
    }

    /**
     * The listener fires only after the helper returns without throwing; ActivityNotFoundException
     * becomes the not-installed toast with the name "Line".
     */
    private void shareViaLine(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToLine(activity, filePath);
            if (listener != null) {
                listener.onPlatformClick(platform);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed), "Line"));
        }
    }

    /**
     * Uses the entry's package name; IllegalArgumentException is caught as well, and either
     * failure shows the not-installed toast with the platform key.
     */
    private void shareViaPackage(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToPackage(activity, platform.getPackageName(), filePath);
            if (listener != null) {
                listener.onPlatformClick(platform);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    platform.getPlatform()));
        }
    }

    /**
     * Both chat paths put the localized name from R.string.wechat into the not-installed toast.
     */
    private void shareViaWeChat(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToWeChat(activity, filePath);
            if (listener != null) {
                listener.onPlatformClick(platform);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    activity.getString(R.string.wechat)));
        }
    }

    /**
     * Toggles the share-info view that hosts the link panel; showing it also records the HD
     * analytics event, and hiding it records nothing.
     */
    private void setHdIconVisible(boolean visible) {
        if (visible) {
            binding.shareInfoBinding.getRoot().setVisibility(View.VISIBLE);
            trackHdShareSource();
        } else {
            binding.shareInfoBinding.getRoot().setVisibility(View.GONE);
        }
    }

    public void setOnShareListener(BaseShareFragment.OnPlatformClickListener listener) {
        this.listener = listener;
    }

    /**
     * filePath is read at tap time, so a later call changes what the next share sends; type only
     * affects the list if set before onCreate, and the "More" MIME type afterwards.
     */
    public void setShareContent(@SharePlatformProvider.PlatformType int type, String filePath) {
        this.shareType = type;
        this.filePath = filePath;
    }

    /**
     * Logs only when the host is TelriRen3Activity, with a fixed parameter key and value.
     */
    private void trackHdShareSource() {
        if (activity instanceof TelriRen3Activity) {
            AnalyticsAgent2.logEventWithParam(
                    "HDshare_icon",
                    "\u6765\u6e90",
                    "\u5927\u56fe\u9884\u89c8\u9875"
            );
        }
    }


    /**
     * Reads the dialog's platforms list directly, so it must be built in onCreate before any
     * binding; its listener is separate from the dialog's listener field.
     */
    private class PlatformAdapter extends RecyclerView.Adapter {

        private BaseShareFragment.OnPlatformClickListener listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item root gets no layout params from the XML
            // root.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_platform, null);
            return new PlatformViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PlatformViewHolder) holder).bind();
        }

        @Override
        public int getItemCount() {
            return platforms.size();
        }

        void setListener(BaseShareFragment.OnPlatformClickListener listener) {
            this.listener = listener;
        }

        private class PlatformViewHolder extends RecyclerView.ViewHolder {

            private ImageView iconView;
            private TextView labelView;

            private RelativeLayout itemContainer;
            private RelativeLayout rootContainer;

            public PlatformViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_share_platform);
                labelView = itemView.findViewById(R.id.tv_share_platform);

                itemContainer = itemView.findViewById(R.id.rl_platform_container);
                rootContainer = itemView.findViewById(R.id.rl_container);
            }

            /**
             * Sizes each item from the screen's shorter side. Up to four items share it equally:
             * 1080 px with 3 items gives 360 each. More than four get 1080 / 4.5 = 240 each, so
             * four and a half fit and the row scrolls. The count includes "More", so it is at
             * least 1 and the divisor is never zero.
             */
            private void adjustItemWidth() {
                if (platforms != null) {
                    int minSide = DeviceUtils.getScreenMinSide(getContext());
                    if (platforms.size() <= 4) {
                        ViewGroup.LayoutParams params = itemContainer.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        params.width = minSide / platforms.size();
                        itemContainer.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = itemContainer.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        params.width = (int) (minSide / 4.5f);
                        itemContainer.setLayoutParams(params);
                    }
                    // Centers the inner container within its RelativeLayout parent on every bind.
                    RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) rootContainer.getLayoutParams();
                    containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    rootContainer.setLayoutParams(containerParams);
                }
            }

            /**
             * Icon and label come from the current adapter position; the click handler looks the
             * position up again at tap time instead of capturing it.
             */
            void bind() {
                iconView.setImageResource(platforms.get(getAdapterPosition()).getIconRes());
                labelView.setText(platforms.get(getAdapterPosition()).getDisplayName());

                rootContainer.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPlatformClick(platforms.get(getAdapterPosition()));
                    }
                });
                adjustItemWidth();
            }
        }
    }

    /**
     * Same flow as shareViaWeChat, with the same toast text.
     */
    private void shareViaWeChatMoments(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToWeChatMoments(activity, filePath);
            if (listener != null) {
                listener.onPlatformClick(platform);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    activity.getString(R.string.wechat)));
        }
    }

    /**
     * Entries with this key have no package, so this dedicated path is used instead of
     * shareViaPackage.
     */
    private void shareViaEmail(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToEmail(activity, filePath);
            if (listener != null) {
                listener.onPlatformClick(platform);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(String.format(activity.getString(R.string.share_app_not_installed),
                    "Email"));
        }
    }
}
