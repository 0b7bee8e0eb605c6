/*
 * Shares links, photos and videos through the installed Facebook app, using the Facebook SDK's
 * ShareDialog in native mode. handleShare picks a path by the params subtype. Each path turns the
 * params into SDK share content and ends in showShareDialog, which records the action, lazily
 * creates one CallbackManager and shows the dialog. Results come back two ways: onActivityResult
 * hands activity results to the CallbackManager, which fires shareCallback, and attach registers a
 * broadcast receiver for app-call results. Both report through notifyResult using the shared
 * action field, and release unregisters that receiver.
 */
package com.zenralor.plusone.Facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookBroadcastReceiver;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.Utility;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.zenralor.plusone.share.result.ShareError;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.plusone.framwork.platform.BasePlatform;
import com.zenralor.plusone.framwork.platform.ShareImage;
import com.zenralor.plusone.framwork.platform.ShareListener;
import com.zenralor.plusone.framwork.util.AppUtils;
import com.zenralor.plusone.framwork.util.SNSLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlatformFacebookSSOShare extends BasePlatform {

    public static final int REQUEST_CODE_LOGIN = 64206;
    public static final int REQUEST_CODE_PHOTO = 64207;
    public static final int REQUEST_CODE_LINK = 64208;
    public static final int REQUEST_CODE_VIDEO = 64209;
    public static final int REQUEST_CODE_PUBLISH = 64210;
    public static final int REQUEST_CODE_SHARE = 64211;
    public static final int REQUEST_CODE_CANCEL = 64212;
    public static final int REQUEST_CODE_LAST = 64213;
    /**
     * Returned by getRequestCodes; lists the eight REQUEST_CODE constants, with the link code
     * ahead of the photo code.
     */
    public static final int[] REQUEST_CODES = new int[]{64206, 64208, 64207, 64209, 64210, 64211, 64212, 64213};
    public static final int ACTION_SHARE_PHOTOS = 6010;
    public static final int ACTION_SHARE_LINK = 6011;
    public static final int ACTION_SHARE_VIDEO = 6012;
    /** Share actions this platform handles: photos, link, video. */
    public static final int[] SUPPORTED_TYPES = new int[]{ACTION_SHARE_PHOTOS, ACTION_SHARE_LINK, ACTION_SHARE_VIDEO};
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String APP_CALL_RESULT_ACTION = "com.facebook.platform.AppCallResultBroadcast";
    // Lowest Facebook app version code accepted for native sharing
    private static final int MIN_SSO_VERSION_CODE = 2802759;
    private static final String PUBLISH_ACTIONS_PERMISSION = "publish_actions";

    /**
     * Created on the first showShareDialog call and reused afterwards; it stays null until then,
     * so onActivityResult ignores results that arrive before any share.
     */
    private CallbackManager callbackManager;
    /**
     * Set by attach and cleared by release; it holds the context it was registered on, so release
     * can unregister through that same context.
     */
    private ShareResultReceiver receiver;
    /**
     * Action of the share most recently started by showShareDialog; shareCallback and
     * ShareResultReceiver both read it to tag results, and a later share replaces it.
     */
    private int action;
    /**
     * Receives the dialog outcome once the CallbackManager processes an activity result; each
     * branch that reports also calls reset.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {

            SNSLog.debug("Facebook dialogCallback onComplete Success! action --- " + action);
            // Stops before notifying or resetting when the platform's context is no longer valid.
            if (!isContextValid()) return;
            // Link shares report code 0 and photo shares report -1012 through ShareError.fromCode;
            // other actions, such as video, report nothing here but still reset.
            if (action == ACTION_SHARE_LINK)  notifyResult(action, ShareError.fromCode(getActivity(), 0));
            else if (action == ACTION_SHARE_PHOTOS) notifyResult(action, ShareError.fromCode(getActivity(), -1012));

            reset();

            }

            @Override
            public void onCancel() {
                notifyResult(action, ShareError.fromCode(getActivity(), -1008));
                reset();
            }

            @Override
            public void onError(FacebookException error) {
                SNSLog.debug(String.format("Facebook dialogCallback Error: %s", error.toString()));
                if (!isContextValid()) return;

                // A cancellation that arrives as an exception goes through notifyCancel instead of
                // an error result; any other exception becomes error -1011 carrying the
                // exception's text.
                if (error instanceof FacebookOperationCanceledException)
                    notifyCancel(action);
                else
                    notifyResult(action, new ShareError(-1011, error.toString()));
                reset();
        }
    };

    public PlatformFacebookSSOShare(Activity activity) {
        super(activity, R.string.share_uninstalled_facebook);
    }

    private void initCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void release() {
        // Nothing to do when attach has not run or release already ran.
        if (null == receiver) return;
        try {
            // Unregisters with the context the receiver was created with; if this throws, the
            // exception is printed and receiver stays set.
            receiver.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the Facebook app package is installed and its versionCode is at least
     * 2802759, the same threshold as MIN_SSO_VERSION_CODE; for example, 2802758 gives false.
     */
    private boolean isFacebookSsoAvailable(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Any lookup failure, including the package not being found, leaves packageInfo null
            // and yields false.
            packageInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
        } catch (Throwable ignored) {
        }

        if (packageInfo == null) {
            return false;
        } else {
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            boolean available = false;

            try {
                SNSLog.debug("facebook sso :" + versionName);
                if (versionCode >= 2802759) {
                    available = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return available;
        }
    }

    @Override
    protected void handleShare(@NonNull ShareParams params) {
        // LinkShare and FacebookShareParams extend LinkContent, and PhotoShare extends
        // PhotoContent, so they land in shareLink and sharePhotos; any other subtype does nothing.
        if (params instanceof PhotoContent) {
            sharePhotos((PhotoContent) params);

        } else if (params instanceof LinkContent) {
            shareLink((LinkContent) params);

        } else if (params instanceof VideoShare) {
            shareVideo((VideoShare) params);

        }
    }

    @Override
    public int[] getRequestCodes() {
        return REQUEST_CODES;
    }

    @Override
    protected boolean isAvailable(Context context) {
        // Requires both the base check and the version check; the version check reads the package
        // manager of getActivity() rather than the context passed in.
        return super.isAvailable(context) && isFacebookSsoAvailable(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the first share have no CallbackManager to receive them and
        // are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        // Resets state before registering a fresh ShareResultReceiver for Facebook app-call result
        // broadcasts; release is what unregisters it.
        reset();
        IntentFilter filter = new IntentFilter("com.facebook.platform.AppCallResultBroadcast");
        activity.registerReceiver(this.receiver = new ShareResultReceiver(activity), filter);
    }

    /**
     * Unlike isFacebookSsoAvailable, checks only that the Facebook package exists, with no version
     * requirement; any Throwable from the lookup counts as not installed.
     */
    public static boolean isFacebookInstalled(Context context) {
        boolean flag = false;
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
        } catch (Throwable ignored) {
        }

        if (packageInfo != null) {
            flag = true;
        }

        return flag;
    }

    private void shareLink(@NonNull LinkContent params) {
        String hashtag = "";
        if (!TextUtils.isEmpty(params.hashtag)) {
            // A non-empty hashtag is prefixed with three newlines, so "#fun" becomes "\n\n\n#fun";
            // an empty one stays an empty string, which is still passed to ShareHashtag.
            hashtag = "\n\n\n" + params.hashtag;
        }

        // linkUrl is parsed with Uri.parse; LinkContent.isValid requires it to be non-empty.
        ShareContent content = (new ShareLinkContent.Builder()).setContentUrl(Uri.parse(params.linkUrl)).setQuote(params.quote).setShareHashtag((new ShareHashtag.Builder()).setHashtag(hashtag).build()).build();
        this.showShareDialog(content, params.getAction(), params.listener);
    }

    private void sharePhotos(@NonNull PhotoContent params) {
        List<ShareImage> images = params.photos;
        ArrayList<SharePhoto> photos = new ArrayList<>();

        // Copies both the bitmap and the imageUri of each ShareImage into one SharePhoto, keeping
        // list order.
        for (ShareImage image : images) {
            photos.add((new SharePhoto.Builder())
                    .setBitmap(image.bitmap)
                    .setImageUrl(image.imageUri)
                    .build());
        }

        String hashtag = "";
        // The caption is not sent as plain text: like the link hashtag, it goes into the
        // ShareHashtag after three newlines.
        if (!TextUtils.isEmpty(params.caption)) {
            hashtag = "\n\n\n" + params.caption;
        }

        ShareContent content = (new SharePhotoContent.Builder()).addPhotos(photos).setShareHashtag((new ShareHashtag.Builder()).setHashtag(hashtag).build()).build();
        this.showShareDialog(content, params.getAction(), params.listener);
    }

    private void shareVideo(@NonNull VideoShare params) {
        String hashtag = "";
        if (!TextUtils.isEmpty(params.hashtag)) {
            hashtag = "\n\n\n" + params.hashtag;
        }

        SharePhoto previewPhoto = null;
        // The preview photo is optional; without one, null is passed to setPreviewPhoto.
        if (params.photo != null) {
            previewPhoto = (new SharePhoto.Builder()).setBitmap(params.photo.bitmap).setImageUrl(params.photo.imageUri).build();
        }

        // Only the local URI is used for the video; VideoShare.isValid accepts only file and
        // content URIs.
        ShareVideo video = (new ShareVideo.Builder()).setLocalUrl(params.localUri).build();
        ShareVideoContent content = (new ShareVideoContent.Builder())
                .setVideo(video)
                .setContentTitle(params.title)
                .setContentDescription(params.description)
                .setPreviewPhoto(previewPhoto).setShareHashtag((new ShareHashtag.Builder())
                        .setHashtag(hashtag)
                        .build()).build();
        this.showShareDialog(content, params.getAction(), params.listener);
    }

    private void showShareDialog(@NonNull ShareContent shareContent, int shareAction, ShareListener listener) {
        // Stored before the dialog shows because the callbacks that report the outcome read this
        // field, not the parameter.
        this.action = shareAction;
        // One CallbackManager serves every dialog; each call registers shareCallback on a new
        // ShareDialog.
        if (this.callbackManager == null) {
            this.initCallbackManager();
        }

        ShareDialog dialog = new ShareDialog(this.getActivity());
        dialog.registerCallback(this.callbackManager, this.shareCallback);
        // The listener always receives code -1001 before the dialog is attempted; a dialog that
        // cannot show the content adds a second notification with -1006.
        this.notifyResultWithListener(shareAction, new ShareError(-1001, ""), listener);
        // NATIVE mode asks the SDK to use the installed Facebook app rather than a web dialog.
        if (dialog.canShow(shareContent)) {
            dialog.show(shareContent, ShareDialog.Mode.NATIVE);
        } else {
            this.notifyResultWithListener(shareAction, new ShareError(-1006, ""), listener);
        }

    }


    /**
     * Link params; shareLink reads linkUrl, quote and hashtag, while the deprecated image, title
     * and description fields are not read by shareLink.
     */
    @Deprecated
    public static class LinkContent<TParams extends LinkContent, TBuilder extends ShareParams.ParamsBuilder> extends SharedContent<TParams, TBuilder> {
        @Deprecated
        public String deprecatedImageUrl;
        @Deprecated
        public String deprecatedTitle;
        @Deprecated
        public String linkUrl;
        @Deprecated
        public String deprecatedDescription;
        protected String quote;
        protected String hashtag;

        @Deprecated
        public LinkContent() {
        }

        @Override
        protected boolean isValid() {
            return !TextUtils.isEmpty(this.linkUrl);
        }

        @Override
        protected int getAction() {
            return PlatformFacebookSSOShare.ACTION_SHARE_LINK;
        }
    }

    /**
     * Photo params; sharePhotos reads only the photos list, and the deprecated bitmap fields reach
     * it only through prepare.
     */
    @Deprecated
    public static class PhotoContent<TParams extends PhotoContent, TBuilder extends ShareParams.ParamsBuilder> extends SharedContent<TParams, TBuilder> {

        /**
         * Final and created in the constructor, so it is never null; builders and prepare append
         * to it.
         */
        final List<ShareImage> photos;
        @Deprecated
        public Bitmap bitmap;
        @Deprecated
        public ArrayList<Bitmap> bitmaps;
        protected String caption;

        @Deprecated
        public PhotoContent() {
            this.photos = new ArrayList<>();
        }

        /**
         * Skips a null or empty list, and addPhoto skips each null element, so [a, null, b] adds a
         * and b.
         */
        public void addPhotos2(List<ShareImage> images) {
            if (images != null && !images.isEmpty()) {
                Iterator<ShareImage> iterator = images.iterator();

                while (iterator.hasNext()) {
                    ShareImage image = iterator.next();

                    addPhoto(image);
                }

            }
        }

        public void addPhoto(ShareImage image) {
            if (image == null) {
                return;
            }
            photos.add(image);
        }

        @Override
        protected boolean isValid() {
            // Valid once at least one photo is in the list.
            return AppUtils.isNotEmpty(this.photos);
        }

        @Override
        protected void prepare() {
            super.prepare();
            // Recycled bitmaps are skipped because their pixels are no longer usable.
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.photos.add(new ShareImage(this.bitmap));
            }

            if (this.bitmaps != null && !this.bitmaps.isEmpty()) {
                Iterator<Bitmap> iterator = this.bitmaps.iterator();

                while (iterator.hasNext()) {
                    Bitmap item = iterator.next();
                    if (item != null && !item.isRecycled()) {
                        this.photos.add(new ShareImage(item));
                    }
                }
            }

            // Clearing both fields means a second prepare adds nothing more, so the same bitmaps
            // are not appended twice.
            this.bitmap = null;
            this.bitmaps = null;
        }

        @Override
        protected int getAction() {
            return PlatformFacebookSSOShare.ACTION_SHARE_PHOTOS;
        }
    }

    /**
     * Link params built through LinkShare.Builder, which requires the URL up front and sets quote
     * and hashtag.
     */
    public static final class LinkShare extends LinkContent<LinkShare, LinkShare.Builder> {

        public static class Builder extends ShareParams.ParamsBuilder<LinkShare, LinkShare.Builder> {
            Builder(LinkShare params) {
                super(params);
            }

            public Builder(@NonNull String linkUrl) {
                super(new LinkShare());
                ((LinkShare) this.params).linkUrl = linkUrl;
            }

            public LinkShare.Builder setHashtag2(String hashtag) {
                ((LinkShare) this.params).hashtag = hashtag;
                return this;
            }

            public LinkShare.Builder setQuote2(String quote) {
                ((LinkShare) this.params).quote = quote;
                return this;
            }
        }

        @Override
        public Builder toBuilder() {
            return new Builder(this);
        }
    }

    /**
     * Link share with a text and an extra text; both go into the quote (text, then the extra text
     * on a new line). imagePath is kept for the caller: a link share carries no image.
     */
    public static final class FacebookShareParams extends LinkContent<FacebookShareParams, FacebookShareParams.Builder> {
        public String imagePath;
        String text;
        String extraText;

        /**
         * Combines text and extraText into the quote. Text "Hi" with extraText "Go" gives
         * "Hi\nGo", and extraText alone gives "Go"; a quote already set is left unchanged.
         */
        @Override
        protected void prepare() {
            // Runs SharedContent.prepare first, since LinkContent does not override prepare.
            super.prepare();
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(text)) {
                sb.append(text);
            }
            if (!TextUtils.isEmpty(extraText)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(extraText);
            }
            if (TextUtils.isEmpty(this.quote) && sb.length() > 0) {
                this.quote = sb.toString();
            }
        }

        @Override
        public Builder toBuilder() {
            return new Builder(this);
        }

        public static class Builder extends ShareParams.ParamsBuilder<FacebookShareParams, FacebookShareParams.Builder> {
            Builder(FacebookShareParams params) {
                super(params);
            }

            public Builder(@NonNull String linkUrl) {
                super(new FacebookShareParams());
                ((FacebookShareParams) this.params).linkUrl = linkUrl;
            }

            public Builder setText(String text) {
                ((FacebookShareParams) this.params).text = text;
                return this;
            }

            public Builder setExtraText(String extraText) {
                ((FacebookShareParams) this.params).extraText = extraText;
                return this;
            }

            public Builder setHashtag(String hashtag) {
                ((FacebookShareParams) this.params).hashtag = hashtag;
                return this;
            }
        }
    }

    public static final class PhotoShare extends PhotoContent<PhotoShare, PhotoShare.Builder> {


        public static class Builder extends ShareParams.ParamsBuilder<PhotoShare, PhotoShare.Builder> {

            Builder(PhotoShare params) {
                super(params);
            }

            /**
             * The first image passes through addPhoto, so a builder always starts with one list
             * entry.
             */
            public Builder(@NonNull ShareImage image) {
                super(new PhotoShare());
                this.addPhoto(image);
            }

            public Builder addPhoto(Uri uri) {
                this.addPhoto(new ShareImage(uri));
                return this;
            }

            public Builder addPhoto(ShareImage image) {
                ((PhotoShare) this.params).photos.add(image);
                return this;
            }

            public Builder setCaption(String caption) {
                ((PhotoShare) this.params).caption = caption;
                return this;
            }
        }

        @Override
        public Builder toBuilder() {
            return new Builder(this);
        }
    }

    /**
     * Base for link and photo params; it disables login and, during prepare, maps the deprecated
     * text and flag onto tips and showTips.
     */
    private static abstract class SharedContent<TParams extends PlatformFacebookSSOShare.SharedContent, TBuilder extends ShareParams.ParamsBuilder> extends ShareParams<TParams, TBuilder> {
        @Deprecated
        public String deprecatedText;
        @Deprecated
        public boolean deprecatedFlag = true;

        public SharedContent() {
            this.needLogin = false;
        }

        @Override
        protected void prepare() {
            // deprecatedText fills tips only when tips is empty, so a tip that was set explicitly
            // wins.
            if (!TextUtils.isEmpty(this.deprecatedText) && TextUtils.isEmpty(this.tips)) {
                this.tips = this.deprecatedText;
            }

            // deprecatedFlag defaults to true; only setting it to false turns tips off, and true
            // never turns them back on.
            if (!this.deprecatedFlag) {
                this.showTips = false;
            }

        }

        @Override
        public ShareParams.ParamsBuilder<TParams, TBuilder> toBuilder() {
            // Returns null; LinkShare, FacebookShareParams and PhotoShare override it with their
            // own builders.
            return null;
        }
    }

    /**
     * Video params; the private constructor means instances come only from VideoShare.Builder.
     */
    public static final class VideoShare extends ShareParams<VideoShare, VideoShare.Builder> {

        private ShareImage photo;
        private Uri localUri;
        protected String hashtag;
        private String title;

        private VideoShare() {
            this.needLogin = false;
        }

        @Override
        public VideoShare.Builder toBuilder() {
            return new VideoShare.Builder(this);
        }

        @Override
        protected boolean isValid() {
            // Valid only when localUri is a file or content URI, as checked by the Facebook SDK
            // Utility helpers.
            return Utility.isFileUri(this.localUri) || Utility.isContentUri(this.localUri);
        }

        @Override
        protected int getAction() {
            return PlatformFacebookSSOShare.ACTION_SHARE_VIDEO;
        }

        public static class Builder extends ShareParams.ParamsBuilder<VideoShare, VideoShare.Builder> {

            Builder(VideoShare params) {
                super(params);
            }

            public Builder(@NonNull Uri localUri) {
                super(new VideoShare());
                ((VideoShare) this.params).localUri = localUri;
            }

            public VideoShare.Builder setPhoto(ShareImage photo) {
                ((VideoShare) this.params).photo = photo;
                return this;
            }

            public VideoShare.Builder setHashtag3(String hashtag) {
                ((VideoShare) this.params).hashtag = hashtag;
                return this;
            }

            public VideoShare.Builder setDescription(String description) {
                ((VideoShare) this.params).description = description;
                return this;
            }

            public VideoShare.Builder setTitle(String title) {
                ((VideoShare) this.params).title = title;
                return this;
            }
        }
    }

    /**
     * Listens for the Facebook app-call result broadcast registered in attach; as an inner class,
     * it reports through the outer platform using the current action.
     */
    class ShareResultReceiver extends FacebookBroadcastReceiver {
        private final Context context;

        private ShareResultReceiver(Context context) {
            this.context = context;
        }

        protected void onFailedAppCall(String callId, String actionName, Bundle extras) {
            // The error type is only logged; the result always carries -1011 with the share_fail
            // string.
            String errorType = extras.getString("com.facebook.platform.status.ERROR_TYPE");
            SNSLog.debug("Facebook: Photo uploaded by call " + callId + " failed. errorType:" + errorType);
            if (isContextValid()) {
                notifyResult(action, new ShareError(-1011, getActivity().getString(R.string.share_fail)));
            }

        }

        /**
         * A successful app call reports code 0 for whatever action is current, whether link, photo
         * or video.
         */
        protected void onSuccessfulAppCall(String callId, String actionName, Bundle extras) {
            SNSLog.debug("Facebook: Photo uploaded by call " + callId + " succeeded.");
            if (isContextValid()) {
                notifyResult(action, ShareError.fromCode(getActivity(), 0));
            }

        }
    }
}
