package com.renvozo.library.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FileUtil {

    /** The file name a material url is cached under: the url percent-encoded, so '/' and ':' cannot split the path. */
    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
