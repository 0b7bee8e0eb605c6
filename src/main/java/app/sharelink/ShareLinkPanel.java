/*
 * Drives a share panel that shows one of three areas at a time: share options, upload progress, or
 * a copy-link button. Tapping the single-share button checks the network and calls uploadImages.
 * uploadImages starts the upload in a submitted task through the ShareLinkUploader singleton and
 * registers a callback. That callback's progress, failure and success events update the bar, show
 * a retry dialog, store the link and log analytics. Visibility changes made from the upload path
 * are posted to the main handler. The cancel and failure dialogs stop the uploader and notify the
 * cancel listener, while the no-Wi-Fi dialog starts the upload.
 */
package app.sharelink;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.common.ClickUtils;
import com.elrovio.util.download.TimedTask;
import com.elrovio.widget.AutoFitTextView;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.library.util.net.NetUtils;

import app.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 分享链接面板，用于处理分享链接，生成，复制分享链接，处理分享链接上传逻辑，更新上传进度
 */
public class ShareLinkPanel implements View.OnClickListener {

    /**
     * Set only by a successful upload; until then a copy-link tap does nothing.
     */
    private String shareLink;
    private Context context;
    /**
     * True once the single-share button is tapped and cleared by showSharePanel; it decides which
     * analytics event an upload outcome logs.
     */
    private boolean singleShare;
    /**
     * Defaults to 0, which matches no PageSource constant, so sourceName yields an empty string
     * until setPageSource is called.
     */
    private int pageSource;

    private CopyListener copyListener;
    private CancelListener cancelListener;
    private ProgressBar progressBar;
    private TextView percentText;
    private ImageProvider imageProvider;
    private ConstraintLayout shareContainer;
    private ConstraintLayout loadingContainer;
    private TextView copyLinkText;

    /**
     * The view must contain every id looked up here, and the panel registers itself as the click
     * listener for the three buttons handled in onClick.
     */
    public ShareLinkPanel(View view, boolean resetUi) {
        this.context = view.getContext();
        this.progressBar = view.findViewById(R.id.process_progress);
        this.percentText = view.findViewById(R.id.progress_percent);
        this.copyLinkText = view.findViewById(R.id.copy_link);
        AutoFitTextView prompt = view.findViewById(R.id.process_prompt);
        this.shareContainer = view.findViewById(R.id.share_container);
        this.loadingContainer = view.findViewById(R.id.loading_container);
        prompt.setText(context.getString(R.string.share_link_prompt1)
                + "\n" + context.getString(R.string.share_link_prompt2)
                + "\n" + context.getString(R.string.share_link_prompt3));

        // Applying the initial state also clears singleShare and resets progress to 0%.
        showSharePanel(resetUi);
        view.findViewById(R.id.share_this).setOnClickListener(this);
        view.findViewById(R.id.share_more).setOnClickListener(this);
        copyLinkText.setOnClickListener(this);
    }

