// Stand-in for the app-wall ad SDK (not served by any registry): styles come from the ad server, which is not reachable here: no unit has a style, so the
// shuffle screen closes as its code does for a missing style.
package com.ixvevel.sweetselfie.appwall.manager;

import com.ixvevel.sweetselfie.appwall.model.AdStyle;

public class AdStyleManager {
    private static final AdStyleManager INSTANCE = new AdStyleManager();

    public static AdStyleManager getInstance() {
        return INSTANCE;
    }

    public AdStyle getStyle(String appId, String unitId) {
        return null;
    }
}
