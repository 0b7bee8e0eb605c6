// Stand-in for the vendor request signer (hmacsha, native, not served by any registry; no .so here).
// With a key given by the caller it signs for real (HMAC-SHA1, Base64). The forms that use the key built
// into the native library cannot sign without it and return an empty signature.
package com.renvozo.mtlab.hmacsha;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA1Sign {

    private static String hmac(String key, String message) {
        if (key == null || key.isEmpty() || message == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Signs data and the time (seconds; 0 = none) with the key (empty without a key). */
    public static String sign(String key, String data, long timeSeconds) {
        return hmac(key, timeSeconds > 0 ? data + timeSeconds : data);
    }

    /** Signs path, query and timestamp with the access key. */
    public static String sign(String accessKey, String path, String query, long timestamp) {
        return hmac(accessKey, path + "\n" + query + "\n" + timestamp);
    }

    /** Needs the library's built-in key: unsigned here. */
    public static String a(String path, String query, long timestamp) {
        return "";
    }
}
