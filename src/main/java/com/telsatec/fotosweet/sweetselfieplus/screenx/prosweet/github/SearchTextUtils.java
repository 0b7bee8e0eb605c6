package com.telsatec.fotosweet.sweetselfieplus.screenx.prosweet.github;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Form of a name to search in: lower case, accents removed ("Côte d'Ivoire" -> "cote d'ivoire").
 */
public final class SearchTextUtils {
    private SearchTextUtils() {
    }

    public static String toSearchText(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }
}
