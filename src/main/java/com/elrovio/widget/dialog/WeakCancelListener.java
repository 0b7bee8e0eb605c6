/*
 * Wraps a cancel listener in a WeakReference, so a dialog holding the wrapper does not keep the
 * listener alive.
 */
package com.elrovio.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Forwards cancel events to a weakly held listener.
 */
public class WeakCancelListener implements DialogInterface.OnCancelListener {
    private WeakReference<DialogInterface.OnCancelListener> listenerRef;


    public WeakCancelListener(DialogInterface.OnCancelListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Null once the listener has been collected; the cancel event is then dropped.
        DialogInterface.OnCancelListener listener = listenerRef.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
