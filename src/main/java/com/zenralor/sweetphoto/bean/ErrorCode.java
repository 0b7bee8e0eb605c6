/*
 * Named integer error codes: UNKNOWN_ERROR is -1, and every other constant equals the number in
 * its name, so ERROR_21008 is 21008 and a numeric code compares directly against it.
 */
package com.zenralor.sweetphoto.bean;

public class ErrorCode {

    public static final int UNKNOWN_ERROR = -1;
    public static final int ERROR_10101 = 10101;
    public static final int ERROR_10102 = 10102;
    public static final int ERROR_10105 = 10105;
    public static final int ERROR_10106 = 10106;
    public static final int ERROR_10107 = 10107;
    public static final int ERROR_10109 = 10109;
    public static final int ERROR_10113 = 10113;
    public static final int ERROR_21008 = 21008;
    public static final int ERROR_21019 = 21019;
    public static final int ERROR_21021 = 21021;
}
