/*
 * Carries the result of one A/B-testing HTTP call: success delivers the HTTP status code with the
 * raw body bytes, failure the exception.
 */
package com.renvozo.library.abtesting;

public interface ApiCallback
{
    void onSuccess(final ApiResult result);

    void onFailure(Exception e);

    class ApiResult
    {
        int code;
        byte[] body;

        public ApiResult(int code, byte[] body)
        {
            this.code = code;
            this.body = body;
        }

        byte[] getBody()
        {
            return body;
        }

        int getCode()
        {
            return code;
        }
    }
}
