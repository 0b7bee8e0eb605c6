/*
 * Drives Facebook login, logout, profile lookup and photo, video and link sharing for one Activity
 * through the Facebook SDK. handleShare stores the request in pendingParams and routes it by its
 * params subclass. A share needs a stored account; without one, loginAndShare starts a
 * publish-permission login whose success fetches the profile and then resumes the pending share.
 * Login and profile callbacks are wrapped in CancelableCallback and kept in pendingCallbacks under
 * 65537, so a newer request, cancelRequest or logout can silence the older one. SDK results arrive
 * only after the host forwards onActivityResult to the lazily created CallbackManager, and all
 * share outcomes go through one reused ShareResultCallback, which also saves the time used by the
 * one-hour interval check.
 */
package com.zenralor.plusone.Facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.WebDialog;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.renvozo.library.util.bitmap.BitmapUtils;
import app.toast.ToastUtils;
import com.zenralor.plusone.Facebook.model.FacebookShareInfo;
import com.zenralor.plusone.Facebook.store.FacebookStore;
import com.zenralor.plusone.share.result.ShareError;
import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.zenralor.plusone.core.tips.AuthorizeTips;
import com.zenralor.plusone.framwork.platform.PlatformBase;
import com.zenralor.plusone.framwork.platform.ResultListener;
import com.zenralor.plusone.framwork.util.AppUtils;
import com.zenralor.plusone.framwork.util.SNSLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * 功能简述:Facebook平台类，主要实现Facebook登录，注销，分享功能
 */
public class PlatformFacebook extends PlatformBase {

    /**------------------params-----------------*/

    /**
     * 登陆参数
     */
    public static class LoginParams extends ShareParams {

        /**
         * 登陆失败时是否显示toast
         */
        boolean showToast = true;

        String errorMessage;

        /**
         * 父类抽象方法，获取requestCode
         *
         * @return
         */
        @Override
        public int getRequestCode() {
            // The listener of a login request is notified under this code by shareWithInterval.
            return TYPE_LOGIN;
        }
    }

    /**
     * 注销参数
     */
    public static class LogoutParams extends ShareParams {
        /**
         * 失败时是否显示注销失败提示信息 注销弹出一个是否注销对话框
         */
        boolean dialogFlag = true;

        /**
         * 父类抽象方法，唯一标识
         *
         * @return
         */
        @Override
        public int getRequestCode() {
            return TYPE_LOGOUT;
        }
    }

    /**
     * 分享图片参数
     */
    public static class PhotoShareParams extends ShareParams {

        /** Path of the image to share. */
        public String imagePath;

        /**
         * retryPendingShare copies this into the platform's errorMessage, which later
         * checkAppInstalled calls show when the Facebook app is missing; if it is empty, the
         * uninstalled string is used instead.
         */
        String errorMessage;

        boolean showToast = true;

        /**
         * Placed after three newlines in the photo's share hashtag; an empty value gives an empty
         * hashtag.
         */
        public String hashtag;

        /**
         * 父类抽象方法，唯一标识
         *
         * @return
         */
        @Override
        public int getRequestCode() {
            return TYPE_SHARE_PHOTO;
        }
    }

    public static class AccountParams extends ShareParams {

        boolean showToast = true;

        String errorMessage;

        /**
         * 父类抽象方法，唯一标识
         *
         * @return
         */
        @Override
        public int getRequestCode() {
            return TYPE_ACCOUNT;
        }
    }

    /**
     * 分享视频参数
     */
    public static class VideoShareParams extends ShareParams {

        /**
         * Turned into a file Uri by shareVideo, and must be non-null because it is passed to new
         * File.
         */
        public String videoPath;

        boolean showToast = true;

        /**
         * Handled the same way as PhotoShareParams.hashtag.
         */
        public String hashtag;

        /**
         * Copied into the platform's errorMessage by retryPendingShare before the video share
         * starts.
         */
        public String errorMessage;

        /**
         * 父类抽象方法，唯一标识
         *
         * @return
         */
        @Override
        public int getRequestCode() {
            return TYPE_SHARE_VIDEO;
        }
    }

