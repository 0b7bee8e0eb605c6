/*
 * Pairs an untyped payload with a boolean flag; both start as null and false, and the caller must
 * cast the payload back.
 */
package com.elrovio.camera.newrender.recognize;

public class FlaggedObject {


    private Object payload;

    private boolean flag;

    public Object getPayload() {
        return payload;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