    private void showLinkState() {
        // Posted to the main handler because this runs from the upload success callback rather
        // than from a view event.
        MainThreadHelper.getMainHandler().post(() -> {
            shareContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);
            copyLinkText.setVisibility(View.VISIBLE);
        });

    }

    /**
     * @desc 显示上传失败的对话框
     */
    private void showUploadFailed() {
        // Without a live Activity no dialog is shown and the upload is cancelled outright; the
        // cancel listener is not notified in that branch.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ConfirmDialog.show6(
                    context.getString(R.string.uplaod_image_fial),
                    context.getString(R.string.retry),
                    confirmDialog -> {
                        ShareLinkUploader.getInstance().retry();
                        confirmDialog.dismiss();
                    },
                    context.getString(com.renvozo.shortcut.R.string.cancel),
                    confirmDialog -> {
                        // Cancelling stops the uploader first and then informs the cancel
                        // listener, if one is set.
                        ShareLinkUploader.getInstance().cancel();
                        if (cancelListener != null) {
                            cancelListener.onCancelled();
                        }
                        confirmDialog.dismiss();
                    });
        } else {
            ShareLinkUploader.getInstance().cancel();
        }
    }

    private void showLoading() {
        // Called from inside the submitted upload task once startUpload accepts the paths, hence
        // the post to the main handler.
        MainThreadHelper.getMainHandler().post(() -> {
            shareContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
            copyLinkText.setVisibility(View.GONE);
        });
    }

    /**
     * @desc 没有Wifi 对话框
     */
    private void showNoWifiDialog() {
        // Confirming uploads over the current non-Wi-Fi connection with the provider's paths; the
        // cancel button has no handler, so nothing is uploaded.
        ConfirmDialog.show8(context.getString(R.string.no_wifi_use_local),
                context.getString(R.string.ok),confirmDialog -> {
                    if (imageProvider != null && imageProvider.getImagePaths() != null) {
                        uploadImages(imageProvider.getImagePaths());
                    }
                    confirmDialog.dismiss();
                },
                context.getString(com.renvozo.shortcut.R.string.cancel));
    }

    /**
     * @Desc 取消上传图片对话框
     */
    private void showCancelDialog() {
        // The wait button has a null handler and leaves the upload running; only the cancel button
        // stops it, logs a failed share and notifies the listener.
        ConfirmDialog.show6(
                context.getString(R.string.do_you_want_cancel),
                context.getString(R.string.wait),
                null,
                context.getString(R.string.cancel_to_upload),
                confirmDialog -> {
                    ShareLinkUploader.getInstance().cancel();
                    if (singleShare) {
                        logSingleShare(pageSource, false);
                    } else {
                        // The image count is read from the uploader at cancel time, since no
                        // callback count is available here.
                        logChoosePageShare(pageSource, false, ShareLinkUploader.getInstance().getTotalCount());
                    }
                    if (cancelListener != null) {
                        cancelListener.onCancelled();
                    }
                    confirmDialog.dismiss();
                });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped, so one press cannot start two uploads or copy twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_this:
                // Set before the network check so that an upload started later from the no-Wi-Fi
                // dialog is still logged as a single share.
                singleShare = true;
                // Wi-Fi uploads at once, no network shows an error dialog, and any other
                // connection asks first through the no-Wi-Fi dialog.
                if (NetUtils.isWifiEnable(context.getApplicationContext())) {
                    if (imageProvider != null && imageProvider.getImagePaths() != null) {
                        uploadImages(imageProvider.getImagePaths());
                    }
                } else if (!NetUtils.isNetEnable(context.getApplicationContext())) {
                    ConfirmDialog.showNetworkErrorDialog(context);
                } else if (NetUtils.isNetEnable(context.getApplicationContext())) {
                    showNoWifiDialog();
                }
                break;
            case R.id.share_more:
                if (imageProvider != null) {
                    imageProvider.onShareMore();
                }
                // Logged even when no image provider is set.
                logMultiShare(pageSource);
                break;
            case R.id.copy_link:
                // Copying needs both a link from a successful upload and a copy listener; if
                // either is missing, the tap does nothing.
                if (shareLink != null && copyListener != null) {
                    copyToClipboard(shareLink);
                    logCopyLink(pageSource);
                    copyListener.onCopied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param i 上传进度值
     * @desc 更新上传进度
     */
    private void updateProgress(final int i) {
        // Shows the value on the bar and as a label; for example, 42 sets the bar to 42 and the
        // text to 42%.
        MainThreadHelper.getMainHandler().post(() -> {
            progressBar.setProgress(i);
            percentText.setText(i + "%");
        });
    }

    public void setPageSource(@PageSource int pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * True only after a successful upload switched to the link state and until showSharePanel
     * hides it again.
     */
    public boolean isCopyLinkVisible() {
        return copyLinkText.getVisibility() == View.VISIBLE;
    }

    private void logMultiShare(@PageSource int pageSource) {
        AnalyticsAgent2.logEventWithParam("HDshare_multipleshare", "来源", sourceName(pageSource));
    }

    /**
     * @param resetUi true 显示分享选项，false 显示上传中状态
     * @desc 显示默认分享面板
     */
    public void showSharePanel(boolean resetUi) {
        if (resetUi) {
            shareContainer.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.GONE);
            copyLinkText.setVisibility(View.GONE);
        } else {
            copyLinkText.setVisibility(View.GONE);
            shareContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
        }
        // Every call clears the single-share flag and zeroes progress, so the next upload on a
        // reused panel starts from 0%.
        singleShare = false;
        progressBar.setProgress(0);
        percentText.setText("0%");
    }

    /**
     * Reads the shared uploader singleton, not state kept by this panel.
     */
    public boolean hasPendingImages() {
        return ShareLinkUploader.getInstance().hasPendingImages();
    }

    private void logCopyLink(@PageSource int pageSource) {
        AnalyticsAgent2.logEventWithParam("HDshare_copylink", "来源", sourceName(pageSource));
    }

    /**
     * @param paths 图片路径列表
     * @desc 上传图片
     */
    public void uploadImages(List<String> paths) {
        // startUpload runs inside the task; only when it returns true does the panel switch to
        // loading and register its callback, so a rejected start leaves the UI unchanged.
        TaskExecutor.submitFast(new TimedTask("SHARE-LINK-REQUEST") {
            @Override
            public void execute() {
                if (ShareLinkUploader.getInstance().startUpload(paths)) {
                    showLoading();
                    ShareLinkUploader.getInstance().setCallback(new ShareLinkUploader.ShareUploadCallback() {
                        @Override
                        public void onProgress2(int progress) {
                            updateProgress(progress);
                        }

                        @Override
                        public void onFailure(int totalCount) {
                            // singleShare is read when the result arrives, so a showSharePanel
                            // call in between changes which event is logged.
                            if (singleShare) {
                                logSingleShare(pageSource, false);
                            } else {
                                logChoosePageShare(pageSource, false, totalCount);
                            }
                            // Logging runs on the callback's thread; only the dialog is posted to
                            // the main thread.
                            MainThreadHelper.getMainHandler().post(ShareLinkPanel.this::showUploadFailed);
                        }

                        @Override
                        public void onSuccess(String shareLink, int totalCount) {
                            // This stored link is what a later copy-link tap puts on the
                            // clipboard.
                            ShareLinkPanel.this.shareLink = shareLink;
                            showLinkState();
                            if (singleShare) {
                                logSingleShare(pageSource, true);
                            } else {
                                logChoosePageShare(pageSource, true, totalCount);
                            }
                        }
                    });
                }

            }
        });
    }

    public void requestCancel() {
        showCancelDialog();
    }

    /**
     * @param shareLink 分享链接
     * @desc 复制分享链接到剪切板
     */
    public void copyToClipboard(String shareLink) {
        // The link is stored as a URI clip, and the success toast appears only when the clipboard
        // service is available.
        ClipboardManager myClipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        Uri parsedUri = Uri.parse(shareLink);
        ClipData theClip = ClipData.newUri(context.getContentResolver(), "copy from demo",
                parsedUri);
        if (myClipboard != null) {
            myClipboard.setPrimaryClip(theClip);
            ToastUtils.showShort2(context.getString(R.string.copy_link_success));
        }
    }


    /**
     * Plain int constants used through the annotation on parameters; sourceName maps 1 to 4 to
     * page names and returns an empty string for SOURCE_FIFTH, SOURCE_NONE and any other value.
     */
    public @interface PageSource {
        int SOURCE_NONE = -1;
        int SOURCE_FIRST = 1;
        int SOURCE_SECOND = 2;
        int SOURCE_THIRD = 3;
        int SOURCE_FOURTH = 4;
        int SOURCE_FIFTH = 5;
    }

    public void setImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCopyListener(CopyListener copyListener) {
        this.copyListener = copyListener;
    }

    /**
     * Records the source name and a yes or no upload flag; for example, a failed single share from
     * SOURCE_SECOND logs that page's name with the no value.
     */
    private void logSingleShare(@PageSource int pageSource, boolean success) {
        Map<String, String> map = new HashMap<>(4);
        map.put("来源", sourceName(pageSource));
        map.put("是否上传成功", success ? "是" : "否");
        AnalyticsAgent2.logEvent("HDshare_singleshare", map);
    }

    /**
     * Adds the image count as text; for example, 3 images logs the string 3 alongside the source
     * and success flag.
     */
    private void logChoosePageShare(@PageSource int pageSource, boolean success, int count) {
        Map<String, String> map = new HashMap<>(8);
        map.put("来源", sourceName(pageSource));
        map.put("是否上传成功", success ? "是" : "否");
        map.put("分享张数", String.valueOf(count));
        AnalyticsAgent2.logEvent("HDshare_choosepage_share", map);
    }

    private String sourceName(@PageSource int pageSource) {
        // The empty default is what every unmapped source logs.
        String name = "";
        switch (pageSource) {
            case PageSource.SOURCE_FIRST:
                name = "人像美颜相册页";
                break;
            case PageSource.SOURCE_SECOND:
                name = "大图预览页";
                break;
            case PageSource.SOURCE_THIRD:
                name = "美颜保存分享页";
                break;
            case PageSource.SOURCE_FOURTH:
                name = "自拍保存分享页";
                break;
            case PageSource.SOURCE_FIFTH:
                name = "";
                break;
            case PageSource.SOURCE_NONE:
            default:
                break;
        }
        return name;
    }


    /**
     * Supplies images for single share; a null path list skips the upload, and onShareMore is
     * invoked on the multi-share tap.
     */
    public interface ImageProvider {
        /**
         * @desc 多图分享
         */
        void onShareMore();

        /**
         * @return 返回待上传图片的路径
         */
        List<String> getImagePaths();
    }

    /**
     * Called after each accepted copy-link tap, once the clipboard write has been attempted.
     */
    public interface CopyListener {
        void onCopied();
    }

    /**
     * Called when the user cancels from either the cancel dialog or the upload failure dialog.
     */
    public interface CancelListener {
        void onCancelled();
    }
}