    /**
     * 分享链接参数
     */
    public static class LinkShareParams extends ShareParams {
        /**
         * Facebook分享的链接
         */
        public String linkUrl;
        /**
         * 标题
         */
        public String description;
        /**
         * 如果失败是否提示，还是外部处理
         */
        boolean showToast = true;

        /**
         * Copied into the platform's errorMessage by retryPendingShare, like the other share
         * params.
         */
        String errorMessage;

        /**
         * 父类抽象方法，唯一标识
         *
         * @return
         */
        @Override
        public int getRequestCode() {
            return TYPE_SHARE_LINK;
        }
    }

    /**
     * 授权请求标示
     */
    public static final int TYPE_LOGIN = 6001;
    /**
     * 分享照片请求标示
     */
    public static final int TYPE_SHARE_PHOTO = 6002;
    /**
     * 分享视频请求标示
     */
    public static final int TYPE_SHARE_VIDEO = 6003;
    /**
     * 分享链接请求标示
     */
    public static final int TYPE_SHARE_LINK = 6004;
    /**
     * 个人资料请求标示
     */
    public static final int TYPE_ACCOUNT = 6005;
    /**
     * 登出请求标示
     */
    public static final int TYPE_LOGOUT = 6010;

    /**
     * 当前分享请求的标识
     */
    public int requestType = -1;

    /**
     * 当前平台处理handleShare回调，如果进行成功,失败或者取消操作，则进行对应回调赋值
     */
    ShareResultCallback shareCallback;

    /**
     * Facebook的管理类，sdk里面提供用户界面回调
     */
    private CallbackManager callbackManager;

    /**
     * 当前待处理的请求参数
     */
    private ShareParams pendingParams;

    /**
     * 授权失败后是否需要弹框
     */
    public boolean showToastOnError = true;

    /**
     * 创建时的时间，分享成功后写入记录
     */
    public final String loginTime;

    /**
     * 距上次分享是否已超过一小时
     */
    private boolean intervalElapsed;

