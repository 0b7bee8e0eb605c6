package app.common.util.locale;

import com.elrovio.util.LanguageUtils;
import com.renvozo.global.billing.util.AppContext;

/**
 * The app's language code, for callers without a context at hand.
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    public static String getLanguage() {
        return LanguageUtils.getLanguage(AppContext.getContext());
    }
}
