/*
 * RPC failure exception with the message "SpotX: RPC failure", optionally wrapping a cause.
 */
package com.seltezo.v4.exceptions;

public class SPXRpcException extends SPXException {

    public SPXRpcException(Throwable rootCause) {
        super("RPC failure", rootCause);
    }

    public SPXRpcException() {
        this(null);
    }
}