    /**
     * 功能简述:构造方法
     *
     * @param activity 上下文
     */
    public PlatformFacebook(Activity activity) {
        super(activity);
        // Assumes the base class holds a PlatformFacebookConfig; any other config type throws
        // ClassCastException here.
        final PlatformFacebookConfig mPlatformFBConfig = (PlatformFacebookConfig) getPlatformConfig();

        // The application id is set before sdkInitialize so that the SDK starts with this app's
        // key.
        FacebookSdk.setApplicationId(mPlatformFBConfig.getAppKey());

        FacebookSdk.sdkInitialize(activity.getApplicationContext());

        // 替换主题头跟背景
        WebDialog.setWebDialogTheme(R.style.sns_progressdialog);

        // dateFormat can be used here because field initializers run before the constructor body,
        // even though it is declared below. loginTime is this instance's creation time, and it is
        // what ShareResultCallback later saves as oldtime.
        loginTime = dateFormat.format(new Date());
        // 获取上次分享的时间
        String oldTime = dateFormat.format(new Date());
        // The value defaults to now when no share was ever recorded, so on a first run the gap is
        // zero, isWithinInterval returns true and intervalElapsed stays false.
        oldTime = (getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("oldtime", oldTime));

        try {
            // Example: an oldtime of 10:00:00 and a loginTime of 11:30:00 give 1.5 hours, so
            // intervalElapsed becomes true. A stored value that fails to parse is caught below and
            // leaves it at false.
            intervalElapsed = (!isWithinInterval(oldTime, loginTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能简述:获取回调接口
     *
     * @return
     */
    private CallbackManager getCallbackManager() {
        // Created on first use by a login or share, then reused, so every dialog and LoginManager
        // registration shares the one manager that onActivityResult feeds.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * One formatter serves loginTime, oldtime and their parsing; a stored oldtime must use this
     * exact pattern to parse.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SneakyThrows
    public boolean isWithinInterval(String oldTime, String newTime) {
        boolean isWithinInterval;
        Date date;
        date = dateFormat.parse(oldTime);
        // The difference is in milliseconds; a newTime earlier than oldTime gives a negative
        // value.
        long between = dateFormat.parse(newTime).getTime() - date.getTime();
        if (between < 0) {
            // 第二次时间早于第一次时，差值为负数，不在允许范围之内
            isWithinInterval = false;
        } else {
            // Milliseconds are converted to hours. 3,599,000 ms is about 0.9997 h and 3,600,000 ms
            // is exactly 1.0, so both count as within; 3,601,000 ms is just over and fails.
            isWithinInterval = (double) between * 1.0 / (1000 * 60 * 60) <= 1;
        }
        return isWithinInterval;
    }

    /**
     * 功能简述:获取Facebook授权范围
     *
     * @return 读取配置中的Facebook授权范围
     */
    private List<String> getScopeList() {
        final PlatformFacebookConfig mPlatformFBConfig = (PlatformFacebookConfig) getPlatformConfig();
        String scope = mPlatformFBConfig.getScope();
        // Example: "a,b" becomes [a, b]. The pieces are not trimmed, so "a, b" yields " b". A null
        // or empty scope returns null.
        return !TextUtils.isEmpty(scope) ? Arrays.asList(scope.split(",")) : null;
    }

    /**
     * 进行授权登陆操作
     *
     * @param listener
     */
    @Override
    protected void loginAndShare(PlatformCallback listener) {
        // shareWithInterval and retryPendingShare call this with a null listener; the pending
        // share then resumes through pendingParams in the login success callback.
        loginIfNeeded(listener, true);
    }

    /**
     * 功能简述:授权登陆
     *
     * @param listener
     * @param forPublish true为发布操作
     */
    private void loginIfNeeded(PlatformCallback listener, boolean forPublish) {

        if (!isValid()) {
            return;
        }

        // The stored account and token are cleared before login, so a failed login leaves no
        // earlier account behind and the next share asks for login again.
        FacebookStore.clear(getContext());
        // onUiThread is passed as false here, and forPublish is true when the call comes from
        // loginAndShare.
        loginWithPermissions(listener, getScopeList(), false, forPublish);
    }

    /**
     * 功能简述:登陆处理
     *
     * @param listener 回调
     * @param scope    scope
     * @param onUiThread onUiThread
     * @param forPublish forPublish
     */
    private void loginWithPermissions(final PlatformCallback listener, final Collection<String> scope,
                                      final boolean onUiThread, final boolean forPublish) {
        // When the app is missing, checkAppInstalled has already shown a toast or notified the
        // pending listener, so nothing more is reported.
        if (!checkAppInstalled()) {
            return;
        }

        final Set<String> missingPermissions;
        // The publish path always starts a login. The read path skips login and only refreshes the
        // profile when no scope permission is missing.
        if (forPublish) {
            missingPermissions = FacebookUtils.getPublishPermissions(scope);
        } else {
            missingPermissions = FacebookUtils.getMissingPermissions(scope);
            if (missingPermissions.isEmpty()) {
                fetchUserInfo(listener);
                return;
            }
        }

        // Wrapping in LoginCallback removes the 65537 entry before any of these methods run, which
        // lets fetchUserInfo register its own callback under the same key without cancelling this
        // one.
        LoginCallback loginCallback = new LoginCallback(this, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (!isValid()) {
                    return;
                }
                final AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                // An SDK success without a live, unexpired token is ignored and no result is sent.
                final boolean isLoggedIn = currentAccessToken != null && !currentAccessToken.isExpired();
                if (isLoggedIn) {
                    fetchUserInfo(listener);
                    // fetchUserInfo returns after only starting its request, so this success
                    // notice follows its -1009 and comes before the profile result.
                    notifyActionResult(65537, new ShareError(0, getActivity().getString(R.string.login_success)));
                    if (showToastOnError) {
                        ToastUtils.showShort2(getActivity().getString(R.string.login_success));
                    }
                    // pendingParams still holds the share that started this login, so it is sent
                    // now; login and logout params match none of these branches.
                    if (pendingParams != null) {
                        if (pendingParams instanceof PhotoShareParams) {
                            sharePhoto((PhotoShareParams) pendingParams);
                        } else if (pendingParams instanceof LinkShareParams) {
                            shareLink((LinkShareParams) pendingParams);
                        } else if (pendingParams instanceof VideoShareParams) {
                            shareVideo((VideoShareParams) pendingParams);
                        }
                    }

                }
            }

            @Override
            public void onCancel() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                notifyActionResult(65537, new ShareError(-1008, activity
                        .getString(R.string.login_cancel)));
            }

            @Override
            public void onError(FacebookException error) {
                SNSLog.debug(" exception? " + (error == null ? " null " : (error.getMessage() + " class:(" + error
                        .getClass() + ")")));
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (error instanceof FacebookOperationCanceledException) {
                    // A cancel whose message mentions publish permissions shows the authorize tip
                    // and starts the login again on the UI thread. Any other cancel is reported as
                    // a login cancel.
                    if (error.getMessage() != null && error.getMessage().contains("publish permissions")) {
                        AuthorizeTips.attach(activity);
                        AuthorizeTips.show(R.string.sns_authorize_need);
                        loginOnUiThread(listener, scope, forPublish);
                    } else {
                        notifyActionResult(65537, new ShareError(-1008, activity
                                .getString(R.string.login_cancel)));
                    }
                } else if (isNetworkError(error)) {
                    notifyActionResult(65537, new ShareError(-1005, activity
                            .getString(R.string.com_facebook_network_error)));
                } else {
                    notifyActionResult(65537, new ShareError(-1006, error.getMessage()));
                }
            }
        });
        // putCallback first cancels any earlier callback under 65537, so that callback's listener
        // receives a cancel.
        putCallback(65537, loginCallback);

        // This callback receives results only after onActivityResult hands them to the shared
        // CallbackManager.
        LoginManager.getInstance().registerCallback(getCallbackManager(), loginCallback);

        // Both branches request through the publish-permission call, including the read path.
        LoginManager.getInstance().logInWithPublishPermissions(getActivity(), missingPermissions);
    }

    /**
     * 功能简述: 判断是否有分享的权限，权限的操作
     *
     * @param permissions 需要的权限
     * @return 返回是否有授权信息 true:有授权，false：授权失败或没有授权
     */
    public boolean hasPermissions(Collection<String> permissions) {
        final AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            Set<String> tokenpPermissionSet = token.getPermissions();
            // A null collection returns false. An empty one returns true whenever a current token
            // exists, since containsAll of nothing holds.
            if (permissions != null && tokenpPermissionSet.containsAll(permissions)) {
                return true;
            }
        }
        return false;
    }

    private void loginOnUiThread(final PlatformCallback listener, final Collection<String> scope, final boolean forPublish) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The retry after a publish-permission cancel is posted to the UI thread, and
                // onUiThread is then true.
                loginWithPermissions(listener, scope, true, forPublish);
            }
        });
    }

    /**
     * 功能简述: 获得用户信息
     *
     * @param listener 监听授权回调
     */
    private void fetchUserInfo(final PlatformCallback listener) {
        // Listeners get -1009 when the profile fetch begins and -1010 when its response arrives.
        notifyActionResult(65537, new ShareError(-1009, ""));
        // A current token is required here, because getToken is called on it without a null check.
        final AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        /**
         * 缓存token
         */
        FacebookStore.saveToken(getContext(), currentAccessToken.getToken());
        final Utility.GraphMeRequestWithCacheCallback callback = new Utility.GraphMeRequestWithCacheCallback() {
            @Override
            public void onSuccess(JSONObject userInfo) {
                SNSLog.debug("executeMeRequestAsync ---- onCompleted:" + userInfo);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A missing response or an empty name counts as a login failure.
                if (userInfo == null || TextUtils.isEmpty(userInfo.optString("name"))) {
                    notifyActionResult(65537, new ShareError(-1006,
                            activity.getString(R.string.login_fail)));
                    return;
                }
                FacebookStore.saveUserName(activity, userInfo.optString("name"));
                // id holds the whole profile JSON text. That text is checked by parseAccount and
                // saved as the account that retryPendingShare and shareWithInterval read later.
                final String id = userInfo.toString();
                if (FacebookStore.parseAccount(id) != null
                        && FacebookStore.saveAccount(activity, id)) {
                    notifyActionResult(65537, new ShareError(0,
                            activity.getString(R.string.login_success)));
                    if (listener != null) {
                        listener.onComplete();
                    }
                } else {
                    notifyActionResult(65537, new ShareError(-1006,
                            activity.getString(R.string.login_fail)));
                }

            }

            @Override
            public void onFailure(FacebookException error) {
                // No listener is passed, so handleError reports only through notifyResult under
                // 65537.
                handleError(65537, error, null, false);
            }
        };

        final String GRAPH_PATH = "";
        final String[] FIELDS = new String[]{"name", "location", "id", "gender"};
        // This yields "name,location,id,gender,link".
        final String REQUEST_FIELDS = TextUtils.join(",", FIELDS) + ",link";
        final Bundle parameters = new Bundle(1);
        parameters.putString("fields", REQUEST_FIELDS);
        final GraphRequest.Callback callback2 = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                notifyActionResult(65537, new ShareError(-1010, ""));
                // The plain CancelableCallback's onFinished does nothing, so the entry is removed
                // here explicitly before the result is dispatched.
                pendingCallbacks.remove(65537);
                if (response.getError() != null) {
                    callback.onFailure(response.getError().getException());
                } else {
                    callback.onSuccess(response.getJSONObject());
                }
            }
        };

        // Wrapping lets cancelRequest(65537) or logout silence callback2 if the response arrives
        // after a cancel.
        CancelableCallback<GraphResponse> innerCallback = new CancelableCallback<>(callback2);
        putCallback(65537, innerCallback);
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), GRAPH_PATH, parameters, HttpMethod.GET, innerCallback);
        graphRequest.executeAsync();
    }

    /**
     * 执行请求分享
     *
     * @param shareParams 分享参数
     */
    @Override
    protected void handleShare(@NonNull final ShareParams shareParams) {
        // The request is stored before the validity check, so a later login success or retry can
        // pick it up.
        pendingParams = shareParams;

        if (!isValid()) {
            return;
        }

        // 分享图片
        if (shareParams instanceof PhotoShareParams) {
            // Photo shares keep the current showToastOnError, unlike the link and video branches.
            retryPendingShare();
        }

        // 登陆
        else if (shareParams instanceof LoginParams) {
            LoginParams loginParams = (LoginParams) shareParams;
            showToastOnError = loginParams.showToast;
            // Despite its name, this checks the stored session and reports the saved account; it
            // does not share anything.
            shareWithInterval(loginParams);
        }

        // 注销
        else if (shareParams instanceof LogoutParams) {
            logout();
        }

        // 分享链接
        else if (shareParams instanceof LinkShareParams) {
            LinkShareParams linkShareParams = (LinkShareParams) shareParams;
            showToastOnError = linkShareParams.showToast;
            retryPendingShare();
        }

        // 分享视频
        else if (shareParams instanceof VideoShareParams) {
            VideoShareParams videoShareParams = (VideoShareParams) shareParams;
            showToastOnError = videoShareParams.showToast;
            retryPendingShare();
        }
    }

    private void shareWithInterval(LoginParams shareParams) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!checkAppInstalled()) {
            return;
        }

        // An expired session is cleared, the listener gets -1002 and a fresh login starts. -1002
        // is also sent below when no account is stored.
        if (FacebookStore.isExpired(activity, ((PlatformFacebookConfig) getPlatformConfig()).getUserInterval())) {
            FacebookStore.clear(activity);
            notifyResult(shareParams.getRequestCode(), ShareError.create(activity,
                    -1002), shareParams.resultListener);
            loginAndShare(null);
            return;
        }
        FacebookShareInfo shareInfo = FacebookStore.readAccount(activity);
        if (shareInfo == null) {
            notifyResult(shareParams.getRequestCode(), ShareError.create(activity,
                    -1002), shareParams.resultListener);
            loginAndShare(null);
            return;
        }
        // On success the stored account info is returned along with code 0.
        notifyResult(shareParams.getRequestCode(), ShareError.create(activity,
                0), shareParams.resultListener, shareInfo);
    }

    /**
     * 功能简述: 分享链接
     *
     * @param pendingParams 参数
     */
    private void shareLink(LinkShareParams pendingParams) {
        // Uri.parse needs a non-null linkUrl, and the hashtag here is a fixed string.
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(pendingParams.linkUrl))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("<font color=\\\"#cbccd1\\\"><small>请输入"
                                + "密码</small></font>\n\n\n#photoshare")
                        .build()).build();

        final ShareDialog mShareDialog = new ShareDialog(getActivity());
        // requestType is set before show so that ShareResultCallback reports under this request's
        // code.
        requestType = pendingParams.getRequestCode();

        // Registers the reused ShareResultCallback, now pointed at these params.
        mShareDialog.registerCallback(getCallbackManager(), getShareCallback(pendingParams));
        mShareDialog.show(shareContent);
    }

    /**
     * 分享重试
     */
    private void retryPendingShare() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Facebook 未安装则直接显示提示
        if (!checkAppInstalled()) {
            return;
        }

        // 检查是否已登录
        FacebookShareInfo shareInfo = FacebookStore.readAccount(activity);

        // Without a stored account the share waits in pendingParams while login runs, and login
        // success calls the matching share method.
        if (shareInfo == null) {
            loginAndShare(null);
            return;
        }

        if (pendingParams != null) {
            // 发布图片
            if (pendingParams instanceof PhotoShareParams) {
                PhotoShareParams photoParams = (PhotoShareParams) pendingParams;
                // Copied before sharing so that a later checkAppInstalled shows this request's
                // message.
                errorMessage = photoParams.errorMessage;
                sharePhoto(photoParams);
            }
            // 分享链接
            else if (pendingParams instanceof LinkShareParams) {
                LinkShareParams linkParams = (LinkShareParams) pendingParams;

                errorMessage = linkParams.errorMessage;
                shareLink(linkParams);
            }

            // 分享视频
            else if (pendingParams instanceof VideoShareParams) {
                VideoShareParams videoParams = (VideoShareParams) pendingParams;
                errorMessage = videoParams.errorMessage;
                shareVideo(videoParams);
            }
        }
    }

    /**
     * 分享照片
     *
     * @param pendingParams 分享参数
     */
    private void sharePhoto(final PhotoShareParams pendingParams) {
        // An empty or null imagePath is reported with -1030, and no dialog opens.
        if (TextUtils.isEmpty(pendingParams.imagePath)) {
            notifyResult(pendingParams.getRequestCode(), ShareError.create(
                    getContext(), -1030), pendingParams.resultListener);
            return;
        }

        final Bitmap image = BitmapUtils.loadBitmap(pendingParams.imagePath);

        // Example: a hashtag of #trip becomes three newlines followed by #trip; an empty value
        // gives an empty hashtag.
        String hashtag = TextUtils.isEmpty(pendingParams.hashtag) ? ""
                : ("\n\n\n" + pendingParams.hashtag);

        final SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo).setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag(hashtag).build()).build();

        final ShareDialog mShareDialog = new ShareDialog(getActivity());
        requestType = pendingParams.getRequestCode();
        mShareDialog.registerCallback(getCallbackManager(), getShareCallback(pendingParams));
        mShareDialog.show(content);
    }

    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 分享视频
     *
     * @param pendingParams 分享参数
     */
    private void shareVideo(final VideoShareParams pendingParams) {

        // videoPath must be non-null because it is passed to new File.
        final Uri videoUri = AppUtils.getFileUri(getContext(), null, new File(pendingParams.videoPath));
        String hashtag = TextUtils.isEmpty(pendingParams.hashtag) ? ""
                : ("\n\n\n" + pendingParams.hashtag);

        ShareVideo sharedVideo = new ShareVideo.Builder().setLocalUrl(videoUri).build();

        ShareVideoContent content = new ShareVideoContent.Builder()
                .setVideo(sharedVideo)
                .setShareHashtag(new ShareHashtag.Builder().setHashtag(hashtag).build()).build();

        final ShareDialog mShareDialog = new ShareDialog(getActivity());
        requestType = pendingParams.getRequestCode();
        mShareDialog.registerCallback(getCallbackManager(), getShareCallback(pendingParams));
        mShareDialog.show(content);

    }

    /**
     * 功能简述:对分享的结果进行回调，进行相应的处理
     *
     * @param shareParams
     * @return
     */
    private ShareResultCallback getShareCallback(final ShareParams shareParams) {
        // Built once and reused. Each call rebinds params, so results go to the listener of the
        // share started last.
        if (shareCallback == null) {
            shareCallback = new ShareResultCallback(shareParams);
        }
        shareCallback.params = shareParams;
        return shareCallback;
    }

    /**
     * 获取分享结果信息 插入一次分享的时间
     */
    class ShareResultCallback implements FacebookCallback<Sharer.Result> {
        private ShareParams params;

        ShareResultCallback(ShareParams params) {
            this.params = params;
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            // 分享流程走完，未保证分享一定成功。
            notifyResult(requestType, new ShareError(-1001, ""), params.resultListener);
            // 记录本次分享的时间
            SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREFS_NAME, 0).edit();
            // Saves loginTime, the moment this instance was built, rather than the moment the
            // share finished; the next construction measures the interval from it.
            editor.putString("oldtime", loginTime);
            editor.apply();

        }

        @Override
        public void onCancel() {
            // Cancel and error use ShareError.create with -1008 and -1011, under the requestType
            // set by the share method.
            notifyResult(requestType,
                    ShareError.create(getContext(), -1008),
                    params.resultListener);
        }

        @Override
        public void onError(FacebookException error) {

            notifyResult(requestType,
                    ShareError.create(getContext(), -1011),
                    params.resultListener);
        }
    }

    /**
     * 功能简述: 判断是否安装
     */
    private boolean checkAppInstalled() {
        // Any install state other than 1 counts as not installed.
        if (AppUtils.getInstallState(getContext(),
                FACEBOOK_PACKAGE) != 1) {
            // The default message is used only when no params supplied one, and once set it stays
            // for later calls.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getContext()
                        .getString(R.string.share_uninstalled_facebook);
            }
            // showToastOnError decides between a toast and a -1006 result sent to the pending
            // listener. With no pendingParams and toasts off, nothing is reported.
            if (showToastOnError) {
                Toast.makeText(getContext(),
                        errorMessage,
                        Toast.LENGTH_SHORT).show();
            } else {
                if (pendingParams != null) {
                    notifyResult(requestType, new ShareError(-1006,
                            errorMessage), pendingParams.resultListener);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Facebook已安装的包名
     */
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * 取消分享
     *
     * @param requestCode
     */
    @Override
    public void cancelRequest(int requestCode) {
        // putCallback is only called with 65537 in this class, so other codes find nothing and
        // nothing happens.
        CancelableCallback callback = pendingCallbacks.get(requestCode);
        if (callback != null) {
            // The wrapped callback gets one onCancel, and any result that arrives later is
            // dropped.
            callback.cancel();
        }
    }

    /**
     * 功能简述:激活APP
     */
    public void activateApp() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Uses the same app key that the constructor passed to FacebookSdk.
        AppEventsLogger.activateApp(activity, getPlatformConfig().getAppKey());
    }

    /**
     * 回调方法
     *
     * @param requestCode 请求标识
     * @param resultCode  结果标识
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded until a login or share has created the CallbackManager.
        if (isValid() && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 功能简述:登出操作
     */
    @Override
    public void logout() {
        super.logout();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The size is read once, then callbacks are cancelled by index so their wrapped listeners
        // see onCancel before the stored session and the SDK login are cleared.
        int callbackSize = pendingCallbacks.size();
        for (int i = 0; i < callbackSize; i++) {
            CancelableCallback callback = pendingCallbacks.valueAt(i);
            callback.cancel();
        }
        FacebookStore.clear(activity);
        LoginManager.getInstance().logOut();
    }

    /**
     * 功能简述:析构方法
     */
    @Override
    public void release() {

    }

    /**
     * @param requestCode
     * @return
     */
    @Override
    protected ShareError createShareResult(int requestCode) {
        return null;
    }

    /**
     * 功能简述：用于判断平台是否可用
     *
     * @return 是否可用
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * 当前请求的请求监听管理器
     */
    SparseArray<CancelableCallback<?>> pendingCallbacks = new SparseArray<>();

    /**
     * 功能简述:获取支持的分享类型
     */
    @Override
    public int[] getSupportedTypes() {
        return PlatformFacebookSSOShare.SUPPORTED_TYPES;
    }

    /**
     * 功能简述:加入列表 同一个请求标识的请求 不能同时请求
     */
    private void putCallback(int requestCode, CancelableCallback callback) {
        // Cancel runs before put because cancelling a LoginCallback removes key 65537 in
        // onFinished; putting first would let that removal drop the new callback.
        CancelableCallback oldCallback = pendingCallbacks
                .get(requestCode);
        if (oldCallback != null) {
            oldCallback.cancel();
        }
        pendingCallbacks.put(requestCode, callback);
    }

    private boolean isNetworkError(FacebookException exception) {
        // A null exception, or one with a null or empty message, is never treated as a network
        // error.
        return exception != null && isNetworkErrorMessage(exception.getMessage());
    }

    private boolean isNetworkErrorMessage(String message) {
        // These are substring matches: for example, any message containing
        // java.net.UnknownHostException counts.
        return !TextUtils.isEmpty(message)
                && (message.contains("CONNECTION_FAILURE") || message.contains("Connection timed out") ||
                message.contains("could not construct request body") ||
                message.contains("java.net.ConnectException") || message.contains("java.net.UnknownHostException"));
    }

    /**
     * 功能简述:可取消的回调包装类
     */
    static class CancelableCallback<RESULT> implements
            FacebookCallback<RESULT>, GraphRequest.Callback {
        /**
         * Each constructor sets one of these two fields; the other stays null, so events of the
         * other kind are dropped.
         */
        private FacebookCallback<RESULT> callback;
        private GraphRequest.Callback graphCallback;

        /**
         * Once this is true, onFinished still runs on every event but nothing is forwarded.
         */
        private boolean cancelled = false;

        /**
         * 功能简述:构造方法
         * @param callback
         */
        public CancelableCallback(FacebookCallback<RESULT> callback) {
            super();
            this.callback = callback;
        }

        public CancelableCallback(GraphRequest.Callback graphCallback) {
            super();
            this.graphCallback = graphCallback;
        }

        /**
         * 功能简述:取消操作
         */
        public void cancel() {
            // onCancel runs while cancelled is still false, so the wrapped FacebookCallback gets
            // one onCancel before it is silenced.
            onCancel();
            this.cancelled = true;
        }

        /**
         * 功能简述: 完成后操作
         */
        public void onFinished() {

        }

        /**
         * 功能简述: 取消
         */
        @Override
        public void onCancel() {
            // onFinished comes first on every path, so subclass cleanup runs even for a cancelled
            // wrapper.
            onFinished();
            if (!cancelled && callback != null) {
                callback.onCancel();
            }
        }

        /**
         * 功能简述: Graph请求完成
         */
        @Override
        public void onCompleted(GraphResponse graphResponse) {
            onFinished();
            if (!cancelled && graphCallback != null) {
                graphCallback.onCompleted(graphResponse);
            }
        }

        /**
         * 功能简述: 处理错误
         */
        @Override
        public void onError(FacebookException error) {
            onFinished();
            if (!cancelled && callback != null) {
                callback.onError(error);
            }
        }

        /**
         * 功能简述: 成功操作
         */
        @Override
        public void onSuccess(RESULT result) {
            onFinished();
            if (!cancelled && callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    private void handleError(int requestCode, FacebookException exception, ResultListener resultListener,boolean showToast) {

        // exception must be non-null, because its message is read before anything else.
        SNSLog.error("facebook error," + "message:" + exception.getMessage());

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Cancelled operations map to -1008, network failures to -1005, and everything else to
        // -1006 with the SDK message.
        if (exception instanceof FacebookOperationCanceledException) {
            notifyResult(requestCode, new ShareError(
                    -1008,
                    activity.getString(R.string.com_facebook_request_canceled)), resultListener);
        }
        // 检查网络连接状态
        else if (isNetworkError(exception)) {
            notifyResult(requestCode, new ShareError(
                    -1005,
                    activity.getString(R.string.com_facebook_network_error)), resultListener);
        } else {
            notifyResult(requestCode, new ShareError(
                    -1006,
                    exception.getMessage()), resultListener);
        }
    }

    /**
     * The preferences file that holds oldtime; the constructor and ShareResultCallback both open
     * it in private mode.
     */
    public static final String PREFS_NAME = "FACEBOOK";
}
