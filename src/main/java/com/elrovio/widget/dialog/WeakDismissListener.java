/*
 * Wraps a dismiss listener in a WeakReference, so a dialog holding the wrapper does not keep the
 * listener alive.
 */
package com.elrovio.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Forwards dismiss events to a weakly held listener.
 */
public class WeakDismissListener implements DialogInterface.OnDismissListener {
    private WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Null once the listener has been collected; the dismiss event is then dropped.
        DialogInterface.OnDismissListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
