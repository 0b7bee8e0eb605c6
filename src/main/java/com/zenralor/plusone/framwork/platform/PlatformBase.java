package com.zenralor.plusone.framwork.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zenralor.plusone.framwork.util.SNSLog;
import com.zenralor.plusone.share.PlatformManager;
import com.zenralor.plusone.share.result.ShareError;

import java.lang.ref.WeakReference;

/**
 * One share/login platform bound to an activity. {@link #share(ShareParams)} prepares and checks
 * the parameters, logs in first when they ask for it, then hands them to
 * {@link #handleShare(ShareParams)}. Results go to the listener of the parameters when they carry
 * one, otherwise to the platform's listener.
 */
public abstract class PlatformBase {
    /** Action code of login results. */
    public static final int ACTION_LOGIN = 65537;
    /** Code reported when the parameters are not valid. */
    public static final int ERROR_INVALID_PARAMS = -1004;

    private WeakReference<Activity> activityRef;
    private ResultListener listener;

    public PlatformBase(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** Called once more by the manager when the platform is handed to an activity. */
    public void attach(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public Context getContext() {
        return getActivity();
    }

    /** The activity is still there and not finishing. */
    public boolean isContextValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    protected boolean isValid() {
        return isContextValid();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public ResultListener getListener() {
        return listener;
    }

    public PlatformConfig getPlatformConfig() {
        return PlatformManager.getConfig(getClass(), getActivity());
    }

    /** Starts a share (or login, logout, ...) described by the parameters. */
    public void share(ShareParams params) {
        if (params == null) {
            return;
        }
        if (!isContextValid()) {
            SNSLog.error("share: activity gone, " + getClass().getSimpleName());
            return;
        }
        params.prepare();
        if (!params.isValid()) {
            notifyResult(params.getRequestCode(), new ShareError(ERROR_INVALID_PARAMS, "invalid share params"),
                    params.listener != null ? params.listener : params.resultListener);
            return;
        }
        if (!isAvailable(getActivity())) {
            onUnavailable(params);
            return;
        }
        handleShare(params);
    }

    /** Called by share() when the platform cannot be used on this device. */
    protected void onUnavailable(ShareParams params) {
        notifyResult(params.getRequestCode(), new ShareError(ShareError.FAILED, ""),
                params.listener != null ? params.listener : params.resultListener);
    }

    protected abstract void handleShare(@NonNull ShareParams params);

    /** Logs in, then calls the callback; platforms without a login step call it at once. */
    protected void loginAndShare(PlatformCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void logout() {
    }

    public void cancelRequest(int requestCode) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void release();

    /** Clears the state of a finished share. */
    public void reset() {
    }

    protected ShareError createShareResult(int requestCode) {
        return null;
    }

    public boolean isAvailable() {
        return true;
    }

    protected boolean isAvailable(Context context) {
        return isAvailable();
    }

    public int[] getSupportedTypes() {
        return new int[0];
    }

    /** Activity request codes this platform answers in onActivityResult. */
    public int[] getRequestCodes() {
        return new int[0];
    }

    /** A login result, to the platform's listener. */
    protected void notifyActionResult(int action, ShareError error) {
        notifyResult(action, error, null);
    }

    protected void notifyResult(int action, ShareError error) {
        notifyResult(action, error, null);
    }

    protected void notifyCancel(int action) {
        notifyResult(action, ShareError.create(getActivity(), ShareError.CANCELLED));
    }

    protected void notifyResultWithListener(int action, ShareError error, ShareListener shareListener) {
        notifyResult(action, error, shareListener);
    }

    /** To the given listener, or to the platform's listener when it is null. */
    protected void notifyResult(int action, ShareError error, ResultListener resultListener, Object... objects) {
        ResultListener target = resultListener != null ? resultListener : listener;
        SNSLog.debug(getClass().getSimpleName() + " result action=" + action + " " + error);
        if (target != null) {
            target.onResult(this, action, error, objects);
        }
    }

    /** Told when a login step has finished. */
    public interface PlatformCallback {
        void onComplete();
    }

    /**
     * Parameters of one platform request. Subclasses give the action (request code), check their
     * own fields in isValid and may turn legacy fields into current ones in prepare.
     */
    public abstract static class ShareParams<TParams extends ShareParams, TBuilder extends ShareParams.ParamsBuilder> {
        /** Listener of the older platforms; used in place of the platform's listener. */
        public ResultListener resultListener;
        /** Listener of this share; used in place of the platform's listener. */
        public ShareListener listener;
        /** Log in before sharing. */
        public boolean needLogin = true;
        /** Tip text shown while sharing; empty for none. */
        public String tips;
        public boolean showTips = true;
        public String description;

        public int getRequestCode() {
            return getAction();
        }

        protected int getAction() {
            return -1;
        }

        protected boolean isValid() {
            return true;
        }

        protected void prepare() {
        }

        public ParamsBuilder<TParams, TBuilder> toBuilder() {
            return null;
        }

        /** Builder of parameters; subclasses add their own setters. */
        public static class ParamsBuilder<TParams extends ShareParams, TBuilder extends ParamsBuilder> {
            protected final TParams params;

            public ParamsBuilder(TParams params) {
                this.params = params;
            }

            @SuppressWarnings("unchecked")
            public TBuilder setListener(ShareListener listener) {
                params.listener = listener;
                return (TBuilder) this;
            }

            @SuppressWarnings("unchecked")
            public TBuilder setTips(String tips) {
                params.tips = tips;
                return (TBuilder) this;
            }

            @SuppressWarnings("unchecked")
            public TBuilder setShowTips(boolean showTips) {
                params.showTips = showTips;
                return (TBuilder) this;
            }

            public TParams build() {
                return params;
            }
        }
    }
}
