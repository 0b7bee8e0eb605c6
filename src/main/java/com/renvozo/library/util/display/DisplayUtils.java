package com.renvozo.library.util.display;

/**
 * The library's display helpers under another name; all of them are
 * {@link com.renvozo.library.device.DeviceUtils}'s.
 */
public class DisplayUtils extends com.renvozo.library.device.DeviceUtils {
}
