package com.elrovio.util.cloudstorage;

import java.util.Map;

/**
 * The cloud-storage server's answer (read from JSON): how to upload the file and how to learn
 * its public address afterwards.
 */
public class StorageBean {

    private Upload upload;
    private Url url;

    public Upload getUpload() {
        return upload;
    }

    public Url getUrl() {
        return url;
    }

    /** Upload instructions: "put" the bytes to url, or post a "form" with data and the file in file_field. */
    public static class Upload {
        private String type;
        private String url;
        private Map<String, String> data;
        private String file_field;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public Map<String, String> getData() {
            return data;
        }

        public String getFile_field() {
            return file_field;
        }
    }

    /** Where the file ends up: "direct" gives url itself, "response" reads it from the upload response at response_url_field. */
    public static class Url {
        private String type;
        private String url;
        private String response_url_field;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getResponse_url_field() {
            return response_url_field;
        }
    }
}
