package com.elrovio.util;

/**
 * The app-language helpers under another name; all of them are {@link LanguageUtils}'s.
 */
public class LocaleUtils extends LanguageUtils {
}
