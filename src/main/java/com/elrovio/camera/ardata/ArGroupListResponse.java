/*
 * Gson model for a response whose data object carries a plain list of integer ids under "list".
 * The top-level code, message and request id are read by no method here; only getData is exposed.
 */
package com.elrovio.camera.ardata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArGroupListResponse {
    @SerializedName("code")
    private int code = 0;

    @SerializedName("msg")
    private String message;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("data")
    private ArGroupListData data;

    public ArGroupListData getData() {
        return data;
    }

    /**
     * Inner (non-static) class, so an instance is tied to its enclosing response. getIds returns
     * the deserialized list as is, or null when "list" was absent.
     */
    public final class ArGroupListData {
        @SerializedName("list")
        private List<Integer> ids;

        public List<Integer> getIds() {
            return ids;
        }
    }
}
