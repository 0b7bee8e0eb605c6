/*
 * Builds a signature from a path, query and timestamp by delegating to HmacSHA1Sign. The result
 * can be produced with or without an access key.
 */
package com.renvozo.mtlab.mtaibeautysdk.api;

import com.renvozo.mtlab.hmacsha.HmacSHA1Sign;

public class SignatureHolder {

    public static class SignatureBuilder {

        private String path;
        private String query;
        private String accessKey;
        private long timestamp;

        public SignatureBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public SignatureBuilder setQuery(String query) {
            this.query = query;
            return this;
        }

        public SignatureBuilder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public SignatureBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Uses the access key as an extra leading argument; sign below omits it, so the two
         * methods call different HmacSHA1Sign overloads.
         */
        public String signWithAccessKey() {
            return HmacSHA1Sign.sign(accessKey, path, query, timestamp);
        }

        public String sign() {
            return HmacSHA1Sign.sign(path, query, timestamp);
        }
    }
}
