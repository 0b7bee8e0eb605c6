/*
 * Abstract HTTP client contract. get2 and post2 return an HttpResponse that carries the status
 * code, body, success flag, attempt count and one of the RESULT_ error categories. Subclasses and
 * the factory share the timeout, retry and buffer constants.
 */
package com.zenralor.arrayone.lines.base.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public abstract class HttpClient {

    /**
     * HttpClientFactory uses this for the connect timeout. READ_TIMEOUT_MS sets both the read and
     * the write timeout.
     */
    protected static final int CONNECT_TIMEOUT_MS = 10000;
    protected static final int READ_TIMEOUT_MS = 10000;
    protected static final int MAX_RETRIES = 3;

    public static class HttpResponse {

        /**
         * http 返回码
         */
        int code;

        /**
         * http 错误码
         */
        int errorType;

        /**
         * 返回结果
         */
        byte[] body;

        /**
         * In OkHttpNetworkClient this is true whenever a response arrives, whatever its status
         * code.
         */
        boolean success;

        /**
         * 请求次数
         */
        int attempt;

        public int getAttempt() {
            return attempt;
        }

        public byte[] getBody() {
            return body;
        }

        public int getErrorType() {
            return errorType;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "HttpResponse{" +
                    "code=" + code +
                    ", body=" + Arrays.toString(body) +
                    '}';
        }
    }

    public static final int RESULT_UNSET = -1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_NETWORK_ERROR = 1;
    public static final int RESULT_CONNECT_ERROR = 2;
    public static final int RESULT_TIMEOUT = 3;
    public static final int RESULT_OTHER_ERROR = 4;

    public static final int BUFFER_SIZE = 64;

    public abstract HttpResponse get2(@NonNull String url);

    public abstract HttpResponse post2(@NonNull String url, @Nullable byte[] data);

}
