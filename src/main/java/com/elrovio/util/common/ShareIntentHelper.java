package com.elrovio.util.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.elrovio.util.AppLaunchUtils;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity;

import java.io.File;

/**
 * Builds and starts the system share intents: a picture or video to one app (by package), to
 * WeChat friends or moments, LINE, KakaoTalk, e-mail, or the system chooser. Files go out as
 * content:// uris of the app's file provider.
 */
public class ShareIntentHelper {

    private static final String IMAGE_TYPE = "image/*";
    private static final String VIDEO_TYPE = "video/*";
    private static final String WECHAT = "com.tencent.mm";
    private static final String WECHAT_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_MOMENTS_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String LINE = "jp.naver.line.android";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String KAKAO = "com.kakao.talk";

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A content:// uri for the file through the app's file provider; a file:// uri when the
     * provider does not cover the path.
     */
    public static Uri getFileUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, AppLaunchUtils.FILE_PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri getShareUri(Context context, String path) {
        return getFileUri(context, path);
    }

    public static Uri getUriForPath(Context context, String path) {
        return getFileUri(context, path);
    }

    private static Intent streamIntent(Context context, String packageName, Uri uri, String type, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Starts the intent (for a result when requestCode is 0 or more). A target app that is not
     * installed surfaces as ActivityNotFoundException, which callers turn into a message.
     */
    private static boolean start(Context context, Intent intent, int requestCode) {
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    public static boolean shareImage(Context context, String packageName, String imagePath) {
        return start(context, streamIntent(context, packageName, getFileUri(context, imagePath), IMAGE_TYPE, null), -1);
    }

    public static boolean shareImageUri(Context context, String packageName, Uri uri) {
        return start(context, streamIntent(context, packageName, uri, IMAGE_TYPE, null), -1);
    }

    public static boolean shareVideo(Context context, String packageName, String videoPath) {
        return start(context, streamIntent(context, packageName, getFileUri(context, videoPath), VIDEO_TYPE, null), -1);
    }

    public static boolean shareVideoUri(Context context, String packageName, Uri uri) {
        return start(context, streamIntent(context, packageName, uri, VIDEO_TYPE, null), -1);
    }

    /**
     * Shares the picture to the app with that package, or through the system chooser when the
     * package is empty.
     */
    public static boolean startShare(Context context, String packageName, String path) {
        if (TextUtils.isEmpty(packageName)) {
            Intent chooser = Intent.createChooser(streamIntent(context, null, getFileUri(context, path), IMAGE_TYPE, null), null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return start(context, chooser, -1);
        }
        return shareImage(context, packageName, path);
    }

    public static boolean shareToPackage(Activity activity, String packageName, String path) {
        return shareToPackage(activity, packageName, path, -1);
    }

    public static boolean shareToPackage(Activity activity, String packageName, String path, int requestCode) {
        return start(activity, streamIntent(activity, packageName, getFileUri(activity, path), IMAGE_TYPE, null), requestCode);
    }

    /**
     * Shares the picture with a text to the app; appName only names it.
     */
    public static boolean shareToPackage(Activity activity, String packageName, String appName, String path, String text) {
        return start(activity, streamIntent(activity, packageName, getFileUri(activity, path), IMAGE_TYPE, text), -1);
    }

    public static boolean shareToFacebook(Activity activity, String imagePath, String text) {
        return start(activity, streamIntent(activity, FACEBOOK, getFileUri(activity, imagePath), IMAGE_TYPE, text), -1);
    }

    public static boolean shareToFacebookWithHashTag(Activity activity, String imagePath, String hashTag) {
        return shareToFacebook(activity, imagePath, hashTag);
    }

    public static boolean shareToLine(Activity activity, String path) {
        return shareToLine(activity, path, -1);
    }

    public static boolean shareToLine(Activity activity, String path, int requestCode) {
        return start(activity, streamIntent(activity, LINE, getFileUri(activity, path), IMAGE_TYPE, null), requestCode);
    }

    private static boolean shareToWeChatUi(Activity activity, String path, String ui, int requestCode) {
        Intent intent = streamIntent(activity, null, getFileUri(activity, path), IMAGE_TYPE, null);
        intent.setComponent(new ComponentName(WECHAT, ui));
        return start(activity, intent, requestCode);
    }

    public static boolean shareToWeChat(Activity activity, String path) {
        return shareToWeChatUi(activity, path, WECHAT_FRIEND_UI, -1);
    }

    public static boolean shareToWeChatMoments(Activity activity, String path) {
        return shareToWeChatUi(activity, path, WECHAT_MOMENTS_UI, -1);
    }

    public static boolean shareViaWeChat(Activity activity, String path, int requestCode) {
        return shareToWeChatUi(activity, path, WECHAT_FRIEND_UI, requestCode);
    }

    public static boolean shareViaWeChatMoments(Activity activity, String path, int requestCode) {
        return shareToWeChatUi(activity, path, WECHAT_MOMENTS_UI, requestCode);
    }

    public static boolean shareToEmail(Activity activity, String path) {
        return shareToEmail(activity, path, -1);
    }

    /**
     * Opens an e-mail draft with the picture attached.
     */
    public static boolean shareToEmail(Activity activity, String path, int requestCode) {
        Intent intent = streamIntent(activity, null, getFileUri(activity, path), "message/rfc822", null);
        return start(activity, Intent.createChooser(intent, null), requestCode);
    }

    public static boolean sendEmail(Activity activity, String path) {
        return shareToEmail(activity, path, -1);
    }

    public static boolean shareKakaoLink(Activity activity, String link) {
        return start(activity, streamIntent(activity, KAKAO, null, "text/plain", link), -1);
    }

    /**
     * Sends the picture with title, text and link to KakaoTalk.
     */
    public static boolean shareKakaoFeed(Activity activity, String link, String title, String text, String imagePath) {
        StringBuilder message = new StringBuilder();
        for (String part : new String[]{title, text, link}) {
            if (!TextUtils.isEmpty(part)) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(part);
            }
        }
        return start(activity, streamIntent(activity, KAKAO, getFileUri(activity, imagePath), IMAGE_TYPE, message.toString()), -1);
    }

    /**
     * Shares the saved picture to the platform a web page asked for, with the page's text and
     * link; nothing happens when the entity asks for no share.
     */
    public static boolean shareWebEntity(Activity activity, WebEntity entity, String path) {
        if (!WebEntity.needShare(entity)) {
            return false;
        }
        String text = !TextUtils.isEmpty(entity.getCopyWriting()) ? entity.getCopyWriting() : entity.getText();
        if (!TextUtils.isEmpty(entity.getLink())) {
            text = TextUtils.isEmpty(text) ? entity.getLink() : text + "\n" + entity.getLink();
        }
        return start(activity, streamIntent(activity, entity.getPlatformPackage(), getFileUri(activity, path), IMAGE_TYPE, text), -1);
    }

    public static boolean share(Activity activity, WebEntity entity, String path) {
        return shareWebEntity(activity, entity, path);
    }
}
