package com.elrovio.camera.facerecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The face-record operations sent by the server: {"data":[{"id", "duration":{"startTime","endTime"},
 * "title", "deepLink", "country"}]}.
 */
public class FrOperationInfo {

    @SerializedName("data")
    private List<FrOperation> frOperations;

    public List<FrOperation> getFrOperations() {
        return frOperations;
    }

    public static class FrOperation {
        private long id;
        private Duration duration;
        private String title;
        private String deepLink;
        private String country;

        public long getId() {
            return id;
        }

        public Duration getDuration() {
            return duration;
        }

        public String getTitle() {
            return title;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getCountry() {
            return country;
        }

        public static class Duration {
            private long startTime;
            private long endTime;

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
