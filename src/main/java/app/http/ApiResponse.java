/*
 * Holds the envelope of a server reply, which Gson fills from the JSON keys code, msg, update,
 * data and updatedata. Whoever parses the reply chooses the payload type T, and the setters let
 * code build an envelope by hand.
 */
package app.http;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("update")
    private String update;

    @SerializedName("data")
    private T data;

    /**
     * Uses the same T as data, so both payloads must parse into one type.
     */
    @SerializedName("updatedata")
    private T updateData;

    public void setData(T data) {
        this.data = data;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getMsg() {
        return msg;
    }

    public String getUpdate() {
        return update;
    }

    public T getUpdateData() {
        return updateData;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUpdateData(T updateData) {
        this.updateData = updateData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
