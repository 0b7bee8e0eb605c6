/*
 * A TimedTask that stores a name, a consent flag and a context; its execute method has no body, so
 * running it does no work.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.content.Context;

import com.elrovio.util.download.TimedTask;

final class NamedInitTask extends TimedTask {
    final boolean skipConsent;
    final Context context;

    NamedInitTask(String str, boolean skipConsent, Context context) {
        super(str);
        this.skipConsent = skipConsent;
        this.context = context;
    }

    @Override
    public void execute() {
    }
}
