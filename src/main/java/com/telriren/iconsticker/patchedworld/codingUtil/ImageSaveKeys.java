/*
 * String key constants for content, image hue and image save parameters.
 */
package com.telriren.iconsticker.patchedworld.codingUtil;

public class ImageSaveKeys {
    public static final String CONTENT_KEY = "content";
    public static final String IMAGE_HUE_KEY = "image_hue";
    public static final String IMAGE_SAVE_PARAM_KEY = "image_save_param";
}
