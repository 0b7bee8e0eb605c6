/*
 * Maps a device level to texture sizes per aspect ratio, as objects. Level 3 maps only
 * AspectRatio.DEFAULT to SizeConfigValue.DEFAULT. Levels 2, 1 and 0 each map 16:9 and DEFAULT,
 * with sizes shrinking as the level drops. The numbers match the string defaults in
 * RenderConfigFactory.
 */
package com.renvozo.library.camera.strategy.util;

import com.renvozo.library.camera.strategy.settings.AspectRatio;
import com.renvozo.library.camera.strategy.settings.SizeConfigValue;

import java.util.HashMap;

public class TextureSizeFactory {
    /**
     * Returns a new mutable map on each call, so callers can change it without affecting other
     * callers.
     */
    public static HashMap<AspectRatio, SizeConfigValue> buildTextureSizeMap(int deviceLevel) {
        HashMap<AspectRatio, SizeConfigValue> m_map = new HashMap<>(16);
        switch (deviceLevel) {
            case 3:
                m_map.put(AspectRatio.DEFAULT, SizeConfigValue.DEFAULT);
                break;
            case 2:
                m_map.put(new AspectRatio(16, 9), new SizeConfigValue(1280, 720));
                m_map.put(AspectRatio.DEFAULT, new SizeConfigValue(1280, 960));
                break;
            case 1:
                m_map.put(new AspectRatio(16, 9), new SizeConfigValue(960, 540));
                m_map.put(AspectRatio.DEFAULT, new SizeConfigValue(800, 600));
                break;
            case 0:
                m_map.put(new AspectRatio(16, 9), new SizeConfigValue(640, 360));
                m_map.put(AspectRatio.DEFAULT, new SizeConfigValue(640, 480));
                break;
            // An unknown level, e.g. 5, gets the level-1 sizes: 960x540 for 16:9 and 800x600 for
            // DEFAULT.
            default:
                m_map.put(new AspectRatio(16, 9), new SizeConfigValue(960, 540));
                m_map.put(AspectRatio.DEFAULT, new SizeConfigValue(800, 600));
                break;
        }
        return m_map;
    }
}
