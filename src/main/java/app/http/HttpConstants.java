/*
 * Shared int constants: -1 marks an unset value, and 200 a successful request.
 */
package app.http;

public @interface HttpConstants {
    /**
     * 未赋值整型
     */
    public static final int UNSET_VALUE = -1;
    /**
     * 请求成功码
     */
    public static final int OK_CODE = 200;
}
