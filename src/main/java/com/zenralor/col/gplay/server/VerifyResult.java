/*
 * Response body from signature verification; success depends only on data being true, so a null
 * data counts as failure whatever code says.
 */
package com.zenralor.col.gplay.server;

import com.zenralor.col.core.BaseModel;

public class VerifyResult implements BaseModel {
    public int code;
    public String message;
    public Boolean data;

    public boolean isSuccess() {
        return data != null && data.booleanValue();
    }
}
