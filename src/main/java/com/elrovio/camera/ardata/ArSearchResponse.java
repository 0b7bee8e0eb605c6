/*
 * Gson model for an AR search response: data.list holds matching AR ids ("ar") and words ("word").
 * The code and message are exposed with getters; the request id can only be set.
 */
package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArSearchResponse {
    @SerializedName("code")
    private int code = 0;

    @SerializedName("msg")
    private String message;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("data")
    private ArSearchData data;

    public int getCode() {
        return code;
    }

    public ArSearchData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Inner (non-static) class, so it is tied to an enclosing response; it wraps the single list
     * object.
     */
    public final class ArSearchData {
        @SerializedName("list")
        private ArSearchResult result;

        public ArSearchResult getResult() {
            return result;
        }

        public void setResult(ArSearchResult result) {
            this.result = result;
        }
    }

    /**
     * Static nested class, so it can be built on its own and filled through the setters.
     */
    public static class ArSearchResult {
        @SerializedName("ar")
        private List<Integer> arIds;
        @SerializedName("word")
        private List<String> words;

        public List<Integer> getArIds() {
            return arIds;
        }

        public List<String> getWords() {
            return words;
        }

        public void setArIds(List<Integer> arIds) {
            this.arIds = arIds;
        }

        public void setWords(List<String> words) {
            this.words = words;
        }
    }
}
