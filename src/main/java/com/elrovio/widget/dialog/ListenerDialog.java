/*
 * Keeps the cancel, dismiss and show listeners it is given and passes each to the framework only
 * inside a weak wrapper, so callers can read the originals back and wrap them in their own
 * listeners.
 */
package com.elrovio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可以取回一些监听器, 以便于包装这些监听器
 */
public class ListenerDialog extends Dialog {
    /**
     * These fields hold strong references, so a listener stays reachable as long as this dialog
     * is, even though the framework sees only the weak wrapper.
     */
    private OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    public ListenerDialog(@NonNull Context context) {
        super(context);
    }

    public ListenerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public OnCancelListener getOnCancelListener() {
        return cancelListener;
    }

    public OnDismissListener getOnDismissListener() {
        return dismissListener;
    }

    public OnShowListener getOnShowListener() {
        return showListener;
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        cancelListener = listener;
        if (listener != null) {
            // A null listener clears the framework listener instead of wrapping null; the dismiss
            // and show setters follow the same pattern.
            super.setOnCancelListener(new WeakCancelListener(listener));
        } else {
            super.setOnCancelListener(null);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        if (listener != null) {
            super.setOnDismissListener(new WeakDismissListener(listener));
        } else {
            super.setOnDismissListener(null);
        }
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        showListener = listener;
        if (listener != null) {
            super.setOnShowListener(new WeakShowListener(listener));
        } else {
            super.setOnShowListener(null);
        }
    }
}
