// Stand-in for Play Core's com.google.android.play.core.common.IntentSenderForResultStarter (Play
// Core is not served by the registry here).
package com.google.android.play.core.common;

import android.content.Intent;
import android.content.IntentSender;

public interface a {
    void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
                                    int flagsValues, int extraFlags, android.os.Bundle options)
            throws IntentSender.SendIntentException;
}
