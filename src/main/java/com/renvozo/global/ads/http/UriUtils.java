package com.renvozo.global.ads.http;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds a URI from its parts; the query must already be encoded. A port below 0 is left out,
 * a path without a leading slash gets one.
 */
public final class UriUtils {
    private UriUtils() {
    }

    public static URI createUri(String scheme, String host, int port, String path, String query, String fragment)
            throws URISyntaxException {
        StringBuilder sb = new StringBuilder();
        if (host != null) {
            if (scheme != null) {
                sb.append(scheme).append("://");
            }
            sb.append(host);
            if (port > 0) {
                sb.append(':').append(port);
            }
        }
        if (path == null || !path.startsWith("/")) {
            sb.append('/');
        }
        if (path != null) {
            sb.append(path);
        }
        if (query != null && !query.isEmpty()) {
            sb.append('?').append(query);
        }
        if (fragment != null) {
            sb.append('#').append(fragment);
        }
        return new URI(sb.toString());
    }
}
