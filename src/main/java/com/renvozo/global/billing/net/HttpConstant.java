/*
 * Defines the error outcomes passed through callbacks and their numbers, grouped by hundreds: 0
 * success, 200 unknown, 300 inner, 400 server, 500 network with 55x for certificate problems, 600
 * I/O.
 */
package com.renvozo.global.billing.net;

public class HttpConstant {

    // 错误码通用管理类
    public enum ErrorMsg {
        /**
         * HttpManager stores errorMsg(), a name string such as SERVER_ERROR, in DataModel.code and
         * never the number; these values are not HTTP status codes.
         */
        SUCCESS(0, "SUCCESS"),

        UNKNOWN_ERROR(200, "UNKNOWN_ERROR"),

        INNER_ERROR(300, "INNER_ERROR"),

        SERVER_ERROR(400, "SERVER_ERROR"),

        NET_ERROR(500, "NET_ERROR"),
        CERTIFICATE_ERROR(550, "CERTIFICATE_ERROR"),
        CERTIFICATE_NOT_YET_VALID_ERROR(551, "CERTIFICATE_NOT_YET_VALID_ERROR"),
        CERTIFICATE_EXPIRED_ERROR(552, "CERTIFICATE_EXPIRED_ERROR"),

        IO_ERROR(600, "IO_ERROR");

        private int errorCode;
        private String errorStr;

        ErrorMsg(int code, String str) {
            this.errorCode = code;
            this.errorStr = str;
        }

        public int errorCode() {
            return errorCode;
        }

        public String errorMsg() {
            return errorStr;
        }
    }


    /**
     * Repeats the enum's numbers as package-private constants grouped by category.
     */
    public class StatusCodeRanges {
        static final int SUCCESS = 0;

        static final int UNKNOWN_ERROR = 200;

        class InnerErrorCodes {
            static final int INNER_ERROR = 300;
        }

        class ServerErrorCodes {
            static final int SERVER_ERROR = 400;
        }

        class NetErrorCodes {
            static final int NET_ERROR = 500;
            static final int CERTIFICATE_ERROR = 550;
            static final int CERTIFICATE_NOT_YET_VALID_ERROR = 551;
            static final int CERTIFICATE_EXPIRED_ERROR = 552;
        }

        class IoErrorCode {
            static final int IO_ERROR = 600;
        }
    }

}
