// Stand-in for the app-wall ad SDK (not served by any registry): shows the wall; no ad server can be reached here, so there is never a wall to show and the
// entry view stays as it is.
package com.ixvevel.sweetselfie.appwall.service;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public class HandlerProvider {

    public void insetView(ViewGroup container, Object unused, Map<String, Object> properties) {
    }

    public void load() {
    }

    public void startShuffleOrAppwall(Context context, Map<String, Object> properties) {
    }

    public void release() {
    }
}
