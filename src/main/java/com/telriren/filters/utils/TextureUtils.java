package com.telriren.filters.utils;

/**
 * The GL texture helpers under the filters' package name: com.elrovio.util.TextureUtils.
 */
public class TextureUtils extends com.elrovio.util.TextureUtils {
}
