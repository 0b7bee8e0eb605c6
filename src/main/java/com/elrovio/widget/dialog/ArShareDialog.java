/*
 * Full-screen dialog that shows a watermarked AR capture and offers up to three share targets in a
 * horizontal list. The caller calls prepareShareImage before the dialog is shown, because onCreate
 * reads the watermarked bitmap once and every share path sends the saved file path. A tap on a
 * platform cell goes from the adapter's listener to onPlatformClicked, which logs an event and
 * picks a share helper by platform name. Each helper launches the share and forwards the platform
 * to the listener set with setShareListener only if no exception escaped. The two close controls
 * dismiss the dialog and then invoke the cancel listener themselves.
 */
package com.elrovio.widget.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.cameraselfie.telriren.sweetcamera.BaseShareFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.DialogArShareBinding;
import com.elrovio.camera.beauty.WatermarkUtils;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.AppTools;
import com.elrovio.util.ResourceUtils;
import com.elrovio.util.ViewUtils;
import com.elrovio.util.common.BitmapBytes;
import com.elrovio.util.common.ShareIntentHelper;
import com.elrovio.widget.SharePlatformProvider;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.sweetphoto.bean.ArMaterial;

import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArShareDialog extends ListenerDialog {
    /**
     * Host activity, kept apart from getContext() because the share helpers, string lookups and
     * layout manager all take it.
     */
    private Activity activity;
    private List<BaseShareFragment.SharePlatform> platforms;
    /**
     * shareImagePath is the file written by prepareShareImage; shareText is read only by
     * shareToOtherPlatform, where an empty value skips the Facebook and Instagram text handling.
     */
    private String shareText, shareImagePath;
    /**
     * Notified after a share launch that did not throw; when null, no one is told.
     */
    private BaseShareFragment.OnPlatformClickListener shareListener;
    private Bitmap shareBitmap;

    /**
     * Request code handed to the WeChat, Moments, Line, Email and package share helpers.
     */
    public static final int REQUEST_CODE_SHARE = 8667;

    public ArShareDialog(@NonNull Activity context) {
        super(context, R.style.fullScreenDialog);
        activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setShareText(String text) {
        shareText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and the binding's root becomes the whole content view.
        final DialogArShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_ar_share, null, false);
        setContentView(binding.getRoot());

        // The first three platforms are copied, and only when the provider returns more than
        // three; the adapter and ShareItemDecoration both read this platforms field.
        List<BaseShareFragment.SharePlatform> sharePlatforms = SharePlatformProvider.getSharePlatforms(getContext(), false, 0);
        platforms = new ArrayList<>();
        if (sharePlatforms != null && sharePlatforms.size() > 3) {
            for (int i = 0; i < 3; i++) {
                platforms.add(sharePlatforms.get(i));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SharePlatformAdapter adapter = new ArShareDialog.SharePlatformAdapter();
        binding.shareList.setAdapter(adapter);
        binding.shareList.setLayoutManager(layoutManager);
        // The gap between cells is 36 dp converted to pixels for this device; the decoration drops
        // it after the last cell.
        binding.shareList.addItemDecoration(new ShareItemDecoration(DeviceUtils.dipToPx(36.0f)));
        // The right panel only writes a debug log, and a tap there neither shares nor closes the
        // dialog.
        binding.rightPanel.setOnClickListener(view -> {
            Debug.debug("ArShareDialog onclick");

        });
        adapter.setItemClickListener(platform -> {
            ArShareDialog.this.onPlatformClicked(platform);
        });
        // Dialog.dismiss() does not fire the cancel callback by itself, so the cancel listener is
        // invoked explicitly after dismissing; the left panel below does the same.
        binding.secondImage.setOnClickListener(view -> {
            ArShareDialog.this.dismiss();
            if (getOnCancelListener() != null) {
                getOnCancelListener().onCancel(ArShareDialog.this);
            }
        });

        // shareBitmap is whatever prepareShareImage produced before the dialog was created; if it
        // was never called, the image view gets null.
        binding.firstImage.setImageBitmap(shareBitmap);
        // The app name inside the tip string is drawn in the highlight color 0xFFFF69B4.
        binding.shareTitle.setText(ViewUtils.buildHighlightedText(getContext().getString(R.string.ar_tips_share), getContext().getString(R.string.app_name), 0xFFFF69B4));
        binding.leftPanel.setOnClickListener(view -> {
            ArShareDialog.this.dismiss();
            if (getOnCancelListener() != null) {
                getOnCancelListener().onCancel(ArShareDialog.this);
            }
        });

    }

    /**
     * Logs the tapped platform name under the ARshare_clk event, then dispatches on the exact
     * platform string; any name other than the four listed goes to shareToOtherPlatform.
     */
    private void onPlatformClicked(BaseShareFragment.SharePlatform platform) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("分享平台icon点击", platform.getPlatform());
        AnalyticsAgent2.logEvent("ARshare_clk", params);
        switch (platform.getPlatform()) {
            case "WeChat": {
                shareToWeChat(platform);
                break;
            }
            case "WeChatMoments": {
                shareToWeChatMoments(platform);
                break;
            }
            case "Line": {
                shareToLine(platform);
                break;
            }
            case "Email": {
                shareToEmail(platform);
                break;
            }
            default: {
                shareToOtherPlatform(platform);
            }
        }
    }

    /**
     * A missing app surfaces as ActivityNotFoundException from the helper; the toast fills the
     * WeChat name into the not-installed message, and the share listener is skipped.
     */
    private void shareToWeChat(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareViaWeChat(activity, shareImagePath, REQUEST_CODE_SHARE);
            notifyShareListener(platform);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort2(String.format(activity.getString(R.string.share_app_not_installed), activity.getString(R.string.wechat)));
        }
    }

    /**
     * Same flow as shareToWeChat, and the not-installed toast also uses the WeChat name string.
     */
    private void shareToWeChatMoments(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareViaWeChatMoments(activity, shareImagePath, REQUEST_CODE_SHARE);
            notifyShareListener(platform);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort2(String.format(activity.getString(R.string.share_app_not_installed), activity.getString(R.string.wechat)));
        }
    }

    /**
     * Besides the click event, logs a second event keyed by platform. Facebook gets shareText
     * passed along. For Instagram, the text has every space removed and goes to the clipboard and
     * a toast before the package share, e.g. "my ar shot" becomes "myarshot". Every other
     * platform, and every platform when shareText is empty, goes straight to shareToPackage.
     */
    private void shareToOtherPlatform(BaseShareFragment.SharePlatform platform) {
        try {
            AnalyticsAgent2.logEventWithParam("ad_selfie_ar_shareplatfom", "platform", platform.getPlatform());
            if (!TextUtils.isEmpty(shareText)) {
                if ("Facebook".equals(platform.getPlatform())) {
                    ShareIntentHelper.shareToFacebook(activity, shareImagePath, shareText);
                } else if ("Instagram".equals(platform.getPlatform())) {
                    String text = shareText.replace(" ", "");
                    ToastUtils.showShort(ResourceUtils.getString(R.string.travel_ar_copy_succeed) + "\n" + text);
                    AppTools.copyToClipboard(activity, text);
                    ShareIntentHelper.shareToPackage(activity, platform.getPackageName(), shareImagePath, REQUEST_CODE_SHARE);
                } else {
                    ShareIntentHelper.shareToPackage(activity, platform.getPackageName(), shareImagePath, REQUEST_CODE_SHARE);
                }
            } else {
                ShareIntentHelper.shareToPackage(activity, platform.getPackageName(), shareImagePath, REQUEST_CODE_SHARE);
            }
            notifyShareListener(platform);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtils.showShort2(String.format(activity.getString(R.string.share_app_not_installed), platform.getPlatform()));
        }
    }

    /**
     * Reached only after a launch call returned without throwing, so the listener hears only of
     * shares handed off without an exception.
     */
    private void notifyShareListener(BaseShareFragment.SharePlatform platform){
        if (shareListener != null) {
            shareListener.onPlatformClick(platform);
        }
    }

    public void setShareListener(BaseShareFragment.OnPlatformClickListener listener) {
        shareListener = listener;
    }


    private void shareToLine(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToLine(activity, shareImagePath, REQUEST_CODE_SHARE);
            notifyShareListener(platform);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort2(String.format(activity.getString(R.string.share_app_not_installed), "Line"));
        }
    }

    /**
     * Records an impression event carrying the material's id; it reads no dialog state, so it
     * works before or after showing.
     */
    public void logMaterialImpression(ArMaterial arMaterial) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("AR素材ID", String.valueOf(arMaterial.getId()));
        AnalyticsAgent2.logEvent("ARshare_imp", params);
    }

    private void shareToEmail(BaseShareFragment.SharePlatform platform) {
        try {
            ShareIntentHelper.shareToEmail(activity, shareImagePath, REQUEST_CODE_SHARE);
            notifyShareListener(platform);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort2(String.format(activity.getString(R.string.share_app_not_installed), "Email"));
        }
    }

    /**
     * Must run before show(). It applies the watermark found by the fixed entity id to the bitmap,
     * passing the video flag through, then saves the result. It keeps the watermarked bitmap for
     * the preview and its file path for every share helper.
     */
    public void prepareShareImage(Bitmap bitmap, boolean isVideo) {
        shareBitmap = WatermarkUtils.applyWatermark(bitmap, WatermarkUtils.findEntityById(1001), true, isVideo);
        shareImagePath = BitmapBytes.saveBitmap(activity, shareBitmap);
    }


    /**
     * Binds one cell per entry of the outer platforms list and forwards taps to a single item
     * listener.
     */
    private class SharePlatformAdapter extends RecyclerView.Adapter {
        private BaseShareFragment.OnPlatformClickListener itemClickListener;

        void setItemClickListener(BaseShareFragment.OnPlatformClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return platforms.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SharePlatformViewHolder shareHolder = (SharePlatformViewHolder) holder;
            shareHolder.iconView.setImageResource(platforms.get(position).getIconRes());
            shareHolder.nameView.setText(platforms.get(position).getDisplayName());
            // The lambda captures the bind position, so the platform sent is the one at that index
            // when the cell was bound.
            shareHolder.container.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onPlatformClick(platforms.get(position));
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the list does not apply layout params from the item's
            // root.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_platform, null);
            return new SharePlatformViewHolder(view);
        }

        private class SharePlatformViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView nameView;
            private RelativeLayout container;

            SharePlatformViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iv_share_platform);
                nameView = (TextView) itemView.findViewById(R.id.tv_share_platform);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            }
        }

    }

    /**
     * Adds a right-hand gap after each cell except the one at the last adapter position; e.g. with
     * three platforms, cells 0 and 1 get the spacing and cell 2 gets 0.
     */
    class ShareItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        ShareItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = spacing;
            int pos = parent.getChildAdapterPosition(view);
            if (pos == platforms.size() - 1) {
                outRect.right = 0;
            }
        }
    }
}
