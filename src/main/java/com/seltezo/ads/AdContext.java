package com.seltezo.ads;

import android.app.Activity;

import com.seltezo.sdk.AppEnvironment;

/** The environment of one player, made from the activity it is attached to. */
public class AdContext extends AppEnvironment {
    public AdContext(Activity activity) {
        super(activity);
    }
}
