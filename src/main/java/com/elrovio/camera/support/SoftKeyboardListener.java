/*
 * Detects the soft keyboard by watching a view's global layout changes and comparing its root view
 * height with the window's visible frame. A gap above 500 pixels counts as shown, and listener
 * calls fire only on changes between shown and hidden. The constructor registers the observer and
 * detach removes it. Static helpers show or hide the input method for a given view.
 */
package com.elrovio.camera.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvozo.global.billing.util.AppContext;

public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View targetView;
    private Rect visibleFrame;
    private int keyboardHeight;
    private boolean keyboardVisible;
    private Listener listener;
    
    public SoftKeyboardListener(View target, Listener listener) {
        visibleFrame = new Rect();
        this.targetView = target;
        this.listener = listener;
        // Registration happens in the constructor, so each instance needs a matching detach to
        // stop its layout callbacks.
        target.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    
    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }
    
    public void detach() {
        if (targetView != null)
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
        targetView = null;
    }
    @Override
    public void onGlobalLayout() {
        targetView.getWindowVisibleDisplayFrame(visibleFrame);
        // With a 2000 px root and 1200 px visible, heightDiff is 800 and counts as shown. The 500
        // threshold is in raw pixels, whatever the screen density.
        int heightDiff = targetView.getRootView().getHeight() - visibleFrame.height();
        if (heightDiff > 500) {
            // keyboardHeight is recorded only on the change from hidden to shown, so size changes
            // while the keyboard stays up are not reported.
            if (!keyboardVisible) {
                keyboardHeight = heightDiff;
                keyboardVisible = true;
                if (listener != null) {
                    listener.onKeyboardShown(keyboardHeight);
                }
            }
        } else if (keyboardVisible) {
            keyboardVisible = false;
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
    
    public interface Listener {
        void onKeyboardHidden();
        void onKeyboardShown(int height);
    }
    
    public static void showKeyboardDelayed(EditText text, long delay) {
        if (text == null) {
            return;
        }
        text.postDelayed(() -> {
            // The system service is looked up when the posted runnable runs, delay ms later, on
            // the view's message queue.
            InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(text, 0);
        }, delay);
    }
    
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    public static void showKeyboard(EditText text) {
        showKeyboardDelayed(text, 0);
    }
}
