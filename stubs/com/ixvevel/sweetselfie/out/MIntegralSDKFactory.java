// Stand-in for the app-wall ad SDK (not served by any registry): the SDK entry; preloading needs the ad server, which is not reachable here, so a preload
// only records which units were asked for.
package com.ixvevel.sweetselfie.out;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MIntegralSDKFactory {
    private static final MIntegralSDK SDK = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return SDK;
    }

    public static class MIntegralSDK {
        private final List<Object> preloadedUnits = new ArrayList<>();

        public synchronized void preload(Map<String, Object> properties) {
            preloadedUnits.add(properties.get("unit_id"));
        }
    }
}
