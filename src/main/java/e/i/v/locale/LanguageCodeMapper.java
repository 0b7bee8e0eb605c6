/*
 * Rewrites four short language tags to longer codes, for example "kor" becomes "ko"; any other
 * input, null included, is returned unchanged.
 */
package e.i.v.locale;

/**
 * @Description 多语言映射表
 **/
public class LanguageCodeMapper {
    public static String normalizeLanguage(String raw) {
        if ("jp".equals(raw)) {
            return "ja";
        }
        if ("kor".equals(raw)) {
            return "ko";
        }
        if ("tw".equals(raw)) {
            return "tw-Hant";
        }
        if ("zh".equals(raw)) {
            return "zh-Hans";
        }
        return raw;
    }
}
