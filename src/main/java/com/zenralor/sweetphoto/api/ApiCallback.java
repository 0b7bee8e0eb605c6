package com.zenralor.sweetphoto.api;

import androidx.fragment.app.FragmentManager;

import com.zenralor.sweetphoto.bean.ErrorBean;

import lib.core.ui.widget.dialog.ProgressDialogFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Result of an API request made through HttpClient. The answer is parsed into T (the type
 * argument the subclass gives). Hooks named on... (other than onFailure and the ...Update ones)
 * run on the network thread; the ...Update hooks, onFailure and the post... hooks run afterwards
 * on the main thread. A JSON array answer goes to the list hooks. onStart runs on the caller's
 * thread before the request is sent.
 */
public abstract class ApiCallback<T> {

    private FragmentManager hudManager;
    private String hudText;
    private ProgressDialogFragment hud;

    public ApiCallback() {
    }

    /**
     * The fragment manager of a screen that shows a progress HUD while the request runs.
     */
    public ApiCallback(FragmentManager manager) {
        this(null, manager);
    }

    public ApiCallback(String hud, FragmentManager manager) {
        this.hudText = hud;
        this.hudManager = manager;
    }

    /**
     * Shows the progress HUD (with its text) on the screen given, unless the screen is in the
     * background; a post... hook hides it.
     */
    public void onStart(String pathTail) {
        if (hudManager != null && !hudManager.isStateSaved()) {
            hud = ProgressDialogFragment.newInstance(hudText);
            hud.show(hudManager, "CommonProgressDialogFragment");
        }
    }

    private void dismissHud() {
        if (hud != null && hud.isAdded()) {
            hud.dismissAllowingStateLoss();
        }
        hud = null;
    }

    // network thread

    public void onSuccess(int statusCode, T t) {
    }

    public void onSuccess(int statusCode, ArrayList<T> list) {
    }

    public void onList(int statusCode, ArrayList<T> list) {
    }

    public void onItem(int statusCode, T t) {
    }

    public void onResponse(int statusCode, T t) {
    }

    public void onUploadSuccess(int statusCode, T t) {
    }

    public void onError(ErrorBean error) {
    }

    public void onError(APIException e) {
    }

    public void onException(APIException e) {
    }

    // main thread

    public void onUpdateSuccess(int statusCode, T t) {
    }

    public void onItemUpdate(int statusCode, T t) {
    }

    public void postComplete(int statusCode, T t) {
        dismissHud();
    }

    public void onFailure(ErrorBean error) {
    }

    public void onFailure(APIException e) {
    }

    public void postAPIError(ErrorBean error) {
        dismissHud();
    }

    public void postException(APIException e) {
        dismissHud();
    }

    /**
     * The T this callback was declared with (for example ChatResponse in
     * {@code new ApiCallback<ChatResponse>() {...}}).
     */
    public Type getResultType() {
        Class<?> c = getClass();
        while (c != null && c != ApiCallback.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length == 1 && !(args[0] instanceof java.lang.reflect.TypeVariable)) {
                    return args[0];
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
