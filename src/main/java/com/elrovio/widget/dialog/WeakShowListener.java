/*
 * Wraps a show listener in a WeakReference, so a dialog holding the wrapper does not keep the
 * listener alive.
 */
package com.elrovio.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Forwards show events to a weakly held listener.
 */
public class WeakShowListener implements DialogInterface.OnShowListener {
    private WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WeakShowListener(DialogInterface.OnShowListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Null once the listener has been collected; the show event is then dropped.
        DialogInterface.OnShowListener listener = listenerRef.get();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
